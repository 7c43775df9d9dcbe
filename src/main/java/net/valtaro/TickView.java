/*
 * Draws a tick bitmap that is revealed from left to right as a progress value runs from 0 to 1.
 * onDraw paints the bitmap into an offscreen layer, then uses a CLEAR transfer mode to erase
 * everything right of progress times the view width. createAnimator returns an 800 ms animator
 * that drives progress and invalidates on each frame. The caller must start it, and detaching
 * cancels it if it is still running.
 */
package net.valtaro;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import android.support.v4.content.ContextCompat;

import phonespeedup.fast.cleanphone.pro.R;

public class TickView extends View
{
    /**
     * Cached in onMeasure and used by onDraw to place both the layer and the bitmap.
     */
    private float paddingLeft;
    private float paddingTop;

    private Paint rectPaint;
    private Bitmap bitmap;
    private Paint bitmapPaint;
    private Paint strokePaint;

    /**
     * The fraction of the view width that is revealed. At the initial 0 the whole bitmap is
     * erased, so nothing shows until the animator runs.
     */
    private float progress;
    private RectF rect;
    private PorterDuffXfermode clearMode;

    private ValueAnimator animator;

    public TickView(Context context)
    {
        this(context, null);
    }

    public TickView(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public TickView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);

        TypedArray typedArray =
                context.obtainStyledAttributes(attrs, R.styleable.FloatingTickView);
        // Reads the tick drawable from the first styleable attribute; 0 when the attribute is
        // absent, in which case decoding yields null and the default tick is used.
        int tickRes = typedArray.getResourceId(0, 0);
        typedArray.recycle();

        rectPaint = new Paint();
        rectPaint.setColor(ContextCompat.getColor(getContext(), R.color.cs));

        bitmapPaint = new Paint();

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inMutable = true;

        bitmap = BitmapFactory.decodeResource(getResources(), tickRes, options);
        // The default tick stands in when no tick resource was given, e.g. for a view made in code.
        if (bitmap == null)
        {
            bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.od, options);
        }

        // The size set here does not matter, because onDraw resets the bounds before every use.
        rect = new RectF(0, 0, bitmap.getHeight(), bitmap.getWidth());

        clearMode = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);

        strokePaint = new Paint();
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(Color.BLACK);
        strokePaint.setStrokeWidth(2);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        paddingLeft = getPaddingLeft();
        paddingTop = getPaddingTop();
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);

        // Drawing into a saved layer keeps the CLEAR rectangle within the bitmap's area, so pixels
        // already drawn beneath this view are not erased.
        int flag = Canvas.MATRIX_SAVE_FLAG | Canvas.CLIP_SAVE_FLAG |
                Canvas.HAS_ALPHA_LAYER_SAVE_FLAG | Canvas.FULL_COLOR_LAYER_SAVE_FLAG |
                Canvas.CLIP_TO_LAYER_SAVE_FLAG;

        int saveCount = canvas.saveLayer(paddingLeft, paddingTop,
                paddingLeft + bitmap.getWidth(), paddingTop + bitmap.getHeight(),
                null, flag);

        // Draw the bitmap, then clear the part not yet revealed by the progress
        canvas.drawBitmap(bitmap, paddingLeft, paddingTop, bitmapPaint);
        rectPaint.setXfermode(clearMode);
        // With width 200, left padding 10 and progress 0.25, the erased rectangle starts at 10 +
        // 50 = 60, leaving the leftmost 50 px of the bitmap visible. The layer bounds clip the
        // rest.
        rect.set(
                (int) (getPaddingLeft() + progress * getWidth()),
                getPaddingTop(),
                getRight(),
                getPaddingTop() + getHeight()
        );
        canvas.drawRect(rect, rectPaint);
        // Reset so the paint carries no transfer mode into later draws.
        rectPaint.setXfermode(null);

        canvas.restoreToCount(saveCount);
    }

    public ValueAnimator createAnimator()
    {
        // Each call replaces the stored animator, so only the latest one is cancelled on detach.
        animator = ValueAnimator.ofFloat(0f, 1f).setDuration(800);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener()
        {
            @Override
            public void onAnimationUpdate(ValueAnimator animation)
            {
                progress = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        return animator;
    }

    @Override
    protected void onDetachedFromWindow()
    {
        super.onDetachedFromWindow();

        if (animator != null && animator.isRunning())
        {
            animator.cancel();
        }
    }
}
