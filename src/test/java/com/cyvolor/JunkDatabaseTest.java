/*
 * Checks two DAOs of the singleton JunkDatabase: junk records keyed by package name, where a later
 * insert for a package replaces the earlier one, and cache records that can be pruned by time.
 */
package com.cyvolor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Arrays;
import java.util.HashSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JunkDatabaseTest {

    @Test
    public void junkRecordsUpsertByPackage() {
        JunkDatabase.JunkRecordDao dao = JunkDatabase.getInstance().getDao();
        // Inserting "a" again with 25 replaces its 10 instead of adding a row, so the table still
        // holds two records.
        dao.insertAll(Arrays.asList(junk("a", 10), junk("b", 5)));
        dao.insertAll(Arrays.asList(junk("a", 25)));
        assertEquals(25, dao.findByPackage("a").getSize());
        assertEquals(5, dao.findByPackage("b").getSize());
        assertEquals(2, dao.loadAll().size());
        // An unknown package gives null rather than an empty record.
        assertNull(dao.findByPackage("c"));
    }

    @Test
    public void deleteOlderThanComparesTimesAsNumbers() {
        JunkDatabase.CacheRecordDao dao = JunkDatabase.getInstance().cacheRecordDao();
        dao.insertAll(Arrays.asList(cache("p", 9), cache("q", 100), cache("r", 50)));
        // 50 is the cutoff: only p at 9 goes, and r at exactly 50 is not older so it stays.
        // Compared as text, "100" would sort before "50" and q would be deleted too.
        dao.deleteOlderThan(50L);
        HashSet<String> left = new HashSet<>();
        for (CacheRecord r : dao.loadAll()) {
            left.add(r.getPackageName());
        }
        assertEquals(new HashSet<>(Arrays.asList("q", "r")), left);
    }

    private static JunkRecord junk(String pkg, long size) {
        JunkRecord r = new JunkRecord();
        r.setPackageName(pkg);
        r.setSize(size);
        return r;
    }

    private static CacheRecord cache(String pkg, long time) {
        CacheRecord r = new CacheRecord();
        r.setPackageName(pkg);
        r.setPath("/x/" + pkg);
        r.setTime(time);
        return r;
    }
}
