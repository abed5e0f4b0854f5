/*
 * Stores bar notifications as they arrive on the network bus and fetches details for notifications
 * already held. installNotification and freeNotification add and remove one shared callback; while
 * it is registered, each incoming JSON notice goes to the notification DAO and may raise the
 * "bar.noti" badge count. fetchNotificationInfo sends the notifications' ids to the server, and
 * the answer stores the returned bars and notifications before an event marks the end of the
 * fetch.
 */
package com.zalsabex.bars.manager;

import com.zalsabex.bars.network.bar.GetBarInfoRequest;
import com.zalsabex.bars.orm.DatabaseManager;
import com.zalsabex.bars.orm.bean.DBBarNotification;
import com.veltenex.event.bus.BTEventCallback;
import com.veltenex.event.bus.BusType;
import com.veltenex.event.bus.BuzzDataReadyEvent;
import com.veltenex.event.bus.EventBus;
import com.veltenex.event.bus.network.NetworkEvent;
import com.veltenex.manager.BadgeManager;
import com.veltenex.network.AppRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/** While installed, each notice "bar_notification_received" is stored and, new, counted in the badge if countBadge. */
public class BTBarNotificationManager {
    public static final String NOTIFICATION_RECEIVED = "bar_notification_received";
    public static final String BADGE_KEY = "bar.noti";

    private final boolean countBadge;
    /**
     * One method reference kept in a field, so unregister is given the same callback object that
     * register was given.
     */
    private final BTEventCallback receivedHandler = this::received;

    public BTBarNotificationManager(boolean countBadge) {
        this.countBadge = countBadge;
    }

    private void received(BuzzDataReadyEvent event) {
        // The && chain calls save only for JSONObject data and checks countBadge after save, so a
        // notice is stored even when countBadge is false, and the badge grows by one only when
        // save returns true.
        if (event.data instanceof JSONObject
                && DatabaseManager.getInstance().getBarNotificationDao().save((JSONObject) event.data) && countBadge) {
            BadgeManager badges = BadgeManager.getInstance();
            badges.setCount(BADGE_KEY, badges.getCount(BADGE_KEY) + 1);
        }
    }

    public void installNotification() {
        EventBus.register(NOTIFICATION_RECEIVED, receivedHandler, BusType.NETWORK_BUS);
    }

    public void freeNotification() {
        EventBus.unregister(NOTIFICATION_RECEIVED, receivedHandler, BusType.NETWORK_BUS);
    }

    /** Posts "bar_got_notification_info" with the tag as data. */
    public void fetchNotificationInfo(List<DBBarNotification> notifications, String tag) {
        JSONArray ids = new JSONArray();
        for (DBBarNotification notification : notifications)
            ids.put(notification.getId());
        new NotificationInfoRequest(ids, tag).start();
    }

    static final class NotificationInfoRequest extends AppRequest {
        private final JSONArray ids;
        private final String tag;

        NotificationInfoRequest(JSONArray ids, String tag) {
            this.ids = ids;
            this.tag = tag;
        }

        @Override
        protected String getCommand() {
            return "bar_get_notification_info";
        }

        @Override
        protected JSONObject getArgs() throws JSONException {
            return new JSONObject().put("ids", ids);
        }

        @Override
        protected void onAnswer(int resultCode, JSONObject data) throws JSONException {
            // resultCode is not checked: whatever data arrives is stored, a null answer stores
            // nothing, and the event below is posted in every case.
            if (data != null) {
                GetBarInfoRequest.saveBars(data.optJSONArray("bars"));
                JSONArray notifications = data.optJSONArray("notifications");
                // A missing "notifications" array gives null and the loop is skipped; an element
                // that is not an object makes getJSONObject throw.
                for (int i = 0; notifications != null && i < notifications.length(); i++)
                    DatabaseManager.getInstance().getBarNotificationDao().save(notifications.getJSONObject(i));
            }
            NetworkEvent event = new NetworkEvent();
            event.data = tag;
            post("bar_got_notification_info", event, resultCode);
        }
    }
}
