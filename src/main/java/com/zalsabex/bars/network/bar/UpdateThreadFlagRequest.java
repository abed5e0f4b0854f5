/*
 * Sends a new flag for a thread and posts THREAD_FLAG carrying the thread id for every result;
 * nothing is stored locally.
 */
package com.zalsabex.bars.network.bar;

import com.zalsabex.bars.data.ObjectId;
import com.zalsabex.bars.util.BarConst;
import com.veltenex.event.bus.network.NetworkEvent;
import com.veltenex.network.AppRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateThreadFlagRequest extends AppRequest {
    /**
     * Values callers may pass as flag; the constructor takes any int and sends it unchanged.
     */
    public static final int FLAG_STICKY = 1;
    public static final int FLAG_FULL_STICKY = 2;
    private final long threadId;
    private final int flag;

    public UpdateThreadFlagRequest(long threadId, int flag) {
        this.threadId = threadId;
        this.flag = flag;
    }

    @Override
    protected String getCommand() {
        return "bar_update_thread_flag";
    }

    @Override
    protected JSONObject getArgs() throws JSONException {
        return new JSONObject().put("threadId", threadId).put("flag", flag);
    }

    @Override
    protected void onAnswer(int resultCode, JSONObject data) {
        // The answer's data is not read; the event holds only the thread id.
        NetworkEvent event = new NetworkEvent();
        event.data = new ObjectId(threadId);
        post(BarConst.Event.THREAD_FLAG, event, resultCode);
    }
}
