/*
 * A particle drawn as a filled circle at (cx, cy) with the given radius, in one of the three
 * COLORS picked at random at construction. draw overwrites the colour and style of the Paint the
 * caller passes in.
 */
package com.cyvolor;

import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.Random;

public class CircleParticle extends Particle{
    public static final int [] COLORS = {0xFF5A77B5, 0xFF7F9CDA,0xFFA4C1FF};
    public float cx, cy;
    public float radius;

    public int color;

    public CircleParticle(float cx, float cy, float radius) {
        this.cx = cx;
        this.cy = cy;
        this.radius = radius;
        Random random = new Random();
        color = COLORS[random.nextInt(3)];

    }

    @Override
    public void draw(Canvas canvas, Paint paint) {
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(cx, cy, radius,paint);
    }
}
