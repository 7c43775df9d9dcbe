/*
 * Fades a view between fully transparent and fully opaque, and can also hide the view at the
 * transparent end. apply picks a direction. It then either runs a ViewPropertyAnimator, whose
 * listener settles the final alpha and state, or sets both at once. cancel stops a running fade,
 * and the listener's cancel handler then snaps the view back to the end it started from. The state
 * field is written by apply and by the listener callbacks, and getState reads it.
 */
package com.facebook.ads.internal;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

public class AlphaAnimator implements ViewTransition {

    final View view;
    /**
     * Starts as REVERSE_ANIMATED, although the constructor does not change the view's alpha or
     * visibility.
     */
    ViewTransition.State state = ViewTransition.State.REVERSE_ANIMATED;
    /**
     * When true, the view is hidden through ViewUtils at the transparent end and shown again when
     * it becomes opaque.
     */
    final boolean hideWhenHidden;
    private final int duration;
    /**
     * Held only while a fade runs; each listener callback clears it and detaches itself.
     */
    ViewPropertyAnimator animator;

    public AlphaAnimator(View view, int duration, boolean hideWhenHidden) {
        this.duration = duration;
        this.view = view;
        this.hideWhenHidden = hideWhenHidden;
    }

    @Override
    public void apply(boolean animate, boolean reverse) {
        // reverse fades out to alpha 0; otherwise the view fades in to alpha 1.
        if (reverse) {
            state = ViewTransition.State.REVERSE_ANIMATING;
            if (animate) {
                // view.animate() returns the view's single ViewPropertyAnimator, so setListener
                // replaces the listener of any earlier call on this view.
                animator = view.animate().alpha(0f).setDuration(duration).setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (hideWhenHidden) {
                            ViewUtils.hideView(view);
                        }
                        state = ViewTransition.State.REVERSE_ANIMATED;
                        if (animator != null) {
                            // Clearing the listener keeps it from firing again for later
                            // animations run through the same shared animator.
                            animator.setListener(null);
                            animator = null;
                        }
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                        // A cancelled fade-out reverts to the opaque, shown end rather than
                        // stopping midway.
                        if (hideWhenHidden) {
                            ViewUtils.showView(view);
                        }
                        view.setAlpha(1);
                        state = ViewTransition.State.ANIMATED;
                        if (animator != null) {
                            animator.setListener(null);
                            animator = null;
                        }
                    }

                });
            } else {
                // Without animation, alpha and visibility change at once and no listener is
                // involved.
                view.setAlpha(0);
                if (hideWhenHidden) {
                    ViewUtils.hideView(view);
                }
                state = ViewTransition.State.REVERSE_ANIMATED;
            }
        } else {
            state = ViewTransition.State.ANIMATING;
            // The view is shown before fading in, so the fade is visible from its first frame.
            if (hideWhenHidden) {
                ViewUtils.showView(view);
            }
            if (animate) {
                animator = view.animate().alpha(1f).setDuration(duration).setListener(new AnimatorListenerAdapter() {

                    @Override
                    public void onAnimationCancel(Animator animation) {
                        // A cancelled fade-in reverts to hidden and transparent, the end it
                        // started from.
                        if (hideWhenHidden) {
                            ViewUtils.hideView(view);
                        }
                        view.setAlpha(0);
                        state = ViewTransition.State.REVERSE_ANIMATED;
                        if (animator != null) {
                            animator.setListener(null);
                            animator = null;
                        }
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        state = ViewTransition.State.ANIMATED;
                        if (animator != null) {
                            animator.setListener(null);
                            animator = null;
                        }
                    }
                });
            } else {
                view.setAlpha(1);
                state = ViewTransition.State.ANIMATED;
            }
        }
    }

    @Override
    public void cancel() {
        // clearAnimation stops a view Animation. The property animation is stopped separately
        // through animator.cancel, which triggers the matching cancel handler.
        view.clearAnimation();
        if (animator != null) {
            animator.cancel();
        }
    }

    @Override
    public final ViewTransition.State getState() {
        return state;
    }
}
