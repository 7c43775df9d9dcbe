/*
 * Draws an arc gauge: a dark track arc spanning from arcAngleStart to arcAngleStop, and a white
 * arc from the same start covering the progress fraction of that sweep. Angles and stroke width
 * come from XML attributes when the view is built, the oval is rebuilt in onSizeChanged from the
 * new size, and onDraw combines them.
 */
package net.evvolor;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.cyvolor.R;

public class CircleProgressView extends View {

    private final Paint trackPaint;
    private final Paint progressPaint;

    private RectF rect;

    /**
     * Fraction of the sweep to fill: 0 draws no white arc, 1 covers the whole track.
     */
    private float progress = 0;

    /**
     * Degrees in Canvas terms: 0 is at three o'clock and positive sweeps go clockwise.
     */
    private final int startAngle;
    private final int endAngle;

    private final float strokeWidth;

    private ValueAnimator animator;

    public CircleProgressView(Context context) {
        this(context, null);
    }

    public CircleProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Any attribute missing from the layout falls back to 0.
        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircleProgressView);
        startAngle = a.getInteger(R.styleable.CircleProgressView_arcAngleStart, 0);
        endAngle = a.getInteger(R.styleable.CircleProgressView_arcAngleStop, 0);
        strokeWidth = a.getDimension(R.styleable.CircleProgressView_arcStrokeWidth, 0);

        a.recycle();

        // Both paints share the stroke width and round caps, so the progress arc lies exactly over
        // the track.
        trackPaint = new Paint();
        trackPaint.setColor(Color.parseColor("#234c8d"));
        trackPaint.setAntiAlias(true);
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(strokeWidth);
        trackPaint.setStrokeCap(Paint.Cap.ROUND);

        progressPaint = new Paint();
        progressPaint.setColor(Color.WHITE);
        progressPaint.setAntiAlias(true);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(strokeWidth);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancelled on detach so no updates run for a view that has left the window.
        if (animator != null && animator.isRunning()) {
            animator.cancel();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Centers a square vertically: height 300 and width 200 give an offset of 50.
        final float topOffset = (getMeasuredHeight() - getMeasuredWidth()) / 2;
        // With width 200, offset 50 and stroke 10 this gives (10, 50, 190, 230), a 180 by 180
        // square.
        rect = new RectF(strokeWidth, topOffset, getMeasuredWidth() - strokeWidth, getMeasuredWidth() + topOffset - 2 * strokeWidth);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Example: start 135, stop 405 and progress 0.5 give a 270 degree track and a 135 degree
        // progress arc; the cast truncates fractions.
        int progressAngle = (int) ((endAngle - startAngle) * progress);

        canvas.drawArc(rect, startAngle, endAngle - startAngle, false, trackPaint);
        canvas.drawArc(rect, startAngle, progressAngle, false, progressPaint);
    }
}
