/*
 * Runs the power optimization flow end to end: from the main screen's drawer to the optimize
 * screen, then to its result page and the shortcut pinned there. The KillRecorder shadow stands in
 * for ActivityManager across this class, recording which packages have their background processes
 * killed and reporting memory per process. runApps installs fake apps with one running process
 * each. frames advances the main looper in 16 ms steps while drawing, so animations and delayed
 * posts move forward.
 */
package net.power;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ShortcutManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.BatteryManager;
import android.os.Debug;
import android.os.Looper;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import net.MainActivity;
import net.elrilin.CleanResultActivity;
import net.lorvono.MainApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityManager;

import phonespeedup.fast.cleanphone.pro.R;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = PowerOptimizeActivityTest.KillRecorder.class)
public class PowerOptimizeActivityTest {

    /** Keeps every package whose background processes were killed; each pid uses pid MB. */
    @Implements(ActivityManager.class)
    public static class KillRecorder extends ShadowActivityManager {
        /**
         * Static so the test can read what the shadow recorded; it is cleared just before the
         * optimize click, so only kills from that click count.
         */
        public static final List<String> killed = new ArrayList<>();

        @Implementation
        @Override
        protected void killBackgroundProcesses(String packageName) {
            killed.add(packageName);
        }

        @Implementation
        protected Debug.MemoryInfo[] getProcessMemoryInfo(int[] pids) {
            // otherPss is in kilobytes, so Chat's pid 100 from runApps reports 102400 KB.
            Debug.MemoryInfo[] infos = new Debug.MemoryInfo[pids.length];
            for (int i = 0; i < pids.length; i++) {
                infos[i] = new Debug.MemoryInfo();
                infos[i].otherPss = pids[i] * 1024;
            }
            return infos;
        }
    }

    private final Application app = RuntimeEnvironment.getApplication();

    /** Installs the apps and runs one process of each. */
    public static void runApps(Application app, String... labels) {
        // Each label becomes package "com." plus its lower case, for example Chat to com.chat,
        // with pid 100 plus its position: Chat 100, Video 101, Maps 102, Notes 103.
        List<ActivityManager.RunningAppProcessInfo> processes = new ArrayList<>();
        for (String label : labels) {
            PackageInfo info = new PackageInfo();
            info.packageName = "com." + label.toLowerCase();
            info.applicationInfo = new ApplicationInfo();
            info.applicationInfo.packageName = info.packageName;
            info.applicationInfo.nonLocalizedLabel = label;
            shadowOf(app.getPackageManager()).installPackage(info);
            ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(
                    info.packageName, 100 + processes.size(), new String[]{info.packageName});
            processes.add(process);
        }
        // setProcesses replaces the whole running list, so a second call drops apps from the
        // first.
        shadowOf((ActivityManager) app.getSystemService(ActivityManager.class)).setProcesses(processes);
    }

    /** Lets ms pass frame by frame, drawing each frame as a device does (the drawer slides on draw). */
    public static void frames(Activity activity, long ms) {
        // The decor must already be laid out: Bitmap.createBitmap throws for a width or height of
        // zero.
        View decor = activity.getWindow().getDecorView();
        Canvas canvas = new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888));
        // Steps 16 ms at a time while t is below ms, so 1000 ms runs 63 frames covering 1008 ms of
        // looper time.
        for (long t = 0; t < ms; t += 16) {
            decor.draw(canvas);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            try {
                // A short real sleep lets background threads move forward between frames; an
                // interrupt ends the loop early.
                Thread.sleep(1);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    @Test
    public void stopsTheSelectedAppsAndShowsTheResult() {
        // A sticky broadcast is handed at once to receivers registered later, so the screens read
        // a battery at 30 of 100.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 30).putExtra(BatteryManager.EXTRA_SCALE, 100));
        MainApplication.setBatteryInfo(null);
        runApps(app, "Chat", "Video", "Maps", "Notes");
        // the user keeps Notes running through the whitelist
        app.getSharedPreferences("white_list", 0).edit()
                .putStringSet("selected_app_name_set", Collections.singleton("com.notes")).commit();

        // the drawer's Power optimization item
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        DrawerLayout drawer = (DrawerLayout) main.findViewById(R.id.drawer_layout);
        // The drawer is given a second of frames to slide open before its ow item is clicked, and
        // another second afterwards for the click to start the next screen.
        drawer.openDrawer(GravityCompat.START);
        frames(main, 1000);
        main.findViewById(R.id.ow).performClick();
        frames(main, 1000);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(PowerOptimizeActivity.class.getName(), intent.getComponent().getClassName());
        // The intent from the drawer click is reused, so the screen gets the extras the drawer put
        // in it.
        PowerOptimizeActivity activity = Robolectric.buildActivity(PowerOptimizeActivity.class, intent).setup().get();
        frames(activity, 3000);

        // 30% is 3 h 36 min left, and 3 h 57 min once optimised
        TextView estimate = (TextView) ((ViewGroup) activity.findViewById(R.id.po)).getChildAt(0);
        assertEquals(app.getString(R.string.j4, "3H36MIN"), estimate.getText().toString());
        assertEquals("3H 57MIN", ((TextView) activity.findViewById(R.id.pp)).getText().toString());
        // the user apps as rows, all ticked; the user unticks Maps
        ViewGroup rows = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.po)).getChildAt(3);
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            CheckBox row = (CheckBox) rows.getChildAt(i);
            labels.add(row.getText().toString());
            assertTrue(row.isChecked());
            if (row.getText().toString().equals("Maps")) {
                row.performClick();
            }
        }
        assertEquals(Arrays.asList("Chat", "Video", "Maps"), labels);

        KillRecorder.killed.clear();
        activity.findViewById(R.id.power_optimize).performClick();
        frames(activity, 1000);
        // With Maps unticked and Notes whitelisted, only Chat and Video are killed, in row order.
        assertEquals(Arrays.asList("com.chat", "com.video"), KillRecorder.killed);
        Intent result = shadowOf(activity).getNextStartedActivity();
        assertEquals(CleanResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals(10, result.getIntExtra("resultType", 0));
        // The optimize screen passes "Leftside" on as the result's source, and the optimize screen
        // finishes itself.
        assertEquals("Leftside", result.getStringExtra("source"));
        assertTrue(activity.isFinishing());
        // its result page pins the shortcut back to this screen
        CleanResultActivity page = Robolectric.buildActivity(CleanResultActivity.class, result).setup().get();
        // x7 on the result page pins a shortcut, and the first pinned shortcut opens
        // PowerOptimizeActivity.
        shadowOf(page).clickMenuItem(R.id.x7);
        assertEquals(PowerOptimizeActivity.class.getName(), app.getSystemService(ShortcutManager.class)
                .getPinnedShortcuts().get(0).getIntent().getComponent().getClassName());
    }
}
