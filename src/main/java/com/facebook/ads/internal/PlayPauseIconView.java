/*
 * A transparent, clickable Button that paints its own icon: a play triangle when checked and two
 * pause bars otherwise. setChecked stores the flag and invalidates. onDraw then rebuilds the
 * chosen Path on each pass, scaled to the canvas, before the Button's own drawing runs on top.
 */
package com.facebook.ads.internal;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Build;
import android.view.View;
import android.widget.Button;

public class PlayPauseIconView extends Button {

    private final Paint iconPaint;

    private final Path leftBarPath = new Path();
    private final Path rightBarPath = new Path();
    private final Path playPath = new Path();
    private boolean checked = false;

    public PlayPauseIconView(Context context) {
        this(context, false);
    }

    public PlayPauseIconView(Context context, final boolean dark) {
        super(context);
        // FILL_AND_STROKE fills each path and also strokes its outline 3px wide, so the shapes
        // extend about 1.5px beyond their paths.
        iconPaint = new Paint() {{
            setStyle(Style.FILL_AND_STROKE);
            setStrokeCap(Cap.ROUND);
            setStrokeWidth(3f);
            setAntiAlias(true);
            // White for the dark variant, opaque gray otherwise.
            setColor(dark ? 0xffffffff : 0xff666666);
        }};
        setClickable(true);
        ViewUtils.setBackgroundColor(this, 0);
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        refreshDrawableState();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // On a hardware-accelerated canvas before API 17, the view switches to a software layer,
        // which applies to later draws.
        if (canvas.isHardwareAccelerated() && Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        // coordinates are given in percent of the larger canvas side
        float w = Math.max(canvas.getWidth(), canvas.getHeight()) / 100f;
        if (checked) {
            // play triangle
            playPath.rewind();
            // Example: a 60px canvas gives w = 0.6, so the triangle spans x from 15.9 to 54 and y
            // from 9.3 to 50.7.
            playPath.moveTo(26.5f * w, 15.5f * w);
            playPath.lineTo(26.5f * w, 84.5f * w);
            playPath.lineTo(90f * w, 50f * w);
            playPath.lineTo(26.5f * w, w * 15.5f);
            playPath.close();
            canvas.drawPath(playPath, iconPaint);
        } else {
            // two pause bars
            leftBarPath.rewind();
            // Each bar is 16 units wide and 58 tall, with a 10-unit gap between the bars.
            leftBarPath.moveTo(29f * w, 21f * w);
            leftBarPath.lineTo(29f * w, 79f * w);
            leftBarPath.lineTo(45f * w, 79f * w);
            leftBarPath.lineTo(45f * w, 21f * w);
            leftBarPath.lineTo(29f * w, 21f * w);
            leftBarPath.close();

            rightBarPath.rewind();
            rightBarPath.moveTo(55f * w, 21f * w);
            rightBarPath.lineTo(55f * w, 79f * w);
            rightBarPath.lineTo(71f * w, 79f * w);
            rightBarPath.lineTo(71f * w, 21f * w);
            rightBarPath.lineTo(55f * w, w * 21f);
            rightBarPath.close();

            canvas.drawPath(leftBarPath, iconPaint);
            canvas.drawPath(rightBarPath, iconPaint);
        }
        super.onDraw(canvas);
    }
}
