/*
 * Mutable bean for one bar_post_info row: post id, thread id, floor, author id and content. Unset
 * numbers read 0 and content reads null; author ids are int while post and thread ids are long.
 */
package com.zalsabex.bars.orm.bean;

public class DBBarPostInfo {
    private long postId;
    private long threadId;
    private int floor;
    private int authorId;
    private String content;

    public long getPostId() {
        return postId;
    }

    public void setPostId(long postId) {
        this.postId = postId;
    }

    public long getThreadId() {
        return threadId;
    }

    public void setThreadId(long threadId) {
        this.threadId = threadId;
    }

    public int getFloor() {
        return floor;
    }

    public void setFloor(int floor) {
        this.floor = floor;
    }

    public int getAuthorId() {
        return authorId;
    }

    public void setAuthorId(int authorId) {
        this.authorId = authorId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
