package com.zalsabex.buzz.event;

/** The names of the feed's events; NETWORK_BUS ones carry a NetworkEvent whose data is given here. */
public final class BuzzEvents {
    /** UI_BUS, BuzzDataReadyEvent(int[]{added, position}). */
    public static final String FRIEND_BUZZ_DATA_READY = "on_friend_buzz_data_ready";
    public static final String NEARBY_BUZZ_DATA_READY = "on_nearby_buzz_data_ready";
    /** buzz.event.EventBus: the nearby time window widened to 12 hours. */
    public static final String TIME_INTERVAL_EXPIRED = "BUZZ_TIME_INTERVAL_EXPIRED";
    /** Long newest id. */
    public static final String RECENT_ITEM_ARRIVAL = "on_buzz_recent_item_arrival";
    public static final String COMMENTS_READ = "buzz_comments_read";
    /** BBBuzzRequestBuddyBuzzSuccessInfo. */
    public static final String ID_LIST = "buzz_id_list";
    /** The request's RequestOptions, the auth refresh id, or a GetNearbyClubBuzzRequest's List&lt;Long&gt; ids. */
    public static final String ITEMS_READY = "buzz_items_ready";
    /** RequestOptions; "-1" after club info means "redraw". */
    public static final String CONTENTS = "buzz_item_contents";
    /** Long item id. */
    public static final String ITEM_DIRTY = "buzz_item_dirty";
    /** BBBuzzCommentInfo, null on failure. */
    public static final String COMMENT_DIRTY = "buzz_comment_dirty";
    /** BBBuzzItemCommentResultMapping. */
    public static final String ITEM_POSTED = "buzz_item_posted";
    /** BuzzIdListEvent (null ids on failure). */
    public static final String NEARBY_IDS = "buzz_nearby_ids";
    /** RequestResultEvent. */
    public static final String BLACKLIST_RESULT = "buzz_blacklist_result";
    /** buzz.event.EventBus, Integer user id. */
    public static final String BLACKLIST_USER = "buzz_blacklist_user";

    private BuzzEvents() {
    }
}
