package com.zalsabex.bars.orm.bean;

/** A row of bar_info. */
public class DBBarInfo {
    private final String name;
    private final String coverId;

    public DBBarInfo(String name, String coverId) {
        this.name = name;
        this.coverId = coverId;
    }

    public String getName() {
        return name;
    }

    public String getCoverId() {
        return coverId;
    }
}
