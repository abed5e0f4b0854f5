/*
 * Reports a post within a thread and posts REPORT with no data for every result; the answer's data
 * is never read.
 */
package com.zalsabex.bars.network.bar;

import com.zalsabex.bars.util.BarConst;
import com.veltenex.event.bus.network.NetworkEvent;
import com.veltenex.network.AppRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class ReportRequest extends AppRequest {
    private final long threadId;
    private final long postId;

    public ReportRequest(long threadId, long postId) {
        this.threadId = threadId;
        this.postId = postId;
    }

    @Override
    protected String getCommand() {
        return "bar_report";
    }

    @Override
    protected JSONObject getArgs() throws JSONException {
        // Only the two ids are sent; no user id is added here, unlike the post requests.
        return new JSONObject().put("threadId", threadId).put("postId", postId);
    }

    /**
     * Listeners learn only the result code from this event.
     */
    @Override
    protected void onAnswer(int resultCode, JSONObject data) {
        post(BarConst.Event.REPORT, new NetworkEvent(), resultCode);
    }
}
