/*
 * Holds one user profile as plain mutable fields: names and account, contact and location details,
 * follow and fan relations, content counts, and int flags and switches. Values go in and out
 * through individual setters and getters that only assign or return the field, with no checks or
 * derived values. It implements Serializable so a profile can be passed whole between components,
 * and toString prints most fields for logging.
 */
package com.solnelix.lor.bean;

import java.io.Serializable;

public class HotSingerBean implements Serializable {

	/**
	 * Kept separately from nickName and realname; none of the three is filled from another, and
	 * toString labels this one address_book_name rather than by its field name.
	 */
	private String addressBookName;
	private String nickName;
	private String uid;
	/**
	 * isMyFans, isFollowed, isMusician, isOfficial and isDisturber hold flags as ints rather than
	 * booleans, so a profile whose setter was never called reads 0 for each.
	 */
	private int isMyFans;
	/**
	 * The counts are plain ints: a value that was never set reads 0, the same as a real zero, and
	 * no count can exceed 2147483647.
	 */
	private int likeCount;
	private int isFollowed;
	private int opusCount;
	private int fansCount;
	private int followCount;
	private String introduction;
	private String avatarUrl;
	private String account;
	/**
	 * sex is an int code, not text, so an unset profile reads 0 like any other unset int here.
	 */
	private int sex;
	private int albumCount;
	private int albumNewCount;
	private String address;
	private String cover;
	private String identity;
	private String company;
	private String style;
	private String email;
	/**
	 * email and mobile are stored exactly as given, with no format check or normalisation.
	 */
	private String mobile;
	private String province;
	private String city;
	private String realname;
	private String remark;
	private int isMusician;
	private int isOfficial;
	private int switchComment;
	private int switchPraise;
	private int switchMessage;
	/**
	 * A single String rather than a list, so any several photos must be packed into and split out
	 * of this one value by the caller.
	 */
	private String photos;
	private int isDisturber;
	private int battleCount;
	private int friendCount;
	private int songCount;

	public int getSongCount() {
		return songCount;
	}

	public void setSongCount(int songCount) {
		this.songCount = songCount;
	}

	public void setCover(String cover) {
		// Like every setter in this class, assigns the reference as given with no trimming or null
		// check, so passing null clears the field.
		this.cover=cover;
	}

	/**
	 * friendCount, battleCount and songCount are stored values only; nothing here computes them,
	 * for example friendCount is not derived from fansCount or followCount.
	 */
	public int getFriendCount() {
		return friendCount;
	}

	public void setFriendCount(int friendCount) {
		this.friendCount = friendCount;
	}

	public void setIdentity(String identity) {
		this.identity=identity;
	}

	public int getBattleCount() {
		return battleCount;
	}

	public void setBattleCount(int battleCount) {
		this.battleCount = battleCount;
	}

	public void setCompany(String company) {
		this.company=company;
	}

	public int getIsOfficial() {
		return isOfficial;
	}

	public void setAlbumCount(int albumCount) {
		this.albumCount = albumCount;
	}

	public void setStyle(String style) {
		this.style=style;
	}

	public int getAlbumCount() {
		return albumCount;
	}

	public void setAlbumNewCount(int albumNewCount) {
		this.albumNewCount = albumNewCount;
	}

	public void setEmail(String email) {
		this.email=email;
	}

	public String getCover() {
		return cover;
	}

	public void setIsOfficial(int isOfficial) {
		this.isOfficial = isOfficial;
	}

	public void setMobile(String mobile) {
		this.mobile=mobile;
	}

	public String getMobile() {
		return mobile;
	}

	public String getCompany() {
		return company;
	}

	public void setIsMyFans(int isMyFans) {
		this.isMyFans = isMyFans;
	}

	public void setProvince(String province) {
		this.province=province;
	}

	public String getStyle() {
		return style;
	}

	public void setLikeCount(int likeCount) {
		this.likeCount = likeCount;
	}

