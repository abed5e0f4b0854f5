/*
 * Persists thread summaries keyed by thread id. save overwrites a whole row but carries the stored
 * first post id forward when the caller has none, and it calls get for that lookup. updateLike
 * changes only the two like columns of a row that already exists.
 */
package com.zalsabex.bars.orm.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.zalsabex.bars.orm.bean.DBBarThreadInfo;

public class BarThreadInfoDao {
    private final SQLiteOpenHelper helper;

    public BarThreadInfoDao(SQLiteOpenHelper helper) {
        this.helper = helper;
    }

    public DBBarThreadInfo get(long threadId) {
        Cursor c = helper.getReadableDatabase().rawQuery("SELECT bar_id, title, status, liked, like_count,"
                + " post_count, image_count, first_post_id FROM bar_thread_info WHERE thread_id = ?",
                new String[]{String.valueOf(threadId)});
        try {
            if (!c.moveToFirst())
                return null;
            DBBarThreadInfo info = new DBBarThreadInfo();
            // The key is copied from the argument, because the select list does not include it.
            info.threadId = threadId;
            info.barId = c.getInt(0);
            info.title = c.getString(1);
            info.status = c.getInt(2);
            info.liked = c.getInt(3);
            info.likeCount = c.getInt(4);
            info.postCount = c.getInt(5);
            info.imageCount = c.getInt(6);
            info.firstPostId = c.getLong(7);
            return info;
        } finally {
            c.close();
        }
    }

    /** Stores the thread; a first post id of 0 keeps the one already stored. */
    public void save(DBBarThreadInfo info) {
        long firstPostId = info.firstPostId;
        if (firstPostId == 0) {
            // Example: info.firstPostId is 0 and the stored row holds 5001, so 5001 is written;
            // with no stored row, 0 is written.
            DBBarThreadInfo stored = get(info.threadId);
            if (stored != null)
                firstPostId = stored.firstPostId;
        }
        ContentValues values = new ContentValues();
        values.put("thread_id", info.threadId);
        values.put("bar_id", info.barId);
        values.put("title", info.title);
        values.put("status", info.status);
        values.put("liked", info.liked);
        values.put("like_count", info.likeCount);
        values.put("post_count", info.postCount);
        values.put("image_count", info.imageCount);
        values.put("first_post_id", firstPostId);
        helper.getWritableDatabase().insertWithOnConflict("bar_thread_info", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public void updateLike(long threadId, boolean liked, int likeCount) {
        ContentValues values = new ContentValues();
        // The liked column holds DBBarThreadInfo.LIKED or 0, the same encoding that get returns
        // and callers compare against.
        values.put("liked", liked ? DBBarThreadInfo.LIKED : 0);
        values.put("like_count", likeCount);
        // update touches only an existing row; for an unknown thread id nothing is inserted.
        helper.getWritableDatabase().update("bar_thread_info", values, "thread_id = ?", new String[]{String.valueOf(threadId)});
    }
}
