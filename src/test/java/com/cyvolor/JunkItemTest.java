/*
 * Exercises the junk items the cleaner lists against two temporary storage roots. AppCacheItem
 * expands a path template under every root: markers such as "@1" stand for folders in the app's
 * data directory, and segments starting with "<<<" are regular expressions matched against whole
 * entry names. An item's size is the bytes of all files under the paths found, and clean() deletes
 * those paths and records them in the cache table. Residual and APK items delete their own path,
 * while a memory item's size is scaled by a factor and its clean stops the app's background
 * processes.
 */
package com.cyvolor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class JunkItemTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private Context context;
    private String r1;
    private String r2;

    @Before
    public void setUp() throws IOException {
        context = RuntimeEnvironment.getApplication();
        r1 = tmp.newFolder("r1").getPath();
        r2 = tmp.newFolder("r2").getPath();
        // Roots are searched in this order, and the paths an item finds keep it: r1 before r2.
        AppCacheItem.setStorageRoots(Arrays.asList(r1, r2));
    }

    /**
     * Writes the given number of zero bytes, creating parent folders, so the sizes below are exact
     * byte counts.
     */
    private void file(String path, int bytes) throws IOException {
        File f = new File(path);
        f.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(f);
        out.write(new byte[bytes]);
        out.close();
    }

    private AppCacheItem cache(String template, int kind, int recursive) {
        // Every item here belongs to package "a.b" labelled "A"; the last two arguments are the
        // kind and the recursive flag the tests vary.
        return new AppCacheItem(context, "a.b", "A", null, template, kind, recursive);
    }

    private static HashSet<String> set(String... s) {
        return new HashSet<>(Arrays.asList(s));
    }

    @Test
    public void markersResolveUnderEveryRootWhereThePathExists() throws IOException {
        file(r1 + "/Android/data/a.b/cache/c", 100);
        file(r2 + "/Android/data/a.b/cache/d/e", 30);
        file(r1 + "/Android/data/a.b/files/f", 7);

        AppCacheItem c = cache("@1", 1, 0);
        // @1 resolves to Android/data/a.b/cache, which exists under both roots; the 100-byte file
        // plus the nested 30-byte one give 130.
        assertEquals(Arrays.asList(r1 + "/Android/data/a.b/cache", r2 + "/Android/data/a.b/cache"), c.getPaths());
        assertEquals(130, c.getSize());
        assertTrue(c.isSelected());
        assertEquals(JunkType.APPCACHE, c.getType());
        // @2 resolves to the files folder, which exists only under r1.
        assertEquals(Collections.singletonList(r1 + "/Android/data/a.b/files"), cache("@2", 1, 0).getPaths());
        // 137 counts all three files, 100 + 30 + 7.
        assertEquals(137, cache("@3", 1, 0).getSize());
        // Text after a marker is appended to the resolved folder, here naming the single file f.
        assertEquals(Collections.singletonList(r1 + "/Android/data/a.b/files/f"), cache("@2/f", 1, 0).getPaths());
        // kind 0 is listed but not selected; a template with no folder on disk gives nothing
        assertFalse(cache("@1", 0, 0).isSelected());
        // Package x.y has no folders on disk, so its item finds no path and weighs 0.
        assertEquals(0, new AppCacheItem(context, "x.y", "X", null, "@1", 1, 0).getSize());
    }

    @Test
    public void patternSegmentsMatchWholeEntryNamesUnderEachRoot() throws IOException {
        file(r1 + "/t/xlog/tmp/a", 5);
        file(r2 + "/t/ylog/tmp/b", 6);
        file(r1 + "/t/zlog/other", 1);
        file(r1 + "/t/xlog2/tmp/c", 1);
        // .*log matches xlog, ylog and zlog under /t, but zlog has no tmp child and xlog2 fails
        // because the whole name must match; that leaves two paths holding 5 + 6 = 11 bytes.
        AppCacheItem item = cache("/t/<<<.*log/tmp", 1, 1);
        assertEquals(set(r1 + "/t/xlog/tmp", r2 + "/t/ylog/tmp"), new HashSet<>(item.getPaths()));
        assertEquals(11, item.getSize());
        // With the last argument 0 the same template finds nothing.
        assertTrue(cache("/t/<<<.*log/tmp", 1, 0).getPaths().isEmpty());

        file(r1 + "/d/a1/b7/x", 3);
        file(r1 + "/d/a2/c7/x", 3);
        // Two pattern segments in a row: a1 then b7 matches, while a2 holds c7, which fails the
        // second segment.
        assertEquals(Collections.singletonList(r1 + "/d/a1/b7"), cache("/d/<<<a\\d/<<<b\\d", 1, 1).getPaths());
    }

    @Test
    public void appCacheCleanDeletesPathsAndKeepsOneDayOfRecords() throws IOException {
        file(r1 + "/Android/data/a.b/cache/c", 100);
        file(r2 + "/Android/data/a.b/cache/d", 10);
        JunkDatabase.CacheRecordDao dao = JunkDatabase.getInstance().cacheRecordDao();
        long now = System.currentTimeMillis();
        // now minus 25 h falls outside a one-day window and now minus 1 h inside it.
        dao.insertAll(Arrays.asList(record("old", now - 25 * 3600000L), record("recent", now - 3600000L)));

        cache("@1", 1, 0).clean();

        assertFalse(new File(r1 + "/Android/data/a.b/cache").exists());
        assertFalse(new File(r2 + "/Android/data/a.b/cache").exists());
        // Only the resolved cache folders go; their parent stays.
        assertTrue(new File(r1 + "/Android/data").exists());
        HashSet<String> rows = new HashSet<>();
        for (CacheRecord r : dao.loadAll()) {
            rows.add(r.getPackageName() + ":" + r.getPath());
        }
        // recent keeps a null path because record() sets none, old was pruned for being more than
        // a day old, and clean() added one row per deleted folder under the item's package.
        assertEquals(set("recent:null", "a.b:" + r1 + "/Android/data/a.b/cache", "a.b:" + r2 + "/Android/data/a.b/cache"), rows);
    }

    @Test
    public void residualApkAndMemoryItemsSizeAndClean() throws IOException {
        file(r1 + "/Android/data/gone.app/files/x", 40);
        file(r1 + "/Android/data/gone.app/y", 2);
        ResidualJunkItem residual = new ResidualJunkItem(context, "gone.app", "Gone", r1 + "/Android/data/gone.app");
        // 40 + 2 bytes under the leftover folder.
        assertEquals(42, residual.getSize());
        assertEquals(JunkType.RESIDUALJUNK, residual.getType());
        residual.clean();
        assertFalse(new File(r1 + "/Android/data/gone.app").exists());
        List<CacheRecord> rows = JunkDatabase.getInstance().cacheRecordDao().loadAll();
        // clean() wrote exactly one cache record, holding the residual folder's package and path.
        assertEquals(1, rows.size());
        assertEquals("gone.app", rows.get(0).getPackageName());
        assertEquals(r1 + "/Android/data/gone.app", rows.get(0).getPath());

        file(r2 + "/Download/old.apk", 64);
        ApkFileItem apk = new ApkFileItem(context, "Old", r2 + "/Download/old.apk", true, false);
        assertEquals(64, apk.getSize());
        assertTrue(apk.isSelected());
        apk.clean();
        assertFalse(new File(r2 + "/Download/old.apk").exists());
        // Only the file goes; the folder holding it stays.
        assertTrue(new File(r2 + "/Download").exists());

        MemoryJunkItem mem = new MemoryJunkItem(context, "Busy", "busy.app");
        mem.size = 1000;
        mem.setFactor(1.5f);
        // 1000 times the factor 1.5 gives 1500, so the reported size is the raw size scaled.
        assertEquals(1500, mem.getSize());
        mem.clean();
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Robolectric's ActivityManager remembers the package last passed to
        // killBackgroundProcesses, so this shows clean() asked to stop busy.app.
        assertEquals("busy.app", shadowOf(am).getBackgroundPackage());
    }

    private static CacheRecord record(String pkg, long time) {
        CacheRecord r = new CacheRecord();
        r.setPackageName(pkg);
        r.setTime(time);
        return r;
    }
}
