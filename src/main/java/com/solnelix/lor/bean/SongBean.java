/*
 * Holds metadata for one song: title, artist, cover link, genre and lyrics as text, plus duration,
 * play count, file size, bitrate and year as ints, each with a getter and setter that only assign
 * or return the field. It is Serializable so a song can be passed whole.
 */
package com.solnelix.lor.bean;

import java.io.Serializable;

public class SongBean implements Serializable {

	private String title;
	private String artist;
	private String coverUrl;
	private String genre;
	private String lyrics;
	private int duration;
	private int playCount;
	/**
	 * fileSize is an int, so it cannot represent values above 2147483647.
	 */
	private int fileSize;
	private int bitrate;
	private int year;

	public SongBean() {
		super();
	}

	public String getTitle() {
		return title;
	}

	public void setDuration(int duration) {
		this.duration = duration;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getArtist() {
		return artist;
	}

	public void setPlayCount(int playCount) {
		this.playCount = playCount;
	}

	public void setArtist(String artist) {
		this.artist = artist;
	}

	public int getDuration() {
		return duration;
	}

	public void setFileSize(int i) {
		this.fileSize = i;
	}

	public void setCoverUrl(String coverUrl) {
		this.coverUrl = coverUrl;
	}

	public String getCoverUrl() {
		return coverUrl;
	}

	public void setBitrate(int bitrate) {
		this.bitrate = bitrate;
	}

	/**
	 * Stores the argument named lyric into the lyrics field; genre's setter likewise takes
	 * genreName and stores it as genre.
	 */
	public void setLyrics(String lyric) {
		this.lyrics = lyric;
	}

	public int getPlayCount() {
		return playCount;
	}

	public void setYear(int year) {
		this.year = year;
	}

	public void setGenre(String genreName) {
		this.genre = genreName;
	}

	public String getLyrics() {
		return lyrics;
	}

	public int getFileSize() {
		return fileSize;
	}

	public int getBitrate() {
		return bitrate;
	}

	public int getYear() {
		return year;
	}

	public String getGenre() {
		return genre;
	}
}
