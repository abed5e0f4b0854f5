package com.zalsabex.buzz.manager;

import com.zalsabex.buzz.bean.BBBuzzItemInfo;
import com.zalsabex.buzz.dao.DatabaseManager;
import com.zalsabex.buzz.event.BuzzEvents;
import com.veltenex.event.bus.network.NetworkEvent;
import com.veltenex.manager.AccountManager;
import com.veltenex.manager.friend.FriendManager;
import com.veltenex.network.AppRequest;
import com.veltenex.request.RequestOptions;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.NavigableSet;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListSet;

/**
 * The friends' feed: the item ids the server listed, newest first, and the ids it reported
 * deleted. Items themselves live in the buzz store.
 */
public final class BBBuzzItemManager {
    private static final BBBuzzItemManager INSTANCE = new BBBuzzItemManager();
    private final NavigableSet<Long> friendIds = new ConcurrentSkipListSet<Long>(Collections.<Long>reverseOrder());
    private final Set<Long> deletedIds = ConcurrentHashMap.newKeySet();
    private final RequestOptions authRefreshRequestId = new RequestOptions();

    public static BBBuzzItemManager getInstance() {
        return INSTANCE;
    }

    public BBBuzzItemInfo getItem(long itemId) {
        return DatabaseManager.getBuzzItemDao().get(itemId);
    }

    /** The id under which item contents fetched for incomplete items are announced. */
    public RequestOptions getAuthRefreshRequestId() {
        return authRefreshRequestId;
    }

    public boolean requestIDList(RequestOptions options, String cursor) {
        return requestIDList(options, cursor, 20);
    }

    /**
     * Asks the server for up to count buddy item ids older than the cursor (null: the newest).
     * The page is posted as ID_LIST, then the items' contents are fetched and ITEMS_READY posted.
     */
    public boolean requestIDList(final RequestOptions options, final String cursor, final int count) {
        return new AppRequest() {
            @Override
            protected String getCommand() {
                return "buzz_buddy_ids";
            }

            @Override
            protected JSONObject getArgs() throws JSONException {
                return new JSONObject().put("uid", AccountManager.getMyUserId()).put("cursor", cursor).put("count", count);
            }

            @Override
            protected void onAnswer(int resultCode, JSONObject data) {
                if (resultCode != 0) {
                    NetworkEvent event = new NetworkEvent();
                    event.data = options;
                    post(BuzzEvents.ITEMS_READY, event, resultCode);
                    return;
                }
                BBBuzzNetworkAction.store(data);
                FriendManager.getInstance().update(data.optJSONArray("buddies"), data.optJSONArray("blocked"));
                List<Long> ids = toIds(data.optJSONArray("ids"));
                if (cursor == null && !ids.isEmpty() && !friendIds.isEmpty() && ids.get(0) > friendIds.first()) {
                    NetworkEvent arrival = new NetworkEvent();
                    arrival.data = ids.get(0);
                    post(BuzzEvents.RECENT_ITEM_ARRIVAL, arrival, 0);
                }
                friendIds.addAll(ids);
                NetworkEvent event = new NetworkEvent();
                event.data = new BBBuzzRequestBuddyBuzzSuccessInfo(options, data.optString("cursor", null), ids);
                post(BuzzEvents.ID_LIST, event, 0);
                BBBuzzNetworkAction.getInstance().requestContents(options, ids, true);
            }
        }.start();
    }

    static List<Long> toIds(JSONArray array) {
        List<Long> ids = new ArrayList<Long>();
        for (int i = 0; array != null && i < array.length(); i++)
            ids.add(array.optLong(i));
        return ids;
    }

    void addIds(Collection<Long> ids) {
        friendIds.addAll(ids);
    }

    void markDeleted(Collection<Long> ids) {
        deletedIds.addAll(ids);
        friendIds.removeAll(ids);
        for (Long id : ids)
            DatabaseManager.getBuzzItemDao().remove(id);
    }

    /**
     * Up to n listed items older than beforeId (0: from the newest), of one user or of all (0),
     * blocked users' left out.
     * Items whose contents are not stored come with only their id (timestamp 0).
     */
    public List<BBBuzzItemInfo> load(int userId, long beforeId, int n) {
        List<BBBuzzItemInfo> items = new ArrayList<BBBuzzItemInfo>();
        for (Long id : beforeId == 0 ? friendIds : friendIds.tailSet(beforeId, false)) {
            if (items.size() >= n)
                break;
            BBBuzzItemInfo item = itemOrStub(id);
            if ((userId == 0 || item.getUserId() == userId) && !FriendManager.getInstance().isBlocked(item.getUserId()))
                items.add(item);
        }
        return items;
    }

    /** The items of the ids, newest first; deleted ones are left out. */
    public List<BBBuzzItemInfo> loadByItemIDList(List<Long> ids) {
        List<Long> sorted = new ArrayList<Long>(ids);
        Collections.sort(sorted, Collections.<Long>reverseOrder());
        return loadByItemIDListKeepOrder(sorted);
    }

    /** The items of the ids, in their order; deleted ones are left out. */
    public List<BBBuzzItemInfo> loadByItemIDListKeepOrder(List<Long> ids) {
        List<BBBuzzItemInfo> items = new ArrayList<BBBuzzItemInfo>();
        for (Long id : ids)
            if (!deletedIds.contains(id))
                items.add(itemOrStub(id));
        return items;
    }

    /** The ids of the list that the server reported deleted. */
    public List<Long> checkIDList(List<Long> ids) {
        List<Long> removed = new ArrayList<Long>();
        for (Long id : ids)
            if (deletedIds.contains(id))
                removed.add(id);
        return removed;
    }

    private BBBuzzItemInfo itemOrStub(long id) {
        BBBuzzItemInfo item = getItem(id);
        return item != null ? item : new BBBuzzItemInfo(id);
    }
}
