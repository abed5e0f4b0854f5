/*
 * Builds and drives the thread screen: a post list that loads in both directions, a floor seek
 * bar, a like button and a comment box. Every load begins in load, which records its type, cursor
 * and size in the Temp fields and asks for thread info, and the event subscribers registered in
 * onInstallBBNotification answer that request. finishedRequestsUpdateUI and onError post the
 * outcome through the TaskLoop to onLoadFinished, which merges whatever id page sits in
 * mServerPostIdListTemp. Like, comment, flag, report and delete actions each start a network
 * request, and counts are always redrawn after mThreadInfo is re-read with forceReload.
 */
package com.zalsabex.bars.ui.posts;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.CountDownTimer;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.zalsabex.R;
import com.zalsabex.bars.data.BTBarPostInfo;
import com.zalsabex.bars.data.BTBarThreadInfo;
import com.zalsabex.bars.logic.subscriber.BTBarEventFreeSubscriber;
import com.zalsabex.bars.logic.subscriber.BTBarEventUISubscriber;
import com.zalsabex.bars.logic.subscriber.BTBarSubscriberCommon.OnEventType;
import com.zalsabex.bars.manager.BTBarManager;
import com.zalsabex.bars.network.bar.CreatePostRequest;
import com.zalsabex.bars.network.bar.DeletePostRequest;
import com.zalsabex.bars.network.bar.DeleteThreadRequest;
import com.zalsabex.bars.network.bar.GetMemberInfoRequest;
import com.zalsabex.bars.network.bar.GetThreadInfoRequest;
import com.zalsabex.bars.network.bar.LikeThreadRequest;
import com.zalsabex.bars.network.bar.ReportRequest;
import com.zalsabex.bars.network.bar.UpdateThreadFlagRequest;
import com.zalsabex.bars.orm.bean.DBBarInfo;
import com.zalsabex.bars.orm.bean.DBBarThreadInfo;
import com.zalsabex.bars.ui.persistentreminder.BTBarPRPullRefreshTwoWayLoadListView;
import com.zalsabex.bars.ui.persistentreminder.BTBarPRPullRefreshTwoWayLoadListView.LoadType;
import com.zalsabex.bars.ui.persistentreminder.BTBarPRPullRefreshTwoWayLoadListView.LoadingStatus;
import com.zalsabex.bars.ui.widgets.BTBarCoverView;
import com.zalsabex.bars.util.BarConst.Event;
import com.zalsabex.bars.util.BarConst.Source;
import com.veltenex.event.bus.BTEventCallback;
import com.veltenex.event.bus.BusType;
import com.veltenex.event.bus.EventBus;
import com.veltenex.loop.TaskLoop;
import com.veltenex.ui.base.BBBaseActionActivity;
import com.veltenex.ui.control.BBActionBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Loading runs thread info -> post id page -> missing posts -> missing authors, each step answered
 * by its own subscriber (PostIdListRequestSubscriber, PostIdListReceivedSubscriber,
 * PostInfoReceivedSubscriber, MemberInfoReceivedSubscriber).
 */
@SuppressLint("ViewConstructor")
public class BTBarPostsView extends LinearLayout implements View.OnClickListener, BTBarPRPullRefreshTwoWayLoadListView.LoadListener {
    static final int PAGE_SIZE = 20;
    /** A jump's cursor lies this many floors before its target, where PostIdListReceivedSubscriber's search starts (cursor + 1 + 3). */
    static final int JUMP_CONTEXT = 4;

    private final BBBaseActionActivity mActivity;
    BBActionBar m_actionBar;
    BTBarPostListHost m_host;
    BTBarThreadInfo mThreadInfo;
    final List<BTBarPostInfo> mPostList = new ArrayList<BTBarPostInfo>();
    BTBarPRPullRefreshTwoWayLoadListView mListView;
    SeekBar mSeekBar;
    TextView mSeekBarIndicateTextView;
    TextView mCountTextView;
    EditText mCommentEditText;
    Button mLikeButton;
    Button mSendButton;
    TextView mBarNameTextView;
    BTBarCoverView mCover;
    DBBarInfo mDBBarInfo;
    int mSource;

