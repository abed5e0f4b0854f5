/*
 * Asks the server for nearby item ids. The request sends the user's id, the position, the offset
 * and the window in seconds under the `buzz_neighbours` command. On success the ids become the
 * current page of `NearbyBuzzList`. In every case a `NEARBY_IDS` event goes out on the network
 * bus.
 */
package com.zalsabex.buzz.network;

import com.zalsabex.buzz.event.BuzzEvents;
import com.zalsabex.buzz.manager.BBBuzzItemManager;
import com.zalsabex.buzz.nearbyBuzz.NearbyBuzzList;
import com.veltenex.event.bus.BusType;
import com.veltenex.event.bus.EventBus;
import com.veltenex.event.bus.types.BuzzIdListEvent;
import com.veltenex.manager.AccountManager;
import com.veltenex.network.AppRequest;
import com.veltenex.request.RequestOptions;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/** The ids of the items posted near a place within the last windowSec seconds, from offset on. */
public class BuzzNeighboursRequest extends AppRequest {
    private final float lat;
    private final float lng;
    private final int offset;
    private final int windowSec;

    public BuzzNeighboursRequest(RequestOptions options, float lat, float lng, int offset, int windowSec) {
        this.lat = lat;
        this.lng = lng;
        this.offset = offset;
        this.windowSec = windowSec;
    }

    @Override
    protected String getCommand() {
        return "buzz_neighbours";
    }

    @Override
    protected JSONObject getArgs() throws JSONException {
        return new JSONObject().put("uid", AccountManager.getMyUserId()).put("lat", lat).put("lng", lng)
                .put("offset", offset).put("window", windowSec);
    }

    @Override
    protected void onAnswer(int resultCode, JSONObject data) {
        List<Long> ids = null;
        if (resultCode == 0) {
            ids = BBBuzzItemManager.toIds(data.optJSONArray("ids"));
            // The page is stored before the event is posted, so listeners that read
            // `NearbyBuzzList` on that event already see the new page.
            NearbyBuzzList.getInstance().setPage(offset, ids);
        }
        // Also posted on failure. In that case the event carries a null list, so listeners must
        // check for null.
        EventBus.post(BuzzEvents.NEARBY_IDS, new BuzzIdListEvent(ids), BusType.NETWORK_BUS);
    }
}
