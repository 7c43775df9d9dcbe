/*
 * A particle drawn as a filled rectangle with corners of radius 8 px, placed at (left, top) with
 * the given width and height. Its colour is one of the three COLORS, chosen at random at
 * construction.
 */
package com.cyvolor;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import java.util.Random;

public class RectParticle extends Particle {
    public static final int [] COLORS = {0xFF5A77B5, 0xFF7F9CDA,0xFFA4C1FF};
    public float left, top;
    public float width, height;
    public int opacity = 0;
    public int color;


    public RectParticle(float left, float top, float width, float height) {
        this.left = left;
        this.top = top;
        this.width = width;
        this.height = height;
        Random random = new Random();
        color = COLORS[random.nextInt(3)];

    }

    @Override
    public void draw(Canvas canvas, Paint paint) {
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
        // The box is built from origin plus size; left 10, top 20, width 30 and height 5 give
        // corners (10, 20) and (40, 25).
        canvas.drawRoundRect(
                new RectF(left, top, left+width, top+height),
                8, 8,
                paint
        );

    }
}
