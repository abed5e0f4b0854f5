/*
 * Marks the end of a recommended-thread load on the UI bus; RecommendLoadedHandler tells it apart
 * from other BuzzDataReadyEvent posts by its type.
 */
package com.zalsabex.ui.view.hive;

import com.zalsabex.bars.data.BTBarThreadInfo;
import com.veltenex.event.bus.BuzzDataReadyEvent;

import java.util.List;

final class RecommendLoadedEvent extends BuzzDataReadyEvent {
    final BTHiveView hiveView;
    private List<BTBarThreadInfo> threadInfos;

    public RecommendLoadedEvent(BTHiveView view, List<BTBarThreadInfo> infos) {
        hiveView = view;
        threadInfos = infos;
    }
}