    CountDownTimer mLikeTimer;
    CountDownTimer mDeleteLikeTimer;
    CountDownTimer mDeleteCommentTimer;

    /**
     * The Temp fields describe the load in flight and are overwritten by every call to load;
     * onLoadFinished reads mLoadSizeTemp, mServerPostIdListTemp and mJumpFloorNumTemp from them.
     */
    LoadType mLoadTypeTemp = LoadType.REFRESH;
    int mCursorStartTemp;
    int mLoadSizeTemp;
    int mCursorNewReceived;
    int mJumpFloorNumTemp;
    boolean mJumpSmooth;
    /**
     * True from load until onLoadFinished, whether the load succeeds or fails; onLoad ignores
     * scroll requests in between.
     */
    boolean mLoading;
    /**
     * Set by BTBarPostAuthorsGatherer from the data of the event that answers mLoadRequestId.
     */
    List<?> mUserFullIdList;
    /**
     * Reset to null by each load; when it is still null at the end, onLoadFinished keeps the list
     * as it is.
     */
    List<Long> mServerPostIdListTemp;
    /**
     * Id of the current load's thread-info request, used to match its answers.
     */
    String mLoadRequestId;
    String mStickyRequestId;
    String mFullStickyRequestId;
    /**
     * Set to END after a load other than a backward one returns fewer ids than requested; forward
     * loads then stop until a refresh or a jump brings back a full page.
     */
    LoadingStatus mLoadingForwardStatus = LoadingStatus.IDLE;

    BTBarEventFreeSubscriber mThreadPostIdListReceived;
    BTBarEventFreeSubscriber mThreadPostInfoReceived;
    private final BTBarEventFreeSubscriber mMemberInfoReceived;
    private final BTBarEventUISubscriber mThreadInfoReceived;
    private final BTBarEventUISubscriber mCommentCreated;
    private final String[] mEventNames;
    private final BTEventCallback[] mCallbacks;

