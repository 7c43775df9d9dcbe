/*
 * Shows how much memory the selected items hold, then plays a timed sequence while a background
 * runnable cleans each selected package and stores accumulated sizes in the database.
 * onViewCreated binds the views and calls setupSizeDisplay, which sums the selected sizes and,
 * 1000 ms later, starts the cleaning and the shake-and-count animation together. The animation
 * chain does not wait for the cleaning: the shake's end leads to slideOut, then showDoneIcons,
 * then fadeOutAndFinish, which fades the whole view and calls the listener. setAppItems must be
 * called before the view is created, because the sum is taken in onViewCreated, and setListener
 * before the chain ends.
 */
package com.cyvolor;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.BoostActivity;
import net.CircleView;
import net.zalrefen.MemoryTextView;
import phonespeedup.fast.cleanphone.pro.R;

public class BoostingFragment extends TrackedFragment {

    private static final String TAG = BoostingFragment.class.getSimpleName();

    private RelativeLayout rootLayout;
    private MemoryTextView ring;
    private TextView sizeText;
    private TextView statusText;
    private TextView unitText;
    private TextView sizeUnitText;
    private CircleView circleView;
    private ImageView iconView;
    private ImageView doneIconA;
    private ImageView doneIconB;
    private ImageView doneIconC;
    /**
     * Starts empty, so the display shows a total of 0 if setAppItems is never called; setAppItems
     * replaces the reference, and the list is then read on the UI thread and by the cleaning
     * runnable.
     */
    private List<MemoryJunkItem> appItems = new ArrayList<>();

    private BoostActivity.ScanCallback listener;

    /**
     * Stays null until the delayed runnable runs animateShake; it is kept only so onDestroy can
     * stop it.
     */
    private AnimatorSet animatorSet;

    /**
     * Must run before any other method, since every later step uses these fields without checking
     * them.
     */
    private void bindViews(final View v) {
        rootLayout = (RelativeLayout) v.findViewById(R.id.hv);
        sizeText = (TextView) v.findViewById(R.id.ev);
        sizeUnitText = (TextView) v.findViewById(R.id.ew);
        unitText = (TextView) v.findViewById(R.id.ex);
        statusText = (TextView) v.findViewById(R.id.ey);
        ring = (MemoryTextView) v.findViewById(R.id.p1);
        circleView = (CircleView) v.findViewById(R.id.p2);
        iconView = (ImageView) v.findViewById(R.id.p3);
        doneIconA = (ImageView) v.findViewById(R.id.p4);
        doneIconB = (ImageView) v.findViewById(R.id.p6);
        doneIconC = (ImageView) v.findViewById(R.id.p5);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.c6, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        bindViews(view);
        setupSizeDisplay();

        EventTracker.logPage("Enter_PhoneBoost_Boosting");
        EventStats.pageStart("PhoneBoost_Boosting");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // isStarted is false once the set has ended, so nothing is done then. Listeners are
        // removed before cancel because cancel fires onAnimationEnd, which would otherwise run
        // slideOut on a destroyed fragment.
        if (animatorSet != null && animatorSet.isStarted()) {
            animatorSet.removeAllListeners();
            animatorSet.cancel();
            animatorSet.setTarget(null);
        }
    }

    public void setListener(BoostActivity.ScanCallback listener) {
        this.listener = listener;
    }

    public void setAppItems(List<MemoryJunkItem> appItems) {
        this.appItems = appItems;
    }

