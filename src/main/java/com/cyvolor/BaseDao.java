/*
 * Gives generic SQLite access to one table: subclasses supply the table name, column list, and the
 * mappings from a Cursor row to T and from T to ContentValues. The methods here build queries,
 * inserts, updates and deletes from them against the database passed in. Reads map each matching
 * row through fromCursor and close their cursor in a finally block. Writes that open a transaction
 * commit only when every statement in it succeeds.
 */
package com.cyvolor;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.provider.BaseColumns;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 数据 CURD dao
 *
 */

@SuppressWarnings("WeakerAccess")
public abstract class BaseDao<T> implements BaseColumns {

    // log tag
    protected String tag = getClass().getSimpleName();

    protected Context context;
    protected SQLiteDatabase db;

    public BaseDao(Context context, SQLiteDatabase db) {
        super();
        this.context = context;
        this.db = db;
    }

    public abstract T fromCursor(Cursor cursor);

    public abstract String getTableName();

    public abstract String[] getColumns();

    public abstract void fillValues(ContentValues values, T data);

    /**
     * orderBy is passed as the ORDER BY clause; null, as loadAll() passes, leaves the order to
     * SQLite.
     */
    public List<T> loadAll(String orderBy) {
        Cursor cursor = null;
        try {
            cursor = db.query(getTableName(), getColumns(), null, null, null, null, orderBy);
            List<T> entities = new ArrayList<T>();
            while (cursor.moveToNext()) {
                entities.add(fromCursor(cursor));
            }
            Logger.debug(tag + " loadAll " + entities.size());
            return entities;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    public List<T> loadAll() {
        return this.loadAll(null);
    }

    public void saveAll(List<T> datas) {
        db.beginTransaction();
        try {
            for (int i = 0; i < datas.size(); i++) {
                T data = datas.get(i);
                ContentValues values = new ContentValues();
                fillValues(values, data);
                // replace inserts the row, or replaces an existing row that clashes on a unique
                // key.
                db.replace(getTableName(), null, values);
            }
            // Reached only if every row was written; an exception earlier skips it, so
            // endTransaction rolls back all rows of this call.
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public void save(T data) {
        List<T> list = new ArrayList<>();
        list.add(data);
        saveAll(list);
    }

    public List<T> findBy(String by, String value, String queryFilter) {
        if (TextUtils.isEmpty(by) || TextUtils.isEmpty(value)) {
            // A null or empty column name or value returns an immutable empty list without
            // touching the database.
            return Collections.emptyList();
        }
        Cursor cursor = null;
        // queryFilter is appended to the column name and binds one argument: findBy("name", "a")
        // gives the clause name=? with args ["a"].
        String where = by + queryFilter;
        String[] whereArgs = new String[]{value};
        List<T> entities = new ArrayList<T>();
        try {
            cursor = db.query(getTableName(), getColumns(), where, whereArgs, null, null, null);
            while (cursor.moveToNext()) {
                entities.add(fromCursor(cursor));
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return entities;
    }

    public List<T> findBy(String by, String value) {
        return findBy(by, value, "=?");
    }

    public void deleteBy(String by, Object value, String queryFilter) {
        String where = by + queryFilter;
        // The value is turned into a string, so null becomes "null"; exceptions from the delete
        // are caught here and not passed on.
        String[] whereArgs = new String[]{value + ""};
        try {
            db.delete(getTableName(), where, whereArgs);
        } catch (Exception ignored) {

        }
    }

    public void deleteBy(String by, Object value) {
        deleteBy(by, value, "=?");
    }

    public void updateBy(String field, Object value, String whereField, Object whereValueData) {
        db.beginTransaction();
        ContentValues values = new ContentValues();
        // The value is stored as its string form; only rows whose whereField equals the string
        // form of whereValueData are updated.
        values.put(field, value + "");
        try {
            db.update(getTableName(), values, whereField + "=?", new String[]{String.valueOf(whereValueData)});
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
        }
    }

    public void deleteAll() {
        db.beginTransaction();
        try {
            db.delete(getTableName(), null, null);
            db.setTransactionSuccessful();
        } catch (Exception e) {
        } finally {
            db.endTransaction();
        }
    }

    public boolean exists(String by, String value) {
        Cursor cursor = null;
        String where = by + "=?";
        String[] whereArgs = new String[]{value};

        try {
            cursor = db.query(getTableName(), getColumns(), where, whereArgs, null, null, null);
            // True when at least one row has the column by equal to value.
            return cursor.moveToNext();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

}
