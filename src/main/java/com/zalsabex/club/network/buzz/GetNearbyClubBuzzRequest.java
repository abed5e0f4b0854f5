/*
 * Sends the given item ids under `buzz_nearby_club_items`. On success the answer is stored through
 * `BBBuzzNetworkAction.store`. An `ITEMS_READY` event built from the requested ids is posted with
 * the result code either way, so listeners also learn of failures.
 */
package com.zalsabex.club.network.buzz;

import com.zalsabex.buzz.event.BuzzEvents;
import com.zalsabex.buzz.manager.BBBuzzNetworkAction;
import com.veltenex.network.AppRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

public class GetNearbyClubBuzzRequest extends AppRequest {
    private final List<Long> itemIds;

    public GetNearbyClubBuzzRequest(List<Long> itemIds) {
        this.itemIds = itemIds;
    }

    @Override
    protected String getCommand() {
        return "buzz_nearby_club_items";
    }

    @Override
    protected JSONObject getArgs() throws JSONException {
        return new JSONObject().put("ids", new JSONArray(itemIds));
    }

    @Override
    protected void onAnswer(int resultCode, JSONObject data) {
        if (resultCode == 0)
            BBBuzzNetworkAction.store(data);
        post(BuzzEvents.ITEMS_READY, BBBuzzNetworkAction.event(itemIds), resultCode);
    }
}
