/*
 * A data holder for one praise record: the praising user, the opus, its background music, a
 * content text and a score. It can travel as a Serializable or as a Parcelable. writeToParcel
 * flattens it, and the static CREATOR, a PraiseBeanCreator, rebuilds it. That reader has to
 * consume values in exactly the order and types they are written, because a Parcel stores no field
 * names.
 */
package com.solnelix.lor.message;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class PraiseBean implements Parcelable, Serializable {

	private int sid;
	private int status;
	private String userId;
	private String nickName;
	private String avatarUrl;
	private String opusId;
	private String opusName;
	private String opusPic;

	private String bgMusicId;
	private String bgMusicName;
	private String bgMusicAuthorNickName;
	private int isWhat;
	private String content;
	/**
	 * A double, unlike the int counters beside it.
	 */
	private double score;
	private String time;

	private int praiseCount;
	private int position;

	public int getPraiseCount() {
		return praiseCount;
	}

	public void setScore(double score) {
		this.score = score;
	}

	public void setPraiseCount(int praiseCount) {
		this.praiseCount = praiseCount;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public int getPosition() {
		return position;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	public void setBgMusicId(String bgMusicId) {
		this.bgMusicId = bgMusicId;
	}

	public String getContent() {
		return content;
	}

	public void setIsWhat(int isWhat) {
		this.isWhat = isWhat;
	}

	public void setBgMusicName(String bgMusicName) {
		this.bgMusicName = bgMusicName;
	}

	public int getIsWhat() {
		return isWhat;
	}

	public void setSid(int sid) {
		this.sid = sid;
	}

	public void setBgMusicAuthorNickName(String bgMusicAuthorNickName) {
		this.bgMusicAuthorNickName = bgMusicAuthorNickName;
	}

	/**
	 * Returns 0 because no file descriptors are written into the Parcel.
	 */
	@Override
	public int describeContents() {

		return 0;
	}

	public String getTime() {
		return time;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getOpusId() {
		return opusId;
	}

	public void setOpusId(String opusId) {
		this.opusId = opusId;
	}

	public String getOpusName() {
		return opusName;
	}

	public void setOpusName(String opusName) {
		this.opusName = opusName;
	}

	public String getOpusPic() {
		return opusPic;
	}

	public void setOpusPic(String opusPic) {
		this.opusPic = opusPic;
	}

	public int getStatus() {
		return status;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getUserId() {
		return userId;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getNickName() {
		return nickName;
	}

	public void setAvatarUrl(String avatarUrl) {
		this.avatarUrl = avatarUrl;
	}

	public String getAvatarUrl() {
		return avatarUrl;
	}

	public double getScore() {
		return score;
	}

	@Override
	public String toString() {
		return "PraiseBean [sid=" + sid + ", status=" + status + ", userId="
				+ userId + ", nickName=" + nickName + ", time=" + time
				+ ", avatarUrl=" + avatarUrl + ", opusId=" + opusId
				+ ", opusName=" + opusName + ", opusPic=" + opusPic
				+ ", bgMusicId=" + bgMusicId + ", bgMusicName=" + bgMusicName
				+ ", bgMusicAuthorNickName=" + bgMusicAuthorNickName
				+ ", isWhat=" + isWhat + "]";
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Write order is seven strings (userId through opusPic), two ints (sid, status), three
		// music strings, the isWhat int, then content. Reordering any line here breaks the
		// matching reads.
		dest.writeString(this.userId);
		dest.writeString(this.nickName);
		dest.writeString(this.time);
		dest.writeString(this.avatarUrl);
		dest.writeString(this.opusId);
		dest.writeString(this.opusName);
		dest.writeString(this.opusPic);
		dest.writeInt(this.sid);
		dest.writeInt(this.status);
		dest.writeString(this.bgMusicId);
		dest.writeString(this.bgMusicName);
		dest.writeString(this.bgMusicAuthorNickName);
		dest.writeInt(this.isWhat);
		dest.writeString(this.content);
	}

	/**
	 * Android looks up a public static field with this exact name to create instances from a
	 * Parcel.
	 */
	public static final Parcelable.Creator CREATOR = new PraiseBeanCreator();

}