    public BTBarPostsView(BBBaseActionActivity activity, long threadId, int source) {
        super(activity);
        mActivity = activity;
        mSource = source;
        m_actionBar = activity.getBBActionBar();
        mThreadInfo = new BTBarThreadInfo(threadId);
        setOrientation(VERTICAL);
        inflate(activity, R.layout.bt_bar_persistent_reminder_base_pull_refresh_list_view, this);
        inflate(activity, R.layout.bt_bar_post_seekbar_layout, this);
        inflate(activity, R.layout.bt_bar_post_bottom_layout, this);
        mListView = (BTBarPRPullRefreshTwoWayLoadListView) findViewById(R.id.bt_bar_post_list);
        // Only the banner source adds a header view, so mBarNameTextView and mCover stay null for
        // every other source.
        if (source == Source.SOURCE_SHOW_THREAD_BANNER) {
            View header = inflate(activity, R.layout.bt_bar_post_header_layout, null);
            mBarNameTextView = (TextView) header.findViewById(R.id.bt_bar_post_bar_name);
            mCover = (BTBarCoverView) header.findViewById(R.id.bt_bar_cover);
            mListView.addHeaderView(header);
        }
        m_host = new BTBarPostListHost(this);
        // The header is added before setAdapter, which older Android releases require.
        mListView.setAdapter(m_host);
        mListView.setOnItemLongClickListener(m_host);
        mListView.setLoadListener(this);
        mSeekBar = (SeekBar) findViewById(R.id.bt_bar_post_seekbar);
        mSeekBar.setOnSeekBarChangeListener(new FloorSeekBarListener(this));
        mSeekBarIndicateTextView = (TextView) findViewById(R.id.bt_bar_post_seek_indicator);
        mCountTextView = (TextView) findViewById(R.id.bt_bar_post_count);
        mCommentEditText = (EditText) findViewById(R.id.bt_bar_post_comment);
        mLikeButton = (Button) findViewById(R.id.bt_bar_post_like);
        mSendButton = (Button) findViewById(R.id.bt_bar_post_send);
        mCommentEditText.setOnClickListener(this);
        mLikeButton.setOnClickListener(this);
        mSendButton.setOnClickListener(this);

        // The FIRE_FOR_ONE_REQUEST_ID subscribers are kept in fields because each request method
        // adds its request id to one of them before starting.
        mThreadInfoReceived = new ThreadInfoRefreshSubscriber(this, OnEventType.FIRE_FOR_ONE_REQUEST_ID);
        mThreadPostIdListReceived = new PostIdListReceivedSubscriber(this, OnEventType.FIRE_FOR_ONE_REQUEST_ID);
        mThreadPostInfoReceived = new PostInfoReceivedSubscriber(this, OnEventType.FIRE_FOR_ONE_REQUEST_ID);
        mMemberInfoReceived = new MemberInfoReceivedSubscriber(this, OnEventType.FIRE_FOR_ONE_REQUEST_ID);
        mCommentCreated = new CommentCreatedSubscriber(this, OnEventType.FIRE_FOR_ONE_REQUEST_ID);
        // The authors' gatherer comes before PostInfoReceivedSubscriber on the same event, so that
        // subscriber reads its list.
        mEventNames = new String[] {Event.THREADS_INFO, Event.THREADS_INFO, Event.POST_LIST, Event.POST_LIST,
                Event.POSTS_INFO, Event.POSTS_INFO, Event.MEMBERS_INFO, Event.MEMBERS_INFO, Event.LIKE, Event.UNLIKE,
                Event.LIKE_COUNT, Event.REPORT, Event.CREATE_COMMENT, Event.DELETE_COMMENT, Event.DELETE_THREAD,
                Event.THREAD_FLAG, Event.CREATE_POST, Event.DELETE_POST};
        // mCallbacks[i] is registered for mEventNames[i], so the two arrays must keep the same
        // length and order whenever an event is added.
        mCallbacks = new BTEventCallback[] {mThreadInfoReceived, new PostIdListRequestSubscriber(this, OnEventType.FIRE_ALWAYS),
                mThreadPostIdListReceived, new DeletedThreadWarningSubscriber(this, OnEventType.FIRE_ALWAYS),
                new BTBarPostAuthorsGatherer(this, OnEventType.FIRE_ALWAYS), mThreadPostInfoReceived,
                mMemberInfoReceived, new MemberReloadSubscriber(this, OnEventType.FIRE_ALWAYS),
                new LikeDoneListener(this), new UnlikeDoneListener(this),
                new LikeCountSubscriber(this, OnEventType.FIRE_ALWAYS), new ReportDoneListener(this), mCommentCreated,
                new CommentDeletedListener(this), new ThreadDeletedListener(this),
                new ThreadFlagResultSubscriber(this, OnEventType.FIRE_ALWAYS), new PostCreatedSubscriber(this, OnEventType.FIRE_ALWAYS),
                new PostDeletedSubscriber(this, OnEventType.FIRE_ALWAYS)};
    }

    public void onInstallBBNotification() {
        // Registration comes before the first load, so the answers to that load find their
        // callbacks.
        for (int i = 0; i < mEventNames.length; i++)
            EventBus.register(mEventNames[i], mCallbacks[i], BusType.NETWORK_BUS);
        // The title and counts are shown from mThreadInfo at once, before any network answer
        // arrives.
        m_actionBar.setTitle(mThreadInfo.getTitle());
        updateLikeCommentCount();
        mActivity._displayOp("", true);
        load(LoadType.REFRESH, 0, PAGE_SIZE);
    }

