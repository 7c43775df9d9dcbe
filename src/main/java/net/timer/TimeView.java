/*
 * Displays a minute count as hours and minutes through a string format. setTime jumps straight to
 * a value. setFinalTime animates from the last shown value to the new one over one second, calling
 * stop first so two animations never write at once.
 */
package net.timer;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import phonespeedup.fast.cleanphone.pro.R;

/**
 * Shows a time as hours and minutes; setFinalTime counts up or down to the new time.
 */
public class TimeView extends TextView {

    private int minutes;
    private ValueAnimator animator;

    public TimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTime(int hours, int minutes) {
        show(hours * 60 + minutes);
    }

    public void setFinalTime(int hours, int minutes) {
        stop();
        animator = ValueAnimator.ofInt(this.minutes, hours * 60 + minutes);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                show((int) animation.getAnimatedValue());
            }
        });
        animator.setDuration(1000);
        animator.start();
    }

    public void stop() {
        if (animator != null) {
            animator.cancel();
        }
    }

    private void show(int minutes) {
        this.minutes = minutes;
        // 95 minutes gives 1 and 35 as the format's arguments. The field keeps the value as the
        // start of the next animation.
        setText(getContext().getString(R.string.time_view_format, minutes / 60, minutes % 60));
    }
}
