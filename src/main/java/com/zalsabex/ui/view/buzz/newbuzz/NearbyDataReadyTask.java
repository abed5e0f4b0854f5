/*
 * Merges the hosts built by loadItemsByIdList into a NearbyBuzzSection, then posts
 * NEARBY_BUZZ_DATA_READY on the UI bus. newItemIds lists ids in the same order as newHosts. Its
 * only extra entries are ids whose live host already exists, and the id walk depends on that to
 * pair each new host with its id.
 */
package com.zalsabex.ui.view.buzz.newbuzz;

import com.zalsabex.buzz.event.BuzzEvents;
import com.zalsabex.buzz.ui.cell.BBBuzzTimeWindowItemHost;
import com.veltenex.event.bus.BuzzDataReadyEvent;
import com.veltenex.event.bus.BusType;
import com.veltenex.event.bus.EventBus;
import com.veltenex.ui.base.ViewHost;

import java.lang.ref.WeakReference;
import java.util.List;

final class NearbyDataReadyTask implements Runnable {
    final NearbyBuzzSection section;
    final boolean hasPageState;
    final List newHosts;
    final List newItemIds;

    NearbyDataReadyTask(NearbyBuzzSection section, boolean hasPageState, List newHosts, List newItemIds) {
        this.section = section;
        this.hasPageState = hasPageState;
        this.newHosts = newHosts;
        this.newItemIds = newItemIds;
    }

    @Override
    public final void run() {

        // A first-page load (no page state) starts from a cleared section.
        if (!hasPageState) {
            section.clear();
        }

        if (section.isEmpty) {
            section.mapItemHosts.clear();
            section.m_itemHosts.clear();
        }

        // if there are no item hosts, add the time window cell back
        if (section.m_itemHosts.size() <= 0) {
            BBBuzzTimeWindowItemHost timeWindowHost = new BBBuzzTimeWindowItemHost();
            section.mapItemHosts.put(1L, new WeakReference<ViewHost>(timeWindowHost));
            section.m_itemHosts.add(timeWindowHost);
        }

        if (newHosts.size() > 0) {
            if (section.isEmpty) {
                section.isEmpty = false;
            }
            int index = 0;
            // index advances only when a host is consumed. Ids with a live host are skipped
            // without taking one, and entries whose referent was collected are replaced.
            for (Long itemId : (List<Long>) newItemIds) {
                if (section.mapItemHosts.containsKey(itemId)) {
                    if (section.mapItemHosts.get(itemId).get() != null) {
                        // part of current item host and doesn't need to update
                        continue;
                    } else {
                        section.mapItemHosts.remove(itemId);
                    }
                }
                // Example: ids [A,B,C] with B live pairs A with hosts[0] and C with hosts[1].
                section.mapItemHosts.put(itemId, new WeakReference<ViewHost>((ViewHost) newHosts.get(index)));
                index++;
            }
            // New hosts go after the existing ones, in load order.
            section.m_itemHosts.addAll(newHosts);
        }

        EventBus.post(BuzzEvents.NEARBY_BUZZ_DATA_READY, new BuzzDataReadyEvent(), BusType.UI_BUS);

    }
}
