/*
 * Checks how BTHiveView.loadRecommendedThreads picks threads from the local recommended table,
 * given a wanted count and the ids saved for next time. Setup stores seven thread rows with their
 * ranks and builds a hive view directly, without an activity. load() sets the count and the saved
 * ids, runs the load, drains the main looper and returns the shown ids in order. Tests compare
 * these ids and the list saved again for next time.
 */
package com.zalsabex.ui.view.hive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.zalsabex.bars.data.BTBarThreadInfo;
import com.zalsabex.bars.orm.BTBarFileManager;
import com.zalsabex.bars.orm.DatabaseManager;
import com.zalsabex.bars.orm.LocalNonUserStorage;
import com.zalsabex.bars.orm.bean.DBBarThreadInfo;
import com.zalsabex.bars.orm.bean.DBBarThreadRecommended;
import com.veltenex.config.AppConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import appserver.AppServer;

/** Which recommended threads the hive picks: threads 1..6 valid with rank 10 x id, thread 7 deleted with the top rank. */
@RunWith(RobolectricTestRunner.class)
public class RecommendSelectionTest {
    private AppServer server;
    private BTHiveView hive;

    @Before
    public void store() throws Exception {
        server = new AppServer();
        AppConfig.serverPort = server.start(0);
        List<DBBarThreadRecommended> rows = new ArrayList<>();
        for (long id = 1; id <= 7; id++) {
            DBBarThreadInfo thread = new DBBarThreadInfo();
            thread.threadId = id;
            // Status 1 is not STATUS_NORMAL, so thread 7 is invalid even though its rank of 99 is
            // the highest.
            thread.status = id == 7 ? 1 : DBBarThreadInfo.STATUS_NORMAL;
            DatabaseManager.getInstance().getBarThreadInfoDao().save(thread);
            rows.add(new DBBarThreadRecommended(id, id == 7 ? 99 : (int) id * 10));
        }
        DatabaseManager.getInstance().getBarThreadRecommendedDao().replaceAll(rows);
        hive = new BTHiveView(RuntimeEnvironment.getApplication(), false);
    }

    @After
    public void stop() throws Exception {
        server.stop();
    }

    private List<Long> load(int count, Long... saved) {
        LocalNonUserStorage.getInstance().setHiveRecommendThreadCount(count);
        BTBarFileManager.setRecommendThreadNextTime(Arrays.asList(saved));
        hive.loadRecommendedThreads();
        shadowOf(Looper.getMainLooper()).idle();
        List<Long> ids = new ArrayList<>();
        for (BTBarThreadInfo info : hive.threadInfos)
            ids.add(info.getThreadId());
        return ids;
    }

    @Test
    public void validSavedIdsFillingTheCountAreKeptWithoutOtherPicks() {
        // Of saved ids 2, 7, 5, thread 7 is dropped as invalid; 2 and 5 fill count 2 and are shown
        // and saved in rank order, 5 (rank 50) before 2 (rank 20).
        assertEquals(Arrays.asList(5L, 2L), load(2, 2L, 7L, 5L));
        assertEquals(Arrays.asList(5L, 2L), new ArrayList<>(BTBarFileManager.getRecommendThreadNextTime()));
    }

    @Test
    public void shortSavedIdsAreToppedUpFromValidCandidatesAndSortedByRank() {
        // Repeated ten times because the top-up picks can vary; each run needs four ids, including
        // saved id 2, excluding 7, and strictly descending, since rank is 10 x id.
        for (int run = 0; run < 10; run++) {
            List<Long> ids = load(4, 2L);
            assertEquals(4, ids.size());
            assertTrue(ids.contains(2L));
            assertFalse(ids.contains(7L));
            for (int i = 1; i < ids.size(); i++)
                assertTrue(ids.get(i - 1) > ids.get(i));
        }
    }

    @Test
    public void onlyTheCountTopRankedOfMoreChosenIdsAreSavedForNextTime() {
        // Four valid saved ids exceed count 2, yet all four are shown in rank order; only the two
        // top-ranked, 6 and 4, are kept for next time.
        assertEquals(Arrays.asList(6L, 4L, 3L, 1L), load(2, 1L, 3L, 4L, 6L));
        assertEquals(Arrays.asList(6L, 4L), new ArrayList<>(BTBarFileManager.getRecommendThreadNextTime()));
    }
}
