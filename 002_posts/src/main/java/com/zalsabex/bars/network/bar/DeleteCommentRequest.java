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

/** Deletes the user's own comment (a floor the user wrote); once gone it is told as a deleted post too. */
public class DeleteCommentRequest extends AppRequest {
    private final long threadId;
    private final long postId;

    public DeleteCommentRequest(long threadId, long postId) {
        this.threadId = threadId;
        this.postId = postId;
    }

    @Override
    protected String getCommand() {
        return "bar_delete_comment";
    }

    @Override
    protected JSONObject getArgs() throws JSONException {
        return new JSONObject().put("threadId", threadId).put("postId", postId).put("uid", AccountManager.getMyUserId());
    }

    @Override
    protected void onAnswer(int resultCode, JSONObject data) throws JSONException {
        if (resultCode == 0) {
            BTBarPostInfo.delete(postId);
            GetThreadInfoRequest.saveThreads(new JSONArray().put(data.getJSONObject("thread")));
        }
        NetworkEvent event = new NetworkEvent();
        event.data = new ObjectId(threadId);
        post(BarConst.Event.DELETE_COMMENT, event, resultCode);
        if (resultCode == 0)
            post(BarConst.Event.DELETE_POST, new PostEvent(threadId, postId), resultCode);
    }
}
