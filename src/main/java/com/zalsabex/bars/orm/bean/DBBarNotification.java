/*
 * Immutable notification id, bar id and content; fetchNotificationInfo reads only the id, and
 * bar_notification's create_time has no field here.
 */
package com.zalsabex.bars.orm.bean;

public class DBBarNotification {
    private final long id;
    private final int barId;
    private final String content;

    public DBBarNotification(long id, int barId, String content) {
        this.id = id;
        this.barId = barId;
        this.content = content;
    }

    public long getId() {
        return id;
    }

    public int getBarId() {
        return barId;
    }

    public String getContent() {
        return content;
    }
}
