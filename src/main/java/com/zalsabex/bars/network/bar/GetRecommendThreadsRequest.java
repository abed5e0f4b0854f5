/*
 * Fetches the recommended threads, stores them as thread rows, hands the full list of thread id
 * and rank pairs to the recommended DAO and keeps the server's recommend count. startAndWait
 * blocks its caller on a one-shot latch that onAnswer releases.
 */
package com.zalsabex.bars.network.bar;

import com.zalsabex.bars.orm.DatabaseManager;
import com.zalsabex.bars.orm.LocalNonUserStorage;
import com.zalsabex.bars.orm.bean.DBBarThreadRecommended;
import com.veltenex.network.AppRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** Syncs the recommended thread count, threads and ranks; the stores stay when the server cannot be reached. */
public class GetRecommendThreadsRequest extends AppRequest {
    private final CountDownLatch answered = new CountDownLatch(1);

    @Override
    protected String getCommand() {
        return "bar_get_hive_recommend";
    }

    @Override
    protected JSONObject getArgs() {
        return new JSONObject();
    }

    @Override
    protected void onAnswer(int resultCode, JSONObject data) throws JSONException {
        try {
            // Threads are saved before "recommended" is parsed, so a bad rank entry leaves new
            // thread rows but the old ranks and count.
            if (resultCode == 0 && data != null) {
                GetThreadInfoRequest.saveThreads(data.optJSONArray("threads"));
                List<DBBarThreadRecommended> rows = new ArrayList<DBBarThreadRecommended>();
                JSONArray recommended = data.getJSONArray("recommended");
                for (int i = 0; i < recommended.length(); i++) {
                    JSONObject row = recommended.getJSONObject(i);
                    rows.add(new DBBarThreadRecommended(row.getLong("threadId"), row.getInt("rank")));
                }
                DatabaseManager.getInstance().getBarThreadRecommendedDao().replaceAll(rows);
                // Written last, only after every rank row was built and handed over.
                LocalNonUserStorage.getInstance().setHiveRecommendThreadCount(data.getInt("recommendCount"));
            }
        } finally {
            // In finally, so a JSONException from a malformed answer still releases the waiter.
            answered.countDown();
        }
    }

    /** Off the main thread. */
    public void startAndWait(long timeoutMillis) throws InterruptedException {
        // Waits only when start returns true, and returns after the answer or the timeout,
        // whichever comes first, without saying which; the latch opens once, so a second call on
        // the same object does not wait.
        if (start())
            answered.await(timeoutMillis, TimeUnit.MILLISECONDS);
    }
}
