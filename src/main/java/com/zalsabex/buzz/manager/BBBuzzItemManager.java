/*
 * Keeps the friends' feed in memory as a newest-first set of item ids, plus a set of ids the
 * server reported deleted. The set is filled from the buddy id request and public account lists.
 * Item data itself lives in the database. requestIDList stores the answer, posts ID_LIST, then
 * asks BBBuzzNetworkAction for the contents, whose answer removes deleted items through
 * markDeleted. load and the loadByItemIDList methods turn ids back into items, using bare stubs
 * where no row is stored.
 */
package com.zalsabex.buzz.manager;

import com.zalsabex.buzz.bean.BBBuzzItemInfo;
import com.zalsabex.buzz.dao.DatabaseManager;
import com.zalsabex.buzz.event.BuzzEvents;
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
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListSet;

/** The friends' feed: the item ids the server listed, newest first, and those it reported deleted. */
public final class BBBuzzItemManager {
    private static final BBBuzzItemManager INSTANCE = new BBBuzzItemManager();
    /**
     * reverseOrder makes first() the largest, that is newest, id. Being a concurrent set, it can
     * be iterated by a load while ids are added without throwing.
     */
    private final NavigableSet<Long> friendIds = new ConcurrentSkipListSet<Long>(Collections.<Long>reverseOrder());
    /**
     * Never shrinks; its ids are filtered out by loadByItemIDListKeepOrder and reported by
     * checkIDList.
     */
    private final Set<Long> deletedIds = ConcurrentHashMap.newKeySet();
    /**
     * One fixed options object that ITEMS_READY carries after requestItemContentList. This marks
     * those answers as distinct from an id-list request, which carries its own options.
     */
    private final RequestOptions authRefreshRequestId = new RequestOptions();

    public static BBBuzzItemManager getInstance() {
        return INSTANCE;
    }

    public BBBuzzItemInfo getItem(long itemId) {
        return DatabaseManager.getBuzzItemDao().get(itemId);
    }

    public RequestOptions getAuthRefreshRequestId() {
        return authRefreshRequestId;
    }

    public boolean requestIDList(RequestOptions options, String cursor) {
        // The default page size is 20 ids.
        return requestIDList(options, cursor, 20);
    }

    /** Up to count buddy item ids older than the cursor (null: the newest); ID_LIST, then ITEMS_READY follow. */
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
                // On an error, ITEMS_READY is posted with the request's options and the code; no
                // ID_LIST and no contents request follow.
                if (resultCode != 0) {
                    post(BuzzEvents.ITEMS_READY, BBBuzzNetworkAction.event(options), resultCode);
                    return;
                }
                BBBuzzNetworkAction.store(data);
                FriendManager.getInstance().update(data.optJSONArray("buddies"), data.optJSONArray("blocked"));
                List<Long> ids = toIds(data.optJSONArray("ids"));
                // Only for a first-page request (null cursor) and only when ids were already
                // known. For example, known newest 500 and an answer starting at 512 posts
                // RECENT_ITEM_ARRIVAL with 512, while an answer starting at 500 posts nothing.
                if (cursor == null && !ids.isEmpty() && !friendIds.isEmpty() && ids.get(0) > friendIds.first())
                    post(BuzzEvents.RECENT_ITEM_ARRIVAL, BBBuzzNetworkAction.event(ids.get(0)), 0);
                // Added only after the check above; otherwise first() would already be the new id
                // and the arrival would never be detected.
                friendIds.addAll(ids);
                post(BuzzEvents.ID_LIST, BBBuzzNetworkAction.event(new BBBuzzRequestBuddyBuzzSuccessInfo(options, data.optString("cursor", null), ids)), 0);
                // forIdList true: the contents answer posts ITEMS_READY with these options and
                // posts no CONTENTS event.
                BBBuzzNetworkAction.getInstance().requestContents(options, ids, true);
            }
        }.start();
    }

    public static List<Long> toIds(JSONArray array) {
        List<Long> ids = new ArrayList<Long>();
        // A null array gives an empty list, and entries that are not numbers become 0 through
        // optLong.
        for (int i = 0; array != null && i < array.length(); i++)
            ids.add(array.optLong(i));
        return ids;
    }

    void addIds(Collection<Long> ids) {
        friendIds.addAll(ids);
    }

    /**
     * Removes the items from memory and from the database, comments included, while the ids stay
     * in deletedIds so later id lookups skip them.
     */
    void markDeleted(Collection<Long> ids) {
        deletedIds.addAll(ids);
        friendIds.removeAll(ids);
        for (Long id : ids)
            DatabaseManager.getBuzzItemDao().remove(id);
    }

    /**
     * Up to n items older than beforeId (0: from the newest), blocked users' left out: one user's stored items, or
     * (0) the listed ones and my stored postings.
     */
    public List<BBBuzzItemInfo> load(int userId, long beforeId, int n) {
        List<BBBuzzItemInfo> items = new ArrayList<BBBuzzItemInfo>();
        // A fresh sorted set, so ids from memory and from the database merge without duplicates,
        // newest first.
        NavigableSet<Long> ids = new TreeSet<Long>(Collections.<Long>reverseOrder());
        if (userId == 0)
            ids.addAll(friendIds);
        // userId 0 adds my stored postings (state 1 or more); any other user adds all of that
        // user's stored items from state 0 up.
        ids.addAll(DatabaseManager.getBuzzItemDao().getIds(userId == 0 ? AccountManager.getMyUserId() : userId, userId == 0 ? 1 : 0));
        // On the descending set, tailSet holds the ids smaller, that is older, than beforeId: for
        // example, ids 9, 7, 5, 3 with beforeId 7 give 5, 3.
        for (Long id : beforeId == 0 ? ids : ids.tailSet(beforeId, false)) {
            // The count is checked before each lookup, so at most n items are loaded. Skipped ids
            // do not count, so fewer than n return only when the ids run out.
            if (items.size() >= n)
                break;
            BBBuzzItemInfo item = itemOrStub(id);
            // A stub from a missing row has user id 0. A nonzero userId therefore drops it, while
            // userId 0 keeps it unless user 0 is blocked.
            if ((userId == 0 || item.getUserId() == userId) && !FriendManager.getInstance().isBlocked(item.getUserId()))
                items.add(item);
        }
        return items;
    }

    public List<BBBuzzItemInfo> loadByItemIDList(List<Long> ids) {
        List<Long> sorted = new ArrayList<Long>(ids);
        // Sorts a copy newest first, leaving the caller's list unchanged.
        Collections.sort(sorted, Collections.<Long>reverseOrder());
        return loadByItemIDListKeepOrder(sorted);
    }

    public List<BBBuzzItemInfo> loadByItemIDListKeepOrder(List<Long> ids) {
        List<BBBuzzItemInfo> items = new ArrayList<BBBuzzItemInfo>();
        for (Long id : ids)
            if (!deletedIds.contains(id))
                items.add(itemOrStub(id));
        return items;
    }

    /**
     * Returns the given ids that are known deleted, in the given order; a duplicate appears as
     * often as it was given.
     */
    public List<Long> checkIDList(List<Long> ids) {
        List<Long> removed = new ArrayList<Long>();
        for (Long id : ids)
            if (deletedIds.contains(id))
                removed.add(id);
        return removed;
    }

    private BBBuzzItemInfo itemOrStub(long id) {
        BBBuzzItemInfo item = getItem(id);
        // A stub has timestamp 0, the not-loaded mark, and empty media and comments.
        return item != null ? item : new BBBuzzItemInfo(id);
    }
}
