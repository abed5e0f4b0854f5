/*
 * Stores bar notifications taken from server JSON and reads them back by id or as the newest one.
 * Every read goes through queryOne, which maps the id, bar id and content columns.
 */
package com.zalsabex.bars.orm.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.zalsabex.bars.orm.bean.DBBarNotification;

import org.json.JSONObject;

public class BarNotificationDao {
    private static final String COLUMNS = "SELECT id, bar_id, content FROM bar_notification";
    private final SQLiteOpenHelper helper;

    public BarNotificationDao(SQLiteOpenHelper helper) {
        this.helper = helper;
    }

    public DBBarNotification getLatest() {
        // Newest by create time; rows sharing a create time are ordered by the larger id, so the
        // pick is stable.
        return queryOne(COLUMNS + " ORDER BY create_time DESC, id DESC LIMIT 1", new String[0]);
    }

    public DBBarNotification get(long id) {
        return queryOne(COLUMNS + " WHERE id = ?", new String[]{String.valueOf(id)});
    }

    /** A content the server leaves out keeps the stored one. Returns true for a new notification. */
    public boolean save(JSONObject notification) {
        // Read before the write: its content is the fallback used a few lines below, and whether
        // it exists decides the return value.
        DBBarNotification stored = get(notification.optLong("id"));
        ContentValues values = new ContentValues();
        values.put("id", notification.optLong("id"));
        values.put("bar_id", notification.optInt("barId"));
        values.put("content", notification.optString("content", stored == null ? null : stored.getContent()));
        // A missing createTime is stored as 0, which getLatest places after any row with a
        // positive time.
        values.put("create_time", notification.optLong("createTime"));
        helper.getWritableDatabase().insertWithOnConflict("bar_notification", null, values, SQLiteDatabase.CONFLICT_REPLACE);
        return stored == null;
    }

    private DBBarNotification queryOne(String sql, String[] args) {
        Cursor c = helper.getReadableDatabase().rawQuery(sql, args);
        try {
            return c.moveToFirst() ? new DBBarNotification(c.getLong(0), c.getInt(1), c.getString(2)) : null;
        } finally {
            c.close();
        }
    }
}
