/*
 * Slides a view vertically between a hidden and a shown translationY, hiding the view at the
 * hidden end. apply picks show or hide, which either run a ValueAnimator from
 * createTranslationAnimator or set the translation at once. The animator's update listener writes
 * translationY each frame, and its end and cancel listeners set the final state. A cancel snaps
 * the view back to the position it started from.
 */
package com.facebook.ads.internal;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.View;

/**
 * Transition that animates a view's vertical translation between a hidden and a shown position.
 */
public class TranslationAnimator implements ViewTransition {

    /**
     * Holds the latest animator started by show or hide; cancel acts only on that one.
     */
    ValueAnimator animator;

    final View view;
    ViewTransition.State state = ViewTransition.State.REVERSE_ANIMATED;
    private final int duration;
    /**
     * hiddenY and shownY are pixel offsets from the view's layout position.
     */
    private final int hiddenY;
    private final int shownY;

    public TranslationAnimator(View view, int duration, int hiddenY, int shownY) {
        this.view = view;
        this.duration = duration;
        this.hiddenY = hiddenY;
        this.shownY = shownY;
    }

    @Override
    public void apply(boolean animate, boolean reverse) {
        if (reverse) {
            hide(animate);
        } else {
            show(animate);
        }
    }

    @Override
    public void cancel() {
        if (animator != null) {
            animator.cancel();
        }
    }

    @Override
    public final ViewTransition.State getState() {
        return state;
    }


    void show(boolean animate) {
        // The view is shown before sliding so the movement is visible; the instant path also
        // relies on this to make the view visible.
        ViewUtils.showView(view);
        if (animate) {
            state = ViewTransition.State.ANIMATING;
            // Always starts at hiddenY. For example, hiddenY 100 and shownY 0 slide the view up
            // 100px over duration ms.
            animator = createTranslationAnimator(view, hiddenY, shownY);
            animator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    animator = null;
                    state = ViewTransition.State.ANIMATED;
                    if (animator != null) {
                        animator.removeAllListeners();
                        animator = null;
                    }
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    // A cancelled slide-in snaps to hiddenY and hides the view, returning it to
                    // where it started.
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
            view.setTranslationY(shownY);
            state = ViewTransition.State.ANIMATED;
        }
    }


    void hide(boolean animate) {
        if (animate) {
            state = ViewTransition.State.REVERSE_ANIMATING;
            // Starts at shownY regardless of the current translation.
            animator = createTranslationAnimator(view, shownY, hiddenY);
            animator.addListener(new Animator.AnimatorListener() {


                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    state = ViewTransition.State.REVERSE_ANIMATED;
                    // The view is hidden only after reaching hiddenY, so the slide-out stays
                    // visible.
                    ViewUtils.hideView(view);
                    if (animator != null) {
                        animator.removeAllListeners();
                        animator = null;
                    }
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    // A cancelled slide-out snaps back to shownY with the view visible.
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
            view.setTranslationY(hiddenY);
            ViewUtils.hideView(view);
            state = ViewTransition.State.REVERSE_ANIMATED;
        }

    }

    private ValueAnimator createTranslationAnimator(final View view, int from, int to) {
        // ofInt moves the view in whole pixels, matching the Integer cast below.
        ValueAnimator animator = ValueAnimator.ofInt(from, to);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (Integer) animation.getAnimatedValue();
                view.setTranslationY(value);
            }
        });
        return animator;
    }
}
