package com.zalsabex.bars.orm.bean;

import org.json.JSONObject;

/** A row of bar_thread_info. */
public class DBBarThreadInfo {
    /** liked: the user likes the thread. */
    public static final int LIKED = 1;
    /** status of a thread that may be shown; others are deleted or blocked. */
    public static final int STATUS_NORMAL = 0;

    public long threadId;
    public int barId;
    public String title;
    public int status;
    public int liked;
    public int likeCount;
    public int postCount;
    public int imageCount;
    /** 0 until the thread's first post is stored. */
    public long firstPostId;

    /** The thread as the server sends it: id, barId, title, status, liked, likeCount, postCount, imageCount. */
    public static DBBarThreadInfo fromJson(JSONObject thread) {
        DBBarThreadInfo info = new DBBarThreadInfo();
        info.threadId = thread.optLong("id");
        info.barId = thread.optInt("barId");
        info.title = thread.optString("title");
        info.status = thread.optInt("status");
        info.liked = thread.optBoolean("liked") ? LIKED : 0;
        info.likeCount = thread.optInt("likeCount");
        info.postCount = thread.optInt("postCount");
        info.imageCount = thread.optInt("imageCount");
        return info;
    }
}
