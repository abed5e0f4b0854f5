/*
 * Fetches one page of a thread's post ids from a cursor and size. A successful answer becomes a
 * ThreadPostListEvent holding the server's cursor, every id in order, and the ids whose post or
 * author member is not yet stored, ready for a GetPostInfoRequest; the thread's last floor is
 * recorded too.
 */
package com.zalsabex.bars.network.bar;

import com.zalsabex.bars.data.BTBarPostInfo;
import com.zalsabex.bars.logic.event.ThreadPostListEvent;
import com.zalsabex.bars.manager.BTBarManager;
import com.zalsabex.bars.util.BarConst;
import com.veltenex.event.bus.network.NetworkEvent;
import com.veltenex.network.AppRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

public class GetThreadPostListRequest extends AppRequest {
    private final long threadId;
    private final int cursor;
    private final int size;

    public GetThreadPostListRequest(long threadId, int cursor, int size) {
        this.threadId = threadId;
        this.cursor = cursor;
        this.size = size;
    }

    @Override
    protected String getCommand() {
        return "bar_get_thread_post_list";
    }

    @Override
    protected JSONObject getArgs() throws JSONException {
        return new JSONObject().put("threadId", threadId).put("cursor", cursor).put("size", size);
    }

    @Override
    protected void onAnswer(int resultCode, JSONObject data) throws JSONException {
        // A failed answer posts a plain NetworkEvent with no id lists and leaves the last floor
        // untouched.
        if (resultCode != 0) {
            post(BarConst.Event.POST_LIST, new NetworkEvent(), resultCode);
            return;
        }
        ThreadPostListEvent event = new ThreadPostListEvent();
        event.mServerIdList = new ArrayList<>();
        event.mPostInfoRequestObjects = new ArrayList<>();
        // Taken from the answer, not from the cursor field that was sent.
        event.mCursorStart = data.getInt("cursor");
        JSONArray ids = data.getJSONArray("ids");
        // Example: ids 10, 11 and 12 with 11 not stored give mServerIdList [10, 11, 12] and one
        // request object, for 11.
        for (int i = 0; i < ids.length(); i++) {
            long postId = ids.getLong(i);
            event.mServerIdList.add(postId);
            // A post stored without its author's member (a first post from thread info) is asked
            // again, so that its author is asked for too.
            if (!BTBarPostInfo.isStored(postId) || !BTBarPostInfo.isMemberStored(new BTBarPostInfo(postId).getAuthorId()))
                event.mPostInfoRequestObjects.add(new GetPostInfoRequest.PostInfoRequestObject(postId));
        }
        // Stored before the event is posted, so a listener reading BTBarManager.getLastFloor sees
        // this answer's value.
        BTBarManager.getInstance().putLastFloor(threadId, data.getInt("lastFloor"));
        post(BarConst.Event.POST_LIST, event, resultCode);
    }
}
