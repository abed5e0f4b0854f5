/*
 * Keeps the recommended-thread list as rows of thread id and rank. replaceAll swaps the whole
 * table inside one transaction, getAll lists it by thread id, and getHighestRank picks the top
 * ranks among the given threads. Both reads share query.
 */
package com.zalsabex.bars.orm.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.zalsabex.bars.orm.bean.DBBarThreadRecommended;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class BarThreadRecommendedDao {
    private final SQLiteOpenHelper helper;

    public BarThreadRecommendedDao(SQLiteOpenHelper helper) {
        this.helper = helper;
    }

    public List<DBBarThreadRecommended> getAll() {
        return query("SELECT thread_id, rank FROM bar_thread_recommended ORDER BY thread_id", new String[0]);
    }

    /** At most count rows among the given thread ids, highest rank first; null when no id is given. */
    public List<DBBarThreadRecommended> getHighestRank(int count, Collection<Long> threadIds) {
        if (threadIds == null || threadIds.isEmpty())
            return null;
        // One placeholder per id, plus a final argument bound to LIMIT. Example: ids {7, 9} and
        // count 3 give marks "?,?" and args ["7", "9", "3"].
        StringBuilder marks = new StringBuilder();
        String[] args = new String[threadIds.size() + 1];
        int i = 0;
        for (Long threadId : threadIds) {
            marks.append(i == 0 ? "?" : ",?");
            args[i++] = String.valueOf(threadId);
        }
        args[i] = String.valueOf(count);
        // Equal ranks are broken by the larger thread id, so the LIMIT cut always keeps the same
        // rows.
        return query("SELECT thread_id, rank FROM bar_thread_recommended WHERE thread_id IN (" + marks
                + ") ORDER BY rank DESC, thread_id DESC LIMIT ?", args);
    }

    public void replaceAll(List<DBBarThreadRecommended> rows) {
        SQLiteDatabase db = helper.getWritableDatabase();
        db.beginTransaction();
        try {
            // The delete and the inserts share one transaction. An exception in the loop skips
            // setTransactionSuccessful, and endTransaction then rolls back the delete as well,
            // leaving the old list. An empty rows list leaves the table empty.
            db.delete("bar_thread_recommended", null, null);
            for (DBBarThreadRecommended row : rows) {
                ContentValues values = new ContentValues();
                values.put("thread_id", row.getThreadId());
                values.put("rank", row.getRank());
                db.insert("bar_thread_recommended", null, values);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    private List<DBBarThreadRecommended> query(String sql, String[] args) {
        List<DBBarThreadRecommended> rows = new ArrayList<DBBarThreadRecommended>();
        Cursor c = helper.getReadableDatabase().rawQuery(sql, args);
        try {
            // moveToNext from the cursor's starting position visits every row; with no rows the
            // result is an empty list, not null.
            while (c.moveToNext())
                rows.add(new DBBarThreadRecommended(c.getLong(0), c.getInt(1)));
        } finally {
            c.close();
        }
        return rows;
    }
}
