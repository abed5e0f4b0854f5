/*
 * Caches member names by user id in bar_member, one row per user; get returns null for a user with
 * no row.
 */
package com.zalsabex.bars.orm.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.zalsabex.bars.orm.bean.DBBarMember;

public class BarMemberDao {
    private final SQLiteOpenHelper helper;

    public BarMemberDao(SQLiteOpenHelper helper) {
        this.helper = helper;
    }

    public DBBarMember get(int userId) {
        Cursor c = helper.getReadableDatabase().rawQuery("SELECT name FROM bar_member WHERE user_id = ?",
                new String[]{String.valueOf(userId)});
        try {
            if (!c.moveToFirst())
                return null;
            DBBarMember member = new DBBarMember();
            // The id comes from the argument, since the query selects only the name column.
            member.setUserId(userId);
            member.setName(c.getString(0));
            return member;
        } finally {
            c.close();
        }
    }

    public void save(DBBarMember member) {
        ContentValues values = new ContentValues();
        values.put("user_id", member.getUserId());
        values.put("name", member.getName());
        // When the insert conflicts on a unique key, the old row is deleted and this one inserted
        // in its place, so no column is merged.
        helper.getWritableDatabase().insertWithOnConflict("bar_member", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }
}
