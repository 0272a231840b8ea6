/*
 * Describes one playable item together with the album, background-music and author data shown with
 * it. It is both Parcelable, for passing between Android components, and Serializable. The static
 * isValidType checks a type code against a fixed list. writeToParcel puts a subset of the fields
 * into a Parcel in a fixed order, and the CREATOR must read them back in that same order.
 */
package com.solnelix.lor.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class PlayBean implements Parcelable, Serializable {
    /**
     * Most fields are package-private, so classes in this package can set them directly; status,
     * lyric and rating are private and go through their accessors.
     */
    String id;
    String name;
    String author;
    String pic;
    String path;
    /**
     * isPraise and isRadio are int flags read through getIsPraise and getIsRadio; each is 0 until
     * set.
     */
    int isPraise;
    private int status;
    /**
     * A String kept apart from the int status; each has its own setter and neither is derived from
     * the other.
     */
    String state;
    /**
     * Separate from pic; nothing here fills one from the other.
     */
    String nativePicPath;
    int type;

    String bgMusicId;
    String bgMusicName;
    String bgMusicAuthorNickName;
    /**
     * lyricLink and lyric are independent, so setting the link does not load the text.
     */
    String lyricLink;
    private String lyric;
    String albumId;
    String coverLink;
    String albumName;
    String albumLanguage;
    String albumStyle;
    String albumPublicTime;
    String albumArtist;
    String authorPic;
    String authorId;
    int isRadio;
    private double rating;
    /**
     * Stored and returned as given; nothing in this class sorts by it.
     */
    int sortIndex;

    /**
     * Android looks up a Parcelable's creator through a public static field named CREATOR, so the
     * name and modifiers must stay as they are.
     */
    public static final Creator CREATOR = new PlayBeanCreator();

    /**
     * Returns false only for the seven codes in the case labels, which share one return by falling
     * through, and true for every other int, including 0 and negatives. For example,
     * isValidType(41) is false and isValidType(20) is true.
     */
    public static boolean isValidType(int type) {
        switch (type) {
            case 40:
            case 41:
            case 50:
            case 51:
            case 52:
            case 10:
            case 11:
                return false;

            default:
                return true;
        }
    }

    public double getRating() {
        return rating;
    }

    public void setRating(double rating) {
        this.rating = rating;
    }

    public void setSortIndex(int sortIndex) {
        this.sortIndex = sortIndex;
    }

    public void setAuthorId(String authorId) {
        this.authorId = authorId;
    }

    public int getSortIndex() {
        return sortIndex;
    }

    public void setAuthorPic(String authorPic) {
        this.authorPic = authorPic;
    }

    public void setIsRadio(int isRadio) {
        this.isRadio = isRadio;
    }

    public int getIsRadio() {
        return isRadio;
    }

    public void setAlbumArtist(String albumArtist) {
        this.albumArtist = albumArtist;
    }

    public void setIsPraise(int isPraise) {
        this.isPraise = isPraise;
    }

    public String getAuthorId() {
        return authorId;
    }

    public void setAlbumPublicTime(String albumPublicTime) {
        this.albumPublicTime = albumPublicTime;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getAuthorPic() {
        return authorPic;
    }

    public void setAlbumStyle(String albumStyle) {
        this.albumStyle = albumStyle;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getAlbumArtist() {
        return albumArtist;
    }

    public void setAlbumLanguage(String albumLanguage) {
        this.albumLanguage = albumLanguage;
    }

    public String getAlbumPublicTime() {
        return albumPublicTime;
    }

    public void setAlbumName(String albumName) {
        this.albumName = albumName;
    }

    public String getAlbumStyle() {
        return albumStyle;
    }

    public void setCoverLink(String coverLink) {
        this.coverLink = coverLink;
    }

    public String getAlbumLanguage() {
        return albumLanguage;
    }

    public void setAlbumId(String albumId) {
        this.albumId = albumId;
    }

    public String getAlbumName() {
        return albumName;
    }

    public void setLyric(String lyric) {
        this.lyric = lyric;
    }

    public String getCoverLink() {
        return coverLink;
    }

    public void setLyricLink(String lyricLink) {
        this.lyricLink = lyricLink;
    }

    public String getAlbumId() {
        return albumId;
    }

    public void setBgMusicId(String bgMusicId) {
        this.bgMusicId = bgMusicId;
    }

    public String getLyric() {
        return lyric;
    }

    public void setBgMusicName(String bgMusicName) {
        this.bgMusicName = bgMusicName;
    }

    public String getLyricLink() {
        return lyricLink;
    }

    public void setBgMusicAuthorNickName(String bgMusicAuthorNickName) {
        this.bgMusicAuthorNickName = bgMusicAuthorNickName;
    }

    public String getBgMusicId() {
        return bgMusicId;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getBgMusicName() {
        return bgMusicName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBgMusicAuthorNickName() {
        return bgMusicAuthorNickName;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getId() {
        return id;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getName() {
        return name;
    }

    public String getAuthor() {
        return author;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getPic() {
        return pic;
    }

    public void setNativePicPath(String nativePicPath) {
        this.nativePicPath = nativePicPath;
    }

    public String getPath() {
        return path;
    }

    public int getIsPraise() {
        return isPraise;
    }

    /**
     * Returns 0 because no field written to the Parcel is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public String getNativePicPath() {
        return nativePicPath;
    }

    public int getType() {
        return type;
    }

    public int getStatus() {
        return status;
    }

    @Override
    public String toString() {
        // Strings that were never set print as null.
        return "PlayBean [id=" + id + ", name=" + name + ", auhor=" + author
                + ", pic=" + pic + ", path=" + path + ", isPraise=" + isPraise
                + ", state=" + state + ", nativePicPath=" + nativePicPath
                + ", type=" + type + ", bgMusicId=" + bgMusicId
                + ", bgMusicName=" + bgMusicName + ", bgMusicAuthorNickName="
                + bgMusicAuthorNickName + ", lyricLink=" + lyricLink
                + ", lyric=" + lyric + ", albumId=" + albumId + ", coverLink="
                + coverLink + ", albumName=" + albumName + ", albumLanguage="
                + albumLanguage + ", albumStyle=" + albumStyle
                + ", albumPublicTime=" + albumPublicTime + ", albumArtist="
                + albumArtist + ", authorPic=" + authorPic + ", authorId="
                + authorId + ", isRadio=" + isRadio + ", status=" + status
                + "]";
    }

    /**
     * Writes 24 values: 20 strings and 4 ints. The ints are isPraise, type, isRadio and sortIndex,
     * and the private status, lyric and rating are not among the values. The reader must take the
     * values in exactly this order and type, because reading an int where a string was written
     * shifts every later value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // author goes first, ahead of name and id, so the reader's first readString belongs to
        // author and not to id.
        dest.writeString(author);
        dest.writeString(name);
        dest.writeString(id);
        dest.writeString(pic);
        dest.writeString(path);
        // The ints sit between strings: isPraise comes right after path, and type right after
        // nativePicPath.
        dest.writeInt(isPraise);
        dest.writeString(state);
        dest.writeString(nativePicPath);
        dest.writeInt(type);
        dest.writeString(bgMusicId);
        dest.writeString(bgMusicName);
        dest.writeString(bgMusicAuthorNickName);
        dest.writeString(lyricLink);
        dest.writeString(albumId);
        dest.writeString(coverLink);
        dest.writeString(albumName);
        dest.writeString(albumLanguage);
        dest.writeString(albumStyle);
        dest.writeString(albumPublicTime);
        dest.writeString(albumArtist);
        dest.writeString(authorPic);
        dest.writeString(authorId);
        // The last two values are ints: isRadio, then sortIndex.
        dest.writeInt(isRadio);
        dest.writeInt(sortIndex);
    }

}