	public void setCity(String city) {
		this.city=city;
	}

	public String getCity() {
		return city;
	}

	public void setIsFollowed(int isFollowed) {
		this.isFollowed = isFollowed;
	}

	public void setRealname(String realname) {
		this.realname=realname;
	}

	public String getRemark() {
		return remark;
	}

	public void setOpusCount(int opusCount) {
		this.opusCount = opusCount;
	}

	public void setRemark(String remark) {
		this.remark=remark;
	}

	public String getNickName() {
		return nickName;
	}

	public void setFansCount(int fansCount) {
		this.fansCount = fansCount;
	}

	public void setNickName(String nickName) {
		this.nickName=nickName;
	}

	public String getUid() {
		return uid;
	}

	public void setFollowCount(int followCount) {
		this.followCount = followCount;
	}

	public void setUid(String uid) {
		this.uid=uid;
	}

	public int getIsFollowed() {
		return isFollowed;
	}

	public void setSex(int sex) {
		this.sex = sex;
	}

	public void setIntroduction(String introduction) {
		this.introduction=introduction;
	}

	public int getOpusCount() {
		return opusCount;
	}

	public void setIsMusician(int isMusician) {
		this.isMusician = isMusician;
	}

	public void setAvatarUrl(String avatarUrl) {
		this.avatarUrl=avatarUrl;
	}

	public int getFansCount() {
		return fansCount;
	}

	public void setIsDisturber(int isDisturber) {
		this.isDisturber = isDisturber;
	}

	public void setAccount(String account) {
		this.account=account;
	}

	public String getIntroduction() {
		return introduction;
	}

	public void setAddress(String address) {
		this.address=address;
	}

	public String getAvatarUrl() {
		return avatarUrl;
	}

	public void setPhotos(String photos) {
		this.photos=photos;
	}

	public int getFollowCount() {
		return followCount;
	}

	public void setAddressBookName(String addressBookName) {
		this.addressBookName=addressBookName;
	}

	public String getAccount() {
		return account;
	}

	public int getSex() {
		return sex;
	}

	public int getIsMusician() {
		return isMusician;
	}

	public int getIsDisturber() {
		return isDisturber;
	}

	public String getPhotos() {
		return photos;
	}

	public String getAddressBookName() {
		return addressBookName;
	}

	@Override
	public String toString() {
		// Labels follow the field names except address_book_name and isdisturber, so anything that
		// searches logged output should use those spellings; friendCount and songCount are not
		// included in the string.
		return "HotSingerBean{" +
				"address_book_name='" + addressBookName + '\'' +
				", nickName='" + nickName + '\'' +
				", uid='" + uid + '\'' +
				", isMyFans=" + isMyFans +
				", likeCount=" + likeCount +
				", isFollowed=" + isFollowed +
				", opusCount=" + opusCount +
				", fansCount=" + fansCount +
				", followCount=" + followCount +
				", introduction='" + introduction + '\'' +
				", avatarUrl='" + avatarUrl + '\'' +
				", account='" + account + '\'' +
				", sex=" + sex +
				", albumCount=" + albumCount +
				", albumNewCount=" + albumNewCount +
				", address='" + address + '\'' +
				", cover='" + cover + '\'' +
				", identity='" + identity + '\'' +
				", company='" + company + '\'' +
				", style='" + style + '\'' +
				", email='" + email + '\'' +
				", mobile='" + mobile + '\'' +
				", province='" + province + '\'' +
				", city='" + city + '\'' +
				", realname='" + realname + '\'' +
				", remark='" + remark + '\'' +
				", isMusician=" + isMusician +
				", isOfficial=" + isOfficial +
				", switchComment=" + switchComment +
				", switchPraise=" + switchPraise +
				", switchMessage=" + switchMessage +
				", photos='" + photos + '\'' +
				", isdisturber=" + isDisturber +
				", battleCount=" + battleCount +
				'}';
	}
}
