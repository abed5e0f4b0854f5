/*
 * Shows the popup menu for one comment and acts on the item the user picks. The comment is
 * remembered when the menu is shown, and the picked item's Integer tag comes back through
 * `onMenuItemClick`, which acts on that comment.
 */
package com.zalsabex.buzz.ui;

import android.widget.ListView;

import com.zalsabex.R;
import com.zalsabex.buzz.bean.BBBuzzCommentInfo;
import com.zalsabex.buzz.event.BuzzEvents;
import com.zalsabex.buzz.event.EventBus;
import com.zalsabex.buzz.manager.BBBuzzNetworkAction;
import com.veltenex.manager.AccountManager;
import com.veltenex.manager.ClipboardHelper;
import com.veltenex.ui.control.MenuItemClickListener;
import com.veltenex.ui.control.PopupMenuBuilder;

/** The owner keeps the helper: the menu holds its listener weakly. */
public final class BTBuzzPopupHelper implements MenuItemClickListener {
    private static final int MENU_COPY = 1004;
    private static final int MENU_BLACKLIST = 1006;
    private static final int MENU_DELETE = 1007;
    private final ListView listView;
    /**
     * Overwritten by each `showCopyDeleteMenu`, so a click acts on the comment of the most recent
     * menu.
     */
    private BBBuzzCommentInfo comment;

    public BTBuzzPopupHelper(ListView listView) {
        this.listView = listView;
    }

    public void showCopyDeleteMenu(BBBuzzCommentInfo comment) {
        this.comment = comment;
        PopupMenuBuilder menu = new PopupMenuBuilder(listView.getContext());
        menu.addItem(R.string.buzz_copy, Integer.valueOf(MENU_COPY));
        // The menu offers blacklist for other users' comments and delete for the user's own, never
        // both. Copy is always offered.
        if (comment.getUserId() != AccountManager.getMyUserId())
            menu.addItem(R.string.buzz_blacklist, Integer.valueOf(MENU_BLACKLIST));
        else
            menu.addItem(R.string.buzz_delete, Integer.valueOf(MENU_DELETE));
        menu.setListener(this);
        menu.showMenu(2);
        menu.showAsPopup(listView);
    }

    @Override
    public void onMenuItemClick(Object tag) {
        // The tag is unboxed, so it must be a non-null Integer. Any tag other than copy or delete
        // takes the blacklist branch, which fires the comment author's id.
        if ((Integer) tag == MENU_COPY)
            ClipboardHelper.getInstance().copy(comment.getText());
        else if ((Integer) tag == MENU_DELETE)
            BBBuzzNetworkAction.getInstance().deleteComment(comment);
        else
            EventBus.getInstance().fire(BuzzEvents.BLACKLIST_USER, Integer.valueOf(comment.getUserId()));
    }
}
