/*
 * Reads and writes the comment table. put upserts a row from server JSON and returns it read back;
 * get and getByItem each run one parameterised select through query; delete drops a row by id.
 * Every read builds fresh BBBuzzCommentInfo objects from the five columns in their fixed order.
 */
package com.zalsabex.buzz.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zalsabex.buzz.bean.BBBuzzCommentInfo;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public final class BuzzCommentDao {
    private static final String COLUMNS = "SELECT id, item_id, user_id, reply_user_id, text FROM comment ";

    BuzzCommentDao() {
    }

    public BBBuzzCommentInfo get(long commentId) {
        List<BBBuzzCommentInfo> list = query("WHERE id = ?", commentId);
        return list.isEmpty() ? null : list.get(0);
    }

    public List<BBBuzzCommentInfo> getByItem(long itemId) {
        return query("WHERE item_id = ? ORDER BY id", itemId);
    }

    public BBBuzzCommentInfo put(JSONObject json) {
        ContentValues values = new ContentValues();
        // Missing keys become 0, so a comment without reply_user_id is stored as a reply to the
        // item itself.
        for (String key : new String[]{"id", "item_id", "user_id", "reply_user_id"})
            values.put(key, json.optLong(key));
        values.put("text", json.optString("text"));
        // CONFLICT_REPLACE makes a repeated id overwrite the earlier row instead of failing.
        BuzzDatabase.get().insertWithOnConflict("comment", null, values, SQLiteDatabase.CONFLICT_REPLACE);
        // Returns the row as read back, so text missing from the JSON comes back as the empty
        // string that optString gave.
        return get(json.optLong("id"));
    }

    public void delete(long commentId) {
        BuzzDatabase.get().delete("comment", "id = ?", new String[]{String.valueOf(commentId)});
    }

    private List<BBBuzzCommentInfo> query(String where, long arg) {
        List<BBBuzzCommentInfo> list = new ArrayList<BBBuzzCommentInfo>();
        Cursor c = BuzzDatabase.get().rawQuery(COLUMNS + where, new String[]{String.valueOf(arg)});
        try {
            while (c.moveToNext())
                list.add(new BBBuzzCommentInfo(c.getLong(0), c.getLong(1), c.getInt(2), c.getInt(3), c.getString(4)));
        } finally {
            // The cursor is closed even when building a comment throws.
            c.close();
        }
        return list;
    }
}
