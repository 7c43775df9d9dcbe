/*
 * Grows and shrinks a view's layout height between two pixel values and hides the view at the
 * collapsed end. apply first silences and stops any running animator, then calls show or hide.
 * These either run a ValueAnimator built by createHeightAnimator or write the height at once. The
 * animator's update listener rewrites the layout params each frame, and its end and cancel
 * listeners set the final state. A cancel reverts to the end the animation started from rather
 * than leaving the height midway.
 */
package com.facebook.ads.internal;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

/**
 * Transition that animates a view's height between a collapsed and an expanded value
 * and hides the view once it is collapsed.
 */
public class HeightAnimator implements ViewTransition {

    final View view;
    ViewTransition.State state = ViewTransition.State.REVERSE_ANIMATED;
    private final int expandedHeight;
    private final int collapsedHeight;
    private final int duration;
    /**
     * Non-null only while a height animation runs; the end and cancel handlers clear it.
     */
    ValueAnimator animator;

    public HeightAnimator(View view, int duration, int expandedHeight, int collapsedHeight) {
        this.view = view;
        this.duration = duration;
        this.expandedHeight = expandedHeight;
        this.collapsedHeight = collapsedHeight;
    }

    @Override
    public void apply(boolean animate, boolean reverse) {
        // A running animation is stopped without its end and cancel handlers, so that only this
        // call drives the height and sets the state.
        if (animator != null) {
            animator.removeAllListeners();
            animator.cancel();
            animator = null;
        }
        if (reverse) {
            hide(animate);
        } else {
            show(animate);
        }
    }

    @Override
    public void cancel() {
        if (animator != null) {
            // Unlike apply, this keeps the listeners, so the cancel handler snaps the view back to
            // its starting end.
            animator.cancel();
        }
    }

    @Override
    public final ViewTransition.State getState() {
        return state;
    }

    void show(boolean animate) {
        // The view is shown before growing so the expansion is visible; this also covers an
        // instant expand.
        ViewUtils.showView(view);
        if (animate) {
            state = ViewTransition.State.ANIMATING;
            // Always animates from collapsedHeight, not from the current height. For example, with
            // collapsed 0 and expanded 200, the height goes from 0 to 200 over duration ms.
            animator = createHeightAnimator(collapsedHeight, expandedHeight, view);
            animator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    animator = null;
                    state = ViewTransition.State.ANIMATED;
                }

                // A cancelled expand snaps to collapsed and hidden. Its listeners are removed, so
                // the end handler does not then set the expanded state.
                @Override
                public void onAnimationCancel(Animator animation) {
                    hide(false);
                    if (animator != null) {
                        animator.removeAllListeners();
                        animator = null;
                    }
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }

            });
            animator.start();
        } else {
            // The view must already have layout params here and in each animation frame, since
            // they are changed in place and set back to request a new layout.
            ViewGroup.LayoutParams params = view.getLayoutParams();
            params.height = expandedHeight;
            view.setLayoutParams(params);
            state = ViewTransition.State.ANIMATED;
        }
    }

    void hide(boolean animate) {
        if (animate) {
            state = ViewTransition.State.REVERSE_ANIMATING;
            // Likewise starts from expandedHeight regardless of the current height.
            animator = createHeightAnimator(expandedHeight, collapsedHeight, view);
            animator.addListener(new Animator.AnimatorListener() {


                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    state = ViewTransition.State.REVERSE_ANIMATED;
                    // The view is hidden only after the height reaches collapsedHeight, so the
                    // shrinking is visible.
                    ViewUtils.hideView(view);
                    if (animator != null) {
                        animator.removeAllListeners();
                        animator = null;
                    }
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    // A cancelled collapse snaps back to expanded and shown. The listeners are
                    // then removed so the end handler does not hide the view.
                    show(false);
                    if (animator != null) {
                        animator.removeAllListeners();
                        animator = null;
                    }
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            });
            animator.start();
        } else {
            ViewGroup.LayoutParams params = view.getLayoutParams();
            params.height = collapsedHeight;
            view.setLayoutParams(params);
            ViewUtils.hideView(view);
            state = ViewTransition.State.REVERSE_ANIMATED;
        }

    }

    private ValueAnimator createHeightAnimator(int from, int to, final View target) {
        // ofInt yields whole pixel heights, which the Integer cast in the update listener relies
        // on.
        ValueAnimator animator = ValueAnimator.ofInt(from, to);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (Integer) animation.getAnimatedValue();
                ViewGroup.LayoutParams params = target.getLayoutParams();
                // Editing the same params object and setting it back requests a layout, so the new
                // height takes effect on each frame.
                params.height = value;
                target.setLayoutParams(params);
            }
        });
        return animator;
    }
}