    public void onFreeBBNotification() {
        // Removes exactly the pairs registered at install, then cancels the like and delete timers
        // so that none of them finishes after teardown.
        for (int i = 0; i < mEventNames.length; i++)
            EventBus.unregister(mEventNames[i], mCallbacks[i], BusType.NETWORK_BUS);
        cancel(mLikeTimer);
        cancel(mDeleteLikeTimer);
        cancel(mDeleteCommentTimer);
    }

    private static void cancel(CountDownTimer timer) {
        if (timer != null)
            timer.cancel();
    }

    public Activity getActivity() {
        return mActivity;
    }

    public void _hideOp() {
        mActivity._hideOp();
    }

    void load(LoadType type, int cursor, int size) {
        // Set first, so a scroll arriving while the request is out cannot start a second load.
        mLoading = true;
        mLoadTypeTemp = type;
        mCursorStartTemp = cursor;
        mLoadSizeTemp = size;
        // Cleared so that a page from an earlier load cannot be merged into this one.
        mServerPostIdListTemp = null;
        GetThreadInfoRequest request = new GetThreadInfoRequest(
                GetThreadInfoRequest.buildRequest(Collections.singletonList(mThreadInfo.getThreadId())));
        request.setRequestFirstPost(true);
        mLoadRequestId = request.getId();
        // The id is added to the subscriber before start, so the answer is never left unmatched.
        mThreadInfoReceived.addRequestId(mLoadRequestId);
        request.start();
    }

    @Override
    public void onLoad(LoadType type) {
        // An empty list has no floor to step from, so loading past the first page waits for the
        // initial refresh.
        if (mLoading || mPostList.isEmpty())
            return;
        if (type == LoadType.LOAD_FORWARD) {
            // Forward loads start from the last floor shown and run only while the previous
            // forward page was full.
            if (mLoadingForwardStatus == LoadingStatus.IDLE)
                load(type, mPostList.get(mPostList.size() - 1).getFloorNum(), PAGE_SIZE);
        } else if (mPostList.get(0).getFloorNum() > 1) {
            // Steps one page back from the first floor, clamped at 0. Example: first floor 35
            // gives cursor 35 - 1 - 20 = 14; first floor 10 gives max(0, -11) = 0.
            load(type, Math.max(0, mPostList.get(0).getFloorNum() - 1 - PAGE_SIZE), PAGE_SIZE);
        }
    }

    void requestMemberInfo(List<?> userIds) {
        GetMemberInfoRequest request = new GetMemberInfoRequest(userIds);
        // Registered with the member subscriber before start, in the same way as the load request.
        mMemberInfoReceived.addRequestId(request.getId());
        request.start();
    }

    void finishedRequestsUpdateUI(LoadType type) {
        // Both outcomes reach onLoadFinished the same way, through a BTBarPostsLoadTask posted to
        // the TaskLoop; only the success flag differs.
        TaskLoop.getInstance().post(new BTBarPostsLoadTask(this, type, true));
    }

    void onError(LoadType type) {
        TaskLoop.getInstance().post(new BTBarPostsLoadTask(this, type, false));
    }

