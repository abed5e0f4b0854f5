/*
 * Immutable values of one club row: id, name, icon, and coordinates as floats. It is built by
 * `ClubInfoDao.get` from a row and by `BTClubInfo` as a dummy.
 */
package com.zalsabex.club.orm.bean;

public class DBClubInfo {
    private final int clubId;
    private final String name;
    private final long icon;
    private final float latitude;
    private final float longitude;

    public DBClubInfo(int clubId, String name, long icon, float latitude, float longitude) {
        this.clubId = clubId;
        this.name = name;
        this.icon = icon;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public int getClubId() {
        return clubId;
    }

    public String getName() {
        return name;
    }

    public long getIcon() {
        return icon;
    }

    public float getLatitude() {
        return latitude;
    }

    public float getLongitude() {
        return longitude;
    }
}
