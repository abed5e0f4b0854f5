package com.veltenex.event.bus.types;

import com.veltenex.event.bus.BuzzDataReadyEvent;

import java.util.List;

/** A list of buzz item ids from the server; {@code idList} is null when the request failed. */
public class BuzzIdListEvent extends BuzzDataReadyEvent {
    public List<Long> idList;

    public BuzzIdListEvent(List<Long> idList) {
        this.idList = idList;
    }

    public boolean hasError() {
        return idList == null;
    }
}
