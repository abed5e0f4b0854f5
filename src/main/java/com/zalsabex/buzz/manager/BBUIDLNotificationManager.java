/*
 * Keeps one process-wide set of six notification channels, all reached through the shared `local`
 * field. Each channel holds a list of callbacks with no duplicates, and `fire` passes one data
 * object to each callback in the order they registered. `BBBuzzBaseItemHost` fires these channels
 * from its row taps. Listeners register and unregister on the channel they need. The payload type
 * of each channel is agreed by convention only: it is passed as a plain `Object`, so the sender
 * and the listeners must match the types noted on the accessors.
 */
package com.zalsabex.buzz.manager;

import com.veltenex.event.EventCallback;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The feed cells' notifications to the screens that show them. */
public final class BBUIDLNotificationManager {
    private static final BBUIDLNotificationManager INSTANCE = new BBUIDLNotificationManager();
    /**
     * One `Local` per singleton, so every caller that reads this field sees the same channels and
     * the same registered callbacks.
     */
    public final Local local = new Local();

    public static BBUIDLNotificationManager getInstance() {
        return INSTANCE;
    }

    public static final class Notification {
        /**
         * `fire` loops over a snapshot of the list, so registering or unregistering during a
         * `fire` does not throw. The change takes effect from the next `fire`.
         */
        private final CopyOnWriteArrayList<EventCallback> callbacks = new CopyOnWriteArrayList<EventCallback>();

        public void register(EventCallback callback) {
            // Registering a callback that is already present, by `equals`, adds nothing, so one
            // callback is never called twice per `fire`.
            callbacks.addIfAbsent(callback);
        }

        public void unregister(EventCallback callback) {
            // Removing a callback that is not registered leaves the list unchanged.
            callbacks.remove(callback);
        }

        public void fire(Object data) {
            // An exception thrown by one callback stops the loop, and the callbacks after it are
            // not called for this data.
            for (EventCallback callback : callbacks)
                callback.fire(data);
        }
    }

    public static final class Local {
        private final Notification navigateToItem = new Notification();
        private final Notification navigateToTimeline = new Notification();
        private final Notification displayPostImage = new Notification();
        private final Notification commentItem = new Notification();
        private final Notification replyComment = new Notification();
        private final Notification popupMenu = new Notification();

        /** Long item id. */
        public Notification onNavigateToItem() {
            return navigateToItem;
        }

        /** Integer user id. */
        public Notification onNavigateToTimeline() {
            return navigateToTimeline;
        }

        /**
         * Carries a `DLDisplayPostImageInfo`, which is what `BBBuzzBaseItemHost` fires when a
         * media tile is tapped.
         */
        public Notification onDisplayPostImage() {
            return displayPostImage;
        }

        /** Pair&lt;Long item id, Integer y&gt;. */
        public Notification onCommentItem() {
            return commentItem;
        }

        /** Pair&lt;Long comment id, Integer y&gt;. */
        public Notification onReplyComment() {
            return replyComment;
        }

        /** Pair&lt;Integer menu id, Object&gt;: 1004 copy a text, 1005 a comment's menu. */
        public Notification onPopupMenu() {
            return popupMenu;
        }
    }

    /** The item's media ids and the one tapped. */
    public static class DLDisplayPostImageInfo {
        /**
         * Holds the list exactly as passed. `BBBuzzBaseItemHost` gives every tile of one row the
         * same list object.
         */
        public final List<Long> info;
        /**
         * Position within `info` of the tapped tile. For example, tapping the third tile gives 2.
         */
        public final int index;

        public DLDisplayPostImageInfo(List<Long> info, int index) {
            this.info = info;
            this.index = index;
        }
    }
}
