package com.solnelix.lor.bean;

/**
 * rank is stored apart from score and nothing here derives one from the other, so callers set
 * both. Posted on EventBus as an upload event: name is the work's id, uploadState 1 started,
 * 2 in progress (progress 0-100), 3 done, 4 failed; type 4 tells that a work was saved locally.
 */
public class ScoreBean {

    private String name;
    private int score;

    private int rank;

    private int type;
    private int uploadState;
    private int progress;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getUploadState() {
        return uploadState;
    }

    public void setUploadState(int uploadState) {
        this.uploadState = uploadState;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public String getName() {
        return name;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getScore() {
        return score;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public int getRank() {
        return rank;
    }
}
