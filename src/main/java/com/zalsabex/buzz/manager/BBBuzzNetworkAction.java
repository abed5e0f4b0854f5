/*
 * Sends the buzz requests and turns their answers into stored rows and posted events. store writes
 * an answer's users, clubs, items and comments. requestContents, shared by the id-list path and
 * requestItemContentList, then drops the items reported deleted and posts CONTENTS, one ITEM_DIRTY
 * per item, and ITEMS_READY. Public account lists feed ids into BBBuzzItemManager. Sending and
 * deleting a comment update the comment table and post COMMENT_DIRTY with the comment, or null on
 * failure.
 */
package com.zalsabex.buzz.manager;

import com.zalsabex.buzz.bean.BBBuzzCommentInfo;
import com.zalsabex.buzz.dao.DatabaseManager;
import com.zalsabex.buzz.event.BuzzEvents;
import com.zalsabex.club.orm.ClubInfoDao;
import com.veltenex.event.bus.network.NetworkEvent;
import com.veltenex.manager.AccountManager;
import com.veltenex.manager.UserInfoManager;
import com.veltenex.network.AppRequest;
import com.veltenex.request.RequestOptions;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

public final class BBBuzzNetworkAction {
    private static final BBBuzzNetworkAction INSTANCE = new BBBuzzNetworkAction();

    public static BBBuzzNetworkAction getInstance() {
        return INSTANCE;
    }

    public static void store(JSONObject data) {
        // Every section may be missing, and a missing array is skipped. Each element goes through
        // its store's put, so stored rows with the same id are replaced.
        UserInfoManager.getInstance().putAll(data.optJSONArray("users"));
        ClubInfoDao clubs = com.zalsabex.club.orm.DatabaseManager.getInstance().getClubInfoDao();
        JSONArray array = data.optJSONArray("clubs");
        for (int i = 0; array != null && i < array.length(); i++)
            clubs.put(array.optJSONObject(i));
        array = data.optJSONArray("items");
        for (int i = 0; array != null && i < array.length(); i++)
            DatabaseManager.getBuzzItemDao().put(array.optJSONObject(i));
        array = data.optJSONArray("comments");
        for (int i = 0; array != null && i < array.length(); i++)
            DatabaseManager.getBuzzCommentDao().put(array.optJSONObject(i));
    }

    /** CONTENTS (options), ITEM_DIRTY per item and ITEMS_READY (the auth refresh id) follow. */
    public boolean requestItemContentList(RequestOptions options, List<Long> itemIds) {
        // forIdList false: CONTENTS carries these options, and ITEMS_READY carries the shared auth
        // refresh options instead.
        return requestContents(options, itemIds, false);
    }

    boolean requestContents(final RequestOptions options, final List<Long> itemIds, final boolean forIdList) {
        return new AppRequest() {
            @Override
            protected String getCommand() {
                return "buzz_item_contents";
            }

            @Override
            protected JSONObject getArgs() throws JSONException {
                return new JSONObject().put("ids", new JSONArray(itemIds));
            }

            @Override
            protected void onAnswer(int resultCode, JSONObject data) {
                if (resultCode == 0) {
                    store(data);
                    // Runs after store, so an id sent both as an item and as deleted ends up
                    // removed.
                    BBBuzzItemManager.getInstance().markDeleted(BBBuzzItemManager.toIds(data.optJSONArray("deleted")));
                    // COMMENTS_READ is posted only when the answer holds at least one comment, and
                    // its event has no data.
                    if (data.optJSONArray("comments") != null && data.optJSONArray("comments").length() > 0)
                        post(BuzzEvents.COMMENTS_READ, new NetworkEvent(), 0);
                }
                // Posted on failure too, carrying the result code.
                if (!forIdList)
                    post(BuzzEvents.CONTENTS, event(options), resultCode);
                // On failure no ITEM_DIRTY events are posted, but ITEMS_READY still follows.
                JSONArray items = resultCode == 0 ? data.optJSONArray("items") : null;
                for (int i = 0; items != null && i < items.length(); i++)
                    post(BuzzEvents.ITEM_DIRTY, event(items.optJSONObject(i).optLong("id")), 0);
                // ITEMS_READY is the last event of every contents answer: it carries the id-list
                // request's options on that path and the shared auth refresh options otherwise.
                post(BuzzEvents.ITEMS_READY, event(forIdList ? options : BBBuzzItemManager.getInstance().getAuthRefreshRequestId()), resultCode);
            }
        }.start();
    }

    /** Account key "test" in test mode. */
    public boolean requestPublicAccountItemList(final RequestOptions options, final String accountKey) {
        return new AppRequest() {
            @Override
            protected String getCommand() {
                return "buzz_public_items";
            }

            @Override
            protected JSONObject getArgs() throws JSONException {
                return new JSONObject().put("account", accountKey);
            }

            @Override
            protected void onAnswer(int resultCode, JSONObject data) {
                if (resultCode == 0) {
                    store(data);
                    // Public ids join the friends' id set, so load with user 0 returns them as
                    // well.
                    BBBuzzItemManager.getInstance().addIds(BBBuzzItemManager.toIds(data.optJSONArray("ids")));
                }
                // Unlike requestContents, this posts no CONTENTS or ITEM_DIRTY events.
                post(BuzzEvents.ITEMS_READY, event(options), resultCode);
            }
        }.start();
    }

    /** replyUserId 0: on the item itself. */
    public boolean sendComment(RequestOptions options, final long itemId, final int replyUserId, final String text) {
        return new AppRequest() {
            @Override
            protected String getCommand() {
                return "buzz_comment";
            }

            @Override
            protected JSONObject getArgs() throws JSONException {
                return new JSONObject().put("uid", AccountManager.getMyUserId()).put("item_id", itemId)
                        .put("reply_uid", replyUserId).put("text", text);
            }

            @Override
            protected void onAnswer(int resultCode, JSONObject data) {
                // On success the answer's comment is upserted and the row read back is posted; on
                // failure the data is null.
                post(BuzzEvents.COMMENT_DIRTY, event(resultCode == 0 ? DatabaseManager.getBuzzCommentDao().put(data.optJSONObject("comment")) : null), resultCode);
            }
        }.start();
    }

    /** Deletes one of my comments; its item's row is refreshed as for a new comment. */
    public boolean deleteComment(final BBBuzzCommentInfo comment) {
        return new AppRequest() {
            @Override
            protected String getCommand() {
                return "buzz_delete_comment";
            }

            @Override
            protected JSONObject getArgs() throws JSONException {
                return new JSONObject().put("uid", AccountManager.getMyUserId()).put("comment_id", comment.getCommentId());
            }

            @Override
            protected void onAnswer(int resultCode, JSONObject data) {
                // The row is removed only on success. The posted comment is the caller's object,
                // since the row no longer exists to read back.
                if (resultCode == 0)
                    DatabaseManager.getBuzzCommentDao().delete(comment.getCommentId());
                post(BuzzEvents.COMMENT_DIRTY, event(resultCode == 0 ? comment : null), resultCode);
            }
        }.start();
    }

    /**
     * Wraps any payload, null included, in a new NetworkEvent.
     */
    public static NetworkEvent event(Object data) {
        NetworkEvent event = new NetworkEvent();
        event.data = data;
        return event;
    }
}
