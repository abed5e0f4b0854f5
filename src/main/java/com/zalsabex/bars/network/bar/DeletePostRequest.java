/*
 * Deletes a post or, with comment set, a comment, sending the same thread id, post id and user id
 * arguments. On success the post is removed from the local store and the thread returned by the
 * server is saved.
 */
package com.zalsabex.bars.network.bar;

import com.zalsabex.bars.data.BTBarPostInfo;
import com.zalsabex.bars.data.ObjectId;
import com.zalsabex.bars.logic.event.PostEvent;
import com.zalsabex.bars.util.BarConst;
import com.veltenex.event.bus.network.NetworkEvent;
import com.veltenex.manager.AccountManager;
import com.veltenex.network.AppRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DeletePostRequest extends AppRequest {
    private final long threadId;
    private final long postId;
    private final boolean comment;

    public DeletePostRequest(long threadId, long postId, boolean comment) {
        this.threadId = threadId;
        this.postId = postId;
        this.comment = comment;
    }

    @Override
    protected String getCommand() {
        return comment ? "bar_delete_comment" : "bar_delete_post";
    }

    @Override
    protected JSONObject getArgs() throws JSONException {
        return new JSONObject().put("threadId", threadId).put("postId", postId).put("uid", AccountManager.getMyUserId());
    }

    @Override
    protected void onAnswer(int resultCode, JSONObject data) throws JSONException {
        if (resultCode == 0) {
            BTBarPostInfo.delete(postId);
            // A success answer must carry "thread", or getJSONObject throws before any event is
            // posted.
            GetThreadInfoRequest.saveThreads(new JSONArray().put(data.getJSONObject("thread")));
        }
        // Events by case: a deleted comment posts DELETE_COMMENT and then DELETE_POST; a failed
        // comment posts only DELETE_COMMENT; a post posts DELETE_POST with whatever resultCode
        // came back.
        if (comment) {
            NetworkEvent event = new NetworkEvent();
            event.data = new ObjectId(threadId);
            post(BarConst.Event.DELETE_COMMENT, event, resultCode);
        }
        if (resultCode == 0 || !comment)
            post(BarConst.Event.DELETE_POST, new PostEvent(threadId, postId), resultCode);
    }
}
