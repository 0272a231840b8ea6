package com.solnelix.lor.bean;

/**
 * rank is stored apart from score and nothing here derives one from the other, so callers set
 * both.
 */
public class ScoreBean {

    private String name;
    private int score;

    private int rank;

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
