package com.zalsabex.bars.network.bar;

import com.zalsabex.bars.data.BTBarPostInfo;
import com.zalsabex.bars.logic.event.PostEvent;
import com.zalsabex.bars.util.BarConst;
import com.veltenex.network.AppRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Deletes one post of a thread; code 16 when its forum is gone. */
public class DeletePostRequest extends AppRequest {
    private final long threadId;
    private final long postId;

    public DeletePostRequest(long threadId, long postId) {
        this.threadId = threadId;
        this.postId = postId;
    }

    @Override
    protected String getCommand() {
        return "bar_delete_post";
    }

    @Override
    protected JSONObject getArgs() throws JSONException {
        return new JSONObject().put("threadId", threadId).put("postId", postId);
    }

    @Override
    protected void onAnswer(int resultCode, JSONObject data) throws JSONException {
        if (resultCode == 0) {
            BTBarPostInfo.delete(postId);
            GetThreadInfoRequest.saveThreads(new JSONArray().put(data.getJSONObject("thread")));
        }
        post(BarConst.Event.DELETE_POST, new PostEvent(threadId, postId), resultCode);
    }
}
