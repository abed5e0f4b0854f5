/*
 * Thread row for bar_thread_info with public fields, built from a server thread object by
 * fromJson; liked is kept as LIKED or 0 to fit its integer column.
 */
package com.zalsabex.bars.orm.bean;

import org.json.JSONObject;

public class DBBarThreadInfo {
    public static final int LIKED = 1;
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

    /**
     * Missing keys give 0, false or "" through the opt getters, so a thread without "id" gets id
     * 0; firstPostId is not read here but linked by GetThreadInfoRequest.saveThreads.
     */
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
