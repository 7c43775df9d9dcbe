/*
 * Draws one filled circle, in a colour picked at random from three, and can slide vertically with
 * an accelerating animation. onMeasure stores the spec sizes, and onDraw uses them for the centre
 * and radius. Each call to animateTranslationY starts a new ObjectAnimator on translationY from
 * the current position.
 */
package com.cyvolor;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

import java.util.Random;

public class BouncingDotView extends View {

    private int measuredWidth = 0;
    private int measuredHeight = 0;
    private Paint paint = new Paint();


    public BouncingDotView(Context context) {
        this(context, null);
    }

    public BouncingDotView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BouncingDotView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Random random = new Random();
        // colors is initialised before the constructor body runs, so indexing it here is valid;
        // nextInt(3) yields 0 to 2.
        color = colors[random.nextInt(3)];
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The raw spec sizes are kept, so the circle follows the size the parent requested.
        measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
        measuredHeight = MeasureSpec.getSize(heightMeasureSpec);

    }


    int[] colors = new int[]{
            0xFF5A77B5, 0xFF7F9CDA,0xFFA4C1FF
    };
    int color;
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setAntiAlias(true);
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);


        // The radius is half the width minus 1 px, so a 20 px wide view gets a circle centred at
        // (10, h/2) with radius 9 that stays inside its bounds. The height does not limit the
        // radius.
        canvas.drawCircle(measuredWidth/ 2, measuredHeight /2,  (measuredWidth/2) - 1, paint);
    }

    /**
     * to is the target offset in pixels, delay is the start delay and interval the duration, both
     * in ms. Starting from getTranslationY lets each move begin where the view currently sits.
     */
    public void animateTranslationY(int to, int delay, int interval) {
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(this, "translationY", this.getTranslationY() , to);
        objectAnimator.setInterpolator(new AccelerateInterpolator());
        objectAnimator.setDuration(interval);
        objectAnimator.setStartDelay(delay);
        objectAnimator.start();
    }
}
