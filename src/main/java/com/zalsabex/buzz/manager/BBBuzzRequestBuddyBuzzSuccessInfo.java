package com.zalsabex.buzz.manager;

import com.veltenex.request.RequestOptions;

import java.util.List;

/** A page of buddy item ids: the request, the cursor after it, and the ids, newest first. */
public class BBBuzzRequestBuddyBuzzSuccessInfo {
    private final RequestOptions requestId;
    private final String cursor;
    private final List<Long> idList;

    public BBBuzzRequestBuddyBuzzSuccessInfo(RequestOptions requestId, String cursor, List<Long> idList) {
        this.requestId = requestId;
        this.cursor = cursor;
        this.idList = idList;
    }

    public RequestOptions getRequestId() {
        return requestId;
    }

    public String getCursor() {
        return cursor;
    }

    public List<Long> getIdList() {
        return idList;
    }

    public int getCount() {
        return idList.size();
    }
}
