package net.ram;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Text showing the RAM use in percent, counting to each new value.
 */
public class RamProgressView extends TextView {
    /**
     * Last value shown; the next count starts from here, e.g. 35 counting to 72.
     */
    private int progress;
    private ValueAnimator animator;

    public RamProgressView(Context context) {
        this(context, null);
    }

    public RamProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RamProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Counts from the shown value to percent over duration ms (0 jumps there).
     */
    public void animateProgress(int percent, int duration, boolean withPercentSign) {
        countTo(percent, duration, withPercentSign);
    }

    /**
     * Counts down to 0 over duration ms, while the memory is being freed.
     */
    public void startLoading(int duration, boolean withPercentSign) {
        countTo(0, duration, withPercentSign);
    }

    private void countTo(int target, int duration, final boolean withPercentSign) {
        // Cancelling leaves the text at the value reached, and the new count starts from it.
        if (animator != null) {
            animator.cancel();
        }
        // Zero or negative duration sets the value at once, without an animator.
        if (duration <= 0) {
            show(target, withPercentSign);
            return;
        }
        animator = ValueAnimator.ofInt(progress, target).setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                show((int) animation.getAnimatedValue(), withPercentSign);
            }
        });
        animator.start();
    }

    private void show(int value, boolean withPercentSign) {
        progress = value;
        setText(withPercentSign ? value + "%" : String.valueOf(value));
    }
}
