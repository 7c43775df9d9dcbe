/*
 * Shows the full panel opened from the floating ball. It has a brightness bar with an
 * auto-brightness box, quick toggle rows, a RAM ball with a boost button, and shortcuts to junk
 * clean, battery saver and settings. Building the panel inflates the views, shows the RAM state,
 * reads brightness and only then binds listeners. Attaching slides the panel up, hides the ball,
 * and registers for toggle events on EventBus and for close-system-dialogs broadcasts, and
 * detaching undoes all three. Boost runs a chain of timed animations on the handler while process
 * cleaning runs on TaskRunner. Most other actions end by hiding the panel through
 * FloatingBallManager.
 */
package com.cyvolor;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.BallView;
import net.CleanRubbishActivity;
import net.power.PowerOptimizeActivity;
import net.ram.RamProgressView;
import net.valtaro.TickView;
import net.velverex.SettingsActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import phonespeedup.fast.cleanphone.pro.R;

public class FloatingBallSettingView extends FrameLayout implements View.OnClickListener {
    private ImageView closeIcon;
    private ImageView settingsIcon;
    private TextView statusText;
    private RelativeLayout headerLayout;
    private SeekBar brightnessSeekBar;
    private CheckBox autoBrightnessBox;
    private net.zalrefen.FloatingBallSettingView wifiItem;
    private net.zalrefen.FloatingBallSettingView mobileDataItem;
    private net.zalrefen.FloatingBallSettingView torchItem;
    private net.zalrefen.FloatingBallSettingView bluetoothItem;
    private net.zalrefen.FloatingBallSettingView soundItem;
    private LinearLayout junkCleanLayout;
    private LinearLayout batterySaverLayout;
    private RelativeLayout boostLayout;
    private RamProgressView ramBall;
    private TickView resultView;
    private BallView ballView;
    private ImageView rippleImage;
    private RelativeLayout closeLayout;

    private AnimatorSet boostAnimator;
    /**
     * Bound to the looper of the thread that builds the view. Every delayed step of the boost
     * sequence is posted here.
     */
    private Handler handler = new Handler();
    private int brightness;
    /**
     * Percentage last read by refreshView, used for both the RAM ball and the ball view.
     */
    private int ramPercent;

