/*
 * Caches single posts by post id in bar_post_info. get rebuilds a DBBarPostInfo from the thread
 * id, floor, author id and content columns, save writes one back and replaces any conflicting row,
 * and delete drops it.
 */
package com.zalsabex.bars.orm.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.zalsabex.bars.orm.bean.DBBarPostInfo;

public class BarPostInfoDao {
    private final SQLiteOpenHelper helper;

    public BarPostInfoDao(SQLiteOpenHelper helper) {
        this.helper = helper;
    }

    public DBBarPostInfo get(long postId) {
        Cursor c = helper.getReadableDatabase().rawQuery("SELECT thread_id, floor, author_id, content FROM bar_post_info"
                + " WHERE post_id = ?", new String[]{String.valueOf(postId)});
        try {
            // No row for this id gives null; the finally block still closes the cursor.
            if (!c.moveToFirst())
                return null;
            DBBarPostInfo post = new DBBarPostInfo();
            // The post id is taken from the argument because the query selects only the other four
            // columns.
            post.setPostId(postId);
            post.setThreadId(c.getLong(0));
            post.setFloor(c.getInt(1));
            post.setAuthorId(c.getInt(2));
            post.setContent(c.getString(3));
            return post;
        } finally {
            c.close();
        }
    }

    public void save(DBBarPostInfo post) {
        ContentValues values = new ContentValues();
        values.put("post_id", post.getPostId());
        values.put("thread_id", post.getThreadId());
        values.put("floor", post.getFloor());
        values.put("author_id", post.getAuthorId());
        values.put("content", post.getContent());
        helper.getWritableDatabase().insertWithOnConflict("bar_post_info", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public void delete(long postId) {
        // Deleting an id that has no row changes nothing and raises no error.
        helper.getWritableDatabase().delete("bar_post_info", "post_id = ?", new String[]{String.valueOf(postId)});
    }
}
