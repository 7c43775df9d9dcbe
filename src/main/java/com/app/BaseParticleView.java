package com.app;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Draws its particles as filled circles. Subclasses move them, possibly from another thread, so
 * the list is safe to change while it is drawn.
 */
public class BaseParticleView extends View
{
    /**
     * Iteration in onDraw works on a snapshot of the list, so another thread may add or remove
     * particles mid-frame without a ConcurrentModificationException. Each change copies the whole
     * list, which is cheap only while particles are few or change rarely.
     */
    protected List<Particle> particles = new CopyOnWriteArrayList<>();
    /**
     * One Paint serves every circle. Only its color changes per particle, so anti-aliasing is set
     * once here.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BaseParticleView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        for (Particle particle : particles)
        {
            // The color is set before every circle because the shared Paint keeps the previous
            // particle's color.
            paint.setColor(particle.color);
            canvas.drawCircle(particle.x, particle.y, particle.radius, paint);
        }
    }

    /**
     * A circle at (x, y) heading for (targetX, targetY).
     */
    public static class Particle
    {
        public float x;
        public float y;
        public float targetX;
        public float targetY;
        public float radius;
        public int color;

        /**
         * A new object is made on every call. The int radius and target widen to float, e.g.
         * radius 4 becomes 4.0f.
         */
        public static Particle obtain(int radius, int targetX, int targetY, float x, float y, int color)
        {
            Particle particle = new Particle();
            particle.radius = radius;
            particle.targetX = targetX;
            particle.targetY = targetY;
            particle.x = x;
            particle.y = y;
            particle.color = color;
            return particle;
        }

        /**
         * Particles are not pooled, so there is nothing to release.
         */
        public static void clearPool()
        {
        }
    }
}
