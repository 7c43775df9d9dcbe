/*
 * Animates particles from a worker thread that runs the simulation. About every 150 ms it adds a
 * pooled particle at the view's center, aimed at a random point. Each 16 ms tick moves every
 * particle a fixed fraction toward its target and shrinks it once it passes a threshold. A
 * particle is removed once its radius drops below 5, and each tick ends by requesting a redraw.
 * The particles list comes from BaseParticleView and is modified from this thread.
 */
package net.zendetor;

import android.content.Context;
import android.graphics.Color;
import android.os.SystemClock;
import android.support.v4.graphics.ColorUtils;
import android.util.AttributeSet;

import com.app.BaseParticleView;
import com.cyvolor.DisplayUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class ParticleView extends BaseParticleView implements Runnable
{
    private long lastSpawnTime = 0;
    private volatile boolean running = true;
    private volatile Thread worker;
    private Random random = new Random();
    /**
     * Particles are collected here during iteration and removed afterwards, because removing
     * inside the for-each would throw ConcurrentModificationException. The list is reused across
     * ticks.
     */
    private List<BaseParticleView.Particle> deadParticles = new ArrayList<>();

    public ParticleView(Context context)
    {
        this(context, null);
    }

    public ParticleView(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public ParticleView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onAttachedToWindow()
    {
        super.onAttachedToWindow();
        running = true;
        // Each attachment starts a worker thread, and an older one still running stops; it spins
        // until the view has been measured.
        worker = new Thread(this);
        worker.start();
    }

    @Override
    protected void onDetachedFromWindow()
    {
        super.onDetachedFromWindow();
        // Clearing running ends the thread; reattaching starts a new one.
        running = false;
        BaseParticleView.Particle.clearPool();
    }

    @Override
    public void run()
    {
        while (running && worker == Thread.currentThread())
        {
            if (getMeasuredWidth() == 0)
            {
                continue;
            }
            if (System.currentTimeMillis() - lastSpawnTime > 150)
            {
                lastSpawnTime = System.currentTimeMillis();

                float x, y;
                x = random.nextInt(getMeasuredWidth() + 1);
                // Targets in the middle half of the width avoid the vertical middle. y is drawn
                // from the top half, and values past a quarter move down by half the height. With
                // height 800, 300 becomes 700, so y lands in 0..200 or 601..800.
                if (x > (getMeasuredWidth() / 4) && x < (getMeasuredWidth() / 4 * 3))
                {
                    y = random.nextInt(getMeasuredHeight() / 2 + 1);
                    if (y > (getMeasuredHeight() / 4))
                    {
                        y = y + getMeasuredHeight() / 2;
                    }
                } else
                {
                    y = random.nextInt(getMeasuredHeight() + 1);
                }

                // The radius ranges from 10 px up to dp2px(10)+9 px. The alpha ranges from 0 to
                // 254.
                int radius = random.nextInt(DisplayUtils.dp2px(getContext(), 10)) + 10;
                int color = ColorUtils.setAlphaComponent(Color.WHITE, random.nextInt(255));

                // Passes the radius, the view center and the chosen point. The loop below moves x
                // and y toward targetX and targetY.
                BaseParticleView.Particle particle = BaseParticleView.Particle.obtain(
                        radius,
                        getMeasuredWidth() / 2,
                        getMeasuredHeight() / 2,
                        x,
                        y,
                        color
                );
                particles.add(particle);
            }

            deadParticles.clear();
            for (BaseParticleView.Particle particle : particles)
            {
                // Each tick covers 16/1300 of the remaining gap, about 1.2%. A 130 px gap closes
                // by 1.6 px, so the particle eases in without ever arriving.
                particle.x += (particle.targetX - particle.x) * 16f / 1300;
                particle.y += (particle.targetY - particle.y) * 16f / 1300;

                // This is equivalent to x > targetX / 2. Because x starts at half the width, it
                // usually holds from the first tick. Shrinking by 16/2600 per tick takes a radius
                // of 10 below 5 after about 113 ticks.
                if (particle.x > particle.targetX - particle.x)
                {
                    particle.radius -= particle.radius * 16f / 2600;
                    if (particle.radius < 5)
                    {
                        deadParticles.add(particle);
                    }
                }
            }
            particles.removeAll(deadParticles);

            // Uses postInvalidate because this is not the UI thread. The 16 ms sleep gives roughly
            // 60 ticks per second.
            postInvalidate();
            SystemClock.sleep(16);
        }
    }
}
