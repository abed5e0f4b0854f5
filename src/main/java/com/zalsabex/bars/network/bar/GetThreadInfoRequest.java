/*
 * Fetches threads by id, optionally with each thread's first post, and stores them. saveThreads
 * turns each thread object into a DBBarThreadInfo row, saves an attached first post and links its
 * id, and returns the stored ids; other requests in this package call it with their own answers.
 * THREADS_INFO then carries those ids.
 */
package com.zalsabex.bars.network.bar;

import com.zalsabex.bars.data.BTBarPostInfo;
import com.zalsabex.bars.orm.DatabaseManager;
import com.zalsabex.bars.orm.bean.DBBarThreadInfo;
import com.zalsabex.bars.util.BarConst;
import com.veltenex.event.bus.network.NetworkEvent;
import com.veltenex.network.AppRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class GetThreadInfoRequest extends AppRequest {
    private final List<Long> threadIds;
    private boolean requestFirstPost;

    public GetThreadInfoRequest(List<Long> threadIds) {
        this.threadIds = threadIds;
    }

    /**
     * Returns a new ArrayList with the same ids, so later changes to the argument do not reach it.
     */
    public static List<Long> buildRequest(List<Long> threadIds) {
        return new ArrayList<Long>(threadIds);
    }

    public void setRequestFirstPost(boolean requestFirstPost) {
        this.requestFirstPost = requestFirstPost;
    }

    @Override
    protected String getCommand() {
        return "bar_get_threads_info";
    }

    @Override
    protected JSONObject getArgs() throws JSONException {
        return new JSONObject().put("threadIds", new JSONArray(threadIds)).put("firstPost", requestFirstPost);
    }

    @Override
    protected void onAnswer(int resultCode, JSONObject data) throws JSONException {
        NetworkEvent event = new NetworkEvent();
        // resultCode is not checked; with null data the event keeps its default data.
        if (data != null)
            event.data = saveThreads(data.optJSONArray("threads"));
        post(BarConst.Event.THREADS_INFO, event, resultCode);
    }

    static List<Long> saveThreads(JSONArray threads) throws JSONException {
        DatabaseManager manager = DatabaseManager.getInstance();
        List<Long> ids = new ArrayList<Long>();
        for (int i = 0; threads != null && i < threads.length(); i++) {
            JSONObject thread = threads.getJSONObject(i);
            DBBarThreadInfo info = DBBarThreadInfo.fromJson(thread);
            JSONObject firstPost = thread.optJSONObject("firstPost");
            // The first post is saved before the thread row, so the row is written with
            // firstPostId already set; a firstPost without "id" throws after the post was saved.
            if (firstPost != null) {
                BTBarPostInfo.save(firstPost);
                info.firstPostId = firstPost.getLong("id");
            }
            manager.getBarThreadInfoDao().save(info);
            // Ids are returned in answer order; a thread without "id" is saved and listed with id
            // 0, since fromJson reads it with optLong.
            ids.add(info.threadId);
        }
        return ids;
    }
}
