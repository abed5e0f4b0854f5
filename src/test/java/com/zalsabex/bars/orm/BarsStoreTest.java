/*
 * Checks that saving a thread a second time with firstPostId 0 keeps the stored first post id of
 * 50, while its other fields are updated: the title becomes "renamed". A zero first post id is
 * therefore not written over a stored one.
 */
package com.zalsabex.bars.orm;

import static org.junit.Assert.assertEquals;

import com.zalsabex.bars.orm.bean.DBBarThreadInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BarsStoreTest {
    @Test
    public void threadRefreshWithoutFirstPostKeepsTheStoredFirstPost() {
        DBBarThreadInfo thread = new DBBarThreadInfo();
        thread.threadId = 5;
        thread.firstPostId = 50;
        DatabaseManager.getInstance().getBarThreadInfoDao().save(thread);
        // The same object is saved again with firstPostId set to 0 and a new title, as a refresh
        // without a first post would do.
        thread.firstPostId = 0;
        thread.title = "renamed";
        DatabaseManager.getInstance().getBarThreadInfoDao().save(thread);

        DBBarThreadInfo stored = DatabaseManager.getInstance().getBarThreadInfoDao().get(5);
        assertEquals(50, stored.firstPostId);
        assertEquals("renamed", stored.title);
    }
}
