/*
 * Draws a dark circle and, clipped to it, a lighter band whose top rises with level as a
 * percentage; animateTo sets level directly or through a ValueAnimator, each step calling
 * invalidate to redraw.
 */
package net;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * Round ball filled from the bottom up to the RAM use in percent.
 */
public class BallView extends View {
    private final Paint ballPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint levelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path clip = new Path();
    /**
     * Not clamped: values above 100 fill the whole circle and values below 0 leave it empty.
     */
    private float level;
    private ValueAnimator animator;

    public BallView(Context context) {
        this(context, null);
    }

    public BallView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BallView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ballPaint.setColor(0xFF1565C0);
        levelPaint.setColor(0xFF42A5F5);
    }

    /**
     * Fills the ball to percent, over duration ms when animate is set, else at once.
     */
    public void animateTo(int percent, long duration, boolean animate) {
        // Cancelling first stops two animators from writing level at once; the new animation
        // starts from the level reached so far.
        if (animator != null) {
            animator.cancel();
        }
        if (!animate || duration <= 0) {
            level = percent;
            invalidate();
            return;
        }
        // Animating from the current level makes repeated calls continue smoothly instead of
        // restarting from zero.
        animator = ValueAnimator.ofFloat(level, percent).setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                level = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The ball fits the shorter side and is centred, so a non-square view leaves margins on
        // the longer axis.
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        canvas.drawCircle(cx, cy, radius, ballPaint);
        canvas.save();
        clip.reset();
        clip.addCircle(cx, cy, radius, Path.Direction.CW);
        canvas.clipPath(clip);
        // Example: a 200 by 200 view gives radius 100 and cy 100; at level 25 the band top is 100
        // + 100 - 50 = 150, filling the bottom quarter.
        canvas.drawRect(0, cy + radius - 2 * radius * level / 100f, getWidth(), cy + radius, levelPaint);
        canvas.restore();
    }
}
