/*
 * Likes or unlikes a thread, stores the server's liked flag and count on success, and posts the
 * outcome.
 */
package com.zalsabex.bars.network.bar;

import android.util.Pair;

import com.zalsabex.bars.logic.event.ThreadEvent;
import com.zalsabex.bars.orm.DatabaseManager;
import com.zalsabex.bars.util.BarConst;
import com.veltenex.event.bus.network.NetworkEvent;
import com.veltenex.network.AppRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class LikeThreadRequest extends AppRequest {
    private final long threadId;
    private final boolean like;

    public LikeThreadRequest(long threadId, boolean like) {
        this.threadId = threadId;
        this.like = like;
    }

    @Override
    protected String getCommand() {
        return like ? "bar_like_thread" : "bar_unlike_thread";
    }

    @Override
    protected JSONObject getArgs() throws JSONException {
        return new JSONObject().put("threadId", threadId);
    }

    @Override
    protected void onAnswer(int resultCode, JSONObject data) throws JSONException {
        // Stays 0 on failure, when no count event is posted.
        int count = 0;
        if (resultCode == 0) {
            count = data.getInt("likeCount");
            // The stored flag is the server's "liked", not the one requested.
            DatabaseManager.getInstance().getBarThreadInfoDao().updateLike(threadId, data.getBoolean("liked"), count);
        }
        // LIKE or UNLIKE follows the request for every result; LIKE_COUNT follows only on success,
        // with result 0. Example: liking thread 42 with answer count 8 posts LIKE, then LIKE_COUNT
        // with (42, 8).
        post(like ? BarConst.Event.LIKE : BarConst.Event.UNLIKE, new ThreadEvent(threadId), resultCode);
        if (resultCode == 0) {
            NetworkEvent countEvent = new NetworkEvent();
            countEvent.data = new Pair<Long, Integer>(threadId, count);
            post(BarConst.Event.LIKE_COUNT, countEvent, 0);
        }
    }
}