    void onLoadFinished(LoadType type, boolean success) {
        // mLoading and the progress overlay are cleared on failure too, so a failed load never
        // blocks later scrolls.
        mLoading = false;
        _hideOp();
        // On failure the list and the counts stay as they were.
        if (!success)
            return;
        // A null id list means the page was already shown; a jump then only scrolls.
        long firstPostId = mPostList.isEmpty() ? 0 : mPostList.get(0).getPostId();
        if (mServerPostIdListTemp != null) {
            // A refresh or a jump replaces the list. Forward and backward loads merge into it, and
            // addPost drops duplicates and keeps floor order.
            if (type == LoadType.REFRESH || type == LoadType.JUMP_TO)
                mPostList.clear();
            for (Long postId : mServerPostIdListTemp)
                addPost(postId);
            // A backward page says nothing about the thread's end, so only other load types update
            // the forward status. Example: 20 asked for and 7 ids returned gives END.
            if (type != LoadType.LOAD_BACKWARD)
                mLoadingForwardStatus = mServerPostIdListTemp.size() < mLoadSizeTemp ? LoadingStatus.END : LoadingStatus.IDLE;
        }
        m_host.bindData();
        updateLikeCommentCount();
        // Earlier floors go above the ones on screen, which stay in view.
        if (type == LoadType.LOAD_BACKWARD)
            mListView.setSelection(indexOfPost(firstPostId) + mListView.getHeaderViewsCount());
        if (type == LoadType.JUMP_TO) {
            int index = 0;
            // Finds the first post at or after the target floor, stopping at the last index.
            // Example: floors 10, 11, 13, 14 with target 12 give index 2; a target past 14 gives
            // index 3.
            while (index < mPostList.size() - 1 && mPostList.get(index).getFloorNum() < mJumpFloorNumTemp)
                index++;
            // List positions count header rows, and mPostList indexes do not.
            index += mListView.getHeaderViewsCount();
            if (mJumpSmooth)
                mListView.smoothScrollToPosition(index);
            else
                mListView.setSelection(index);
        }
    }

    void addPost(long postId) {
        BTBarPostInfo post = new BTBarPostInfo(postId);
        // A post whose floor reads as 0 is not added, and neither is one already in the list.
        if (post.getFloorNum() == 0 || indexOfPost(postId) >= 0)
            return;
        int index = mPostList.size();
        // Walks back from the end past every post with a higher floor, so the list stays in
        // ascending floor order and a new post lands after any existing post on the same floor.
        // Example: floors 3, 5, 8 and a new floor 6 give index 2.
        while (index > 0 && mPostList.get(index - 1).getFloorNum() > post.getFloorNum())
            index--;
        mPostList.add(index, post);
    }

    void deletePost(long postId) {
        int index = indexOfPost(postId);
        // An unknown id is ignored.
        if (index >= 0)
            mPostList.remove(index);
    }

    /** True when every post of the page is in the list. */
    boolean showsAll(List<Long> postIds) {
        // An empty page returns true.
        for (Long postId : postIds) {
            if (indexOfPost(postId) < 0)
                return false;
        }
        return true;
    }

    private int indexOfPost(long postId) {
        for (int i = 0; i < mPostList.size(); i++) {
            if (mPostList.get(i).getPostId() == postId)
                return i;
        }
        return -1;
    }

    void updateLikeCommentCount() {
        // forceReload refreshes mThreadInfo before any of its getters are read.
        mThreadInfo.forceReload();
        updateLikeButtonUI(mThreadInfo.getLiked() == DBBarThreadInfo.LIKED, mThreadInfo.getLikeCount(), false);
        mCountTextView.setText(getResources().getString(R.string.bt_bar_post_count, mThreadInfo.getPostCount()));
        // Progress 0 maps to floor 1 through getSeekFloorNum, so the maximum is the last floor
        // minus 1. Example: last floor 50 gives max 49, and progress 49 jumps to floor 50; a last
        // floor of 0 gives max 0.
        mSeekBar.setMax(Math.max(0, BTBarManager.getInstance().getLastFloor(mThreadInfo.getThreadId()) - 1));
    }

    void updateLikeButtonUI(boolean liked, int likeCount, boolean animate) {
        mLikeButton.setSelected(liked);
        mLikeButton.setText(getResources().getString(liked ? R.string.bt_bar_post_liked : R.string.bt_bar_post_like, likeCount));
    }

    int getSeekFloorNum(int progress) {
        return progress + 1;
    }

    void updateJumpCountText(int floorNum) {
        mSeekBarIndicateTextView.setText(getResources().getString(R.string.bt_bar_post_jump_floor, floorNum,
                BTBarManager.getInstance().getLastFloor(mThreadInfo.getThreadId())));
    }

