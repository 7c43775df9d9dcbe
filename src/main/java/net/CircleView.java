/*
 * Draws a faint ring at a given centre that grows and resets on each cycle, plus a set of small
 * circles and squares that each slide in a straight line from a fixed random start point to that
 * centre and then jump back. setAnimationBounds must run first: it stores the centre and builds
 * the particles with their start points and cycle offsets in three lists that share indices.
 * playAnimation runs a repeating 0 to 1 phase that redraws the view on every frame. onDraw draws
 * nothing until both a centre and a running animator exist, so stopAnimation, which also runs on
 * detach, blanks the view.
 */
package net;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.cyvolor.CircleParticle;
import com.cyvolor.Particle;
import com.cyvolor.RectParticle;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Boost animation: a ring around the centre point and particles that stream from random spots in
 * the bounds towards the centre while the animation plays.
 */
public class CircleView extends View {
    /**
     * Particle types alternate by index, so the 24 particles are 12 circles (even indices) and 12
     * squares (odd indices).
     */
    private static final int PARTICLE_COUNT = 24;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Random random = new Random();
    private final List<Particle> particles = new ArrayList<>();
    /**
     * The start points, offsets and particles lists are read together by index in onDraw, so they
     * must always have the same length and order.
     */
    private final List<PointF> starts = new ArrayList<>();
    /**
     * Each value is drawn from 0 (inclusive) to 1 (exclusive) and shifts that particle within the
     * cycle, so the particles do not all reach the centre at once.
     */
    private final List<Float> offsets = new ArrayList<>();
    private RectF bounds;
    private PointF center;
    private ValueAnimator animator;
    private float phase;

    public CircleView(Context context) {
        super(context);
    }

    public CircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Each call discards the old particles and builds a fresh random set, so calling it again
     * reshuffles the start points. The bounds argument must not be null, because its size is read
     * at once.
     */
    public void setAnimationBounds(RectF bounds, PointF center) {
        this.bounds = bounds;
        this.center = center;
        particles.clear();
        starts.clear();
        offsets.clear();
        float density = getResources().getDisplayMetrics().density;
        for (int i = 0; i < PARTICLE_COUNT; i++) {
            PointF start = new PointF(bounds.left + random.nextFloat() * bounds.width(),
                    bounds.top + random.nextFloat() * bounds.height());
            starts.add(start);
            offsets.add(random.nextFloat());
            if (i % 2 == 0) {
                // nextInt(4) yields 0 to 3, so the radius is 2 to 5 dp. At density 2 that is 4 to
                // 10 px.
                particles.add(new CircleParticle(start.x, start.y, (2 + random.nextInt(4)) * density));
            } else {
                // nextInt(5) yields 0 to 4, so each square has a side of 3 to 7 dp.
                float side = (3 + random.nextInt(5)) * density;
                particles.add(new RectParticle(start.x, start.y, side, side));
            }
        }
    }

    public void playAnimation() {
        // Stopping first keeps a second call from leaving an older animator running and still
        // writing the phase.
        stopAnimation();
        animator = ValueAnimator.ofFloat(0f, 1f);
        // One pass takes 800 ms and repeats without end. The linear interpolator keeps each
        // particle's speed constant along its path.
        animator.setDuration(800);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                phase = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    public void stopAnimation() {
        if (animator != null) {
            // The listeners are removed first, so the cancelled animator no longer updates the
            // phase or asks for redraws.
            animator.removeAllUpdateListeners();
            animator.cancel();
            animator = null;
        }
        // The redraw runs onDraw with a null animator, which returns at once and so clears the
        // view.
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAnimation();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (center == null || animator == null) {
            return;
        }
        // The radius is a third of the shorter side, and the ring swings from 0.9 to 1.0 of it.
        // For a 300 by 600 view the radius is 100, so the ring grows from 90 to 100 px and then
        // snaps back.
        float radius = Math.min(getWidth(), getHeight()) / 3f;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
        // Semi-transparent white. The same stroke paint is then passed on to every particle.
        paint.setColor(0x66FFFFFF);
        canvas.drawCircle(center.x, center.y, radius * (0.9f + 0.1f * phase), paint);

        for (int i = 0; i < particles.size(); i++) {
            // Each particle moves from its start towards the centre, at its own offset in the cycle.
            float t = (phase + offsets.get(i)) % 1f;
            PointF start = starts.get(i);
            // Linear interpolation between start and centre. With phase 0.7 and offset 0.5, t =
            // 1.2 % 1 = 0.2, so a particle starting at (0,0) with the centre at (100,100) is drawn
            // at (20,20).
            float x = start.x + (center.x - start.x) * t;
            float y = start.y + (center.y - start.y) * t;
            Particle particle = particles.get(i);
            // Circles are positioned by their centre and squares by their top-left corner, so a
            // square's corner follows the path rather than its middle.
            if (particle instanceof CircleParticle) {
                ((CircleParticle) particle).cx = x;
                ((CircleParticle) particle).cy = y;
            } else {
                ((RectParticle) particle).left = x;
                ((RectParticle) particle).top = y;
            }
            particle.draw(canvas, paint);
        }
    }
}
