/*
 * Rebuilds a PlayBean from a Parcel and allocates PlayBean arrays, acting as the
 * Parcelable.Creator that Android's parcel machinery calls when unmarshalling. The two interface
 * methods only forward to the typed helpers, because the raw Creator interface works with Object.
 */
package com.solnelix.lor.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 
 * PlayBean的Parcelable.Creator<br>.
 *
 */
final class PlayBeanCreator implements Parcelable.Creator {
	/**
	 * 
	 * 创建PlayBean<br>.
	 */
	public PlayBean createPlayBean(Parcel parcel) {
		// Parcel data carries no field names, so these reads must follow exactly the order and
		// types in which the fields were written; moving one line, or reading a string where an
		// int was written, shifts every later field.
		PlayBean bean = new PlayBean();
		bean.author = parcel.readString();
		bean.name = parcel.readString();
		bean.id = parcel.readString();
		bean.pic = parcel.readString();
		bean.path = parcel.readString();
		bean.isPraise = parcel.readInt();
		bean.state = parcel.readString();
		bean.nativePicPath = parcel.readString();
		bean.type = parcel.readInt();
		// 作品相关的介绍的属性
		bean.bgMusicId = parcel.readString();
		bean.bgMusicName = parcel.readString();
		bean.bgMusicAuthorNickName = parcel.readString();
		bean.lyricLink = parcel.readString();
		bean.albumId = parcel.readString();
		bean.coverLink = parcel.readString();
		bean.albumName = parcel.readString();
		bean.albumLanguage = parcel.readString();
		bean.albumStyle = parcel.readString();
		bean.albumPublicTime = parcel.readString();
		bean.albumArtist = parcel.readString();
		// 作品相关的作者信息的属性
		bean.authorPic = parcel.readString();
		bean.authorId = parcel.readString();
		// isRadio and sortIndex are the last two values read, so data written without them leaves
		// the parcel short at this point.
		bean.isRadio = parcel.readInt();
		bean.sortIndex = parcel.readInt();
		return bean;
	}

	/**
	 * 
	 * 创建长度为size的PlayBean数组<br>.
	 * 
	 * @param size 指定长度
	 */
	public PlayBean[] newPlayBeanArray(int size) {
		// Every slot of the new array starts null; the parcel code fills it with beans made by
		// createPlayBean.
		return new PlayBean[size];
	}

	/**
	 *
	 * 创建PlayBean<br>.
	 */
	@Override
	public Object createFromParcel(Parcel source) {
		return createPlayBean(source);
	}

	/**
	 * 创建长度为size的PlayBean数组<br>.
	 *
	 * @param size 指定长度
	 */
	@Override
	public Object[] newArray(int size) {
		// The result is a real PlayBean[] even though its declared type is Object[], so the array
		// can be cast back to PlayBean[] by the code that requested it.
		return newPlayBeanArray(size);
	}
}
