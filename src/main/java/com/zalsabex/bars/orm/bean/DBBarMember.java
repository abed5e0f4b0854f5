/*
 * Mutable user id and name of a member, the two columns of bar_member; they read 0 and null until
 * set.
 */
package com.zalsabex.bars.orm.bean;

public class DBBarMember {
    private int userId;
    private String name;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
