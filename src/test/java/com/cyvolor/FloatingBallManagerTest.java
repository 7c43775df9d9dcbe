/*
 * Drives the floating ball through the windows it adds to the window manager. Each test
 * backgrounds the app by pausing and stopping a throwaway activity, which adds the ball window and
 * refreshes the resident notification. From there a tap starts the boost screen, a long press
 * swaps the ball for a settings panel whose rows switch device features, and a vertical drag
 * starts nothing. The manager is a singleton shared by all tests, so overlays are allowed and a
 * cached WifiManager is cleared before each test, and the ball is hidden after each.
 */
package com.cyvolor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;

import net.BackgroundService;
import net.BoostActivity;
import net.valtaro.TickView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import phonespeedup.fast.cleanphone.pro.R;

@RunWith(RobolectricTestRunner.class)
public class FloatingBallManagerTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // Grants the permission to draw windows over other apps, which the ball window needs.
        ShadowSettings.setCanDrawOverlays(true);
        // WifiController keeps the WifiManager of the first app it met: give it this test's one
        Field field = WifiController.class.getDeclaredField("wifiManager");
        field.setAccessible(true);
        field.set(WifiController.getInstance(app), null);
    }

    @After
    public void tearDown() {
        // The manager instance is shared across tests, so whatever this test showed is hidden
        // before the next one starts.
        FloatingBallManager.getInstance().hide();
        FloatingBallManager.getInstance().hide();
    }

    private List<View> windows() {
        // Robolectric's window manager lists every added view; only the ball and its panel are
        // kept, in the manager's order, where the tests expect the ball first and a newly opened
        // panel last.
        ShadowWindowManagerImpl windowManager = Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE));
        List<View> views = new ArrayList<>();
        for (View view : windowManager.getViews()) {
            if (view instanceof FloatingBallIconView || view instanceof FloatingBallSettingView) {
                views.add(view);
            }
        }
        return views;
    }

    private void sendAppToBackground() {
        // setup() takes the activity through create, start and resume, so the pause and stop that
        // follow look like the app leaving the foreground; idling then runs whatever that change
        // posted.
        ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).setup();
        screen.pause().stop();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void appSentToBackgroundAddsTheBallWindow() {
        sendAppToBackground();

        assertEquals(1, windows().size());
        assertTrue(windows().get(0) instanceof FloatingBallIconView);
        assertTrue(FloatingBallManager.getInstance().isShowing());
        // the resident bar was refreshed on the way
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertNotNull(shadowOf(nm).getNotification(BackgroundService.BAR_ID));

        // a tap on the ball opens the boost
        windows().get(0).performClick();
        // getNextStartedActivity takes the next intent from the application's queue of started
        // activities, so it would be null had the tap opened nothing.
        Intent boost = shadowOf(app).getNextStartedActivity();
        assertEquals(BoostActivity.class.getName(), boost.getComponent().getClassName());
        assertEquals("Ball", boost.getStringExtra("source"));

        // switched off in the settings: the ball goes and stays away
        PrefsHelper.putBoolean(app, "floating_ball_enabled", false);
        // hide() removes the ball shown above; with the preference off, the next trip to the
        // background must not add it back.
        FloatingBallManager.getInstance().hide();
        sendAppToBackground();
        assertEquals(0, windows().size());
        assertFalse(FloatingBallManager.getInstance().isShowing());
    }

    @Test
    public void wifiRowOfThePanelFlipsWifi() throws Exception {
        Robolectric.buildService(BackgroundService.class).create();
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        // Wifi starts off so the row's click can be seen turning it on.
        wifi.setWifiEnabled(false);
        sendAppToBackground();

        windows().get(0).performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The panel is the window added last; the ball stays in the list at index 0 but is set to
        // GONE.
        View panel = windows().get(windows().size() - 1);
        assertTrue(panel instanceof FloatingBallSettingView);
        assertEquals(View.GONE, windows().get(0).getVisibility());

        // Clicking the view found by these ids inside the panel is expected to switch wifi on.
        panel.findViewById(R.id.gu).findViewById(R.id.se).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(wifi.isWifiEnabled());

        // the bar's flashlight button goes through QuickSettingsReceiver, whose event syncs the row;
        // the phone has a camera with a flash unit
        CameraCharacteristics flash = ShadowCameraCharacteristics.newCameraCharacteristics();
        ((ShadowCameraCharacteristics) Shadow.extract(flash)).set(CameraCharacteristics.FLASH_INFO_AVAILABLE, true);
        // Registers camera "0" with a flash unit so the torch action has a camera to act on.
        shadowOf((CameraManager) app.getSystemService(Context.CAMERA_SERVICE)).addCamera("0", flash);
        CheckBox torchBox = (CheckBox) panel.findViewById(R.id.gw).findViewById(R.id.se);
        // The checkbox is read before the action so the assertion holds whichever way the torch
        // started.
        boolean torchOn = torchBox.isChecked();
        // The bar is built afresh and its second action's PendingIntent is sent directly, as
        // tapping that notification button would.
        BackgroundService.buildNotificationBar(app).actions[1].actionIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(!torchOn, torchBox.isChecked());

        // Clicking this view closes the panel: only the ball's window remains, visible again.
        panel.findViewById(R.id.gd).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, windows().size());
        assertEquals(View.VISIBLE, windows().get(0).getVisibility());
    }

    private static MotionEvent touch(int action, float rawX, float rawY) {
        MotionEvent event = MotionEvent.obtain(0, 0, action, rawX, rawY, 0);
        // the window follows the finger, so the touch stays on the ball
        event.setLocation(0, 0);
        return event;
    }

    @Test
    public void verticalDragOfTheBallOpensNothing() {
        sendAppToBackground();
        View ball = windows().get(0);

        // The finger goes from y 100 to y 400, a 300-pixel vertical move with no sideways part,
        // which must count as a drag rather than a tap.
        ball.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 0, 100));
        ball.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 0, 400));
        ball.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 0, 400));
        // A second of looper time lets any delayed click or long-press callback fire, so the null
        // below cannot come from checking too early.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals(1, windows().size());
    }

    @Test
    public void tickViewMadeInCodeDrawsTheTick() {
        TickView tick = new TickView(app);
        // A measure spec of 0 is UNSPECIFIED with size 0, so the view picks its own size before
        // layout gives it 100 by 100.
        tick.measure(0, 0);
        tick.layout(0, 0, 100, 100);
        // end() jumps the animator to its final values so the draw renders the finished tick; the
        // test passes as long as drawing onto the 100 by 100 bitmap throws nothing.
        tick.createAnimator().end();
        tick.draw(new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)));
    }
}
