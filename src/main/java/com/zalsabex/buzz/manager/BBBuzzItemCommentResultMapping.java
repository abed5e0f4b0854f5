package com.zalsabex.buzz.manager;

/** A local posting (requestId, its temporary id) and the id the server gave the posted item. */
public class BBBuzzItemCommentResultMapping {
    public final long requestId;
    public final long itemId;

    public BBBuzzItemCommentResultMapping(long requestId, long itemId) {
        this.requestId = requestId;
        this.itemId = itemId;
    }
}
