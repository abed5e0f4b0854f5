package com.zalsabex.buzz.event;

/** The names of the feed's events, in one place. */
public final class BuzzEvents {
    // Names the code fires.
    /** UI_BUS, BuzzDataReadyEvent(int[]{added, position}): older friend items are in the list. */
    public static final String FRIEND_BUZZ_DATA_READY = "on_friend_buzz_data_ready";
    /** UI_BUS, BuzzDataReadyEvent(): a nearby batch is in the list. */
    public static final String NEARBY_BUZZ_DATA_READY = "on_nearby_buzz_data_ready";
    /** buzz.event.EventBus, null data: the nearby time window widened to 12 hours. */
    public static final String TIME_INTERVAL_EXPIRED = "BUZZ_TIME_INTERVAL_EXPIRED";
    /** NETWORK_BUS, NetworkEvent, data = Long newest id: newer friend items than those listed arrived. */
    public static final String RECENT_ITEM_ARRIVAL = "on_buzz_recent_item_arrival";
    /** NETWORK_BUS, NetworkEvent: item comments were fetched and stored. */
    public static final String COMMENTS_READ = "buzz_comments_read";

    // The data layer's events (NetworkEvent: mRequestId, mResultCode, data).
    /** NETWORK_BUS, data = BBBuzzRequestBuddyBuzzSuccessInfo: a page of friend item ids (success only). */
    public static final String ID_LIST = "buzz_id_list";
    /**
     * NETWORK_BUS: items are stored. data = the RequestOptions of requestIDList or
     * requestPublicAccountItemList, or BBBuzzItemManager.getAuthRefreshRequestId() after
     * requestItemContentList, or the List&lt;Long&gt; ids of a GetNearbyClubBuzzRequest.
     */
    public static final String ITEMS_READY = "buzz_items_ready";
    /** NETWORK_BUS, data = RequestOptions of requestItemContentList, or RequestOptions("-1") after club info. */
    public static final String CONTENTS = "buzz_item_contents";
    /** NETWORK_BUS, data = Long item id: an item changed. */
    public static final String ITEM_DIRTY = "buzz_item_dirty";
    /** NETWORK_BUS, data = BBBuzzCommentInfo (null on failure): a sent comment is stored. */
    public static final String COMMENT_DIRTY = "buzz_comment_dirty";
    /** NETWORK_BUS, data = BBBuzzItemCommentResultMapping: a local posting got its server id. */
    public static final String ITEM_POSTED = "buzz_item_posted";
    /** NETWORK_BUS, BuzzIdListEvent: the ids of a neighbours page (null ids on failure); NearbyBuzzList holds them. */
    public static final String NEARBY_IDS = "buzz_nearby_ids";
    /** NETWORK_BUS, RequestResultEvent (mRequestId = the RequestOptions given to requestBlacklist). */
    public static final String BLACKLIST_RESULT = "buzz_blacklist_result";
    /** buzz.event.EventBus, data = Integer user id: blacklist that user (BuzzEventSubscriber). */
    public static final String BLACKLIST_USER = "buzz_blacklist_user";

    private BuzzEvents() {
    }
}
