/*
 * Drives the boost flow from the main screen: a scan of running apps, a list of rows with
 * selection boxes, and a boost that stops the selected apps, records their sizes in JunkDatabase
 * and opens a result page. A shadow ActivityManager supplies each process's memory by pid and logs
 * the packages stopped. Io work is made synchronous so the main looper alone drives progress, with
 * runUntil advancing fake time in 50 ms steps until a condition holds. The tests cover selection,
 * reuse of a recent scan and its refresh, the scan's progress display, and a boost with nothing
 * selected.
 */
package net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Debug;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.cyvolor.FileSizeFormatter;
import com.cyvolor.JunkDatabase;
import com.cyvolor.JunkItem;
import com.cyvolor.ScanResultFragment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.function.BooleanSupplier;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import net.elrilin.CleanResultActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityManager;
import org.robolectric.shadows.ShadowChoreographer;

import phonespeedup.fast.cleanphone.pro.R;

/**
 * Registers the shadow below so every ActivityManager in these tests answers from its static
 * fields.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = BoostActivityTest.ShadowRunningApps.class)
public class BoostActivityTest {

    /** Running processes' memory (PSS, by pid) and the packages stopped, as the device reports them. */
    @Implements(ActivityManager.class)
    public static class ShadowRunningApps extends ShadowActivityManager {
        /**
         * PSS in kB for each pid; getProcessMemoryInfo unboxes it, so every pid queried must have
         * an entry.
         */
        static final Map<Integer, Integer> pssKb = new HashMap<>();
        /**
         * Synchronized because killBackgroundProcesses may be called from a worker thread when the
         * io scheduler is the real one.
         */
        static final List<String> stopped = Collections.synchronizedList(new ArrayList<String>());
        /**
         * A count of 0 lets memory queries return at once; a test sets 1 to hold the scan until it
         * counts down.
         */
        static CountDownLatch slowScan = new CountDownLatch(0);

        @Implementation
        protected Debug.MemoryInfo[] getProcessMemoryInfo(int[] pids) {
            try {
                // Waits until the latch reaches zero; with a count of 0 it returns immediately.
                slowScan.await();
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            Debug.MemoryInfo[] infos = new Debug.MemoryInfo[pids.length];
            for (int i = 0; i < pids.length; i++) {
                infos[i] = new Debug.MemoryInfo();
                // Only dalvikPss is filled, so the memory read for a pid is exactly its pssKb
                // value.
                infos[i].dalvikPss = pssKb.get(pids[i]);
            }
            return infos;
        }

        @Implementation
        protected void killBackgroundProcesses(String packageName) {
            stopped.add(packageName);
        }
    }

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void runningApps() {
        // the scan and the boost run their background work in turn with the screens
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        // refresh() drops any scan kept from an earlier test, so each test begins with a new scan.
        BoostActivity.refresh();
        ShadowRunningApps.pssKb.clear();
        ShadowRunningApps.stopped.clear();
        // A new latch of 0 undoes any count left by another test.
        ShadowRunningApps.slowScan = new CountDownLatch(0);
        List<ActivityManager.RunningAppProcessInfo> processes = new ArrayList<>();
        // mail runs two processes, 40000 + 20000 kB, that must merge into one row; keep is
        // whitelisted below and this app's own process must be left out.
        process(processes, 101, "com.example.mail", 40000);
        process(processes, 102, "com.example.mail", 20000);
        process(processes, 103, "com.example.game", 30000);
        process(processes, 104, "com.example.music", 10000);
        process(processes, 105, "com.example.keep", 50000);
        process(processes, 106, app.getPackageName(), 50000);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(processes);
        // commit() writes the whitelist synchronously, before any screen reads it.
        app.getSharedPreferences("white_list", Context.MODE_PRIVATE).edit()
                .putStringSet("selected_app_name_set", new HashSet<>(Arrays.asList("com.example.keep"))).commit();
    }

    @After
    public void ownThreads() {
        RxJavaPlugins.setIoSchedulerHandler(null);
    }

    private void process(List<ActivityManager.RunningAppProcessInfo> processes, int pid, String pkg, int kb) {
        // This app is already installed, so only the other packages are added.
        if (!pkg.equals(app.getPackageName())) {
            PackageInfo info = new PackageInfo();
            info.packageName = pkg;
            info.applicationInfo = new ApplicationInfo();
            info.applicationInfo.packageName = pkg;
            // The label is the text after the last dot, so com.example.mail shows as mail, the key
            // rows() uses.
            info.applicationInfo.nonLocalizedLabel = pkg.substring(pkg.lastIndexOf('.') + 1);
            shadowOf(app.getPackageManager()).installPackage(info);
        }
        processes.add(new ActivityManager.RunningAppProcessInfo(pkg, pid, new String[]{pkg}));
        ShadowRunningApps.pssKb.put(pid, kb);
    }

    private static void runUntil(BooleanSupplier done) {
        // Up to 1200 steps of 50 ms, one minute of looper time, checking before each step; the
        // final assertion fails the test if the condition never held.
        for (int i = 0; i < 1200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertTrue(done.getAsBoolean());
    }

    /** The boost screen as the main screen's Phone boost item opens it. */
    private ActivityController<BoostActivity> boostScreen() {
        // Clicks the item at position 0 of the main screen's list and builds the boost screen from
        // the intent that click started, without advancing its lifecycle, so callers choose how
        // far to drive it.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((RecyclerView) main.findViewById(R.id.recycler_view)).getLayoutManager().findViewByPosition(0).performClick();
        return Robolectric.buildActivity(BoostActivity.class, shadowOf(main).getNextStartedActivity());
    }

    private BoostActivity startBoost() {
        return boostScreen().setup().get();
    }

    /** Waits for the scan's list and returns its rows by label. */
    private Map<String, View> rows(final BoostActivity activity) {
        // The list is ready when the container holds a ScanResultFragment and one child view is
        // bound per scan item.
        runUntil(() -> {
            Fragment f = activity.getSupportFragmentManager().findFragmentById(R.id.boost_container);
            RecyclerView list = (RecyclerView) activity.findViewById(R.id.pd);
            return f instanceof ScanResultFragment && list != null
                    && list.getChildCount() == ((ScanResultFragment) f).getScanItems().size();
        });
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.pd);
        Map<String, View> rows = new HashMap<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Rows are keyed by the text of their R.id.m0 view.
            rows.put(((TextView) row.findViewById(R.id.m0)).getText().toString(), row);
        }
        return rows;
    }

    private static long sizeOf(BoostActivity activity, String label) {
        ScanResultFragment f = (ScanResultFragment) activity.getSupportFragmentManager().findFragmentById(R.id.boost_container);
        for (JunkItem item : f.getScanItems()) {
            if (item.getLabel().equals(label)) {
                return item.getSize();
            }
        }
        // A label with no item fails with the label as its message.
        throw new AssertionError(label);
    }

    /** Taps the clean button and follows the boost to the result page it opens. */
    private CleanResultActivity boost(final BoostActivity activity) {
        activity.findViewById(R.id.pe).performClick();
        // The boost runs before the next screen starts, so the looper is advanced until some
        // activity has been started.
        runUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent result = shadowOf(activity).getNextStartedActivity();
        assertEquals(CleanResultActivity.class.getName(), result.getComponent().getClassName());
        // The result intent must carry resultType 3 and source "Main", and the boost screen must
        // finish itself.
        assertEquals(3, result.getIntExtra("resultType", 0));
        assertEquals("Main", result.getStringExtra("source"));
        assertTrue(activity.isFinishing());
        return Robolectric.buildActivity(CleanResultActivity.class, result).setup().get();
    }

    private static long recorded(String pkg) {
        // Throws if the package has no record, so absence is checked with findByPackage directly.
        return JunkDatabase.getInstance().getDao().findByPackage(pkg).getSize();
    }

    @Test
    public void boostStopsTheSelectedAppsRecordsThemAndShowsTheFreedSize() {
        BoostActivity activity = startBoost();
        Map<String, View> rows = rows(activity);
        // the whitelisted app and this app are not offered; two processes of one app are one row
        assertEquals(new HashSet<>(Arrays.asList("mail", "game", "music")), rows.keySet());
        // mail's 60000 kB against game's 30000 kB keeps their sizes in that order.
        assertTrue(sizeOf(activity, "mail") > sizeOf(activity, "game"));

        // Clicking R.id.lx in the music row leaves only mail and game selected, as the button's
        // total then shows.
        rows.get("music").findViewById(R.id.lx).performClick();
        long mail = sizeOf(activity, "mail");
        long game = sizeOf(activity, "game");
        // The total is split into number and unit and set into the R.string.ke template.
        String[] total = FileSizeFormatter.formatSize(mail + game);
        assertEquals(activity.getString(R.string.ke, total[0], total[1]),
                ((TextView) activity.findViewById(R.id.pe)).getText().toString());

        CleanResultActivity result = boost(activity);
        // Only the two selected packages were stopped; music, the whitelisted app and this app
        // were not.
        assertEquals(new HashSet<>(Arrays.asList("com.example.mail", "com.example.game")),
                new HashSet<>(ShadowRunningApps.stopped));
        // Each stopped app's record holds the size the list showed for it.
        assertEquals(mail, recorded("com.example.mail"));
        assertEquals(game, recorded("com.example.game"));
        assertNull(JunkDatabase.getInstance().getDao().findByPackage("com.example.music"));
        assertEquals(FileSizeFormatter.format(mail + game), ((TextView) result.findViewById(R.id.hz)).getText().toString());

        // within the cache duration the next boost lists what is left from the last scan
        BoostActivity again = startBoost();
        // mail and game were boosted away, so only music is left from the kept scan.
        assertEquals(Collections.singleton("music"), rows(again).keySet());
        again.finish();

        // once the app went to the background, the next boost scans again; records add up
        BoostActivity.refresh();
        // Cleared so the count below covers only this boost.
        ShadowRunningApps.stopped.clear();
        BoostActivity third = startBoost();
        rows(third);
        long music = sizeOf(third, "music");
        boost(third);
        // With a new scan every row starts selected again, so mail, game and music are all
        // stopped.
        assertEquals(3, ShadowRunningApps.stopped.size());
        // Records add to what the first boost stored: mail and game now hold twice their size,
        // music once.
        assertEquals(2 * mail, recorded("com.example.mail"));
        assertEquals(2 * game, recorded("com.example.game"));
        assertEquals(music, recorded("com.example.music"));
    }

    private static int percent(TextView status) {
        // Removes every non-digit, so text such as "42%" gives 42; any other digit in the text
        // would join the number.
        return Integer.parseInt(status.getText().toString().replaceAll("\\D", ""));
    }

    @Test
    public void scanProgressClimbsToOneHundredWithoutRunningBackwards() {
        // Puts back the real io scheduler so the scan runs on its own thread and the latch can
        // hold it.
        RxJavaPlugins.setIoSchedulerHandler(null);
        // With a count of 1 the scan blocks in its memory query until countDown below.
        ShadowRunningApps.slowScan = new CountDownLatch(1);
        ActivityController<BoostActivity> screen = boostScreen();
        // frames follow the clock, so the placeholder progress shows its steps
        ShadowChoreographer.setPaused(true);
        BoostActivity activity = screen.create().start().postCreate(null).resume().get();
        // the placeholder progress runs for about two seconds, frame by frame, before the scan reports
        for (int i = 0; i < 120; i++) {
            // 120 frames of 16 ms come to 1.92 s of looper time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
        TextView status = (TextView) activity.findViewById(R.id.oi);
        // The first reading is taken while the scan is still held.
        List<Integer> shown = new ArrayList<>(Collections.singletonList(percent(status)));
        ShadowRunningApps.slowScan.countDown();
        // the scan reports from its own thread; the clock stands still meanwhile
        for (int i = 0; i < 1000 && shown.get(shown.size() - 1) != 100; i++) {
            try {
                Thread.sleep(2);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
            shown.add(percent(status));
        }
        for (int i = 1; i < shown.size(); i++) {
            // Every reading must be no lower than the one before and at most 100; on failure the
            // message lists all readings.
            assertTrue(shown.toString(), shown.get(i - 1) <= shown.get(i) && shown.get(i) <= 100);
        }
        assertEquals(100, (int) shown.get(shown.size() - 1));
    }

    @Test
    public void nothingSelectedLeadsToTheNothingFreedPage() {
        BoostActivity activity = startBoost();
        for (View row : rows(activity).values()) {
            // Clicking each row's R.id.lx leaves no row selected.
            row.findViewById(R.id.lx).performClick();
        }
        // With nothing selected the button shows R.string.dq instead of a size.
        assertEquals(activity.getString(R.string.dq), ((TextView) activity.findViewById(R.id.pe)).getText().toString());

        CleanResultActivity result = boost(activity);
        // The boost still opens the result page, but stops no app, and the page shows R.string.dr.
        assertTrue(ShadowRunningApps.stopped.isEmpty());
        assertEquals(result.getString(R.string.dr), ((TextView) result.findViewById(R.id.hz)).getText().toString());
    }
}
