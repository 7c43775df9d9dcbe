package com.cyvolor;

import java.util.List;

/**
 * A reminder that ServiceScheduler posts when shouldNotify holds, at most getCount times within
 * each getIntervalMillis window (and after the first window only when isRepeat). Its click opens
 * the boost screen through CleanNotifyService.
 */
public abstract class UsageNotification {

    public abstract boolean shouldNotify();

    public abstract long getIntervalMillis();

    public abstract String getContent();

    /**
     * The tag keys the saved window state and, together with getId, the posted notification.
     */
    public abstract String getTag();

    /**
     * Also the PendingIntent request code, so ids must differ between reminders.
     */
    public abstract int getId();

    public abstract boolean isEnabled();

    public abstract int getCount();

    public abstract boolean isRepeat();

    public abstract List<Integer> getIds();

    public abstract int getThreshold();
}
