/*
 * Owns a focusable comment box in a PopupWindow tied to a timeline view, plus the listeners that
 * react to buzz row notifications and blacklist events. install and free register and unregister
 * every one of those listeners together through listen, and install is guarded so repeated calls
 * register once. Sending a comment needs replyItem to be set first; replyUserId goes along with
 * it. Static helpers show the input, open a copy menu and preview images, and they use the list
 * view's context as the Activity.
 */
package com.zalsabex.ui.view.buzz.newbuzz;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.zalsabex.R;
import com.zalsabex.buzz.bean.BBBuzzItemInfo;
import com.zalsabex.buzz.event.BuzzEvents;
import com.zalsabex.buzz.event.EventBus;
import com.zalsabex.buzz.event.Subscriber;
import com.zalsabex.buzz.manager.BBBuzzNetworkAction;
import com.zalsabex.buzz.manager.BBUIDLNotificationManager;
import com.zalsabex.buzz.ui.BTBuzzPopupHelper;
import com.veltenex.display.ScreenHelper;
import com.veltenex.event.EventCallback;
import com.veltenex.event.bus.BTEventCallback;
import com.veltenex.event.bus.BusType;
import com.veltenex.request.RequestOptions;
import com.veltenex.ui.control.PopupMenuBuilder;
import com.veltenex.util.ResourceHelper;

import java.util.List;

/**
 * Answers taps on the rows of a feed tab (only while it is shown, as both tabs' rows fire the same notices) or of a
 * user's timeline screen.
 */
public final class BuzzCommentPopup {
    int blacklistUserId = -1;
    RequestOptions blacklistRequestId;
    int replyPosition;
    BBBuzzItemInfo replyItem;
    int replyUserId;
    final EditText input;
    final PopupWindow popupWindow;
    final View anchorView;
    final ListView listView;
    BTBuzzPopupHelper popupHelper;
    /**
     * Tab index of the owning timeline, passed through from BuzzTimelineView.
     */
    final int sourceIndex;
    private CopyMenuClickListener copyListener;
    /**
     * Guards install so listeners are registered once; free clears it without checking, so calling
     * free twice unregisters twice.
     */
    private boolean installed;

    /**
     * Each callback is one fixed instance, so unregister removes exactly the object that register
     * added.
     */
    private final EventCallback itemOpenListener = new ItemOpenListener(this);
    private final EventCallback timelineOpenListener = new TimelineOpenListener(this);
    private final EventCallback imagePreviewListener = new ImagePreviewListener(this);
    private final EventCallback commentReplyListener = new CommentReplyListener(this);
    private final EventCallback replyCommentListener = new ReplyCommentListener(this);
    private final EventCallback popupMenuListener = new PopupMenuListener(this);
    private final Subscriber blacklistSubscriber = new BuzzEventSubscriber(this);
    private final BTEventCallback blacklistUpdateListener = new BlacklistUpdateListener(this);

    public BuzzCommentPopup(View anchorView, ListView listView, int sourceIndex) {
        this.sourceIndex = sourceIndex;
        this.anchorView = anchorView;
        this.listView = listView;
        // Inflated with a null parent, so the popup window supplies the layout size.
        View content = LayoutInflater.from(listView.getContext()).inflate(R.layout.bt_buzz_comment_box, null);
        input = (EditText) content.findViewById(R.id.buzz_comment_input);
        content.findViewById(R.id.buzz_comment_send).setOnClickListener(v -> send());
        // The last argument makes the window focusable, so the EditText can take keyboard input.
        popupWindow = new PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // INPUT_METHOD_NEEDED keeps the soft keyboard usable while the popup is shown.
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
    }

    public void install() {
        if (installed)
            return;
        installed = true;
        listen(true);
    }

    public void free() {
        installed = false;
        listen(false);
        // Dismissing here closes any open comment box when the tab hides or the view is freed.
        popupWindow.dismiss();
    }

