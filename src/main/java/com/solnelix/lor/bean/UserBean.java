/*
 * Holds one user's profile: identity and contact fields, location parts, many counters and int
 * flags, a few boolean settings, bound third-party ids and session data, a VIP span and a grouping
 * letter for sorted lists. Values are plain fields with no checks, and some have only a setter or
 * only a getter. The class is Serializable. The static load() reads back a copy kept in the app's
 * private file "user.s" with Java object streams, and returns null when no usable copy is there.
 */
package com.solnelix.lor.bean;

import com.solnelix.lor.MyApp;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.io.StreamCorruptedException;

public class UserBean implements Serializable {
    private String uid;
    /**
     * An int code, 0 until set; this class defines no meaning for its values.
     */
    private int sex;
    private String nickName;
    private String signature;
    /**
     * Stored apart from birthday; nothing here derives one from the other.
     */
    private int age;
    private String address;
    /**
     * An int flag. The VIP span fields further down are stored separately, and none of them is
     * computed from this one.
     */
    private int isVip;
    private String avatarUrl;
    private String bgImage;
    private String birthday;
    private String hometown;
    private String country;
    /**
     * country, province, city, location and address are separate strings; nothing here joins or
     * checks them.
     */
    private String province;
    private String city;
    private String location;
    private String remark;
    private String style;
    private String account;
    private String identity;
    /**
     * isOfficial and isMusician are int flags read through getIsOfficial and getIsMusician. The
     * boolean flags below use isX() getters instead.
     */
    private int isOfficial;
    private int isMusician;
    private String introduction;
    private String introduction2;

    /**
     * email and the later mail are two separate fields with their own setters, so setting one
     * leaves the other unchanged.
     */
    private String email;
    private String mobile;
    private String photo;
    /**
     * realname and the later name are separate fields; nothing copies one into the other.
     */
    private String realname;

    private int workCount;

    /**
     * followCount and fansCount are plain totals. isFollowed and isMyFans are int flags that are 0
     * until set.
     */
    private int followCount;
    private int isFollowed;
    private int fansCount;
    private int isMyFans;
    private int commentCount;

    private int isHidden;
    private int battleCount;
    /**
     * likeCount and likeNum are distinct counters with their own accessors, and isLike is an int
     * flag; none is derived from another.
     */
    private int likeCount;
    private int isLike;
    private int shareCount;
    private int friendCount;
    private int messageCount;

    private int songCount;
    /**
     * songCount, musicCount, albumCount, albumNewCount and playCount are independent counters, as
     * are workCount and the later opusCount; none is a sum of the others.
     */
    private int musicCount;
    private int albumCount;
    private int albumNewCount;
    private int playCount;
    private int likeNum;

    /**
     * These are the only fields given explicit initializers. false is also the default for a
     * boolean, so an unset flag reads false either way.
     */
    private boolean isPublic = false;
    private boolean isVerified = false;
    private boolean isNoticed = false;
    private boolean isSpecial = false;
    private boolean isMusicPlayer = false;
    /** 按昵称拼音首字母分组, "#" 为非字母 */
    private String sortLetter;

    /**
     * Returns whatever was last set.
     */
    public String getSortLetter() {
        return sortLetter;
    }

    public void setSortLetter(String sortLetter) {
        this.sortLetter = sortLetter;
    }

    public int getPlayCount() {
        return playCount;
    }

    public int getShareCount() {
        return shareCount;
    }

    public String getIntroduction() {
        return introduction;
    }

    public int getMusicCount() {
        return musicCount;
    }

    public int getLikeNum() {
        return likeNum;
    }

    public int getIsOfficial() {
        return isOfficial;
    }

    public int getIsMusician() {
        return isMusician;
    }

    public String getStyle() {
        return style;
    }

    public String getIdentity() {
        return identity;
    }

    public int getSongCount() {
        return songCount;
    }

    public int getAlbumCount() {
        return albumCount;
    }

    public int getIsFollowed() {
        return isFollowed;
    }

    public int getIsMyFans() {
        return isMyFans;
    }

    public int getFollowCount() {
        return followCount;
    }

