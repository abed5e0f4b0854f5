/*
 * An immutable value for one comment row, built by BuzzCommentDao from the five selected columns.
 * The ids and text are fixed at construction. The related item and author are looked up on each
 * call rather than held.
 */
package com.zalsabex.buzz.bean;

import com.zalsabex.buzz.dao.DatabaseManager;
import com.veltenex.bean.BBUserInfo;
import com.veltenex.manager.UserInfoManager;

/** A comment on a buzz item; replyUserId 0 when it answers the item itself. */
public class BBBuzzCommentInfo {
    private final long commentId;
    private final long itemId;
    private final int userId;
    private final int replyUserId;
    private final String text;

    public BBBuzzCommentInfo(long commentId, long itemId, int userId, int replyUserId, String text) {
        this.commentId = commentId;
        this.itemId = itemId;
        this.userId = userId;
        this.replyUserId = replyUserId;
        this.text = text;
    }

    public long getCommentId() {
        return commentId;
    }

    public long getItemId() {
        return itemId;
    }

    /**
     * Reads the item row again on every call and returns a new object each time. It returns null
     * once the row is gone, for example after markDeleted removed it.
     */
    public BBBuzzItemInfo getItemInfo() {
        return DatabaseManager.getBuzzItemDao().get(itemId);
    }

    public int getUserId() {
        return userId;
    }

    /**
     * Nothing is cached here; each call asks UserInfoManager.
     */
    public BBUserInfo getUserInfo() {
        return UserInfoManager.getInstance().getUserInfo(userId);
    }

    public int getReplyUserId() {
        return replyUserId;
    }

    public String getText() {
        return text;
    }
}
