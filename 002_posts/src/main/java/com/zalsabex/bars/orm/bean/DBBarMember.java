package com.zalsabex.bars.orm.bean;

/** A row of bar_member: a user who writes in the bars. */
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
