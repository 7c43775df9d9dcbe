/*
 * Cross-fades a view's background between two drawables in either direction. The constructor
 * builds two TransitionDrawables, start-to-end and end-to-start, and installs the forward one,
 * which shows the start drawable until started. apply runs the matching TransitionDrawable and
 * posts a delayed Runnable on the Handler. After the same duration, that Runnable replaces the
 * TransitionDrawable with the plain target drawable and records the end state. cancel drops
 * pending Runnables and resets both transitions.
 */
package com.facebook.ads.internal;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Handler;
import android.view.View;

public class CrossFadeTransition implements ViewTransition {

    final View view;
    final Drawable startDrawable;
    final Drawable endDrawable;
    /**
     * A no-argument Handler binds to the Looper of the constructing thread, so the delayed state
     * updates run on that thread.
     */
    final private Handler handler = new Handler();
    ViewTransition.State state = ViewTransition.State.REVERSE_ANIMATED;

    private TransitionDrawable forwardTransition;
    private TransitionDrawable reverseTransition;
    private final int duration;

    public CrossFadeTransition(View view, int duration, Drawable startDrawable, Drawable endDrawable) {
        this.duration = duration;
        this.view = view;
        this.startDrawable = startDrawable;
        this.endDrawable = endDrawable;
        forwardTransition = new TransitionDrawable(new Drawable[]{startDrawable, endDrawable});
        // Cross-fade makes the first layer fade out while the second fades in, instead of drawing
        // the second over an opaque first.
        forwardTransition.setCrossFadeEnabled(true);
        reverseTransition = new TransitionDrawable(new Drawable[]{endDrawable, startDrawable});
        reverseTransition.setCrossFadeEnabled(true);
        ViewUtils.setBackground(this.view, forwardTransition);
    }

    @Override
    public void apply(boolean animate, boolean reverse) {
        if (reverse) {
            // Removing every pending callback first keeps a swap posted by an earlier call from
            // overriding this direction's end drawable.
            handler.removeCallbacksAndMessages(null);
            if (animate) {
                state = ViewTransition.State.REVERSE_ANIMATING;
                ViewUtils.setBackground(view, reverseTransition);
                reverseTransition.startTransition(duration);
                // Runs after duration ms, when the transition has had its full time, and swaps in
                // the static start drawable.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        state = ViewTransition.State.REVERSE_ANIMATED;
                        ViewUtils.setBackground(view, startDrawable);
                    }
                }, duration);
            } else {
                ViewUtils.setBackground(view, startDrawable);
                state = ViewTransition.State.REVERSE_ANIMATED;
            }
        } else {
            handler.removeCallbacksAndMessages(null);
            if (animate) {
                state = ViewTransition.State.ANIMATING;
                ViewUtils.setBackground(view, forwardTransition);
                forwardTransition.startTransition(duration);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        state = ViewTransition.State.ANIMATED;
                        ViewUtils.setBackground(view, endDrawable);
                    }
                }, duration);
            } else {
                ViewUtils.setBackground(view, endDrawable);
                state = ViewTransition.State.ANIMATED;
            }
        }
    }

    @Override
    public void cancel() {
        handler.removeCallbacksAndMessages(null);
        // resetTransition shows each TransitionDrawable's first layer again.
        forwardTransition.resetTransition();
        reverseTransition.resetTransition();
        // A running fade jumps to the opposite end state without changing the background, which
        // may still be the TransitionDrawable that was just reset; an idle end state stays.
        state = (state == ViewTransition.State.ANIMATING || state == ViewTransition.State.REVERSE_ANIMATED) ? ViewTransition.State.REVERSE_ANIMATED : ViewTransition.State.ANIMATED;
    }

    @Override
    public final ViewTransition.State getState() {
        return state;
    }
}
