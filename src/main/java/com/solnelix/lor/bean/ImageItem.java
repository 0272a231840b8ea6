/*
 * Describes one image entry for picking and uploading: where the image lives (path, url, uri),
 * display text, size, orientation, position index, pixel dimensions, an in-memory thumbnail and
 * four state flags. All fields are plain mutable values set one at a time; nothing here checks or
 * links them, so for example setting width leaves height and orientation unchanged.
 */
package com.solnelix.lor.bean;

import android.graphics.Bitmap;
import android.net.Uri;

import java.io.Serializable;

public class ImageItem implements Serializable {
	private String title;
	private String path;
	private String url;
	private String tag;
	private String description;
	private String caption;
	private String name;
	/**
	 * path, url and uri are independent: none is derived from another, so a caller that changes
	 * where the image lives must update each one it relies on.
	 */
	private Uri uri;
	private int size;
	private int orientation;
	/**
	 * index is stored as given; nothing here keeps it in step with the item's position in any
	 * list.
	 */
	private int index;
	private int width;
	private int height;
	/**
	 * Holds a Bitmap reference, so the bitmap's pixel memory stays reachable for as long as this
	 * item is referenced.
	 */
	private Bitmap thumbnail;
	/**
	 * All four flags start false, so a new item is unselected, uncropped, not uploaded and not
	 * hidden until a setter changes it.
	 */
	private boolean selected = false;
	private boolean cropped = false;
	private boolean uploaded = false;
	private boolean hidden = false;
	private String mimeType;

	public ImageItem() {
		super();
	}

	public String getTitle() {
		return title;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public void setThumbnail(Bitmap thumbnail) {
		this.thumbnail = thumbnail;
	}

	public void setUri(Uri uri) {
		this.uri = uri;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public String getDescription() {
		return description;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setCropped(boolean cropped) {
		this.cropped = cropped;
	}

	public String getPath() {
		return path;
	}

	public void setSize(int size) {
		this.size = size;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public void setHidden(boolean hidden) {
		this.hidden = hidden;
	}

	public int getWidth() {
		return width;
	}

	public void setOrientation(int orientation) {
		this.orientation = orientation;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setUploaded(boolean uploaded) {
		this.uploaded = uploaded;
	}

	public int getHeight() {
		return height;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public Uri getUri() {
		return uri;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public void setCaption(String caption) {
		this.caption = caption;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setMimeType(String mimeType) {
		this.mimeType = mimeType;
	}

	public boolean isCropped() {
		return cropped;
	}

	public String getName() {
		return name;
	}

	public String getUrl() {
		return url;
	}

	public String getTag() {
		return tag;
	}

	public int getOrientation() {
		return orientation;
	}

	public int getIndex() {
		return index;
	}

	public String getCaption() {
		return caption;
	}

	public Bitmap getThumbnail() {
		return thumbnail;
	}

	public boolean isHidden() {
		return hidden;
	}

	public String getMimeType() {
		return mimeType;
	}

	public boolean isUploaded() {
		return uploaded;
	}

}