    /**
     * Hides the panel when the system closes dialogs because of the home key or the recent apps
     * key. Other reasons and other actions leave it shown.
     */
    private BroadcastReceiver homeKeyReceiver = new BroadcastReceiver() {
        String reasonKey = "reason";
        String homeKeyValue = "homekey";
        String recentAppsValue = "recentapps";

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                String reason = intent.getStringExtra(reasonKey);
                if (TextUtils.equals(reason, homeKeyValue)) {
                    FloatingBallManager.getInstance().hide();
                } else if (TextUtils.equals(reason, recentAppsValue)) {
                    FloatingBallManager.getInstance().hide();
                }
            }
        }
    };

    public FloatingBallSettingView(Context context) {
        this(context, null);
    }

    public FloatingBallSettingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FloatingBallSettingView(Context context, AttributeSet attrs, int defStyleAttr) {
        // initViews has to run first, since every later step uses the views it finds.
        super(context, attrs, defStyleAttr);
        initViews();
        refreshView(false);
        // Reading brightness before bindListeners means that setting the bar and box here does not
        // reach their listeners, so nothing is written back to the system.
        loadSettings();
        bindListeners();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Slides the panel in from below over 500 ms. At value 1 the root view is moved down by
        // its full height, and at 0 it sits in place.
        ValueAnimator animator = ValueAnimator.ofFloat(1.0f, 0).setDuration(500);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                getRootView().setTranslationY(value * getHeight());
            }
        });

        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The close icon appears only after the slide has finished.
                closeIcon.setVisibility(VISIBLE);

            }
        });
        animator.start();

        // Registered only while attached, so toggle events reach onEventMainThread only while the
        // panel is on screen.
        EventBus.getDefault().register(this);
        // While attached, the ball is hidden. onDetachedFromWindow shows it again, so the two
        // calls must stay paired.
        FloatingBallManager.getInstance().setBallVisible(false);
        // Rereads brightness each time the panel is shown. The listeners are bound by now, so a
        // value that changed since the last read also passes through them.
        loadSettings();
        try {
            IntentFilter filter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
            // If registering throws, the failure is swallowed, and the panel then does not react
            // to the home or recent apps keys.
            getContext().registerReceiver(homeKeyReceiver, filter);
        } catch (Exception e) {
            // Ignore.
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
        FloatingBallManager.getInstance().setBallVisible(true);
        try {
            // Unregistering a receiver that was never registered throws IllegalArgumentException,
            // so the catch also covers a registration that failed on attach.
            getContext().unregisterReceiver(homeKeyReceiver);
        } catch (Exception e) {
            // Ignore.
        }
    }

    private void initViews() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.af, this, true);
        closeIcon = (ImageView) view.findViewById(R.id.gd);
        settingsIcon = (ImageView) view.findViewById(R.id.gg);
        headerLayout = (RelativeLayout) view.findViewById(R.id.gc);
        brightnessSeekBar = (SeekBar) view.findViewById(R.id.gr);
        // 255 matches the 0 to 255 range of the system screen brightness setting, so progress is
        // passed on unchanged.
        brightnessSeekBar.setMax(255);
        autoBrightnessBox = (CheckBox) view.findViewById(R.id.gs);
        wifiItem = (net.zalrefen.FloatingBallSettingView) view.findViewById(R.id.gu);
        // setInfo gives each toggle row its code: wifi 1, mobile data 2, torch 3.
        wifiItem.setInfo(1);
        mobileDataItem = (net.zalrefen.FloatingBallSettingView) view.findViewById(R.id.gv);
        mobileDataItem.setInfo(2);
        torchItem = (net.zalrefen.FloatingBallSettingView) view.findViewById(R.id.gw);
        torchItem.setInfo(3);
        // The sound row takes info 4 and the Bluetooth row info 5. onEventMainThread uses the same
        // codes, so change both places together.
        soundItem = (net.zalrefen.FloatingBallSettingView) view.findViewById(R.id.gx);
        soundItem.setInfo(4);
        bluetoothItem = (net.zalrefen.FloatingBallSettingView) view.findViewById(R.id.gy);
        bluetoothItem.setInfo(5);
        junkCleanLayout = (LinearLayout) view.findViewById(R.id.go);
        batterySaverLayout = (LinearLayout) view.findViewById(R.id.gp);
        boostLayout = (RelativeLayout) view.findViewById(R.id.gk);
        ramBall = (RamProgressView) view.findViewById(R.id.gm);
        statusText = (TextView) view.findViewById(R.id.title_text);
        resultView = (TickView) view.findViewById(R.id.dv);
        ballView = (BallView) view.findViewById(R.id.gj);
        // Places the ball at the current RAM percentage with no animation.
        ballView.animateTo(RamMonitor.getInstance().getRamPercent(), 0, false);
        rippleImage = (ImageView) view.findViewById(R.id.gh);
        closeLayout = (RelativeLayout) view.findViewById(R.id.ga);
    }

    private void loadSettings() {
        brightness = BrightnessSettings.getBrightness(AppContext.getApp());
        brightnessSeekBar.setProgress(brightness);
        autoBrightnessBox.setChecked(BrightnessSettings.getAutoBrightnessMode(AppContext.getApp()) == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC);
        // In auto mode the bar cannot be dragged, also when the mode was on before the listeners.
        brightnessSeekBar.setEnabled(!autoBrightnessBox.isChecked());
    }

    private void bindListeners() {
        closeIcon.setOnClickListener(this);
        settingsIcon.setOnClickListener(this);
        junkCleanLayout.setOnClickListener(this);
        batterySaverLayout.setOnClickListener(this);
        boostLayout.setOnClickListener(this);
        closeLayout.setOnClickListener(this);

        brightnessSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Each step of the bar is written straight to the system setting, including steps
                // that do not come from the user.
                BrightnessSettings.setBrightness(AppContext.getApp(), progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        autoBrightnessBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Turning auto on rereads the brightness and locks the bar. Turning it off only
                // unlocks the bar and leaves it at its current position.
                if (isChecked) {
                    BrightnessSettings.enableAutoBrightness(AppContext.getApp());
                    brightnessSeekBar.setProgress(BrightnessSettings.getBrightness(AppContext.getApp()));
                    brightnessSeekBar.setEnabled(false);
                } else {
                    BrightnessSettings.disableAutoBrightness(AppContext.getApp());
                    brightnessSeekBar.setEnabled(true);
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.gd:
                // Close icon clicked, hide this widget.
                FloatingBallManager.getInstance().hide();
                break;
            case R.id.gg:
                EventTracker.track("Click_Settings_FloatingWidget");
                Intent intent = new Intent(AppContext.getApp(), SettingsActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                AppContext.getApp().startActivity(intent);
                FloatingBallManager.getInstance().hide();
                break;
            case R.id.gk:
                EventTracker.track("Click_Boost_Icon");
                statusText.setText(R.string.ex);
                statusText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                // Making the boost area unclickable keeps a second tap from starting an
                // overlapping run. showBoostResult makes it clickable again at the end.
                boostLayout.setClickable(false);
                // Timeline from the tap: the pulse and ripple take about one second, and the fade
                // of the RAM ball and text starts at 1800 ms. The tick result starts at 2800 ms,
                // and the view resets 1500 ms after the tick ends.
                playBoostAnimation();
                // Package lookup and killing run off the main thread. Packages in the user's saved
                // set or in ProcessFilter's no-show set are skipped.
                TaskRunner.execute(new Runnable() {
                    @Override
                    public void run() {
                        List<ProcessInfo> list = PackageCacheCleaner.getRunningProcesses(AppContext.getApp());
                        SharedPreferences preferences = AppContext.getApp().getSharedPreferences("white_list", Context.MODE_PRIVATE);
                        // When nothing is stored, an empty set is used, so only ProcessFilter's no-show
                        // list protects packages.
                        Set<String> whiteListApps = preferences.getStringSet("selected_app_name_set", new HashSet<String>());
                        Set<String> noShowSet = ProcessFilter.getNoShowSet();
                        // Each running package that is in neither set goes to cleanCache. Nothing
                        // is reported back to the view, whose result is driven only by the timers
                        // below, whatever this task does.
                        for (ProcessInfo info : list) {
                            String packageName = info.getPackageName();
                            if (!(whiteListApps.contains(packageName) || noShowSet.contains(packageName))) {
                                Logger.debug("Kill: " + packageName);
                                PackageCacheCleaner.cleanCache(packageName);
                            } else {
                                Logger.debug("Ignore: " + packageName);
                            }
                        }
                    }
                });
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        resultView.setVisibility(GONE);
                        // fadeOut lowers the RAM ball and the text to 0 over 300 ms. At its end,
                        // fadeIn brings the text back to 1 with the new message over 300 ms, while
                        // the RAM ball stays gone.
                        final ValueAnimator fadeOut = ValueAnimator.ofFloat(1.0f, 0).setDuration(300);
                        final ValueAnimator fadeIn = ValueAnimator.ofFloat(0, 1.0f).setDuration(300);
                        fadeOut.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                            @Override
                            public void onAnimationUpdate(ValueAnimator animation) {
                                ramBall.setAlpha((Float) animation.getAnimatedValue());
                                statusText.setAlpha((Float) animation.getAnimatedValue());
                            }
                        });
                        fadeOut.addListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                fadeIn.start();
                                ramBall.setVisibility(GONE);
                            }
                        });
                        fadeIn.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                            @Override
                            public void onAnimationUpdate(ValueAnimator animation) {
                                statusText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                                statusText.setText(R.string.ey);
                                statusText.setAlpha((float) animation.getAnimatedValue());
                            }
                        });
                        fadeOut.start();


                        // Posted as the fade starts, so the result appears 1000 ms later, after
                        // both 300 ms fades have run.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                showBoostResult();
                            }
                        }, 1000);
                    }
                }, 1800);
                break;
            case R.id.go:
                EventTracker.track("Click_JunkClean_FloatingWidget");
                // The shortcuts start their screen from the application context, which needs the
                // new task flag, and then hide the panel.
                Intent clearIntent = new Intent(AppContext.getApp(), CleanRubbishActivity.class);
                clearIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                AppContext.getApp().startActivity(clearIntent);
                FloatingBallManager.getInstance().hide();
                break;
            case R.id.gp:
                EventTracker.track("Click_BatterySaver_FloatingWidget");
                Intent powerOpt = new Intent(AppContext.getApp(), PowerOptimizeActivity.class);
                powerOpt.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                AppContext.getApp().startActivity(powerOpt);
                FloatingBallManager.getInstance().hide();
                break;

            case R.id.ga:
                FloatingBallManager.getInstance().hide();
                break;
        }
    }

    private void showBoostResult() {
        // The set holds only the tick animator. The RAM ball and text stay hidden while it plays,
        // and 1500 ms after it ends refreshView brings them back and the boost area accepts taps
        // again.
        AnimatorSet resultSet = new AnimatorSet();
        resultView.setVisibility(VISIBLE);
        ValueAnimator animator = resultView.createAnimator();
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshView(true);
                        boostLayout.setClickable(true);
                    }
                }, 1500);
            }
        });
        ramBall.setVisibility(GONE);
        statusText.setVisibility(GONE);
        resultSet.playTogether(animator);
        resultSet.start();
    }

    /**
     * Runs on the main thread because it updates views. Each kind value goes to the row that
     * received the same code from setInfo, and any other value is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DebugModeEvent.Kind kind) {
        Logger.debug("FloatingBallSettingView", "event" + kind.value);
        switch (kind.value) {
            case 1:
                wifiItem.updateState(1);
                break;
            case 2:
                mobileDataItem.updateState(2);
                break;
            case 3:
                torchItem.updateState(3);
                break;
            case 4:
                soundItem.updateState(4);
                break;
            case 5:
                bluetoothItem.updateState(5);
                break;
            default:
                break;
        }
    }

    /**
     * Resets everything the boost sequence changed: it shows the RAM ball and text at full
     * opacity, hides the tick, and sets the default text at 12 sp. With isAnim false, as in the
     * constructor, the RAM ball moves to the value in a 0 ms animation.
     */
    private void refreshView(boolean isAnim) {
        ramPercent = RamMonitor.getInstance().getRamPercent();
        ramBall.setVisibility(VISIBLE);
        ramBall.setAlpha(1);
        statusText.setVisibility(VISIBLE);
        statusText.setAlpha(1);
        resultView.setVisibility(GONE);
        Logger.debug("FloatingBallActivity", "updateView", ramPercent);
        ramBall.animateProgress(ramPercent, isAnim ? 1000 : 0, true);
        ramBall.setTextColor(Color.WHITE);
        ramBall.setTypeface(FontLoader.getRegular());
        statusText.setTypeface(FontLoader.getBold());
        statusText.setText(R.string.d1);
        statusText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);

        // Puts the ball back at the current percentage, since playBoostAnimation sent it to 0.
        ballView.animateTo(ramPercent, 0, false);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Acting only on key release hides the panel once per press, and the event still goes on
        // to super.
        if (event.getAction() == KeyEvent.ACTION_UP) {
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_MENU:
                case KeyEvent.KEYCODE_BACK:
                    // Back or menu button pressed, hide this widget.
                    Logger.debug("FloatingBallActivityView", "KeyEvent.KEYCODE_BACK");
                    FloatingBallManager.getInstance().hide();
                    break;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    private void playBoostAnimation() {
        boostAnimator = new AnimatorSet();
        AnimatorSet pulseSet = new AnimatorSet();
        final AnimatorSet rippleSet = new AnimatorSet();
        // The pulse shrinks the boost area to 80 percent and back, over 500 ms on both axes.
        final ObjectAnimator pulseX = ObjectAnimator.ofFloat(boostLayout, "scaleX", 1.0f, 0.8f, 1.0f).setDuration(500L);
        final ObjectAnimator pulseY = ObjectAnimator.ofFloat(boostLayout, "scaleY", 1.0f, 0.8f, 1.0f).setDuration(500L);
        // 圆球动画
        ballView.animateTo(0, 1500L, true);

        ramBall.startLoading(1500, true);
        rippleImage.setVisibility(VISIBLE);
        // The ripple grows to five times its size while fading to 0, both over 500 ms.
        final ValueAnimator rippleScale = ValueAnimator.ofFloat(1.0f, 5).setDuration(500L);
        rippleScale.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                rippleImage.setScaleX(value);
                rippleImage.setScaleY(value);
            }
        });
        final ValueAnimator rippleFade = ValueAnimator.ofFloat(1.0f, 0).setDuration(500L);
        rippleFade.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                rippleImage.setAlpha((float) animation.getAnimatedValue());
            }
        });
        pulseSet.playTogether(pulseX, pulseY);
        pulseSet.start();
        // The ripple starts only when the pulse ends, so the two play one after the other.
        pulseSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                rippleSet.playTogether(rippleScale, rippleFade);
                rippleSet.start();
            }
        });
    }
}
