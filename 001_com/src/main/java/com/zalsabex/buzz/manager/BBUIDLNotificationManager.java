package com.zalsabex.buzz.manager;

import com.veltenex.event.EventCallback;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The feed cells' notifications to the screens that show them; each hands its data to the registered callbacks. */
public final class BBUIDLNotificationManager {
    private static final BBUIDLNotificationManager INSTANCE = new BBUIDLNotificationManager();
    public final Local local = new Local();

    public static BBUIDLNotificationManager getInstance() {
        return INSTANCE;
    }

    /** One notification: fire(data) calls every registered callback on the firing thread. */
    public static final class Notification {
        private final List<EventCallback> callbacks = new CopyOnWriteArrayList<EventCallback>();

        public void register(EventCallback callback) {
            if (!callbacks.contains(callback))
                callbacks.add(callback);
        }

        public void unregister(EventCallback callback) {
            callbacks.remove(callback);
        }

        public void fire(Object data) {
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

        /** Long item id: open the item. */
        public Notification onNavigateToItem() {
            return navigateToItem;
        }

        /** Integer user id: open the user's timeline. */
        public Notification onNavigateToTimeline() {
            return navigateToTimeline;
        }

        /** DLDisplayPostImageInfo: preview an item's image. */
        public Notification onDisplayPostImage() {
            return displayPostImage;
        }

        /** Pair&lt;Long item id, Integer y&gt;: comment on an item. */
        public Notification onCommentItem() {
            return commentItem;
        }

        /** Pair&lt;Long comment id, Integer y&gt;: reply to a comment. */
        public Notification onReplyComment() {
            return replyComment;
        }

        /** Pair&lt;Integer menu id, Object&gt;: 1004 copy a text, 1005 a comment's menu. */
        public Notification onPopupMenu() {
            return popupMenu;
        }
    }

    /** The image to preview: info holds the item's media ids, index the one tapped. */
    public static class DLDisplayPostImageInfo {
        public final List<Long> info;
        public final int index;

        public DLDisplayPostImageInfo(List<Long> info, int index) {
            this.info = info;
            this.index = index;
        }
    }
}
