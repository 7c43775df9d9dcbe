/*
 * Opens one SQLite file per Application, creates both tables on first open, and hands out two DAOs
 * that share one writable connection. Each DAO maps its table's rows to a record type by naming
 * the table, the column order and how a record fills ContentValues. The shared query and write
 * helpers come from BaseDao. Callers reach both DAOs through getInstance, which swaps in a new
 * database when the Application changes.
 */
package com.cyvolor;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.List;

/**
 * The app's database: memory freed per app (junk_record, one row per package) and the paths the
 * junk clean deleted (cache_record).
 */
public class JunkDatabase extends SQLiteOpenHelper {

    private static JunkDatabase instance;

    private final Context context;
    private final JunkRecordDao junkRecordDao;
    private final CacheRecordDao cacheRecordDao;

    private JunkDatabase(Context context) {
        // Schema version 1. onCreate runs only when junk.db does not yet exist, so edits to the
        // CREATE statements reach only fresh installs.
        super(context, "junk.db", null, 1);
        this.context = context;
        // Opening the writable database here runs onCreate on first use and gives both DAOs the
        // same connection.
        SQLiteDatabase db = getWritableDatabase();
        junkRecordDao = new JunkRecordDao(context, db);
        cacheRecordDao = new CacheRecordDao(context, db);
    }

    public static synchronized JunkDatabase getInstance() {
        // A new Application (a restarted process) opens its own database
        if (instance == null || instance.context != AppContext.getApp()) {
            if (instance != null) {
                // The old helper's connection is closed before a new helper opens junk.db again.
                instance.close();
            }
            instance = new JunkDatabase(AppContext.getApp());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // UNIQUE on package_name limits junk_record to one row per app.
        db.execSQL("CREATE TABLE junk_record (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + " package_name TEXT NOT NULL UNIQUE, size INTEGER NOT NULL DEFAULT 0)");
        // cache_record has no uniqueness rule, so the same path can be stored many times, each row
        // with its own time.
        db.execSQL("CREATE TABLE cache_record (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + " package_name TEXT, path TEXT, time INTEGER NOT NULL)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public JunkRecordDao getDao() {
        return junkRecordDao;
    }

    public CacheRecordDao cacheRecordDao() {
        return cacheRecordDao;
    }

    public static class JunkRecordDao extends BaseDao<JunkRecord> {

        public JunkRecordDao(Context context, SQLiteDatabase db) {
            super(context, db);
        }

        public JunkRecord findByPackage(String packageName) {
            // findBy matches on package_name. Because of the UNIQUE column there is at most one
            // row, and null means the package has none.
            List<JunkRecord> records = findBy("package_name", packageName);
            return records.isEmpty() ? null : records.get(0);
        }

        // A record of a package already stored replaces it
        public void insertAll(List<JunkRecord> records) {
            saveAll(records);
        }

        @Override
        public JunkRecord fromCursor(Cursor cursor) {
            JunkRecord record = new JunkRecord();
            // The indexes follow getColumns: 0 is package_name and 1 is size. Reordering one
            // requires reordering the other.
            record.setPackageName(cursor.getString(0));
            record.setSize(cursor.getLong(1));
            return record;
        }

        @Override
        public String getTableName() {
            return "junk_record";
        }

        @Override
        public String[] getColumns() {
            return new String[]{"package_name", "size"};
        }

        @Override
        public void fillValues(ContentValues values, JunkRecord data) {
            values.put("package_name", data.getPackageName());
            values.put("size", data.getSize());
        }
    }

    public static class CacheRecordDao extends BaseDao<CacheRecord> {

        public CacheRecordDao(Context context, SQLiteDatabase db) {
            super(context, db);
        }

        public void deleteOlderThan(Long time) {
            // The "<?" operator binds time as the argument, so the cutoff row itself survives. For
            // example, deleteOlderThan(1000) keeps a row with time 1000 and drops one with time
            // 999.
            deleteBy("time", time, "<?");
        }

        public void insertAll(List<CacheRecord> records) {
            saveAll(records);
        }

        @Override
        public CacheRecord fromCursor(Cursor cursor) {
            CacheRecord record = new CacheRecord();
            // Indexes 0 to 2 match the getColumns order: package_name, path, time.
            record.setPackageName(cursor.getString(0));
            record.setPath(cursor.getString(1));
            record.setTime(cursor.getLong(2));
            return record;
        }

        @Override
        public String getTableName() {
            return "cache_record";
        }

        @Override
        public String[] getColumns() {
            return new String[]{"package_name", "path", "time"};
        }

        @Override
        public void fillValues(ContentValues values, CacheRecord data) {
            values.put("package_name", data.getPackageName());
            values.put("path", data.getPath());
            values.put("time", data.getTime());
        }
    }
}
