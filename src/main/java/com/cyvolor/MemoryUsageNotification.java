/*
 * Decides whether to post a memory notice and supplies its settings from the notification config
 * in AppConfig. It fires only when the share of memory in use reaches the configured minimum
 * percent and the running process count reaches the configured minimum. The class keeps no fields,
 * so its methods can be called in any order.
 */
package com.cyvolor;

import java.util.List;

import phonespeedup.fast.cleanphone.pro.R;

public class MemoryUsageNotification extends UsageNotification {

    @Override
    public boolean shouldNotify() {
        long totalMemory = MemoryUtils.getTotalMemory();
        long avail = MemoryUtils.getAvailableMemory(AppContext.getApp());
        // The share of memory in use. For example, 4000 total with 1000 available gives 75
        // percent.
        float usedPercent = (totalMemory - avail) * 100.0f / totalMemory;
        int runningProcessCount = ProcessCounter.getRunningProcessCount();
        return usedPercent >= AppConfig.getInstance().getConfig().getNotificationConfig().getMinUsagePercent() && runningProcessCount >= AppConfig.getInstance().getConfig().getNotificationConfig().getMinProcessCount();
    }

    @Override
    public long getIntervalMillis() {
        // The first config entry counts days: 3 becomes 3 × 86,400,000 = 259,200,000 ms, and the
        // 24L keeps the product in long.
        return AppConfig.getInstance().getConfig().getNotificationConfig().getMemoryIntervalConfig()[0] * 24L * 60 * 60 * 1000;
    }

    @Override
    public String getContent() {
        return AppContext.getApp().getString(R.string.cq);
    }

    @Override
    public String getTag() {
        return "Notification_Background_Apps_12";
    }

    @Override
    public int getId() {
        return 12;
    }

    @Override
    public boolean isEnabled() {
        return AppConfig.getInstance().getConfig().getNotificationConfig().isMemoryNotifyEnabled();
    }

    @Override
    public int getCount() {
        // The second entry of the same array that getIntervalMillis reads.
        return AppConfig.getInstance().getConfig().getNotificationConfig().getMemoryIntervalConfig()[1];
    }

    @Override
    public boolean isRepeat() {
        return AppConfig.getInstance().getConfig().getNotificationConfig().getMemoryRepeatMode() == 1;
    }

    @Override
    public List<Integer> getIds() {
        return AppConfig.getInstance().getConfig().getNotificationConfig().getMemoryIds();
    }

    @Override
    public int getThreshold() {
        return AppConfig.getInstance().getConfig().getNotificationConfig().getMemoryNotifyThreshold();
    }
}
