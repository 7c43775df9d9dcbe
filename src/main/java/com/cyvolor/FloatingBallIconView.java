/*
 * Draws the floating ball, which shows the current RAM percentage and can be dragged, or tapped to
 * open the boost screen. The layout params come from FloatingBallManager. Touch handling edits
 * their x and y and passes them back through updateLayout, so the window follows the finger and,
 * on release, snaps to the left or right edge. While the ball is attached, a two-second timer
 * refreshes the RAM animation and can bring a hidden ball back. Detaching stops the timer.
 */
package com.cyvolor;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import net.BoostActivity;
import net.ram.RamProgressView;

import phonespeedup.fast.cleanphone.pro.R;

public class FloatingBallIconView extends RelativeLayout implements View.OnClickListener, View.OnTouchListener {
    private RamProgressView ramText;
    private ImageView iconImage;
    /**
     * Last raw position seen, so each move adds only the distance since the previous event.
     */
    private float lastRawX = 0;
    private float lastRawY = 0;
    /**
     * Raw position at touch down, kept for the whole gesture so the release can tell a drag from a
     * tap.
     */
    private float downRawX;
    private float downRawY;
    private WindowManager.LayoutParams layoutParams;
    private Disposable refreshSubscription;

    public FloatingBallIconView(Context context) {
        this(context, null);
    }

    public FloatingBallIconView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FloatingBallIconView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    /**
     * 初始化View
     */
    private void initViews() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dh, this, true);
        ramText = (RamProgressView) view.findViewById(R.id.sg);
        iconImage = (ImageView) view.findViewById(R.id.sh);
        ramText.setTypeface(FontLoader.getBold());
        ramText.animateProgress(RamMonitor.getInstance().getRamPercent(), 1500, true);
        setOnTouchListener(this);
        setOnClickListener(this);
        layoutParams = FloatingBallManager.getInstance().getLayoutParams();
        int ramPercent = RamMonitor.getInstance().getRamPercent();
        // The icon reflects RAM use only at creation: above 60 percent one image, otherwise the
        // other. Touch down and release both switch to the second image.
        if (ramPercent > 60) {
            iconImage.setImageResource(R.mipmap.i);
        } else {
            iconImage.setImageResource(R.mipmap.h);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The interval emits 0, 1, 2, ... every two seconds on a background scheduler. observeOn
        // moves each tick to the main thread because the handler touches views.
        refreshSubscription = Observable.interval(2, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long tick) {
                // tick * 60 is a multiple of 72000 only when tick is a multiple of 1200, so with
                // two-second ticks this check passes about every 40 minutes, skipping tick 0, and
                // acts only on a ball that is GONE.
                if (tick > 0 && (tick * 60) % 72000 == 0) {
                    if (getVisibility() == GONE) {
                        // The key carries the day, so the count of reappearances starts fresh each
                        // day and stops at 8.
                        String key = DateFormatter.formatDay(System.currentTimeMillis())+"day";
                        int shownCount = PreferenceHelper.getInt(getContext(), key, 0);
                        if (shownCount < 8) {
                            setVisibility(VISIBLE);
                            PreferenceHelper.putInt(key, ++shownCount);
                        }
                    }
                }
                /* 更新概况动画 */
                ramText.animateProgress(RamMonitor.getInstance().getRamPercent(), 1500, true);
            }
        });
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (refreshSubscription != null) {
            // Disposing stops the interval so it no longer updates the view after it leaves the
            // window.
            refreshSubscription.dispose();
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastRawX = motionEvent.getRawX();
                lastRawY = motionEvent.getRawY();
                downRawX = motionEvent.getRawX();
                downRawY = motionEvent.getRawY();
                iconImage.setImageResource(R.mipmap.h);
                ramText.setTextColor(getResources().getColor(R.color.ga));
                break;
            case MotionEvent.ACTION_UP:
                iconImage.setImageResource(R.mipmap.h);
                ramText.setTextColor(getResources().getColor(R.color.c9));
                // 判断view是滑动还是点击事件
                float rawX = motionEvent.getRawX();
                float screenWidth = DisplayUtils.getScreenWidth(getContext());
                // Snaps to the side of the release point. On a 1080-wide screen, a release at x
                // 700 puts the ball at 1080 minus its measured height, and a release at 400 puts
                // it at 0.
                if (rawX > screenWidth / 2) {
                    layoutParams.x = (int) (screenWidth - getMeasuredHeight());
                } else {
                    layoutParams.x = 0;
                }
                FloatingBallManager.getInstance().updateLayout(layoutParams);
                // Returning true when the finger moved more than the touch slop, horizontally or
                // vertically, consumes the release, so a drag does not also count as a click; the
                // long press still pending from the touch down is cancelled with it.
                int touchSlop = ViewConfiguration.get(AppContext.getApp()).getScaledTouchSlop();
                boolean dragged = Math.abs(rawX - downRawX) > touchSlop || Math.abs(motionEvent.getRawY() - downRawY) > touchSlop;
                if (dragged) {
                    cancelLongPress();
                }
                return dragged;
            case MotionEvent.ACTION_MOVE:
                float mx = motionEvent.getRawX();
                float my = motionEvent.getRawY();
                float deltaX = mx - lastRawX;
                float deltaY = my - lastRawY;
                // The float deltas are added to int fields, so the compound assignment drops the
                // fractions.
                layoutParams.x += deltaX;
                layoutParams.y += deltaY;
                FloatingBallManager.getInstance().updateLayout(layoutParams);
                lastRawX = mx;
                lastRawY = my;
                break;
            default:
                break;
        }
        // Returning false lets the view's own touch handling run, and that is what turns a short
        // tap into onClick.
        return false;
    }

    @Override
    public void onClick(View view) {
        EventStats.logEvent("ACT_BOOST_RAM_CLICK", "");
        Intent i = new Intent(getContext(), BoostActivity.class).putExtra("source", "Ball");
        // The new task flag is required to start an activity from a context that is not an
        // Activity.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getContext().startActivity(i);
        EventTracker.track("Click_FloatingWidget");
    }
}