    private void listen(boolean on) {
        BBUIDLNotificationManager.Local local = BBUIDLNotificationManager.getInstance().local;
        // The notification and callback arrays are paired by position, so a new notification needs
        // its callback at the same index.
        BBUIDLNotificationManager.Notification[] notifications = {local.onNavigateToItem(), local.onNavigateToTimeline(),
                local.onDisplayPostImage(), local.onCommentItem(), local.onReplyComment(), local.onPopupMenu()};
        EventCallback[] callbacks = {itemOpenListener, timelineOpenListener, imagePreviewListener, commentReplyListener,
                replyCommentListener, popupMenuListener};
        for (int i = 0; i < notifications.length; i++) {
            if (on)
                notifications[i].register(callbacks[i]);
            else
                notifications[i].unregister(callbacks[i]);
        }
        if (on) {
            EventBus.getInstance().subscribe(BuzzEvents.BLACKLIST_USER, blacklistSubscriber);
            // Blacklist results come on the network bus of the other EventBus class, which is
            // named in full to keep it apart from the imported buzz EventBus.
            com.veltenex.event.bus.EventBus.register(BuzzEvents.BLACKLIST_RESULT, blacklistUpdateListener, BusType.NETWORK_BUS);
        } else {
            EventBus.getInstance().unsubscribe(BuzzEvents.BLACKLIST_USER, blacklistSubscriber);
            com.veltenex.event.bus.EventBus.unregister(BuzzEvents.BLACKLIST_RESULT, blacklistUpdateListener, BusType.NETWORK_BUS);
        }
    }

    void send() {
        String text = input.getText().toString().trim();
        // Blank or whitespace-only text, or no chosen item, sends nothing and leaves the box open.
        if (replyItem == null || text.length() == 0)
            return;
        BBBuzzNetworkAction.getInstance().sendComment(new RequestOptions(), replyItem.getItemId(), replyUserId, text);
        // The box is cleared and closed right after the send is issued, without waiting for the
        // server's answer.
        input.setText("");
        popupWindow.dismiss();
    }

    void onBlacklisted() {
        // Only a BuzzTimelineView anchor can prune rows; with any other anchor, a blacklist result
        // changes nothing here.
        if (anchorView instanceof BuzzTimelineView)
            ((BuzzTimelineView) anchorView).removeBlockedItems();
    }

    static void showInput(BuzzCommentPopup popup) {
        // The content is made visible before focusing, because requestFocus fails on a view that
        // is not visible.
        popup.popupWindow.getContentView().setVisibility(View.VISIBLE);
        popup.input.requestFocus();
        int[] location = new int[2];
        // The anchor's screen y is read now and handed to the scroll task, which runs on a later
        // turn of the UI thread.
        popup.anchorView.getLocationOnScreen(location);
        popup.anchorView.post(new ScrollToPositionRunnable(popup, location[1]));
    }

    static Activity getActivity(BuzzCommentPopup popup) {
        // This cast only works if the list was built with an Activity context; any other context
        // throws ClassCastException.
        return (Activity) popup.listView.getContext();
    }

    static void copyText(BuzzCommentPopup popup, String text) {
        PopupMenuBuilder menu = new PopupMenuBuilder(getActivity(popup));
        menu.addItem(R.string.buzz_copy, Integer.valueOf(1004));
        // Each call replaces the stored listener with one that holds the new text.
        popup.copyListener = new CopyMenuClickListener(popup, text);
        menu.setListener(popup.copyListener);
        menu.showMenu(2);
        menu.showAsPopup(popup.listView);
    }

    /** The item's pictures have no image source here: each shows as a plain square. */
    static void previewImage(BuzzCommentPopup popup, List<Long> mediaIds) {
        Dialog dialog = new Dialog(getActivity(popup));
        View image = new View(dialog.getContext());
        image.setBackgroundColor(ResourceHelper.getColor(R.color.buzz_media));
        // 240 dp is converted to pixels, so the square keeps the same physical size across screen
        // densities.
        int size = ScreenHelper.dpToPx(240);
        dialog.setContentView(image, new ViewGroup.LayoutParams(size, size));
        dialog.show();
    }
}
