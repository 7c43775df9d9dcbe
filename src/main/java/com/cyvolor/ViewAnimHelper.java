/*
 * Wraps a view's ViewPropertyAnimator so each setter forwards its value and returns this for
 * chaining, and start begins the animation.
 */
package com.cyvolor;

import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.Interpolator;

/**
 * Fluent wrapper over View.animate(): ViewAnimHelper.animate(view).alpha(1).duration(300).start().
 */
public class ViewAnimHelper {

    private final ViewPropertyAnimator animator;

    private ViewAnimHelper(View view) {
        // view.animate() returns the animator the view keeps, so helpers made for the same view
        // share targets, duration and listeners.
        animator = view.animate();
    }

    public static ViewAnimHelper animate(View view) {
        return new ViewAnimHelper(view);
    }

    public ViewAnimHelper alpha(float value) {
        animator.alpha(value);
        return this;
    }

    public ViewAnimHelper scaleX(float value) {
        animator.scaleX(value);
        return this;
    }

    public ViewAnimHelper scaleY(float value) {
        animator.scaleY(value);
        return this;
    }

    public ViewAnimHelper translationX(float value) {
        animator.translationX(value);
        return this;
    }

    public ViewAnimHelper translationY(float value) {
        animator.translationY(value);
        return this;
    }

    public ViewAnimHelper rotate(float value) {
        animator.rotation(value);
        return this;
    }

    public ViewAnimHelper duration(long millis) {
        animator.setDuration(millis);
        return this;
    }

    /**
     * Same as duration, for callers that use the setter-style name.
     */
    public ViewAnimHelper setDuration(long millis) {
        return duration(millis);
    }

    public ViewAnimHelper startDelay(long millis) {
        animator.setStartDelay(millis);
        return this;
    }

    public ViewAnimHelper interpolator(Interpolator interpolator) {
        animator.setInterpolator(interpolator);
        return this;
    }

    /**
     * The action runs after the animation ends normally; a cancelled animation does not run it.
     */
    public ViewAnimHelper withEndAction(Runnable action) {
        animator.withEndAction(action);
        return this;
    }

    /**
     * A ViewPropertyAnimator also starts by itself on the next frame; this call only makes it
     * begin at once.
     */
    public void start() {
        animator.start();
    }
}
