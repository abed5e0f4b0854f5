/*
 * Immutable bar name and cover id, the name and cover_id columns of bar_info; no bar id is held.
 */
package com.zalsabex.bars.orm.bean;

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
