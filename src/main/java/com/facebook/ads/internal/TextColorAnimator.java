/*
 * Animates a TextView's text color between a checked and an unchecked color. apply maps the
 * direction onto transitionColor: forward goes from checkedColor to uncheckedColor, and reverse
 * goes back. transitionColor either runs an ObjectAnimator on the textColor property with ARGB
 * interpolation, or sets the color at once. The animator's end and cancel listeners set the final
 * state. cancel stops a running animator, so its cancel handler restores the starting color.
 */
package com.facebook.ads.internal;

import android.animation.Animator;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.widget.TextView;

/**
 * Implements text color change animation
 */
public class TextColorAnimator implements ViewTransition {

    final int checkedColor;
    ViewTransition.State state = ViewTransition.State.REVERSE_ANIMATED;
    private final View textView;
    private final int duration;
    private final int uncheckedColor;
    ValueAnimator animator;

    public TextColorAnimator(View view, int duration, int checkedColor, int unCheckedColor) {
        this.duration = duration;
        // The view must be a TextView, since it is cast on every transitionColor call.
        this.textView = view;
        this.checkedColor = checkedColor;
        uncheckedColor = unCheckedColor;
    }

    @Override
    public void apply(boolean animate, boolean reverse) {
        transitionColor(reverse ? uncheckedColor : checkedColor, reverse ? checkedColor : uncheckedColor, animate);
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

    void transitionColor(final int from, final int to, boolean animate) {
        if (animate) {
            // The direction is read from the start color, so leaving checkedColor counts as
            // forward. If both colors are equal, both directions report the forward states.
            state = (from == checkedColor) ? ViewTransition.State.ANIMATING : ViewTransition.State.REVERSE_ANIMATING;
            // On each frame, the textColor property is set through TextView.setTextColor(int).
            animator = ObjectAnimator.ofInt((TextView) textView, "textColor", from, to);
            // ArgbEvaluator blends each channel separately; plain integer interpolation of packed
            // colors would pass through unrelated hues.
            animator.setEvaluator(new ArgbEvaluator());
            animator.setDuration(duration);
            animator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    state = (from == checkedColor) ? ViewTransition.State.ANIMATED : ViewTransition.State.REVERSE_ANIMATED;
                    if (animator != null) {
                        animator.removeAllListeners();
                        animator = null;
                    }
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    // The arguments swap, so the text snaps back to the color the animation
                    // started from. Removing the listeners afterwards keeps the end handler from
                    // running.
                    transitionColor(to, from, false);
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
            ((TextView) textView).setTextColor(to);
            // This test reads from the target color, the reverse of the animated branch's test, so
            // an instant change to uncheckedColor reports ANIMATED.
            state = to == uncheckedColor ? ViewTransition.State.ANIMATED : ViewTransition.State.REVERSE_ANIMATED;
        }
    }
}
