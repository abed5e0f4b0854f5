/*
 * Maps BBBuzzItemInfo to item rows: get rebuilds one item from its columns, getIds lists one
 * user's ids by state, put writes an item or first builds one from server JSON, and remove drops
 * an item together with its comments. Media ids travel as JSON array text in one column. They are
 * written from the read-only list and parsed back by BBBuzzItemManager.toIds.
 */
package com.zalsabex.buzz.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.zalsabex.buzz.bean.BBBuzzItemInfo;
import com.zalsabex.buzz.manager.BBBuzzItemManager;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public final class BuzzItemDao {
    BuzzItemDao() {
    }

    public BBBuzzItemInfo get(long itemId) {
        Cursor c = BuzzDatabase.get().rawQuery("SELECT id, type, state, failed, ts, user_id, club_id, text, media FROM item WHERE id = ?",
                new String[]{String.valueOf(itemId)});
        try {
            // No row gives null, and callers such as itemOrStub then use a bare stub.
            if (!c.moveToFirst())
                return null;
            BBBuzzItemInfo item = new BBBuzzItemInfo(c.getLong(0));
            item.setItemType(c.getInt(1));
            item.setItemState(c.getInt(2));
            item.setFailed(c.getInt(3) != 0);
            item.setTimeStamp(c.getInt(4));
            item.setUserId(c.getInt(5));
            item.setClubId(c.getInt(6));
            item.setText(c.getString(7));
            // Media text that is not a JSON array makes the whole read return null through the
            // catch below, even though the other columns were read.
            item.setMediaList(BBBuzzItemManager.toIds(new JSONArray(c.getString(8))));
            return item;
        } catch (org.json.JSONException e) {
            return null;
        } finally {
            c.close();
        }
    }

    /** The ids of a user's stored items in at least the given state (1: postings), newest first. */
    public List<Long> getIds(int userId, int minState) {
        List<Long> ids = new ArrayList<Long>();
        // state >= minState: 0 returns rows of every non-negative state, and 1 returns only local
        // postings. Ids come largest first.
        Cursor c = BuzzDatabase.get().rawQuery("SELECT id FROM item WHERE user_id = ? AND state >= ? ORDER BY id DESC",
                new String[]{String.valueOf(userId), String.valueOf(minState)});
        try {
            while (c.moveToNext())
                ids.add(c.getLong(0));
        } finally {
            c.close();
        }
        return ids;
    }

    public void put(BBBuzzItemInfo item) {
        ContentValues values = new ContentValues();
        values.put("id", item.getItemId());
        values.put("type", item.getItemType());
        values.put("state", item.getItemState());
        // Writes isFailed, so failed is stored as 1 only when the state is 1.
        values.put("failed", item.isFailed() ? 1 : 0);
        values.put("ts", item.getTimeStamp());
        values.put("user_id", item.getUserId());
        values.put("club_id", item.getClubId());
        values.put("text", item.getText());
        values.put("media", new JSONArray(item.getReadonlyMediaList()).toString());
        // Replacing on the primary key overwrites the whole row, including state and failed.
        BuzzDatabase.get().insertWithOnConflict("item", null, values, android.database.sqlite.SQLiteDatabase.CONFLICT_REPLACE);
    }

    public BBBuzzItemInfo put(JSONObject json) {
        // Server JSON carries no state or failed, so these items are stored with state 0 and
        // failed 0, replacing any local posting row with the same id.
        BBBuzzItemInfo item = new BBBuzzItemInfo(json.optLong("id"));
        item.setItemType(json.optInt("type"));
        item.setTimeStamp(json.optInt("ts"));
        item.setUserId(json.optInt("user_id"));
        item.setClubId(json.optInt("club_id"));
        // Absent text stays null instead of the empty string optString would give by default.
        item.setText(json.optString("text", null));
        // A missing media array gives an empty list, stored as "[]".
        item.setMediaList(BBBuzzItemManager.toIds(json.optJSONArray("media")));
        put(item);
        return item;
    }

    public void remove(long itemId) {
        BuzzDatabase.get().delete("item", "id = ?", new String[]{String.valueOf(itemId)});
        // The item's comments go with it, so getByItem finds none afterwards.
        BuzzDatabase.get().delete("comment", "item_id = ?", new String[]{String.valueOf(itemId)});
    }
}
