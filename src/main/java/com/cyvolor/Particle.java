/*
 * Base type for particles; each subclass paints itself onto a given Canvas with a Paint supplied
 * by the caller.
 */
package com.cyvolor;

import android.graphics.Canvas;
import android.graphics.Paint;

public abstract class Particle {
    public abstract void draw(Canvas canvas, Paint paint);
}