    void jumpToFloor(int floorNum, boolean smooth) {
        TaskLoop.getInstance().postDelayed(new HideKeyboardRunnable(this), 100);
        // The target floor and scroll style are kept for onLoadFinished, which scrolls once the
        // page has arrived.
        mJumpFloorNumTemp = floorNum;
        mJumpSmooth = smooth;
        mActivity._displayOp("", true);
        // The page starts JUMP_CONTEXT floors before the target, clamped at 0. Example: floor 30
        // gives cursor 26; floor 2 gives 0.
        load(LoadType.JUMP_TO, Math.max(0, floorNum - JUMP_CONTEXT), PAGE_SIZE);
    }

    void hideKeyboard() {
        InputMethodManager manager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(mCommentEditText.getWindowToken(), 0);
        mCommentEditText.clearFocus();
    }

    @Override
    public void onClick(View view) {
        // The comment box is the only other view given this listener, so the final branch handles
        // taps on it.
        if (view == mLikeButton)
            toggleLike();
        else if (view == mSendButton)
            sendComment();
        else
            TaskLoop.getInstance().postDelayed(new ShowKeyboardRunnable(this), 100);
    }

    private void toggleLike() {
        // The current state is re-read so that the request asks for its opposite.
        mThreadInfo.forceReload();
        boolean liked = mThreadInfo.getLiked() == DBBarThreadInfo.LIKED;
        // Each direction has its own timer; a repeat tap in the same direction cancels the earlier
        // timer before starting another.
        if (liked) {
            cancel(mDeleteLikeTimer);
            mDeleteLikeTimer = new BTBarRequestTimer(this).start();
        } else {
            cancel(mLikeTimer);
            mLikeTimer = new BTBarRequestTimer(this).start();
        }
        new LikeThreadRequest(mThreadInfo.getThreadId(), !liked).start();
    }

    void onRequestTimeout() {
        // Clears the overlay and redraws the like button and counts from the re-read thread info.
        _hideOp();
        updateLikeCommentCount();
    }

    private void sendComment() {
        String text = mCommentEditText.getText().toString().trim();
        // Blank or whitespace-only text sends nothing and shows no overlay.
        if (text.isEmpty())
            return;
        mActivity._displayOp("", true);
        CreatePostRequest request = new CreatePostRequest(mThreadInfo.getThreadId(), text);
        // Registered with mCommentCreated before start, in the same way as the load request.
        mCommentCreated.addRequestId(request.getId());
        request.start();
    }

    void requestThreadFlag(boolean fullSticky) {
        UpdateThreadFlagRequest request = new UpdateThreadFlagRequest(mThreadInfo.getThreadId(),
                fullSticky ? UpdateThreadFlagRequest.FLAG_FULL_STICKY : UpdateThreadFlagRequest.FLAG_STICKY);
        // Only the id for the chosen kind is overwritten; the other keeps its last value.
        if (fullSticky)
            mFullStickyRequestId = request.getId();
        else
            mStickyRequestId = request.getId();
        mActivity._displayOp("", true);
        request.start();
    }

    void requestReport(long postId) {
        mActivity._displayOp("", true);
        new ReportRequest(mThreadInfo.getThreadId(), postId).start();
    }

    void requestDeletePost(long postId, boolean comment) {
        // Only deleting one's own reply starts a timer; the plain delete and requestDeleteThread
        // do not.
        if (comment) {
            cancel(mDeleteCommentTimer);
            mDeleteCommentTimer = new BTBarRequestTimer(this).start();
        }
        mActivity._displayOp("", true);
        new DeletePostRequest(mThreadInfo.getThreadId(), postId, comment).start();
    }

    void requestDeleteThread() {
        mActivity._displayOp("", true);
        new DeleteThreadRequest(mThreadInfo.getThreadId()).start();
    }
}
