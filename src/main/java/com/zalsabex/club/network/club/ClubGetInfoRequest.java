/*
 * The constructor filters the ids with one store lookup per id, unless `forceUpdate` keeps them
 * all. Duplicates are kept, and the list sent may be empty. On success the answer is stored.
 * `CONTENTS` is posted with the result code whatever the outcome.
 */
package com.zalsabex.club.network.club;

import com.zalsabex.buzz.event.BuzzEvents;
import com.zalsabex.buzz.manager.BBBuzzNetworkAction;
import com.zalsabex.club.orm.DatabaseManager;
import com.veltenex.network.AppRequest;
import com.veltenex.request.RequestOptions;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** Fetches clubs (without forceUpdate, only those not stored yet); CONTENTS follows with the "-1" id. */
public class ClubGetInfoRequest extends AppRequest {
    private final List<Integer> clubIds = new ArrayList<Integer>();

    public ClubGetInfoRequest(List<Integer> clubIds, boolean forceUpdate) {
        for (Integer id : clubIds)
            if (forceUpdate || DatabaseManager.getInstance().getClubInfoDao().get(id) == null)
                this.clubIds.add(id);
    }

    @Override
    protected String getCommand() {
        return "club_info";
    }

    @Override
    protected JSONObject getArgs() throws JSONException {
        return new JSONObject().put("ids", new JSONArray(clubIds));
    }

    @Override
    protected void onAnswer(int resultCode, JSONObject data) {
        if (resultCode == 0)
            BBBuzzNetworkAction.store(data);
        // The event is tied to a new `RequestOptions` with id "-1", not to the options of any
        // caller.
        post(BuzzEvents.CONTENTS, BBBuzzNetworkAction.event(new RequestOptions("-1")), resultCode);
    }
}
