/*
 * Reads the club from `ClubInfoDao` once, at construction. When no row exists it uses a
 * `DBClubInfo` with the given id, an empty name, a zero icon and zero coordinates, and marks
 * itself dummy. Later changes to the store are not reflected in this object.
 */
package com.zalsabex.club.data;

import com.zalsabex.club.orm.DatabaseManager;
import com.zalsabex.club.orm.bean.DBClubInfo;

/** A club by id; a dummy (empty values) while the club is not stored. */
public class BTClubInfo {
    private final DBClubInfo info;
    private final boolean dummy;

    public BTClubInfo(int clubId) {
        DBClubInfo stored = DatabaseManager.getInstance().getClubInfoDao().get(clubId);
        info = stored != null ? stored : new DBClubInfo(clubId, "", 0L, 0f, 0f);
        dummy = stored == null;
    }

    public boolean isDummy() {
        return dummy;
    }

    public long getIcon() {
        return info.getIcon();
    }

    public String getName() {
        return info.getName();
    }

    public float getLatitude() {
        return info.getLatitude();
    }

    public float getLongitude() {
        return info.getLongitude();
    }
}
