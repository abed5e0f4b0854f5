/*
 * Sends a new post's thread id, content and the current user's id to the server. On success it
 * stores the returned post, the author's member when present and the updated thread, and records
 * the post's floor as the thread's last floor. CREATE_COMMENT is then posted for every answer, and
 * CREATE_POST only after success, carrying the thread and new post ids.
 */
package com.zalsabex.bars.network.bar;

import com.zalsabex.bars.data.BTBarPostInfo;
import com.zalsabex.bars.logic.event.PostEvent;
import com.zalsabex.bars.manager.BTBarManager;
import com.zalsabex.bars.util.BarConst;
import com.veltenex.event.bus.network.NetworkEvent;
import com.veltenex.manager.AccountManager;
import com.veltenex.network.AppRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Its own answer goes to the sender, and the new post to every screen. */
public class CreatePostRequest extends AppRequest {
    private final long threadId;
    private final String content;

    public CreatePostRequest(long threadId, String content) {
        this.threadId = threadId;
        this.content = content;
    }

    @Override
    protected String getCommand() {
        return "bar_create_post";
    }

    @Override
    protected JSONObject getArgs() throws JSONException {
        return new JSONObject().put("threadId", threadId).put("content", content).put("uid", AccountManager.getMyUserId());
    }

    @Override
    protected void onAnswer(int resultCode, JSONObject data) throws JSONException {
        // Stays 0 unless the server accepted the post.
        long postId = 0;
        if (resultCode == 0) {
            JSONObject post = data.getJSONObject("post");
            postId = post.getLong("id");
            BTBarPostInfo.save(post);
            if (data.optJSONObject("member") != null)
                BTBarPostInfo.saveMember(data.getJSONObject("member"));
            GetThreadInfoRequest.saveThreads(new JSONArray().put(data.getJSONObject("thread")));
            // Overwrites the stored last floor with this post's floor, with no comparison against
            // the old value.
            BTBarManager.getInstance().putLastFloor(threadId, post.getInt("floor"));
        }
        post(BarConst.Event.CREATE_COMMENT, new NetworkEvent(), resultCode);
        if (resultCode == 0)
            post(BarConst.Event.CREATE_POST, new PostEvent(threadId, postId), resultCode);
    }
}
