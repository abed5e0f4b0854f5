/*
 * Asks the server to delete a thread, stores the thread object the answer returns on success, and
 * posts DELETE_THREAD with the thread id for every result.
 */
package com.zalsabex.bars.network.bar;

import com.zalsabex.bars.logic.event.ThreadEvent;
import com.zalsabex.bars.util.BarConst;
import com.veltenex.network.AppRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DeleteThreadRequest extends AppRequest {
    private final long threadId;

    public DeleteThreadRequest(long threadId) {
        this.threadId = threadId;
    }

    @Override
    protected String getCommand() {
        return "bar_delete_thread";
    }

    @Override
    protected JSONObject getArgs() throws JSONException {
        return new JSONObject().put("threadId", threadId);
    }

    @Override
    protected void onAnswer(int resultCode, JSONObject data) throws JSONException {
        // The local row is overwritten with the server's copy rather than removed; a success
        // answer without "thread" throws before the event is posted.
        if (resultCode == 0)
            GetThreadInfoRequest.saveThreads(new JSONArray().put(data.getJSONObject("thread")));
        post(BarConst.Event.DELETE_THREAD, new ThreadEvent(threadId), resultCode);
    }
}
