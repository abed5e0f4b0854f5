/*
 * Singleton that owns the single shared `ClubInfoDao`. The DAO's constructor is package-private,
 * so callers outside the package obtain it here.
 */
package com.zalsabex.club.orm;

public final class DatabaseManager {
    private static final DatabaseManager INSTANCE = new DatabaseManager();
    private final ClubInfoDao clubInfoDao = new ClubInfoDao();

    public static DatabaseManager getInstance() {
        return INSTANCE;
    }

    public ClubInfoDao getClubInfoDao() {
        return clubInfoDao;
    }
}
