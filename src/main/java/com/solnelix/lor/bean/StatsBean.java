/*
 * Holds aggregate int counters for plays, likes, comments, shares, views and followers, plus a
 * history list. Unlike the other beans in this package, it does not implement Serializable.
 */
package com.solnelix.lor.bean;

import java.util.ArrayList;

public class StatsBean {

	private int plays;
	private int likes;
	private int comments;
	private int shares;
	private int views;
	private int followers;
	private ArrayList history = new ArrayList();

	public int getFollowers() {
		return followers;
	}

	public void setFollowers(int followers) {
		this.followers = followers;
	}

	public int getPlays() {
		return plays;
	}

	public void setPlays(int plays) {
		this.plays = plays;
	}

	public int getLikes() {
		return likes;
	}

	public void setLikes(int likes) {
		this.likes = likes;
	}

	public int getComments() {
		return comments;
	}

	public void setComments(int comments) {
		this.comments = comments;
	}

	public int getShares() {
		return shares;
	}

	public void setShares(int shares) {
		this.shares = shares;
	}

	public int getViews() {
		return views;
	}

	public void setViews(int views) {
		this.views = views;
	}

	/**
	 * Returns the raw ArrayList itself, created empty with the bean, so callers add history
	 * entries in place and never get null from a fresh instance.
	 */
	public ArrayList getHistory() {
		return history;
	}

}
