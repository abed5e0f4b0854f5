/*
 * Reads and writes bar rows keyed by bar id. get maps the name and cover id columns into a
 * DBBarInfo, and save flattens a server JSON object into one row.
 */
package com.zalsabex.bars.orm.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.zalsabex.bars.orm.bean.DBBarInfo;

import org.json.JSONObject;

public class BarInfoDao {
    private final SQLiteOpenHelper helper;

    public BarInfoDao(SQLiteOpenHelper helper) {
        this.helper = helper;
    }

    /**
     * Returns null when no row has this bar id; the finally block closes the cursor on both paths.
     */
    public DBBarInfo get(int barId) {
        Cursor c = helper.getReadableDatabase().rawQuery("SELECT name, cover_id FROM bar_info WHERE bar_id = ?",
                new String[]{String.valueOf(barId)});
        try {
            return c.moveToFirst() ? new DBBarInfo(c.getString(0), c.getString(1)) : null;
        } finally {
            c.close();
        }
    }

    public void save(JSONObject bar) {
        ContentValues values = new ContentValues();
        values.put("bar_id", bar.optInt("id"));
        values.put("name", bar.optString("name"));
        // An absent coverId is stored as SQL NULL rather than as a default string.
        values.put("cover_id", bar.optString("coverId", null));
        helper.getWritableDatabase().insertWithOnConflict("bar_info", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }
}
