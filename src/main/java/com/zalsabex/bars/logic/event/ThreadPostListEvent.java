/*
 * Network event bundling server post ids, a cursor start and post-info requests; it has public
 * fields and no constructor, so whoever creates it fills them directly.
 */
package com.zalsabex.bars.logic.event;

import com.zalsabex.bars.network.bar.GetPostInfoRequest;
import com.veltenex.event.bus.network.NetworkEvent;

import java.util.List;

/** mPostInfoRequestObjects are the posts not stored yet. */
public class ThreadPostListEvent extends NetworkEvent {
    public List<GetPostInfoRequest.PostInfoRequestObject> mPostInfoRequestObjects;
    public List<Long> mServerIdList;
    public int mCursorStart;
}
