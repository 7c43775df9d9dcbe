/*
 * Starts BackgroundService as a started service and checks what it wires up: a
 * QuickSettingsReceiver for the quick-settings action, the bar as its foreground notification,
 * EventBus handlers that leave or resume the foreground and switch debug logging, and the
 * receiver's removal on destroy.
 */
package net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Intent;

import com.cyvolor.AppContext;
import com.cyvolor.DebugModeEvent;
import com.cyvolor.NoticeEvent;

import net.ralretec.QuickSettingsReceiver;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowService;

@RunWith(RobolectricTestRunner.class)
public class BackgroundServiceTest {

    @Test
    public void startedServiceListensToQuickSettingsAndSwitchesTheBarByNoticeEvent() {
        Application app = RuntimeEnvironment.getApplication();
        ServiceController<BackgroundService> controller = Robolectric.buildService(BackgroundService.class,
                new Intent(app, BackgroundService.class)).create().startCommand(0, 1);
        ShadowService service = shadowOf(controller.get());

        // Only QuickSettingsReceiver instances are counted, so receivers other code registers for
        // the same action do not change the result.
        int receivers = 0;
        for (BroadcastReceiver receiver : shadowOf(app).getReceiversForIntent(new Intent("mobi.supo.cleaner.action.wifi"))) {
            if (receiver instanceof QuickSettingsReceiver) {
                receivers++;
            }
        }
        assertEquals(1, receivers);
        // the bar is on by default and is the service's foreground notification
        assertNotNull(service.getLastForegroundNotification());
        assertEquals(BackgroundService.BAR_ID, service.getLastForegroundNotificationId());

        // Each post is asserted straight away, so the handlers must run during post(); false with
        // 2 takes the service out of the foreground, and true with 2 below puts it back.
        EventBus.getDefault().post(new NoticeEvent(false, 2));
        assertTrue(service.isForegroundStopped());
        // reminders (type 1) leave the bar alone
        EventBus.getDefault().post(new NoticeEvent(true, 1));
        assertTrue(service.isForegroundStopped());
        EventBus.getDefault().post(new NoticeEvent(true, 2));
        assertEquals(false, service.isForegroundStopped());

        // debug mode switched in the settings reaches the logger at once
        EventBus.getDefault().post(new DebugModeEvent.Changed(true));
        assertTrue(AppContext.debugMode);
        EventBus.getDefault().post(new DebugModeEvent.Changed(false));
        assertEquals(false, AppContext.debugMode);

        controller.destroy();
        // After destroy() no receiver is left for that action.
        assertEquals(0, shadowOf(app).getReceiversForIntent(new Intent("mobi.supo.cleaner.action.wifi")).size());
    }
}
