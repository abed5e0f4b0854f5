/*
 * Base for the timeline list sections. It holds the ordered row hosts that the list shows, a map
 * from item id to a weak host reference, a flag that is true while only placeholders are listed,
 * the paging cursor and an end flag. `clear` destroys every host and resets the list, the map and
 * the empty flag. Subclasses fill these and implement loading, dirty marking and the empty view.
 */
package com.zalsabex.buzz.ui.timeline;

import com.zalsabex.buzz.ui.cell.BBBuzzBaseItemHost;
import com.veltenex.request.RequestOptions;
import com.veltenex.ui.base.ListSection;
import com.veltenex.ui.base.ViewHost;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The paging cursor is the server's and the last item id of its page. */
public abstract class BTBuzzTimeLineHostSection extends ListSection {
    public static class CursorBuzzId {
        /**
         * The value -1 marks an invalid item id. This class does not read it.
         */
        public static final long INVALID_BUZZ_ID = -1L;
        final String cursor;
        final long itemId;

        CursorBuzzId(String cursor, long itemId) {
            this.cursor = cursor;
            this.itemId = itemId;
        }
    }

    public final List<ViewHost> m_itemHosts = new ArrayList<ViewHost>();
    /**
     * Weak references, so the map alone does not keep hosts alive. It is emptied together with the
     * list.
     */
    public final Map<Long, WeakReference<ViewHost>> mapItemHosts = new HashMap<Long, WeakReference<ViewHost>>();
    /** True while only placeholder cells are listed. */
    public boolean isEmpty = true;
    protected CursorBuzzId cursorBuzzId;
    protected boolean m_bEnd;

    @Override
    public ViewHost getItem(int position) {
        return m_itemHosts.get(position);
    }

    @Override
    public int getCount() {
        return m_itemHosts.size();
    }

    @Override
    public void clear() {
        // Each host gets `onDestroy` before the list forgets it.
        for (ViewHost host : m_itemHosts)
            host.onDestroy();
        m_itemHosts.clear();
        mapItemHosts.clear();
        isEmpty = true;
    }

    /** The items listed after the cursor's item; all without a cursor, -1 when its item is not listed. */
    public int getCursorToEndNum() {
        // Example: hosts [A id 5, placeholder, B id 7, C id 9] with cursor item 7 gives 1,
        // counting only C. With no cursor the result is 3. With cursor item 8 the result is -1.
        // Hosts that are not `BBBuzzBaseItemHost` are never counted.
        boolean counting = cursorBuzzId == null;
        int count = 0;
        for (ViewHost host : m_itemHosts) {
            if (!(host instanceof BBBuzzBaseItemHost))
                continue;
            if (counting)
                count++;
            else if (((BBBuzzBaseItemHost) host).getItemId() == cursorBuzzId.itemId)
                counting = true;
        }
        return counting ? count : -1;
    }

    public String getCursor() {
        return cursorBuzzId == null ? null : cursorBuzzId.cursor;
    }

    /**
     * Replaces any previous cursor. `getCursorToEndNum` matches `lastItemId` against the listed
     * items.
     */
    public void setCurrentCursor(String cursor, long lastItemId) {
        cursorBuzzId = new CursorBuzzId(cursor, lastItemId);
    }

    public void setEnd() {
        // This class never resets the flag, not even in `clear`.
        m_bEnd = true;
    }

    public boolean isEnd() {
        return m_bEnd;
    }

    public abstract void setSpecificItemDirty(long itemId);

    public abstract void updatePostedItem(long postingItemId, long postedItemId);

    public abstract void showEmptyView();

    public abstract boolean requestNew(RequestOptions options);

    public abstract boolean requestNextWithoutCheckTheEnd(RequestOptions options);

    public abstract int loadItemsByIdList(List<Long> itemIds);
}
