/*
 * Robolectric tests that run the junk-clean flow end to end. Files of known sizes are written
 * under the emulated external storage and three fake installed packages are registered. The clean
 * screen is then opened by clicking the matching tile on the main grid, and the test waits for the
 * scan by pumping the main looper. The helpers items and row walk the expandable list adapter, so
 * checks read the same labels and sizes the rows show. One test unticks an entry, cleans, and
 * checks the files left, the cache records stored and the result page; the other checks that empty
 * folders go straight to the nothing-found result.
 */
package net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.TextView;

import com.cyvolor.ApkFileItem;
import com.cyvolor.CacheRecord;
import com.cyvolor.FileSizeFormatter;
import com.cyvolor.JunkDatabase;
import com.cyvolor.JunkItem;
import com.cyvolor.JunkType;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Properties;
import java.util.Set;
import java.util.function.BooleanSupplier;

import net.elrilin.CleanResultActivity;
import net.zalrefen.StickyHeaderListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import phonespeedup.fast.cleanphone.pro.R;

@RunWith(RobolectricTestRunner.class)
public class CleanRubbishActivityTest {

    /**
     * Application context shared by the tests, used to register packages and to read string
     * resources.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private File root;

    @Before
    public void setUp() {
        // Every file the tests write is placed under this directory, the emulated external
        // storage.
        root = Environment.getExternalStorageDirectory();
        // Registers com.chat, com.video and com.maps with the labels Chat, Video and Maps;
        // com.gone is never installed, so the tests expect its folder as residual junk.
        for (String name : new String[]{"Chat", "Video", "Maps"}) {
            PackageInfo info = new PackageInfo();
            info.packageName = "com." + name.toLowerCase();
            info.applicationInfo = new ApplicationInfo();
            info.applicationInfo.packageName = info.packageName;
            // The tests later expect these labels in the cache rows and from getLabel.
            info.applicationInfo.nonLocalizedLabel = name;
            shadowOf(app.getPackageManager()).installPackage(info);
        }
    }

    /**
     * Creates the file relative to root, with its parent folders, filled with zero bytes so its
     * length is exactly bytes; write("Download/game.apk", 4000) gives a 4000-byte file.
     */
    private File write(String path, int bytes) throws IOException {
        File file = new File(root, path);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[bytes]);
        }
        return file;
    }

    /** Starts the junk clean from MainActivity's grid item, as a user does, and waits for the scan. */
    private CleanRubbishActivity openFromMain() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView grid = (RecyclerView) main.findViewById(R.id.recycler_view);
        // Measuring and laying out on a 1000x2000 area creates the grid's child views; without
        // this getChildCount is 0 and no tile can be clicked.
        grid.measure(0, 0);
        grid.layout(0, 0, 1000, 2000);
        for (int i = 0; i < grid.getChildCount(); i++) {
            TextView title = (TextView) grid.getChildAt(i).findViewById(R.id.item_title);
            // Finds the tile by its visible title, not its position, and clicks each child whose
            // title equals the junk-clean string.
            if (app.getString(R.string.junk_clean).equals(title.getText().toString())) {
                grid.getChildAt(i).performClick();
            }
        }
        // The click only records the start intent, so the activity is built from that intent and
        // gets the extras the main screen set.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(CleanRubbishActivity.class.getName(), intent.getComponent().getClassName());
        CleanRubbishActivity activity = Robolectric.buildActivity(CleanRubbishActivity.class, intent).setup().get();
        // The wait ends when the clean button is enabled (the scan found items) or when the
        // activity finishes (nothing found, as in the empty-folder test).
        waitUntil(() -> activity.findViewById(R.id.junk_clean).isEnabled() || activity.isFinishing());
        return activity;
    }

    /** Runs the main looper until the background task's result arrives. */
    private static void waitUntil(BooleanSupplier condition) {
        // Polls for at most 10 seconds; on timeout it returns quietly and the caller's assertions
        // report the failure.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            // Each round runs the queued main-looper tasks, which is where a posted background
            // result is delivered, then sleeps 10 ms so the worker thread can progress.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interrupt ends the wait early without rethrowing.
                return;
            }
        }
    }

    /**
     * Walks every child of every group and keeps those of the given type, in adapter order;
     * returns an empty list when none match.
     */
    private static List<JunkItem> items(ExpandableListAdapter adapter, JunkType type) {
        List<JunkItem> items = new ArrayList<>();
        for (int g = 0; g < adapter.getGroupCount(); g++) {
            for (int c = 0; c < adapter.getChildrenCount(g); c++) {
                JunkItem item = (JunkItem) adapter.getChild(g, c);
                if (item.getType() == type) {
                    items.add(item);
                }
            }
        }
        return items;
    }

    /**
     * Matches the child by identity (==) and has the adapter build a fresh view with no recycled
     * view; returns null when the item is not in the adapter.
     */
    private static View row(StickyHeaderListView list, JunkItem item) {
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        for (int g = 0; g < adapter.getGroupCount(); g++) {
            for (int c = 0; c < adapter.getChildrenCount(g); c++) {
                if (adapter.getChild(g, c) == item) {
                    return adapter.getChildView(g, c, false, null, list);
                }
            }
        }
        return null;
    }

    @Test
    public void cleansTheSelectedJunkAndShowsTheFreedSize() throws IOException {
        // The sizes all differ, so each expected total shows which entries it contains: caches of
        // 3000, 5000 and 2000, a 6000-byte leftover of an app that is not installed, and a
        // 4000-byte APK of no installed package.
        File chat = write("Android/data/com.chat/cache/img.bin", 3000);
        File video = write("Android/data/com.video/cache/clips/a.tmp", 5000);
        File maps = write("Android/data/com.maps/cache/tiles.db", 2000);
        File leftover = write("Android/data/com.gone/files/save.dat", 6000);
        File stray = write("Download/game.apk", 4000);
        // an APK of an installed package: this app's own resource package
        Properties config = new Properties();
        // Reads the path of the app's resource APK from the test config properties on the
        // classpath.
        try (InputStream in = getClass().getResourceAsStream("/com/android/tools/test_config.properties")) {
            config.load(in);
        }
        File obsolete = new File(root, "Download/cleaner.apk");
        // Copied under Download so the scan finds two APKs; its size depends on the copied file,
        // so the test uses obsolete.length() instead of a constant.
        Files.copy(new File(config.getProperty("android_resource_apk")).toPath(), obsolete.toPath());

        CleanRubbishActivity activity = openFromMain();
        StickyHeaderListView list = (StickyHeaderListView) activity.findViewById(R.id.junk_list);
        ExpandableListAdapter adapter = list.getExpandableListAdapter();

        // every app cache with its real size; all start selected
        JunkItem mapsItem = null;
        Set<String> shown = new HashSet<>();
        for (JunkItem item : items(adapter, JunkType.APPCACHE)) {
            View row = row(list, item);
            // Each row gives label plus formatted size from the m0 and ly views; collecting them
            // in a set makes the check independent of row order.
            shown.add(text(row, R.id.m0) + " " + text(row, R.id.ly));
            assertTrue(item.isSelected());
            if (item.getLabel().equals("Maps")) {
                mapsItem = item;
            }
        }
        // Expects exactly three cache rows, each size matching the bytes written, for example
        // "Chat " followed by the formatted 3000.
        assertEquals(new HashSet<>(Arrays.asList("Chat " + FileSizeFormatter.format(3000),
                "Video " + FileSizeFormatter.format(5000), "Maps " + FileSizeFormatter.format(2000))), shown);
        // the APK of an installed package is selected, the other one is not
        List<JunkItem> apks = items(adapter, JunkType.OBSOLUTEAPK);
        assertEquals(2, apks.size());
        for (JunkItem apk : apks) {
            // The APK is told apart by its path: the copied one must be flagged installed,
            // preselected and report its real length, while game.apk must be neither and report
            // 4000.
            boolean installed = apk.getName().equals(obsolete.getPath());
            assertEquals(installed, ((ApkFileItem) apk).isInstalled());
            assertEquals(installed, apk.isSelected());
            assertEquals(installed ? obsolete.length() : 4000, apk.getSize());
        }
        // Only the com.gone folder counts as residual: one entry of 6000 bytes.
        List<JunkItem> residual = items(adapter, JunkType.RESIDUALJUNK);
        assertEquals(1, residual.size());
        assertEquals(6000, residual.get(0).getSize());

        // the user unticks the Maps cache and cleans the rest
        row(list, mapsItem).findViewById(R.id.lx).performClick();
        assertFalse(mapsItem.isSelected());
        // Selected total is everything except the unticked Maps 2000 and the unselected 4000 APK;
        // if the copied APK were 1000 bytes this would be 3000+5000+6000+1000 = 15000.
        long freed = 3000 + 5000 + 6000 + obsolete.length();
        assertEquals(FileSizeFormatter.format(freed), text(activity.getWindow().getDecorView(), R.id.junk_size));
        activity.findViewById(R.id.junk_clean).performClick();
        // The clean runs in the background and the activity finishes when it is done.
        waitUntil(activity::isFinishing);

        // Chat's whole cache folder is gone, but for Video only the file is checked; Maps and the
        // stray APK stay because they were not selected.
        assertFalse(chat.getParentFile().exists());
        assertFalse(video.exists());
        assertFalse(leftover.exists());
        assertFalse(obsolete.exists());
        assertTrue(maps.exists());
        assertTrue(stray.exists());
        // One record per cleaned cache or leftover, as package plus path: Chat's cache folder,
        // Video's cache folder (the parent of clips, not clips), and the whole com.gone folder.
        // Maps has no record because it was not cleaned.
        Set<String> records = new HashSet<>();
        for (CacheRecord record : JunkDatabase.getInstance().cacheRecordDao().loadAll()) {
            records.add(record.getPackageName() + " " + record.getPath());
        }
        assertEquals(new HashSet<>(Arrays.asList(
                "com.chat " + chat.getParent(), "com.video " + new File(root, "Android/data/com.video/cache").getPath(),
                "com.gone " + new File(root, "Android/data/com.gone").getPath())), records);

        Intent result = shadowOf(activity).getNextStartedActivity();
        assertEquals(CleanResultActivity.class.getName(), result.getComponent().getClassName());
        // A missing extra would read as the default 0 and fail the check on resultType 2.
        assertEquals(2, result.getIntExtra("resultType", 0));
        assertEquals("Main", result.getStringExtra("source"));
        CleanResultActivity page = Robolectric.buildActivity(CleanResultActivity.class, result).setup().get();
        // The hz text must end with the same formatted total that the selection showed.
        assertTrue(text(page.getWindow().getDecorView(), R.id.hz).endsWith(FileSizeFormatter.format(freed)));
    }

    @Test
    public void emptyFoldersGiveTheNothingFoundResult() {
        // an installed app's cache folder and a removed app's folder, both empty
        new File(root, "Android/data/com.chat/cache").mkdirs();
        new File(root, "Android/data/com.gone/files").mkdirs();
        CleanRubbishActivity activity = openFromMain();
        // openFromMain returned because the activity finished, since the clean button is never
        // enabled here.
        assertTrue(activity.isFinishing());
        Intent result = shadowOf(activity).getNextStartedActivity();
        assertEquals(2, result.getIntExtra("resultType", 0));
        // An empty resultSize makes the result page show the e3 string in hz instead of a size.
        assertEquals("", result.getStringExtra("resultSize"));
        CleanResultActivity page = Robolectric.buildActivity(CleanResultActivity.class, result).setup().get();
        assertEquals(app.getString(R.string.e3), text(page.getWindow().getDecorView(), R.id.hz));
    }

    /**
     * Casts the found view to TextView; a missing id or a view that is not a TextView fails with
     * an exception.
     */
    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
