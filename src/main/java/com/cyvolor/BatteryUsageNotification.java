/*
 * Decides whether to post a battery notice and supplies its settings, all read from the
 * notification config held by AppConfig. shouldNotify reads the battery percentage and the
 * background app count. It fires only when the battery is at or below the configured maximum and
 * the count is at or above the configured minimum. Both readings are kept in fields, and
 * getContent uses the stored count, so shouldNotify must run before getContent.
 */
package com.cyvolor;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import java.util.List;

import net.BackgroundService;

import phonespeedup.fast.cleanphone.pro.R;

public class BatteryUsageNotification extends UsageNotification {
    private int backgroundAppCount;
    private float batteryLevel;

    @Override
    public boolean shouldNotify() {
        backgroundAppCount = BackgroundService.getBackgroundAppCount();
        batteryLevel = readBatteryLevel();
        return batteryLevel <= AppConfig.getInstance().getConfig().getNotificationConfig().getMaxBatteryLevel() && backgroundAppCount >= AppConfig.getInstance().getConfig().getNotificationConfig().getMinBackgroundApps();
    }

    @Override
    public long getIntervalMillis() {
        // The first config entry counts days: 2 becomes 2 × 86,400,000 = 172,800,000 ms, and the
        // 24L keeps the product in long so it does not overflow int.
        return AppConfig.getInstance().getConfig().getNotificationConfig().getBatteryIntervalConfig()[0] * 24L * 60 * 60 * 1000;
    }

    @Override
    public String getContent() {
        return AppContext.getApp().getString(R.string.co, backgroundAppCount);
    }

    @Override
    public String getTag() {
        return "Notification_Background_Apps_13";
    }

    @Override
    public int getId() {
        return 13;
    }

    @Override
    public boolean isEnabled() {
        return AppConfig.getInstance().getConfig().getNotificationConfig().isBatteryNotifyEnabled();
    }

    @Override
    public int getCount() {
        // The second entry of the same array that getIntervalMillis reads.
        return AppConfig.getInstance().getConfig().getNotificationConfig().getBatteryIntervalConfig()[1];
    }

    @Override
    public boolean isRepeat() {
        return AppConfig.getInstance().getConfig().getNotificationConfig().getBatteryRepeatMode() == 1;
    }

    @Override
    public List<Integer> getIds() {
        return AppConfig.getInstance().getConfig().getNotificationConfig().getBatteryIds();
    }

    @Override
    public int getThreshold() {
        return AppConfig.getInstance().getConfig().getNotificationConfig().getBatteryNotifyThreshold();
    }

    /**
     * Reads the sticky battery broadcast by registering a null receiver and scales level by scale
     * to a percentage, so level 45 with scale 100 gives 45.0. When the intent or either extra is
     * missing, it returns 50.
     */
    private float readBatteryLevel() {
        Intent batteryIntent = AppContext.getApp().registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (batteryIntent != null) {
            int level = batteryIntent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
            int scale = batteryIntent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
            if (level != -1 && scale != -1) {
                float batteryPct = level / (float) scale;

                return batteryPct * 100;
            }
        }
        return 50.0f;
    }
}
