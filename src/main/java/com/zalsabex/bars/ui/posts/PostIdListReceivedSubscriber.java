/*
 * Handles the post id list result of a thread load and either requests the post details it lists
 * or, when there is nothing to request, finishes the load at once. With post info objects present,
 * the server id list and cursor are stored in the posts view and in the post cache, then a
 * GetPostInfoRequest is started. A jump whose page is already loaded instead picks a floor to
 * scroll to from mPostList. Timeouts and other event types post a LoadErrorRunnable.
 */
package com.zalsabex.bars.ui.posts;

import com.zalsabex.bars.data.BTBarPostInfo;
import com.zalsabex.bars.logic.event.ThreadPostListEvent;
import com.zalsabex.bars.logic.subscriber.BTBarEventFreeSubscriber;
import com.zalsabex.bars.logic.subscriber.BTBarSubscriberCommon;
import com.zalsabex.bars.manager.BTBarManager;
import com.zalsabex.bars.network.bar.GetPostInfoRequest;
import com.zalsabex.bars.ui.persistentreminder.BTBarPRPullRefreshTwoWayLoadListView;
import com.veltenex.event.bus.network.NetworkEvent;
import com.veltenex.loop.TaskLoop;

import java.util.List;

class PostIdListReceivedSubscriber extends BTBarEventFreeSubscriber {
    final BTBarPostsView postsView;
    
    PostIdListReceivedSubscriber(BTBarPostsView view, BTBarSubscriberCommon.OnEventType type) {
        super(type);
        postsView = view;
    }
    
    @Override
    public void onNetworkEvent(NetworkEvent result) {
        if (result instanceof ThreadPostListEvent && !result.isTimeOut()) {
            ThreadPostListEvent threadPostListResult = (ThreadPostListEvent) result;
            List<GetPostInfoRequest.PostInfoRequestObject> sublist = threadPostListResult.mPostInfoRequestObjects;
            if (sublist != null && sublist.size() > 0) {
                // The result's id list and its mCursorStart are kept in the view, and the same
                // pair is written to the post cache under the thread id.
                this.postsView.mServerPostIdListTemp = threadPostListResult.mServerIdList;
                this.postsView.mCursorNewReceived = threadPostListResult.mCursorStart;
                
                // Update post list cache
                BTBarManager.getInstance().putPostCache(this.postsView.mThreadInfo.getThreadId(), this.postsView.mServerPostIdListTemp, this.postsView.mCursorNewReceived);
                
                GetPostInfoRequest request = new GetPostInfoRequest(this.postsView.mThreadInfo.getThreadId(), threadPostListResult.mPostInfoRequestObjects);
                // The id is stored in mLoadRequestId and registered with mThreadPostInfoReceived
                // before start(), so it is known before any result for it can arrive.
                this.postsView.mLoadRequestId = request.getId();
                
                this.postsView.mThreadPostInfoReceived.addRequestId(this.postsView.mLoadRequestId);
                request.start();
            } else {
                // No post information to request; keep the received id list unless a jump's page is
                // all in the list already: the jump then only scrolls, to a floor searched for there.
                if (this.postsView.mLoadTypeTemp != BTBarPRPullRefreshTwoWayLoadListView.LoadType.JUMP_TO
                        || !this.postsView.showsAll(threadPostListResult.mServerIdList)) {
                    this.postsView.mServerPostIdListTemp = threadPostListResult.mServerIdList;
                    this.postsView.mCursorNewReceived = threadPostListResult.mCursorStart;
                } else {
                    // The target floor is computed from the saved cursor: a cursor of 10 gives 10
                    // + 1 + 3 = 14.
                    int end = this.postsView.mCursorStartTemp + 1 + 3;
                    // An empty list also enters this branch, where the loop does not run and
                    // mJumpFloorNumTemp keeps its previous value; if the last loaded floor is
                    // below end, the else branch jumps to that last floor instead.
                    if (this.postsView.mPostList.isEmpty() || (this.postsView.mPostList.get(this.postsView.mPostList.size() - 1).getFloorNum() >= end)) {
                        // Find the first floor number at or after the end floor
                        for (int i = this.postsView.mPostList.size() - 1; i >= 0; i--) {
                            int floornum = this.postsView.mPostList.get(i).getFloorNum();
                            // With end 14, floors 12, 13, 15, 16 pick 15, because its predecessor 13
                            // is below end; the first floor has no predecessor.
                            if (floornum >= end  && (i == 0 || this.postsView.mPostList.get(i - 1).getFloorNum() < end)) {
                                this.postsView.mJumpFloorNumTemp = floornum;
                                break;
                            }
                        }
                    } else {
                        this.postsView.mJumpFloorNumTemp = this.postsView.mPostList.get(this.postsView.mPostList.size() - 1).getFloorNum();
                    }
                }
                // With no post info to request, the load finishes here directly, with the id list
                // and cursor either updated or, for a jump inside loaded posts, left as they were.
                this.postsView.finishedRequestsUpdateUI(this.postsView.mLoadTypeTemp);
            }
        } else {
            // Not a post list result or timed out: report the error
            TaskLoop.getInstance().post(new LoadErrorRunnable(this));
        }
    }
}
