/*
 * Drives the settings screen row by row and checks the action of each row: preferences written,
 * screens and services started, and EventBus events posted. The test instance subscribes to
 * NoticeEvent and DebugModeEvent.Changed, and it records each one as a short string so that a
 * whole sequence can be compared with one toString. Each test registers before the activity is
 * built and unregisters afterwards. tap clicks a row, runs the main looper and returns the next
 * started activity or null. content reads the text shown in a row.
 */
package net.velverex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.cyvolor.DebugModeEvent;
import com.cyvolor.NoticeEvent;
import com.cyvolor.PreferenceHelper;
import com.cyvolor.PrefsHelper;

import java.util.ArrayList;
import java.util.List;

import net.BackgroundService;
import net.prirotix.HardwareInfoActivity;
import net.whitelist.WhitePageActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import phonespeedup.fast.cleanphone.pro.R;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Holds strings such as "1:false" or "debug:true", in order of arrival; the assertions compare
     * its toString, for example "[1:false, 2:false]".
     */
    private final List<Object> events = new ArrayList<>();
    private SettingsActivity settings;

    @Subscribe
    public void onNotice(NoticeEvent event) {
        events.add(event.type + ":" + event.open);
    }

    @Subscribe
    public void onDebug(DebugModeEvent.Changed event) {
        events.add("debug:" + event.enabled);
    }

    @Before
    public void open() {
        // Registration comes before the activity is built, so any event posted while it is set up
        // is also recorded.
        EventBus.getDefault().register(this);
        // Clears activity starts left queued from before, so tap returns only starts made by this
        // screen.
        shadowOf(app).clearNextStartedActivities();
        settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
    }

    @After
    public void close() {
        // The default bus outlives each test instance; without unregistering, a finished instance
        // would keep receiving events.
        EventBus.getDefault().unregister(this);
    }

    private Intent tap(int rowId) {
        settings.findViewById(rowId).performClick();
        // Runs work that the click posted to the main looper before the started activity is read.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(settings).getNextStartedActivity();
    }

    private String content(int rowId) {
        // Rows share one item layout, so the content view is looked up inside the given row, not
        // across the whole activity.
        return ((TextView) settings.findViewById(rowId).findViewById(R.id.setting_item_content)).getText().toString();
    }

    // Opens hardware info from the device row and reads the battery temperature it shows for 30.0 °C.
    private String shownTemperature() {
        Intent intent = tap(R.id.il);
        assertEquals(HardwareInfoActivity.class.getName(), intent.getComponent().getClassName());
        HardwareInfoActivity info = Robolectric.buildActivity(HardwareInfoActivity.class, intent).setup().get();
        // EXTRA_TEMPERATURE is given in tenths of a degree Celsius, so 300 is 30.0 °C.
        info.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_TEMPERATURE, 300));
        // Delivers the broadcast to the receiver the info screen registered, so the label is
        // updated before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        return ((TextView) info.findViewById(R.id.fi)).getText().toString();
    }

    @Test
    public void rowsDoTheirActions() {
        assertEquals(View.VISIBLE, settings.findViewById(R.id.ix).getVisibility());

        assertEquals("°C", content(R.id.ih));
        // With the default unit the reading shows as 30.0 followed by the unit from the settings
        // row.
        assertEquals("30.0°C", shownTemperature());
        tap(R.id.ih);
        assertEquals("°F", content(R.id.ih));
        // After the toggle the same 30.0 °C converts as 30 × 9/5 + 32 = 86.0.
        assertEquals("86.0°F", shownTemperature());

        assertEquals(WhitePageActivity.class.getName(), tap(R.id.ik).getComponent().getClassName());

        tap(R.id.iq);
        assertEquals(1, PreferenceHelper.getInt("isNoticeOpen", 0));
        tap(R.id.ir);
        assertEquals("Off", content(R.id.ir));
        assertEquals(false, PrefsHelper.getBoolean(app, "SHOW_NOTIFICATION_BAR", true));
        // By this point exactly two notice events have been posted, types 1 and 2, both with open
        // false and in that order.
        assertEquals("[1:false, 2:false]", events.toString());

        // the floating ball goes off, then back on through the background service
        assertEquals("On", content(R.id.io));
        tap(R.id.io);
        assertEquals(false, PrefsHelper.getBoolean(app, "floating_ball_enabled", true));
        // Clears the service start from the first tap so that the one read next comes from the
        // second tap.
        shadowOf(app).clearStartedServices();
        tap(R.id.io);
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(BackgroundService.class.getName(), service.getComponent().getClassName());
        assertEquals("ACTION_OPEN_FLOATING_BALL", service.getAction());
    }

    @Test
    public void debugEntryFlipsOnTheFifthTap() {
        View entry = settings.findViewById(R.id.iy);
        // Four taps leave the debug row hidden; the count only acts on the fifth.
        for (int i = 0; i < 4; i++) {
            entry.performClick();
        }
        assertEquals(View.GONE, settings.findViewById(R.id.j0).getVisibility());
        entry.performClick();
        assertTrue(PreferenceHelper.getBoolean("debug_mode_enabled", false));
        assertEquals(View.VISIBLE, settings.findViewById(R.id.j0).getVisibility());
        // Only one event is recorded, so the first four taps post nothing.
        assertEquals("[debug:true]", events.toString());
    }

    @Test
    public void versionRowOffersTheStoreOnlyForANewerVersion() {
        // With no latest_version_code stored, the tap only shows a toast and starts nothing.
        tap(R.id.im);
        assertEquals("You have the latest version", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(settings).getNextStartedActivity());

        // Integer.MAX_VALUE is above any installed version code, so this always counts as a newer
        // version.
        PreferenceHelper.putInt("latest_version_code", Integer.MAX_VALUE);
        // The activity is rebuilt so that setup reads the new preference; the red dot is checked
        // on this new instance.
        settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertEquals(View.VISIBLE, settings.findViewById(R.id.im).findViewById(R.id.setting_item_red_dot).getVisibility());
        assertEquals("market://details?id=" + app.getPackageName(), tap(R.id.im).getDataString());
    }
}
