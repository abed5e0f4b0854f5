/*
 * Gives out the one shared item DAO and comment DAO, made at class load; their package-private
 * constructors keep other packages from making more.
 */
package com.zalsabex.buzz.dao;

public final class DatabaseManager {
    private static final BuzzItemDao ITEMS = new BuzzItemDao();
    private static final BuzzCommentDao COMMENTS = new BuzzCommentDao();

    private DatabaseManager() {
    }

    public static BuzzItemDao getBuzzItemDao() {
        return ITEMS;
    }

    public static BuzzCommentDao getBuzzCommentDao() {
        return COMMENTS;
    }
}
