/*
 * Fetches members by user id, stores each returned member through BTBarPostInfo.saveMember, and
 * posts MEMBERS_INFO with no data, so listeners read members from the store.
 */
package com.zalsabex.bars.network.bar;

import com.zalsabex.bars.data.BTBarPostInfo;
import com.zalsabex.bars.util.BarConst;
import com.veltenex.event.bus.network.NetworkEvent;
import com.veltenex.network.AppRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

public class GetMemberInfoRequest extends AppRequest {
    private final List<?> userIds;

    public GetMemberInfoRequest(List<?> userIds) {
        this.userIds = userIds;
    }

    @Override
    protected String getCommand() {
        return "bar_get_members_info";
    }

    @Override
    protected JSONObject getArgs() throws JSONException {
        // userIds may hold any element type; each is placed into the JSON array as given.
        return new JSONObject().put("userIds", new JSONArray(userIds));
    }

    @Override
    protected void onAnswer(int resultCode, JSONObject data) throws JSONException {
        if (resultCode == 0) {
            // On success "members" is required; without it getJSONArray throws and no event is
            // posted.
            JSONArray members = data.getJSONArray("members");
            for (int i = 0; i < members.length(); i++)
                BTBarPostInfo.saveMember(members.getJSONObject(i));
        }
        post(BarConst.Event.MEMBERS_INFO, new NetworkEvent(), resultCode);
    }
}
