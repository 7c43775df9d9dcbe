/*
 * Checks the memory reminder that ServiceScheduler posts under one tag and id. Before each test
 * the ActivityManager shadow reports six running processes, so the reminder's conditions can hold.
 * One test lets an hour of main-looper time pass and follows the notification's click through
 * CleanNotifyService to the boost screen; the other calls the scheduler directly to check the
 * once-a-day limit and the settings switch.
 */
package com.cyvolor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import net.BoostActivity;
import net.CleanNotifyService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ServiceSchedulerTest {
    /**
     * Tag and id together identify the reminder, and both are needed to look it up.
     */
    private static final String TAG = "Notification_Background_Apps_12";
    private final Application app = RuntimeEnvironment.getApplication();
    private NotificationManager nm;

    @Before
    public void setUp() {
        nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // RAM reads as full here; the memory reminder also wants at least 5 other apps running
        List<ActivityManager.RunningAppProcessInfo> processes = new ArrayList<>();
        // Six distinct processes, com.example.app0 to app5 with pids 100 to 105, each listing
        // itself as its only package.
        for (int i = 0; i < 6; i++) {
            ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
            info.processName = "com.example.app" + i;
            info.pid = 100 + i;
            info.pkgList = new String[]{info.processName};
            processes.add(info);
        }
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(processes);
    }

    @Test
    public void hourlyCheckPostsTheMemoryReminderWhoseClickOpensTheBoostInNotiMode() {
        // An hour passing on the main looper lets the scheduler's delayed hourly check run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(1));

        Notification notification = shadowOf(nm).getNotification(TAG, 12);
        assertNotNull(notification);
        // getSavedIntent reads the intent wrapped inside the PendingIntent without sending it.
        Intent click = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(CleanNotifyService.class.getName(), click.getComponent().getClassName());

        // The service is created and handed the click's intent as a start command with flags 0 and
        // start id 1, which is what a tap on the notification would deliver.
        Robolectric.buildService(CleanNotifyService.class, click).create().startCommand(0, 1);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(BoostActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("Noti", started.getStringExtra("source"));
    }

    @Test
    public void reminderKeepsToItsDailyCountAndTheSettingsSwitch() {
        ServiceScheduler.getInstance().schedule(new MemoryUsageNotification());
        assertNotNull(shadowOf(nm).getNotification(TAG, 12));
        // Cancelling clears every notification, so a null below can only mean the second check
        // posted nothing.
        nm.cancelAll();
        // one a day: a second check the same day posts nothing
        ServiceScheduler.getInstance().schedule(new MemoryUsageNotification());
        assertNull(shadowOf(nm).getNotification(TAG, 12));

        // Clearing the reminders preferences drops the day's count, so only the switch can keep
        // the next check quiet.
        app.getSharedPreferences("reminders", Context.MODE_PRIVATE).edit().clear().apply();
        PreferenceHelper.putInt("isNoticeOpen", 1);
        ServiceScheduler.getInstance().schedule(null);
        // size() counts every posted notification, so this also rules out any other one.
        assertEquals(0, shadowOf(nm).size());
    }
}
