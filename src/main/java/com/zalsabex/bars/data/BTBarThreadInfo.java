/*
 * Read-only view of one stored bar thread plus its bar's cover id, loaded from DatabaseManager on
 * construction and on forceReload. Getters fall back to 0, an empty title or a null cover when
 * rows are missing.
 */
package com.zalsabex.bars.data;

import com.zalsabex.bars.orm.DatabaseManager;
import com.zalsabex.bars.orm.bean.DBBarInfo;
import com.zalsabex.bars.orm.bean.DBBarThreadInfo;

public class BTBarThreadInfo {
    public enum Type {
        CONTENT,
        CONTENT_MULTI
    }

    private final long threadId;
    private DBBarThreadInfo info;
    private String barCoverId;

    public BTBarThreadInfo(long threadId) {
        this.threadId = threadId;
        forceReload();
    }

    public void forceReload() {
        DatabaseManager manager = DatabaseManager.getInstance();
        info = manager.getBarThreadInfoDao().get(threadId);
        // The cover comes from the thread's bar row; a missing thread or bar row leaves it null.
        DBBarInfo bar = info == null ? null : manager.getBarInfoDao().get(info.barId);
        barCoverId = bar == null ? null : bar.getCoverId();
    }

    public long getThreadId() {
        return threadId;
    }

    /** False for a thread never fetched, deleted or blocked, as the store holds it now. */
    public boolean isStatusValid() {
        // Reloads from the store first, so every other getter is refreshed too.
        forceReload();
        return info != null && info.status == DBBarThreadInfo.STATUS_NORMAL;
    }

    public int getBarId() {
        return info == null ? 0 : info.barId;
    }

    public String getTitle() {
        return info == null ? "" : info.title;
    }

    public int getLiked() {
        return info == null ? 0 : info.liked;
    }

    public int getLikeCount() {
        return info == null ? 0 : info.likeCount;
    }

    public int getPostCount() {
        return info == null ? 0 : info.postCount;
    }

    public long getFirstPostId() {
        return info == null ? 0 : info.firstPostId;
    }

    public String getBarCoverId() {
        return barCoverId;
    }

    public Type getHiveType() {
        // More than one image gives CONTENT_MULTI; 0 or 1 image, or no row, gives CONTENT.
        return info != null && info.imageCount > 1 ? Type.CONTENT_MULTI : Type.CONTENT;
    }
}
