/*
 * Read-only view of one stored bar post and its author, loaded from the DatabaseManager DAOs in
 * the constructor and again on forceReload. Getters return 0 or an empty string when the post or
 * author row is missing. Static helpers check, save from server JSON and delete rows directly,
 * without touching any loaded instance.
 */
package com.zalsabex.bars.data;

import com.zalsabex.bars.orm.DatabaseManager;
import com.zalsabex.bars.orm.bean.DBBarMember;
import com.zalsabex.bars.orm.bean.DBBarPostInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class BTBarPostInfo {
    private final long postId;
    private DBBarPostInfo post;
    private DBBarMember member;

    public BTBarPostInfo(long postId) {
        this.postId = postId;
        // Loads at once, so an instance is a snapshot of the store; later saves don't show until
        // forceReload.
        forceReload();
    }

    public void forceReload() {
        post = DatabaseManager.getInstance().getBarPostInfoDao().get(postId);
        reloadMember();
    }

    public void reloadMember() {
        // Needs post to be loaded first; with no post there is no author to look up.
        member = post == null ? null : DatabaseManager.getInstance().getBarMemberDao().get(post.getAuthorId());
    }

    public long getPostId() {
        return postId;
    }

    public int getAuthorId() {
        return post == null ? 0 : post.getAuthorId();
    }

    public int getFloorNum() {
        return post == null ? 0 : post.getFloor();
    }

    public String getContent() {
        return post == null ? "" : post.getContent();
    }

    public String getAuthorName() {
        return member == null ? "" : member.getName();
    }

    public static boolean isStored(long postId) {
        // A fresh DAO lookup on each call, using no instance state.
        return DatabaseManager.getInstance().getBarPostInfoDao().get(postId) != null;
    }

    public static boolean isMemberStored(int userId) {
        return DatabaseManager.getInstance().getBarMemberDao().get(userId) != null;
    }

    /** Returns the post's author. */
    public static int save(JSONObject json) throws JSONException {
        // Every field is required: a missing key or a wrong type throws JSONException before
        // anything is saved.
        DBBarPostInfo row = new DBBarPostInfo();
        row.setPostId(json.getLong("id"));
        row.setThreadId(json.getLong("threadId"));
        row.setFloor(json.getInt("floor"));
        row.setAuthorId(json.getInt("author"));
        row.setContent(json.getString("content"));
        DatabaseManager.getInstance().getBarPostInfoDao().save(row);
        return row.getAuthorId();
    }

    public static void saveMember(JSONObject json) throws JSONException {
        DBBarMember row = new DBBarMember();
        row.setUserId(json.getInt("id"));
        row.setName(json.getString("name"));
        DatabaseManager.getInstance().getBarMemberDao().save(row);
    }

    public static void delete(long postId) {
        DatabaseManager.getInstance().getBarPostInfoDao().delete(postId);
    }
}
