/*
 * Opens the bars SQLite database at version 1 and owns one DAO per table, each built with this
 * helper. getInstance keeps one shared manager and replaces it, closing the old one, when the
 * application context changes. onCreate builds all six tables on first open.
 */
package com.zalsabex.bars.orm;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.zalsabex.bars.orm.dao.BarInfoDao;
import com.zalsabex.bars.orm.dao.BarMemberDao;
import com.zalsabex.bars.orm.dao.BarNotificationDao;
import com.zalsabex.bars.orm.dao.BarPostInfoDao;
import com.zalsabex.bars.orm.dao.BarThreadInfoDao;
import com.zalsabex.bars.orm.dao.BarThreadRecommendedDao;
import com.veltenex.util.ContextHelper;

public final class DatabaseManager extends SQLiteOpenHelper {
    private static DatabaseManager instance;
    /**
     * The context this helper opened with, compared in getInstance to spot a new application
     * context.
     */
    private final Context context;
    /**
     * Each DAO is built once per manager with this helper, and the getters below return those same
     * objects.
     */
    private final BarInfoDao barInfoDao = new BarInfoDao(this);
    private final BarThreadInfoDao threadInfoDao = new BarThreadInfoDao(this);
    private final BarThreadRecommendedDao recommendedDao = new BarThreadRecommendedDao(this);
    private final BarPostInfoDao postInfoDao = new BarPostInfoDao(this);
    private final BarMemberDao memberDao = new BarMemberDao(this);
    private final BarNotificationDao notificationDao = new BarNotificationDao(this);

    private DatabaseManager(Context context) {
        super(context, "bars.db", null, 1);
        this.context = context;
    }

    /** The store of the running application (a test starts a new one). */
    public static synchronized DatabaseManager getInstance() {
        Context context = ContextHelper.getAppContext();
        // A different context object, as when a test supplies its own, closes the old helper and
        // opens a fresh one; the same context reuses the instance.
        if (instance == null || instance.context != context) {
            if (instance != null)
                instance.close();
            instance = new DatabaseManager(context);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs only when bars.db does not yet exist. INTEGER PRIMARY KEY makes each id column the
        // SQLite row id, so a second plain insert with the same id fails.
        db.execSQL("CREATE TABLE bar_info (bar_id INTEGER PRIMARY KEY, name TEXT, cover_id TEXT)");
        db.execSQL("CREATE TABLE bar_thread_info (thread_id INTEGER PRIMARY KEY, bar_id INTEGER, title TEXT,"
                + " status INTEGER, liked INTEGER, like_count INTEGER, post_count INTEGER,"
                + " image_count INTEGER, first_post_id INTEGER)");
        db.execSQL("CREATE TABLE bar_thread_recommended (thread_id INTEGER PRIMARY KEY, rank INTEGER)");
        db.execSQL("CREATE TABLE bar_post_info (post_id INTEGER PRIMARY KEY, thread_id INTEGER, floor INTEGER,"
                + " author_id INTEGER, content TEXT)");
        db.execSQL("CREATE TABLE bar_member (user_id INTEGER PRIMARY KEY, name TEXT)");
        db.execSQL("CREATE TABLE bar_notification (id INTEGER PRIMARY KEY, bar_id INTEGER, content TEXT,"
                + " create_time INTEGER)");
    }

    /**
     * Called only when the version given to the constructor exceeds the stored one; at version 1
     * it is not reached, so a table change in onCreate reaches existing installs only through a
     * higher version and code here.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public BarInfoDao getBarInfoDao() {
        return barInfoDao;
    }

    public BarThreadInfoDao getBarThreadInfoDao() {
        return threadInfoDao;
    }

    public BarThreadRecommendedDao getBarThreadRecommendedDao() {
        return recommendedDao;
    }

    public BarPostInfoDao getBarPostInfoDao() {
        return postInfoDao;
    }

    public BarMemberDao getBarMemberDao() {
        return memberDao;
    }

    public BarNotificationDao getBarNotificationDao() {
        return notificationDao;
    }
}
