/*
 * Shows a scan in three stages: setEstimated fills the top line, startScan moves the progress bar
 * while adding one checkbox row per JunkItem, and showResult fades in the item count from the last
 * startScan. Each row's checkbox writes back into its item's selected flag, so the caller's list
 * ends up holding the user's choices. Both animations share the animator field and the stopped
 * flag. stop cancels whichever animation is running, and the flag keeps that cancelled animation
 * from calling its finish listener.
 */
package net.progress;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cyvolor.JunkItem;

import java.util.List;

import phonespeedup.fast.cleanphone.pro.R;

/**
 * The estimate line, a progress bar that reveals the scanned apps one by one as rows the user can
 * tick off, and the result line.
 */
public class ScanProgressView extends LinearLayout {

    public interface OnFinishListener {
        void onFinish();
    }

    public interface OnResultListener {
        void onResult();
    }

    private TextView estimatedText;
    private ProgressBar progressBar;
    private LinearLayout rows;
    private TextView resultText;
    private ValueAnimator animator;
    private boolean stopped;
    /**
     * Size of the list given to the last startScan. It is the divisor for the bar's percentage and
     * the number showResult displays, and it stays 0 until a scan starts.
     */
    private int count;

    public ScanProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Views are added in this order, so from top to bottom the layout reads: estimate, bar,
        // result line, rows.
        estimatedText = addText(16);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        addView(progressBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        resultText = addText(18);
        rows = new LinearLayout(context);
        rows.setOrientation(VERTICAL);
        addView(rows, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    private TextView addText(int sp) {
        TextView text = new TextView(getContext());
        text.setTextColor(getResources().getColor(R.color.junk_power_text));
        text.setTextSize(sp);
        addView(text, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        return text;
    }

    public void setEstimated(CharSequence estimated) {
        estimatedText.setText(estimated);
    }

    /**
     * Adds one row per item, spread over duration ms, then calls the listener.
     */
    public void startScan(final List<JunkItem> items, int duration, final OnFinishListener listener) {
        // Cancelling the previous animator runs its end listener at once. stop sets stopped first
        // so that listener stays silent, and only then is the flag cleared for the new run.
        stop();
        stopped = false;
        count = items.size();
        animator = ValueAnimator.ofInt(0, count);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int shown = (int) animation.getAnimatedValue();
                // Frames can skip values, so this loop catches up. If the animated value jumps
                // from 2 to 5, items 2, 3 and 4 are added in one update.
                while (rows.getChildCount() < shown) {
                    addRow(items.get(rows.getChildCount()));
                }
                // Integer percentage: 3 of 8 items gives 300 / 8 = 37. An empty list would divide
                // by zero, so it shows 100 instead.
                progressBar.setProgress(count == 0 ? 100 : shown * 100 / count);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (!stopped) {
                    listener.onFinish();
                }
            }
        });
        animator.setDuration(duration);
        animator.start();
    }

    private void addRow(final JunkItem item) {
        CheckBox row = new CheckBox(getContext());
        row.setText(item.getLabel());
        row.setTextColor(getResources().getColor(R.color.junk_power_text));
        float density = getResources().getDisplayMetrics().density;
        // 48 dp and 32 dp converted to pixels. At density 2.0 the row is at least 96 px tall and
        // the icon is 64 px square.
        row.setMinHeight((int) (48 * density));
        Drawable icon = item.getIconDrawable();
        if (icon != null) {
            // setCompoundDrawables uses the drawable's own bounds, so they are set before the icon
            // is placed on the right.
            icon.setBounds(0, 0, (int) (32 * density), (int) (32 * density));
            row.setCompoundDrawables(null, null, icon, null);
        }
        row.setChecked(item.isSelected());
        row.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                item.setSelected(isChecked);
            }
        });
        rows.addView(row);
    }

    /**
     * Fades in the number of apps found, then calls the listener.
     */
    public void showResult(final OnResultListener listener) {
        // Uses count from the last startScan. The text starts fully transparent, and the animator
        // raises its alpha from 0 to 1 over 500 ms.
        resultText.setText(getContext().getString(R.string.power_result, count));
        resultText.setAlpha(0);
        stopped = false;
        animator = ValueAnimator.ofFloat(0, 1);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                resultText.setAlpha((float) animation.getAnimatedValue());
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (!stopped) {
                    listener.onResult();
                }
            }
        });
        animator.setDuration(500);
        animator.start();
    }

    /**
     * Also works before any animation exists. Once one does, it cancels the current animation, and
     * neither finish listener fires for it.
     */
    public void stop() {
        stopped = true;
        if (animator != null) {
            animator.cancel();
        }
    }
}
