/*
 * Checks what MainApplication sets up when Robolectric creates it before the test body: an RxJava
 * error handler, EnableLonglive stored as false, and BackgroundService among the started services.
 * It then follows a plain activity's lifecycle into the static inForeground and swipeOpen fields,
 * and sends two broadcasts whose receivers each open a different SettingsActivity.
 */
package net.lorvono;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.cyvolor.PrefsHelper;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.plugins.RxJavaPlugins;

import net.BackgroundService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainApplicationTest {

    @Test
    public void startupRunsWholeAndWiresMonitorAndReceiver() {
        MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();
        assertNotNull(RxJavaPlugins.getErrorHandler());
        assertFalse(PrefsHelper.get(app, "EnableLonglive", true));
        List<String> services = new ArrayList<>();
        // Drains the queue of started services; getNextStartedService returns null once the queue
        // is empty, which ends the loop.
        for (Intent started; (started = shadowOf(app).getNextStartedService()) != null; ) {
            services.add(started.getComponent().getClassName());
        }
        assertTrue(services.contains(BackgroundService.class.getName()));

        // A bare Activity is enough, so the application tracks the lifecycle of any activity, not
        // only its own screens.
        ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).setup();
        assertTrue(MainApplication.inForeground);
        // After pause and stop no activity is in front, so inForeground turns false and swipeOpen
        // is -1.
        screen.pause().stop();
        assertFalse(MainApplication.inForeground);
        assertEquals(-1, MainApplication.swipeOpen);

        // Clearing the activities started so far means the next started activity is the one the
        // receiver opens.
        shadowOf(app).clearNextStartedActivities();
        app.sendBroadcast(new Intent("com.google.android.gms.fc.action.GO_SETTINGS"));
        // The receivers run on the main looper, so idling delivers the broadcast before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(net.SettingsActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        app.sendBroadcast(new Intent("mobi.supo.cleaneropen_defender_settings"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(net.velverex.SettingsActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
