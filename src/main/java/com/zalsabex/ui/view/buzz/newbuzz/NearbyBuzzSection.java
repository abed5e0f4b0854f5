/*
 * Keeps the nearby-buzz timeline as an ordered list of view hosts (m_itemHosts) plus an index from
 * item id to a weak reference of each host (mapItemHosts), and keeps the two in step as items are
 * posted, re-keyed, removed or loaded. requestNew and requestNextWithoutCheckTheEnd start a
 * neighbours request from the last known location. loadItemsByIdList turns the returned ids into
 * hosts, asks the network for incomplete items and unknown clubs, and posts a NearbyDataReadyTask
 * that merges the hosts later on TaskLoop. Removal methods set isEmpty when the list drains; the
 * next addPostingItem or merge then clears both collections before adding.
 */
package com.zalsabex.ui.view.buzz.newbuzz;

import android.location.Location;

import com.zalsabex.buzz.bean.BBBuzzItemInfo;
import com.zalsabex.buzz.event.BuzzEvents;
import com.zalsabex.buzz.event.EventBus;
import com.zalsabex.buzz.manager.BBBuzzItemManager;
import com.zalsabex.buzz.manager.BBBuzzNetworkAction;
import com.zalsabex.buzz.nearbyBuzz.NearbyBuzzList;
import com.zalsabex.buzz.network.BuzzNeighboursRequest;
import com.zalsabex.buzz.ui.cell.BBBuzzBaseItemHost;
import com.zalsabex.buzz.ui.cell.BBBuzzEmptyItemHostNearby;
import com.zalsabex.buzz.ui.cell.BBBuzzForumSharingHost;
import com.zalsabex.buzz.ui.cell.BBBuzzItemClubInvitingHost;
import com.zalsabex.buzz.ui.cell.BBBuzzItemContentSharingHost;
import com.zalsabex.buzz.ui.cell.BBBuzzItemGameSinglePicHost;
import com.zalsabex.buzz.ui.cell.BBBuzzItemGameUrlSharingHost;
import com.zalsabex.buzz.ui.cell.BBBuzzItemMultiPicHost;
import com.zalsabex.buzz.ui.cell.BBBuzzItemRichContentHost;
import com.zalsabex.buzz.ui.cell.BBBuzzItemSinglePicHost;
import com.zalsabex.buzz.ui.cell.BBBuzzItemUnsupportedHost;
import com.zalsabex.buzz.ui.cell.BBBuzzItemVoiceHost;
import com.zalsabex.buzz.ui.cell.BBBuzzItemWordHost;
import com.zalsabex.buzz.ui.cell.BBBuzzLocationOffHost;
import com.zalsabex.buzz.ui.cell.BBBuzzTimeWindowItemHost;
import com.zalsabex.buzz.ui.timeline.BTBuzzTimeLineHostSection;
import com.zalsabex.club.data.BTClubInfo;
import com.zalsabex.club.network.club.ClubGetInfoRequest;
import com.zalsabex.locationservice.location.LocationHelper;
import com.veltenex.loop.TaskLoop;
import com.veltenex.manager.SettingsManager;
import com.veltenex.manager.UserInfoManager;
import com.veltenex.manager.friend.FriendManager;
import com.veltenex.request.RequestOptions;
import com.veltenex.ui.base.ViewHost;
import com.veltenex.util.TimeHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class NearbyBuzzSection extends BTBuzzTimeLineHostSection {

    @Override
    public int getViewTypeCount() {
        // The adapter reserves this many row types for the hosts placed in m_itemHosts.
        return 12;
    }

    @Override
    public long getItemId(int position) {
        // Only buzz item hosts have a real id; time-window, empty and location-off cells all
        // report 0.
        ViewHost host = m_itemHosts.get(position);

        if (host instanceof BBBuzzBaseItemHost) {
            BBBuzzBaseItemHost buzzHost = (BBBuzzBaseItemHost) host;
            return buzzHost.getItemId();
        }
        return 0;
    }

    /**
     * Nothing happens if the id is unknown or its host has been garbage-collected. Otherwise the
     * host is marked dirty and given fresh data from BBBuzzItemManager.
     */
    public void setSpecificItemDirty(long itemId) {

        if (mapItemHosts.containsKey(itemId)) {
            BBBuzzBaseItemHost host = (BBBuzzBaseItemHost) mapItemHosts.get(itemId).get();
            if (host != null) {
                host.setDirty();
                BBBuzzItemInfo data = BBBuzzItemManager.getInstance().getItem(itemId);
                host.setData(data);
            }
        }
    }

    /**
     * Moves the host registered under currentItemId to the key NewItemId, keeping its place in
     * m_itemHosts. Creator info and buddy flag are filled into the new data before it is set. If
     * the new data is not loaded or the host is gone, the old key stays as it was.
     */
    public void updatePostedItem(long currentItemId, long NewItemId) {
        if (mapItemHosts.containsKey(currentItemId)) {
            BBBuzzItemInfo data = BBBuzzItemManager.getInstance().getItem(NewItemId);
            if (data != null) {
                BBBuzzBaseItemHost host = (BBBuzzBaseItemHost) mapItemHosts.get(currentItemId).get();
                if (host != null) {
                    mapItemHosts.remove(currentItemId);
                    int userId = data.getUserId();
                    boolean isBuddy = FriendManager.getInstance().isMyBuddy(userId);
                    data.setUserInfo(UserInfoManager.getInstance().getUserInfo(userId));
                    data.setIsMyBuddy(isBuddy);
                    host.setData(data);
                    host.setDirty();
                    mapItemHosts.put(NewItemId, new WeakReference<ViewHost>(host));
                }
            }
        }
    }

    /**
     * Any live host for the same id is destroyed and dropped first, so the item appears once, at
     * the top (index 0). A placeholder-only section (isEmpty) is wiped so the new item does not
     * sit beside empty cells.
     */
    public void addPostingItem(long itemId) {
        BBBuzzItemInfo data = BBBuzzItemManager.getInstance().getItem(itemId);
        if (data != null) {

            if (mapItemHosts.containsKey(itemId)) {
                final BBBuzzBaseItemHost currentHost = (BBBuzzBaseItemHost) mapItemHosts.get(itemId).get();
                if (currentHost != null) {
                    m_itemHosts.remove(currentHost);
                    currentHost.onDestroy();
                    mapItemHosts.remove(itemId);
                }
            }

            final BBBuzzBaseItemHost host = createItemHost(data);
            if (isEmpty) {
                mapItemHosts.clear();
                m_itemHosts.clear();
            }

            if (host != null) {
                host.setData(data);
                m_itemHosts.add(0, host);
                mapItemHosts.put(itemId, new WeakReference<ViewHost>(host));
                isEmpty = false;
            }
        }
    }
    
    /**
     * Shows the time-window cell followed by the empty-nearby cell. Neither is registered in
     * mapItemHosts.
     */
    public void showEmptyView() {
        clear();
        m_itemHosts.add(new BBBuzzTimeWindowItemHost());
        m_itemHosts.add(new BBBuzzEmptyItemHostNearby());
    }

    /**
     * Returns true only when a live host was found. The host is destroyed and removed from both
     * collections, and isEmpty is set if that left the list empty.
     */
    @SuppressWarnings("unchecked")
    public boolean removeSpecifiedItem(long itemId) {
        boolean isRemoved = false;
        if (mapItemHosts.containsKey(itemId)) {
            BBBuzzBaseItemHost host = (BBBuzzBaseItemHost) mapItemHosts.get(itemId).get();
            if (host != null) {
                host.onDestroy();
                mapItemHosts.remove(itemId);
                m_itemHosts.remove(host);
                isRemoved = true;
                if (m_itemHosts.size() == 0) {
                    isEmpty = true;
                }
            }
        }
        return isRemoved;
    }

    /**
     * Removes hosts through the iterator so the list can shrink during the walk. Non-buzz cells
     * and hosts without data are kept. The map key is taken from each host's own item id.
     */
    public void removeItemsByUserId(int userId) {
        Iterator<ViewHost> iter = m_itemHosts.iterator();
        while (iter.hasNext()) {
            ViewHost host = iter.next();
            if (host instanceof BBBuzzBaseItemHost) {
                BBBuzzBaseItemHost itemHost = (BBBuzzBaseItemHost) host;
                if (itemHost.getData() != null) {
                    if (userId == ((BBBuzzItemInfo) itemHost.getData()).getUserId()) {
                        iter.remove();
                        mapItemHosts.remove(((BBBuzzItemInfo) itemHost.getData()).getItemId());
                        host.onDestroy();
                    }
                }
            }
        }
        if (m_itemHosts.size() == 0) {
            isEmpty = true;
        }
    }

    /**
     * The last-refresh time is stamped before the request starts, whatever its outcome, so the
     * check measures the gap between request attempts. Example: last stamp 1000s, now 16000s;
     * 15000 > 14400, so a 14400 window becomes 43200, TIME_INTERVAL_EXPIRED fires, and this
     * request already uses 43200. With no stored stamp the default 0 makes the gap the full
     * current time.
     */
    private static boolean requestNeighbours(RequestOptions options, float lat, float lng, int offset) {

        // When more than 4 hours passed since the last refresh while the time window
        // is 4 hours, widen the time window to 12 hours.
        if (TimeHelper.getCurrentSeconds() - SettingsManager.getInstance()._getInt("BUZZ_NEIGHBOUR_LAST_REFRESH_TIME", 0) > 14400) {
            if (SettingsManager.getInstance().getNeighbourTimeWindow() == 14400) {
                SettingsManager.getInstance()._setInt(SettingsManager.BUZZ_NEIGHBOUR_TIME_WINDOW, 43200);
                EventBus.getInstance().fire(BuzzEvents.TIME_INTERVAL_EXPIRED, null);
            }

        }

        SettingsManager.getInstance()._setInt("BUZZ_NEIGHBOUR_LAST_REFRESH_TIME", TimeHelper.getCurrentSeconds());

        BuzzNeighboursRequest request = new BuzzNeighboursRequest(options, lat, lng, offset, SettingsManager.getInstance().getNeighbourTimeWindow());
        return request.start();
    }

    /**
     * Resets the cursor and end flag so paging starts over at offset 0. Without a known location
     * no request is sent and false is returned.
     */
    public boolean requestNew(RequestOptions options) {
        this.cursorBuzzId = null;
        this.m_bEnd = false;
        Location l = LocationHelper.getInstance().getLastKnownLocation();
        if (l != null) {
            return requestNeighbours(options, (float) l.getLatitude(), (float) l.getLongitude(), 0);
        }
        return false;
    }

    /**
     * A negative cursor distance is clamped to 0, and offset 0 sends nothing and returns false.
     * Null options are replaced so requestNeighbours always gets an object.
     */
    public boolean requestNextWithoutCheckTheEnd(RequestOptions options) {
        boolean success = false;
        int offset = getCursorToEndNum();
        if (offset < 0)
            offset = 0;
        if (offset > 0) {
            if (options == null) {
                options = new RequestOptions();
            }
            Location l = LocationHelper.getInstance().getLastKnownLocation();
            if (l != null) {
                success = requestNeighbours(options, (float) l.getLatitude(), (float) l.getLongitude(), offset);
            }
        }
        return success;
    }

    /**
     * Builds hosts off the task loop and hands them to NearbyDataReadyTask. It returns the number
     * of hosts built, not the number of ids. When page and batch numbers are both 0, the task
     * clears the section and every item gets a new host. Otherwise ids that already have a live
     * host are listed in newItemsIds but get no new host.
     */
    public int loadItemsByIdList(final List<Long> newItems) {
        NearbyBuzzList nearByInstance = NearbyBuzzList.getInstance();
        final List<BBBuzzItemInfo> itemList = BBBuzzItemManager.getInstance().loadByItemIDListKeepOrder(newItems);
        boolean isFromCacheData = true;
        if (nearByInstance.getPageNumber() == 0 && nearByInstance.getBatchNumber() == 0) {
            isFromCacheData = false;
        }
        int count = 0;

        final List<ViewHost> newItemsHosts = new ArrayList<ViewHost>();
        final List<Long> newItemsIds = new ArrayList<Long>();

        if (itemList != null && itemList.size() >= 0) {

            /*
             * If friend is blocked, do not display it
             */
            List<Long> requestList = new ArrayList<Long>();
            List<Integer> requestClubList = new ArrayList<Integer>();

            for (BBBuzzItemInfo item : itemList) {
                // Items from blocked users are dropped entirely and appear in neither list.
                if (FriendManager.getInstance().isBlocked(item.getUserId())) {
                    continue;
                }
                // Items with no timestamp, or with neither user nor club id, are not shown. They
                // are re-requested in one batch after the loop.
                if (item.getTimeStamp() == 0 || (item.getUserId() == 0 && item.getClubId() == 0)) {
                    requestList.add(item.getItemId());
                    continue;
                }
                final long ITEM_ID = item.getItemId();
                newItemsIds.add(item.getItemId());
                // Example: ids [A,B,C] with B already live gives hosts [hA,hC] and ids [A,B,C].
                // The task skips B while walking ids, which keeps the index aligned.
                if (isFromCacheData && mapItemHosts.containsKey(ITEM_ID) && mapItemHosts.get(ITEM_ID).get() != null) {
                    continue;
                }
                final BBBuzzBaseItemHost host = createItemHost(item);
                item.parseInfo();
                // Ensure that the host data is ready when set
                if (item.getUserId() > 0) {
                    int creatorId = item.getUserId();
                    item.setUserInfo(UserInfoManager.getInstance().getUserInfo(creatorId));
                    // if item was created from club, update with club info
                    if (item.isFromClub()) {
                        // If the club info is a dummy, the club id is queued for one
                        // ClubGetInfoRequest. The item still takes whatever icon, name and
                        // coordinates the dummy holds now. Club coordinates replace the item's
                        // own.
                        BTClubInfo clubInfo = new BTClubInfo(item.getClubId());
                        if (clubInfo.isDummy()) {
                            requestClubList.add(item.getClubId());
                        }
                        item.setClubAvatarId(clubInfo.getIcon());
                        item.setClubName(clubInfo.getName());
                        item.setLatitude(clubInfo.getLatitude());
                        item.setLongitude(clubInfo.getLongitude());
                    }
                    boolean isFriend = FriendManager.getInstance().isMyBuddy(creatorId);
                    item.setIsMyBuddy(isFriend);

                }

                host.setData(item);
                newItemsHosts.add(host);
                count++;
            }

            if (requestList.size() > 0) {
                RequestOptions requestOption = new RequestOptions();
                BBBuzzNetworkAction.getInstance().requestItemContentList(requestOption, requestList);
            }

            if (requestClubList.size() > 0) {
                ClubGetInfoRequest request = new ClubGetInfoRequest(requestClubList, false);
                request.start();
            }
        }

        // The merge happens when TaskLoop runs the task, so the caller gets the count before the
        // section changes.
        TaskLoop.getInstance().post(new NearbyDataReadyTask(this, isFromCacheData, newItemsHosts, newItemsIds));
        return count;
    }

    /**
     * Type 1 picks the multi-picture host only when there is more than one media entry, so 0 or 1
     * gives single-picture. Types outside 0 to 8 fall back to the unsupported host, so the result
     * is never null. Every host gets the same source value.
     */
    private static BBBuzzBaseItemHost createItemHost(BBBuzzItemInfo item) {
        BBBuzzBaseItemHost host = null;
        switch (item.getItemType()) {
            case 0:
                host = new BBBuzzItemWordHost();
                break;
            case 1:
                // determine whether we should use single or multiple image view
                if (item.getReadonlyMediaList().size() > 1)
                    host = new BBBuzzItemMultiPicHost();
                else
                    host = new BBBuzzItemSinglePicHost();
                break;
            case 2:
                host = new BBBuzzItemVoiceHost();
                break;
            case 3:
                host = new BBBuzzItemRichContentHost();
                break;
            case 4:
                host = new BBBuzzItemGameSinglePicHost();
                break;
            case 5:
                host = new BBBuzzItemContentSharingHost();
                break;
            case 6:
                host = new BBBuzzItemGameUrlSharingHost();
                break;
            case 7:
                host = new BBBuzzItemClubInvitingHost();
                break;
            case 8:
                host = new BBBuzzForumSharingHost();
                break;
        }
        if (host == null)
            host = new BBBuzzItemUnsupportedHost();
        host.setFromSource(1);
        return host;
    }
    

    
    /**
     * A null or empty list returns false and changes nothing. Ids with no entry or a collected
     * host are skipped. Returns true if at least one host was removed. isEmpty is set whenever the
     * list ends up empty, even if this call removed nothing.
     */
    public boolean removeItemList(List<Long> itemList) {
        if (itemList == null || itemList.size() == 0) {
            return false;
        }

        boolean isRemoved = false;
        for (long itemId : itemList) {
            if (mapItemHosts.containsKey(itemId)) {
                BBBuzzBaseItemHost host = (BBBuzzBaseItemHost) mapItemHosts.get(itemId).get();
                if (host != null) {
                    m_itemHosts.remove(host);
                    host.onDestroy();
                    mapItemHosts.remove(itemId);
                    isRemoved = true;
                }
            }
        }
        if (m_itemHosts.size() == 0) {
            isEmpty = true;
        }

        return isRemoved;
    }

    /**
     * Replaces every cell with a single location-off cell that carries the reason code as its
     * data.
     */
    public void showLocationOff(int reason) {
        clear();
        BBBuzzLocationOffHost host = new BBBuzzLocationOffHost();
        host.setData(reason);
        m_itemHosts.add(host);
    }
}
