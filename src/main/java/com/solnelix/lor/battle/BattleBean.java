/*
 * Serializable data holder for one battle: id, subject, invite flag, counters, status, type,
 * publish time, like data, song list and url. Other code fills it through setters and reads it
 * back through getters, and it can be passed wherever a Serializable value is accepted.
 */
package com.solnelix.lor.battle;

import com.solnelix.lor.bean.SongBean;

import java.io.Serializable;
import java.util.ArrayList;

public class BattleBean implements Serializable {

    private String battleId;
    private int invite;
    private String subject;
    private int commentCount;
    private int shareCount;
    private int status;
    private long publishTime;
    private int liked;
    private int likeCount;
    private int type;
    /**
     * Starts as an empty raw list and no setter replaces it; getLikeList returns this same object,
     * so callers can add to it directly.
     */
    private ArrayList likeList = new ArrayList();
    /**
     * Null until setList is called; getList returns the same list object that was set.
     */
    private ArrayList<SongBean> list;
    private String url;

    public String getBattleId() {
        return battleId;
    }

    public void setBattleId(String battleId) {
        this.battleId = battleId;
    }

    /**
     * progress, shareCount and liked have setters but no getters in this class.
     */
    public void setProgress(double progress) {
        this.progress = progress;
    }

    public void setInvite(int invite) {
        this.invite = invite;
    }

    public void setPublishTime(long publish) {
        this.publishTime = publish;
    }

    public void setList(ArrayList<SongBean> list) {
        this.list = list;
    }

    private double progress;

    public int getInvite() {
        return invite;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public String getSubject() {
        return subject;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setShareCount(int shareCount) {
        this.shareCount = shareCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    public void setLiked(int liked) {
        this.liked = liked;
    }

    public long getPublishTime() {
        return publishTime;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setType(int type) {
        this.type = type;
    }

    public ArrayList getLikeList() {
        return likeList;
    }

    public ArrayList<SongBean> getList() {
        return list;
    }

    public String getUrl() {
        return url;
    }

    public int getType() {
        return type;
    }

    @Override
    public String toString() {
        // Labels fields as id, isInvite, publish and isLike rather than by their names, and leaves
        // out url, type and progress.
        return "BattleBean{"
                + "id='" + battleId + '\''
                + ", isInvite=" + invite
                + ", subject='" + subject + '\''
                + ", commentCount=" + commentCount
                + ", shareCount=" + shareCount
                + ", status=" + status
                + ", publish=" + publishTime
                + ", isLike=" + liked
                + ", likeCount=" + likeCount
                + ", likeList=" + likeList
                + ", list=" + list
                + '}';
    }
}
