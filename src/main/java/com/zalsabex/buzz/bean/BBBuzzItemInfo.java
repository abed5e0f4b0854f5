/*
 * A mutable holder for one feed item. BuzzItemDao.get fills it from an item row, BuzzItemDao.put
 * fills it from server JSON, or BBBuzzItemManager leaves it as a bare id stub when nothing is
 * stored. Comments are not part of the row: they stay empty until parseInfo reads them from the
 * comment table. The media list is handed out only as a read-only view, and isFailed combines the
 * state with the failed flag.
 */
package com.zalsabex.buzz.bean;

import com.zalsabex.buzz.dao.DatabaseManager;
import com.veltenex.bean.BBUserInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A buzz item. Type 0 words, 1 picture(s), 2 voice, 3 rich content, 4 game picture, 5 content
 * sharing, 6 game url sharing, 7 club inviting, 8 forum sharing. State 1 is a local posting,
 * failed or still being posted. A timestamp of 0 means the contents are not loaded yet.
 */
public class BBBuzzItemInfo {
    private long itemId;
    private int itemType;
    private int itemState;
    private boolean failed;
    private int timeStamp;
    private int userId;
    private int clubId;
    private String text;
    /**
     * Starts as an empty mutable list, so a stub still gives a valid view. setMediaList replaces
     * it with the caller's list without copying it.
     */
    private List<Long> mediaList = new ArrayList<Long>();
    /**
     * The shared immutable empty list until parseInfo runs; adding to it throws
     * UnsupportedOperationException.
     */
    private List<BBBuzzCommentInfo> comments = Collections.emptyList();
    private BBUserInfo userInfo;
    private String clubName;
    private long clubAvatarId;
    private boolean isMyBuddy;
    private float latitude;
    private float longitude;

    public BBBuzzItemInfo(long itemId) {
        this.itemId = itemId;
    }

    /** Loads the comments, which the stored row leaves out. */
    public void parseInfo() {
        // Replaces the list with rows ordered by comment id. Calling it again picks up comments
        // stored since the last call.
        comments = DatabaseManager.getBuzzCommentDao().getByItem(itemId);
    }

    public long getItemId() {
        return itemId;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public int getItemState() {
        return itemState;
    }

    public void setItemState(int itemState) {
        this.itemState = itemState;
    }

    /**
     * The flag counts only while the state is 1; for example, state 0 with failed set reads false.
     * BuzzItemDao.put stores this combined value, so the flag is dropped on save for any other
     * state.
     */
    public boolean isFailed() {
        return itemState == 1 && failed;
    }

    public void setFailed(boolean failed) {
        this.failed = failed;
    }

    public int getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(int timeStamp) {
        this.timeStamp = timeStamp;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getClubId() {
        return clubId;
    }

    public void setClubId(int clubId) {
        this.clubId = clubId;
    }

    /**
     * A club id of 0 or below, including the 0 of an unset field, reads as not from a club.
     */
    public boolean isFromClub() {
        return clubId > 0;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    /**
     * A live read-only view: later changes to the underlying list show through it. BuzzItemDao.put
     * writes it out as the JSON text of the media column.
     */
    public List<Long> getReadonlyMediaList() {
        return Collections.unmodifiableList(mediaList);
    }

    public void setMediaList(List<Long> mediaList) {
        this.mediaList = mediaList;
    }

    public List<BBBuzzCommentInfo> getComments() {
        return comments;
    }

    public BBUserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(BBUserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public void setIsMyBuddy(boolean isMyBuddy) {
        this.isMyBuddy = isMyBuddy;
    }

    public void setClubAvatarId(long clubAvatarId) {
        this.clubAvatarId = clubAvatarId;
    }

    public String getClubName() {
        return clubName;
    }

    public void setClubName(String clubName) {
        this.clubName = clubName;
    }

    public void setLatitude(float latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(float longitude) {
        this.longitude = longitude;
    }
}
