/*
 * One SQLite helper, tied to the current application context, that creates the item, comment and
 * club tables when the file is first made. The item and comment DAOs reach it only through the
 * static get, so they share the helper's writable database.
 */
package com.zalsabex.buzz.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.veltenex.util.ContextHelper;

/** The SQLite file behind the buzz and club stores. */
public final class BuzzDatabase extends SQLiteOpenHelper {
    private static BuzzDatabase instance;
    private final Context context;

    private BuzzDatabase(Context context) {
        super(context, "buzz.db", null, 1);
        this.context = context;
    }

    /** The database of the running application. */
    public static synchronized SQLiteDatabase get() {
        Context context = ContextHelper.getAppContext();
        // If the application context object differs from the one the helper was made with, the old
        // helper is closed and a new one opened. get is synchronized, so two threads cannot both
        // replace the instance.
        if (instance == null || instance.context != context) {
            if (instance != null)
                instance.close();
            instance = new BuzzDatabase(context);
        }
        return instance.getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // In the item table, media holds a JSON array of ids as text and failed holds 0 or 1; the
        // DAOs read columns by position from their own select lists.
        db.execSQL("CREATE TABLE item (id INTEGER PRIMARY KEY, type INTEGER, state INTEGER, failed INTEGER,"
                + " ts INTEGER, user_id INTEGER, club_id INTEGER, text TEXT, media TEXT)");
        db.execSQL("CREATE TABLE comment (id INTEGER PRIMARY KEY, item_id INTEGER, user_id INTEGER,"
                + " reply_user_id INTEGER, text TEXT)");
        db.execSQL("CREATE TABLE club (id INTEGER PRIMARY KEY, name TEXT, icon INTEGER, lat REAL, lng REAL)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