    private void setupSizeDisplay() {
        sizeText.setTypeface(FontLoader.getBoldFont());
        statusText.setTypeface(FontLoader.getRegularFont());
        unitText.setTypeface(FontLoader.getRegularFont());
        long totalSize = 0;
        for (int i = 0; i < appItems.size(); i++) {
            if(appItems.get(i).isSelected()) {
                totalSize += appItems.get(i).getSize();
            }
        }

        // Index 0 holds the number and index 1 the unit; animateShake later parses index 0 back
        // into a number.
        String[] strings = FileSizeFormatter.formatSize(totalSize);
        sizeText.setText(strings[0]);
        sizeUnitText.setText(strings[1]);

        // Start boost process after a short delay
        circleView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The fragment can be detached during the 1000 ms delay; in that case the whole
                // sequence is skipped.
                if (getActivity() != null) {
                    // The box is 150dp tall, centred on the icon's bottom edge, with vertical
                    // values made relative to circleView's top; it spans from 75dp left of the
                    // icon to the icon's centre. For example, with icon left 100, right 200,
                    // bottom 400, circle top 50 and 75dp = 150 px, the box is (-50, 200, 150,
                    // 500).
                    RectF rect = new RectF(
                            iconView.getLeft() - DisplayUtils.dp2px(AppContext.getApp(), 75),
                            iconView.getBottom() - DisplayUtils.dp2px(AppContext.getApp(), 75) - circleView.getTop(),
                            iconView.getLeft() + (iconView.getRight() - iconView.getLeft()) / 2,
                            iconView.getBottom() + DisplayUtils.dp2px(AppContext.getApp(), 75) - circleView.getTop());
                    PointF centerPoint = new PointF(circleView.getWidth() / 2, circleView.getHeight() / 2);
                    circleView.setAnimationBounds(rect, centerPoint);

                    // This returns at once, so the shake starts while packages are still being
                    // cleaned.
                    killSelectedApps();

                    animateShake();

                    // Circle view play animation
                    circleView.playAnimation();
                }
            }
        }, 1000);

    }

    /**
     * The sum is divided by total memory in float and truncated; for example, 300 MB selected out
     * of 3000 MB gives 10.
     */
    public int getProgressPercent() {
        long totalMemory = MemoryUtils.getTotalMemory();
        return (int) (100f * getTotalSize() / totalMemory);
    }

    public long getTotalSize() {
        long total = 0;
        for (int i = 0; i < appItems.size(); i++) {
            if(appItems.get(i).isSelected()) {
                total += appItems.get(i).getSize();
            }
        }
        return total;
    }

    /**
     * The runnable sends every view update through post, so it is written to run off the UI
     * thread, and it walks appItems from that thread.
     */
    private void killSelectedApps() {
        TaskRunner.execute(new Runnable() {
            @Override
            public void run() {
                // 将结果存入数据库
                List<JunkRecord> records = new ArrayList<>();
                for (int i = 0; i < appItems.size(); i++) {
                    final MemoryJunkItem item = appItems.get(i);
                    if (!item.isSelected()) {
                        // Ignore those not picked
                        Log.d(TAG, "Ignore: " + item);
                        // Each item, selected or not, takes at least 16 ms, so the status text
                        // changes at a visible pace.
                        SystemClock.sleep(16L);
                        continue;
                    }

                    Log.d(TAG, "Kill: " + item);
                    PackageCacheCleaner.cleanCache(item.packageName);

                    JunkRecord record = new JunkRecord();
                    record.setPackageName(item.packageName);
                    // Each stored size grows across runs; for example, 20 MB already stored plus 5
                    // MB now gives a record of 25 MB. Lookups see only rows written before this
                    // run, since the insert happens after the loop.
                    JunkRecord oldRecord = JunkDatabase.getInstance().getDao().findByPackage(item.packageName);
                    if (oldRecord != null) {
                        record.setSize(item.getSize() + oldRecord.getSize());
                    } else {
                        record.setSize(item.getSize());
                    }
                    records.add(record);

                    // Update status text
                    circleView.post(new Runnable() {
                        @Override
                        public void run() {
                            // The post can run after the fragment is detached, and getString needs
                            // an attached fragment.
                            if (isAdded()) {
                                statusText.setText(getString(R.string.hl, item.packageName));
                            }
                        }
                    });
                    SystemClock.sleep(16L);
                }

                // All records are written in one batch after the loop, so an interrupted loop
                // writes none.
                JunkDatabase.getInstance().getDao().insertAll(records);

                statusText.post(new Runnable() {
                    @Override
                    public void run() {
                        statusText.setText("");
                    }
                });
            }
        });

    }

    /**
     * Each shake holds 12 keyframes over 200 ms and plays 5 times, about 1000 ms in all; Y leads X
     * by one keyframe, so the icon jitters diagonally. The count runs once in 200 ms, so the set
     * ends with the shakes.
     */
    private void animateShake() {
        ObjectAnimator shakeXAnimator = ObjectAnimator.ofFloat(iconView, "translationX",   0, 0, 5, -5, 0, 0, 0, 0, 0, 5, -5,  0).setDuration(200);
        ObjectAnimator shakeYAnimator = ObjectAnimator.ofFloat(iconView, "translationY",   0, 5, -5, 0, 0, 0, 0, 0, 5, -5, 0, 0).setDuration(200);
        // The displayed number is truncated, so "12.5" counts down from 12 to 0; the text must
        // parse as a number, or NumberFormatException is thrown here.
        ValueAnimator countAnimator = ValueAnimator.ofInt((int) Double.parseDouble(sizeText.getText().toString()), 0).setDuration(200);
        countAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                sizeText.setText(String.valueOf(animation.getAnimatedValue()));
            }
        });
        shakeXAnimator.setRepeatCount(4);
        shakeYAnimator.setRepeatCount(4);

        animatorSet = new AnimatorSet();
        animatorSet.playTogether(shakeXAnimator, shakeYAnimator, countAnimator);
        animatorSet.setInterpolator(new LinearInterpolator());
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                circleView.stopAnimation();
                slideOut();
            }
        });
        animatorSet.start();
    }

    /**
     * With a circle 600 px wide and an icon 100 px wide, the icon moves 350 px right and 350 px
     * up; both offsets use circleView's width.
     */
    private void slideOut() {
        ViewAnimHelper.animate(iconView)
                .translationX((circleView.getWidth() + iconView.getWidth()) / 2)
                .translationY(-(circleView.getWidth() + iconView.getWidth()) / 2)
                .duration(200)
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        showDoneIcons();
                    }
                })
                .start();
    }

    private void showDoneIcons() {
        doneIconA.setVisibility(View.VISIBLE);
        doneIconB.setVisibility(View.VISIBLE);
        doneIconC.setVisibility(View.VISIBLE);

        // Alpha and scale are reset to 0 so each icon pops in from nothing, with a slight
        // overshoot.
        doneIconA.setAlpha(0f);
        doneIconB.setAlpha(0f);
        doneIconC.setAlpha(0f);
        doneIconA.setScaleX(0f);
        doneIconA.setScaleY(0f);
        doneIconB.setScaleX(0f);
        doneIconB.setScaleY(0f);
        doneIconC.setScaleX(0f);
        doneIconC.setScaleY(0f);

        ViewAnimHelper.animate(doneIconA)
                .alpha(1f).scaleX(1f).scaleY(1f)
                .duration(100)
                .interpolator(new OvershootInterpolator(1.5f))
                .start();
        // A starts at once; B and C both wait 200 ms, so C's end action fires about 300 ms after A
        // starts.
        ViewAnimHelper.animate(doneIconB)
                .alpha(1f).scaleX(1f).scaleY(1f)
                .duration(100)
                .startDelay(200)
                .interpolator(new OvershootInterpolator(1.5f))
                .start();
        ViewAnimHelper.animate(doneIconC)
                .alpha(1f).scaleX(1f).scaleY(1f)
                .duration(100)
                .startDelay(200)
                .interpolator(new OvershootInterpolator(1.5f))
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        fadeOutAndFinish();
                    }
                }).start();
    }

    private void fadeOutAndFinish() {
        ViewAnimHelper.animate(doneIconA).alpha(0f).duration(100).startDelay(500).start();
        ViewAnimHelper.animate(doneIconB).alpha(0f).duration(100).startDelay(500).start();
        ViewAnimHelper.animate(doneIconC).alpha(0f).duration(100).startDelay(500).start();
        // The root view fades at once over 100 ms, so the listener fires before the icons' 500 ms
        // delayed fades begin.
        ViewAnimHelper.animate(getView()).alpha(0f)
                .duration(100).startDelay(0)
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        listener.onFinished();
                    }
                })
                .start();
    }
}