    public void setFollowCount(int followCount) {
        this.followCount = followCount;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setIsNoticed(boolean isNoticed) {
        this.isNoticed = isNoticed;
    }

    public String getAddress() {
        return address;
    }

    public void setFansCount(int fansCount) {
        this.fansCount = fansCount;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setIsMusicPlayer(boolean isMusicPlayer) {
        this.isMusicPlayer = isMusicPlayer;
    }

    public int getIsHidden() {
        return isHidden;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public void setIsSpecial(boolean isSpecial) {
        this.isSpecial = isSpecial;
    }

    public int getIsVip() {
        return isVip;
    }

    public void setIsHidden(int isHidden) {
        this.isHidden = isHidden;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setIsPublic(boolean isPublic) {
        this.isPublic = isPublic;
    }

    public int getIsLike() {
        return isLike;
    }

    public void setIsVip(int isVip) {
        this.isVip = isVip;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setIsVerified(boolean isVerified) {
        this.isVerified = isVerified;
    }

    public int getMessageCount() {
        return messageCount;
    }

    public void setIsLike(int isLike) {
        this.isLike = isLike;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getBattleCount() {
        return battleCount;
    }

    public void setMessageCount(int messageCount) {
        this.messageCount = messageCount;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setBattleCount(int battleCount) {
        this.battleCount = battleCount;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public boolean isNoticed() {
        return isNoticed;
    }

    public void setFriendCount(int friendCount) {
        this.friendCount = friendCount;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public boolean isMusicPlayer() {
        return isMusicPlayer;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setIntroduction2(String introduction2) {
        this.introduction2 = introduction2;
    }

    public boolean isSpecial() {
        return isSpecial;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public boolean isPublic() {
        return isPublic;
    }

    public void setWorkCount(int workCount) {
        this.workCount = workCount;
    }

    public void setBgImage(String bgImage) {
        this.bgImage = bgImage;
    }

    public boolean isVerified() {
        return isVerified;
    }

    public String getCity() {
        return city;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getRealname() {
        return realname;
    }

    public void setPlayCount(int playCount) {
        this.playCount = playCount;
    }

    /**
     * Does not recompute sortLetter, so a caller that renames a user and needs correct grouping
     * must set both.
     */
    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getEmail() {
        return email;
    }

    public void setShareCount(int shareCount) {
        this.shareCount = shareCount;
    }

    public void setHometown(String hometown) {
        this.hometown = hometown;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMusicCount(int musicCount) {
        this.musicCount = musicCount;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getRemark() {
        return remark;
    }

    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getUid() {
        return uid;
    }

    public void setIsOfficial(int isOfficial) {
        this.isOfficial = isOfficial;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public int getSex() {
        return sex;
    }

    public void setIsMusician(int isMusician) {
        this.isMusician = isMusician;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getSignature() {
        return signature;
    }

    public void setSongCount(int songCount) {
        this.songCount = songCount;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    /**
     * Opens "user.s" from the app's private files through MyApp.getInstance().openFileInput, wraps
     * it in an ObjectInputStream, and casts the one object read to UserBean. A missing file, a
     * corrupt header, a read error or an unknown class is printed and swallowed, so each of these
     * gives null and callers must check for it. This method only reads; it never writes the file.
     */
    public static UserBean load() {
        UserBean user = null;
        // load only finds a file saved under exactly this name in the app's private storage.
        String key = "user.s";
        ObjectInputStream oin = null;
        FileInputStream fis = null;
        try {
            fis = MyApp.getInstance().openFileInput(key);
            // The ObjectInputStream constructor reads the stream header at once, so an empty or
            // foreign file fails here with StreamCorruptedException or another IOException, before
            // readObject runs.
            oin = new ObjectInputStream(fis);
            // No serialVersionUID is declared, so Java derives one from the class's shape. Adding
            // or removing fields can then make an older saved copy fail with
            // InvalidClassException, an IOException caught below, and load returns null.
            user = (UserBean) oin.readObject();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (StreamCorruptedException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } finally {
            // Closing oin also closes the fis beneath it, so only one close is needed. fis is
            // closed on its own only when the ObjectInputStream constructor failed and oin stayed
            // null.
            try {
                if (oin != null) {
                    oin.close();
                } else if (fis != null) {
                    fis.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Non-null only when openFileInput, the header read and readObject all succeeded.
        return user;
    }

    @Override
    public String toString() {
        // Prints only uid, sex, nickName, avatarUrl, account, introduction, isOfficial and
        // isMusician; token, contact and count fields do not appear.
        return "UserBean{" +
                "uid='" + uid + '\'' +
                ", sex=" + sex +
                ", nickName='" + nickName + '\'' +
                ", avatarUrl='" + avatarUrl + '\'' +
                ", account='" + account + '\'' +
                ", introduction='" + introduction + '\'' +
                ", isOfficial=" + isOfficial +
                ", isMusician=" + isMusician +
                '}';
    }

    public int getWorkCount() {
        return workCount;
    }

    public void setAlbumNewCount(int albumNewCount) {
        this.albumNewCount = albumNewCount;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setAlbumCount(int albumCount) {
        this.albumCount = albumCount;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    public String getCountry() {
        return country;
    }

    public void setIsFollowed(int isFollowed) {
        this.isFollowed = isFollowed;
    }

    public String getNickName() {
        return nickName;
    }

    public void setIsMyFans(int isMyFans) {
        this.isMyFans = isMyFans;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getAccount() {
        return account;
    }

    public int getFansCount() {
        return fansCount;
    }

    public int getLikeCount() {
        return likeCount;
    }

    /**
     * Bound third-party ids (QQ, Weibo, WeChat), the session token and time stamp, and the
     * profile's private-work count, grade and sign-in flag, as getuserinfo and login return them.
     * flag and fromId are only kept in the saved "user.s" copy.
     */
    private String qq;
    private String weibo;
    private String weixin;
    private String token;
    private String timeStamp;
    /**
     * hasPassword, hasSignToday and the other int markers in this group are kept exactly as given
     * and are 0 until set.
     */
    private int hasPassword;
    private int opusPrivateCount;
    private int userGrade;
    private int hasSignToday;
    private int flag;
    private int fromId;

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public String getWeibo() {
        return weibo;
    }

    public void setWeibo(String weibo) {
        this.weibo = weibo;
    }

    public String getWeixin() {
        return weixin;
    }

    public void setWeixin(String weixin) {
        this.weixin = weixin;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public int getHasPassword() {
        return hasPassword;
    }

    public void setHasPassword(int hasPassword) {
        this.hasPassword = hasPassword;
    }

    public int getOpusPrivateCount() {
        return opusPrivateCount;
    }

    public void setOpusPrivateCount(int opusPrivateCount) {
        this.opusPrivateCount = opusPrivateCount;
    }

    public int getUserGrade() {
        return userGrade;
    }

    public void setUserGrade(int userGrade) {
        this.userGrade = userGrade;
    }

    public int getHasSignToday() {
        return hasSignToday;
    }

    public void setHasSignToday(int hasSignToday) {
        this.hasSignToday = hasSignToday;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public void setFromId(int fromId) {
        this.fromId = fromId;
    }

    /** The rest of what getuserinfo returns (parseUserProfile). */
    private int opusCount;
    private String mail;
    private String name;
    private String lastPhotos;
    private int isDisturber;
    private int newFansCount;
    private int photoCount;
    /**
     * vipBegin and vipEnd are ints. Nothing here checks that begin precedes end or works out
     * vipBalanceDays from them.
     */
    private int vipBegin;
    private int vipEnd;
    private int vipBalanceDays;

    public int getOpusCount() {
        return opusCount;
    }

    public void setOpusCount(int opusCount) {
        this.opusCount = opusCount;
    }

    public void setMail(String mail) {
        this.mail = mail;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setLastPhotos(String lastPhotos) {
        this.lastPhotos = lastPhotos;
    }

    public void setIsDisturber(int isDisturber) {
        this.isDisturber = isDisturber;
    }

    public void setNewFansCount(int newFansCount) {
        this.newFansCount = newFansCount;
    }

    public void setPhotoCount(int photoCount) {
        this.photoCount = photoCount;
    }

    public void setVipBegin(int vipBegin) {
        this.vipBegin = vipBegin;
    }

    public void setVipEnd(int vipEnd) {
        this.vipEnd = vipEnd;
    }

    public void setVipBalanceDays(int vipBalanceDays) {
        this.vipBalanceDays = vipBalanceDays;
    }

    /**
     * Returned as stored, not recomputed from vipBegin and vipEnd.
     */
    public int getVipBalanceDays() {
        return vipBalanceDays;
    }

}
