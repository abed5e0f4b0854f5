/*
 * Fetches bars by id, stores each returned bar through the bar info DAO and posts
 * "get_bar_info_received" with no data.
 */
package com.zalsabex.bars.network.bar;

import com.zalsabex.bars.orm.DatabaseManager;
import com.veltenex.event.bus.network.NetworkEvent;
import com.veltenex.network.AppRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

public class GetBarInfoRequest extends AppRequest {
    private final List<Integer> barIds;

    public GetBarInfoRequest(List<Integer> barIds) {
        this.barIds = barIds;
    }

    @Override
    protected String getCommand() {
        return "bar_get_bar_info";
    }

    @Override
    protected JSONObject getArgs() throws JSONException {
        return new JSONObject().put("barIds", new JSONArray(barIds));
    }

    @Override
    protected void onAnswer(int resultCode, JSONObject data) throws JSONException {
        // resultCode is not checked; a null answer or one without "bars" stores nothing, yet the
        // event is still posted.
        saveBars(data == null ? null : data.optJSONArray("bars"));
        post("get_bar_info_received", new NetworkEvent(), resultCode);
    }

    /**
     * Shared with the notification info answer; null input does nothing, and each element must be
     * a JSON object or getJSONObject throws.
     */
    public static void saveBars(JSONArray bars) throws JSONException {
        for (int i = 0; bars != null && i < bars.length(); i++)
            DatabaseManager.getInstance().getBarInfoDao().save(bars.getJSONObject(i));
    }
}
