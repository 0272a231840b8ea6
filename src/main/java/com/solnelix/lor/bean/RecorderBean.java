/*
 * Holds one work's data as a mutable Serializable record: identity and author details, play and
 * social counters, upload and offline-download progress, lyric and album metadata,
 * background-music details and many int flags. Each setter only assigns, with no validation and no
 * cross-field checks, so callers keep related fields consistent themselves, such as uploadState
 * with uploadProgress. tagList and praiseList are created with the object and handed out by
 * reference. toString renders most fields in one line.
 */
package com.solnelix.lor.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * No serialVersionUID is declared, so Java computes one from the class shape; adding, removing or
 * renaming a member changes it, and instances serialized before the change then fail to
 * deserialize.
 */
public class RecorderBean implements Serializable {
    /**
     * duration and price are doubles, so fractional values are kept, and toString prints a whole
     * value such as 3 as 3.0.
     */
    private double duration;
    private double price;

    /**
     * Returns 0 until setSize is called, as size has no initializer; the value is stored as given,
     * negative included.
     */
    public int getSize() {
        return size;
    }

    public void setMusicWord(String musicWord) {
        this.musicWord = musicWord;
    }

    public double getDuration() {
        return duration;
    }

    public void setMusicBeat(String musicBeat) {
        this.musicBeat = musicBeat;
    }

    public double getPrice() {
        return price;
    }

    public void setAlbumType(String albumType) {
        this.albumType = albumType;
    }

    /**
     * String getters such as this one return null until their setter runs; no field defaults to an
     * empty string.
     */
    public String getAuthorNickName() {
        return authorNickName;
    }

    public void setAlbumAuthor(String albumAuthor) {
        this.albumAuthor = albumAuthor;
    }

    /**
     * The is* flags are ints, not booleans, so any value can be stored; nothing in this class
     * restricts them to 0 and 1, and an unset flag reads 0.
     */
    public int getIsLike() {
        return isLike;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public int getIsPublic() {
        return isPublic;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public int getIsCollect() {
        return isCollect;
    }

    public void setPublish(String publish) {
        this.publish = publish;
    }

    public int getIsOnFocus() {
        return isOnFocus;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getRemark() {
        return remark;
    }

    public String getBgId() {
        return bgId;
    }

    public void setRankScore(String rankScore) {
        this.rankScore = rankScore;
    }

    public String getNativePath() {
        return nativePath;
    }

    public void setAlbumCover(String albumCover) {
        this.albumCover = albumCover;
    }

    /**
     * status and state are separate fields; setStatus changes only status, and both appear in
     * toString.
     */
    public int getStatus() {
        return status;
    }

    /**
     * startUpload and offlineDowning are the only boolean fields; both are explicitly false at
     * construction, matching the Java default.
     */
    public boolean isStartUpload() {
        return startUpload;
    }

    public String getBgMusicName() {
        return bgMusicName;
    }

    public String getLyric() {
        return lyric;
    }

    public int getActivityId() {
        return activityId;
    }

    public String getLyricLink() {
        return lyricLink;
    }

    /**
     * musicType is an int while type is a String; the two are stored independently.
     */
    public int getMusicType() {
        return musicType;
    }

    public String getMood() {
        return mood;
    }

    public String getOfflinePath() {
        return offlinePath;
    }

    public String getAlbumName() {
        return albumName;
    }

    public String getMusicArtist() {
        return musicArtist;
    }

    public String getAlbumId() {
        return albumId;
    }

    public String getAlbumType() {
        return albumType;
    }

    public String getLanguage() {
        return language;
    }

    public String getPublish() {
        return publish;
    }

    public int getIsOfficial() {
        return isOfficial;
    }

    /**
     * uploadState and uploadProgress are never updated together here; setting one leaves the other
     * as it was, so a caller that finishes an upload sets both.
     */
    public int getUploadState() {
        return uploadState;
    }

    public void setDuration(double duration) {
        this.duration = duration;
    }

    public void setUploadState(int uploadState) {
        this.uploadState = uploadState;
    }

    /**
     * type is a String, so compare it with equals rather than ==; null is stored as given and
     * prints as "null".
     */
    public void setType(String type) {
        this.type = type;
    }


    public void setStartUpload(boolean startUpload) {
        this.startUpload = startUpload;
    }

    public int getIsMusician() {
        return isMusician;
    }

    public int getSex() {
        return sex;
    }

    public String getRankScore() {
        return rankScore;
    }

    /**
     * Backs the saveType field, which toString labels save_type rather than saveType.
     */
    public int getSaveType() {
        return saveType;
    }

    public String getAlbumCover() {
        return albumCover;
    }

    public boolean isOfflineDowning() {
        return offlineDowning;
    }

    public int getRanking() {
        return ranking;
    }

    public int getPriority() {
        return priority;
    }

    public int getUploadProgress() {
        return uploadProgress;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    /**
     * Stored without clamping: a progress of 150 or -1 is kept exactly as given, so range checks
     * belong to the caller.
     */
    public void setUploadProgress(int uploadProgress) {
        this.uploadProgress = uploadProgress;
    }

    public void setLabelId(String labelId) {
        this.labelId = labelId;
    }

    public void setOfflineDowning(boolean offlineDowning) {
        this.offlineDowning = offlineDowning;
    }

    public String getType() {
        return type;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public void setLabelPic(String labelPic) {
        this.labelPic = labelPic;
    }

    public int getStyle() {
        return style;
    }

    /**
     * The three isSynchTo setters are independent; setting one leaves the other two unchanged.
     */
    public void setIsSynchToWx(int isSynchToWx) {
        this.isSynchToWx = isSynchToWx;
    }

    public void setLabelString(String labelString) {
        this.labelString = labelString;
    }

    public int getIsSynchToWx() {
        return isSynchToWx;
    }

    public void setIsSynchToWb(int isSynchToWb) {
        this.isSynchToWb = isSynchToWb;
    }

    public void setSimpleLabelString(String simpleLabelString) {
        this.simpleLabelString = simpleLabelString;
    }

    public int getIsSynchToWb() {
        return isSynchToWb;
    }

    public void setIsSynchToQzone(int isSynchToQzone) {
        this.isSynchToQzone = isSynchToQzone;
    }

    /**
     * author, authorId, authorNickName and authorPic are four separate fields; none is derived
     * from another.
     */
    public void setAuthor(String author) {
        this.author = author;
    }

    public int getIsSynchToQzone() {
        return isSynchToQzone;
    }

    public void setIsWhat(int isWhat) {
        this.isWhat = isWhat;
    }

    public void setAuthorPic(String authorPic) {
        this.authorPic = authorPic;
    }

    public String getLabelId() {
        return labelId;
    }

    public void setShareTimes(int shareTimes) {
        this.shareTimes = shareTimes;
    }

    public void setMusicName(String musicName) {
        this.musicName = musicName;
    }

    public String getLabelPic() {
        return labelPic;
    }

    /**
     * Counters such as listenTimes start at 0 and are replaced, not incremented, by their setters;
     * a caller adding one play must read the value, add one and set it back.
     */
    public void setListenTimes(int listenTimes) {
        this.listenTimes = listenTimes;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getLabelString() {
        return labelString;
    }

    public void setCommentTimes(int commentTimes) {
        this.commentTimes = commentTimes;
    }

    public void setMusicPic(String musicPic) {
        this.musicPic = musicPic;
    }

    public String getSimpleLabelString() {
        return simpleLabelString;
    }

    public void setCollectTimes(int collectTimes) {
        this.collectTimes = collectTimes;
    }

    /**
     * Stored as given; nothing here checks the id for null or uniqueness.
     */
    public void setId(String id) {
        this.id = id;
    }

    /**
     * Returns the live list created at construction, never a copy, so adding to the result changes
     * this bean and what toString prints; with no setter, the reference stays the same for the
     * object's whole life.
     */
    public ArrayList getTagList() {
        return tagList;
    }

    public void setPraiseTimes(int praiseTimes) {
        this.praiseTimes = praiseTimes;
    }

    public void setAuthorId(String authorId) {
        this.authorId = authorId;
    }

    /**
     * Same contract as getTagList: the live praise list, shared with every caller.
     */
    public ArrayList getPraiseList() {
        return praiseList;
    }

    public void setSize(int size) {
        this.size = size;
    }

    /**
     * songPath, nativePath and offlinePath are three separate fields; setting one leaves the
     * others untouched.
     */
    public void setSongPath(String songpath) {
        this.songPath = songpath;
    }

    public int getIsWhat() {
        return isWhat;
    }

    public void setIsLike(int isLike) {
        this.isLike = isLike;
    }

    public void setAuthorNickName(String authorNickName) {
        this.authorNickName = authorNickName;
    }

    public int getShareTimes() {
        return shareTimes;
    }

    public void setIsPublic(int isPublic) {
        this.isPublic = isPublic;
    }

    public void setBgId(String bgId) {
        this.bgId = bgId;
    }

    public int getListenTimes() {
        return listenTimes;
    }

    public void setIsCollect(int isCollect) {
        this.isCollect = isCollect;
    }

    public void setNativePath(String nativePath) {
        this.nativePath = nativePath;
    }

    public int getCommentTimes() {
        return commentTimes;
    }

    public void setIsOnFocus(int isOnFocus) {
        this.isOnFocus = isOnFocus;
    }

    public void setBgMusicName(String bgMusicName) {
        this.bgMusicName = bgMusicName;
    }

    public String getAuthor() {
        return author;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setBgMusicAuthorNickName(String bgMusicAuthorNickName) {
        this.bgMusicAuthorNickName = bgMusicAuthorNickName;
    }

    public String getAuthorPic() {
        return authorPic;
    }

    public void setActivityId(int activityId) {
        this.activityId = activityId;
    }

    public void setLyric(String lyric) {
        this.lyric = lyric;
    }

    public String getMusicName() {
        return musicName;
    }

    public void setMusicType(int musicType) {
        this.musicType = musicType;
    }

    public void setLyricLink(String lyricLink) {
        this.lyricLink = lyricLink;
    }

    public String getCreateTime() {
        return createTime;
    }

    /**
     * Builds one line from most fields in a fixed order by string concatenation; null Strings
     * print as "null", lists through ArrayList.toString as "[a, b]" or "[]", doubles with a
     * decimal point. Before any setter runs it starts "RecorderBean [uploadState=0,
     * uploadProgress=0, offlineDowning=false, save_type=0, id=null". ranking, priority, labelId,
     * labelPic, original, downloadable and shareable are not printed, and some labels differ from
     * field names, so a field added to the class needs its own entry here.
     */
    @Override
    public String toString() {
        return "RecorderBean [uploadState=" + uploadState + ", uploadProgress="
                + uploadProgress + ", offlineDowning=" + offlineDowning
                + ", save_type=" + saveType + ", id=" + id + ", authorId="
                + authorId + ", author=" + author + ", authorNickName="
                + authorNickName + ", authorPic=" + authorPic + ", musicName="
                + musicName + ", musicPic=" + musicPic + ", createTime="
                + createTime + ", state=" + state + ", status=" + status
                + ", style=" + style + ", mood=" + mood + ", type=" + type
                + ", size=" + size + ", listenTimes=" + listenTimes
                + ", shareTimes=" + shareTimes + ", commentTimes="
                + commentTimes + ", praiseTimes=" + praiseTimes
                + ", collectTimes=" + collectTimes + ", isOnPlay=" + isOnPlay
                + ", isOnFocus=" + isOnFocus + ", isOfficial=" + isOfficial
                + ", isSynchToWx=" + isSynchToWx + ", isSynchToWb="
                + isSynchToWb + ", isSynchToQzone=" + isSynchToQzone
                + ", isMusician=" + isMusician + ", sex=" + sex + ", lyric="
                + lyric + ", lyricLink=" + lyricLink + ", startUpload="
                + startUpload + ", isPublic=" + isPublic + ", isCollect="
                + isCollect + ", isLike=" + isLike + ", labelString="
                + labelString + ", simpleLableString=" + simpleLabelString
                + ", bgId=" + bgId + ", bgMusicNmae=" + bgMusicName
                + ", bgMusicAuthorNickName=" + bgMusicAuthorNickName
                + ", songPath=" + songPath + ", nativePath=" + nativePath
                + ", duration=" + duration + ", price=" + price
                + ", rankScore=" + rankScore + ", offlinePath=" + offlinePath
                + ", musicType=" + musicType + ", activityId=" + activityId
                + ", musicDirect=" + musicDirect + ", albumName=" + albumName
                + ", musicArtist=" + musicArtist + ", albumId=" + albumId
                + ", musicWord=" + musicWord + ", musicBeat=" + musicBeat
                + ", albumCover=" + albumCover + ", albumType=" + albumType
                + ", albumAuthor=" + albumAuthor + ", company=" + company
                + ", language=" + language + ", publish=" + publish
                + ", remark=" + remark + ", isWhat=" + isWhat
                + ", praiseList=" + praiseList + ", tagList=" + tagList
                + ", playState=" + playState + "]";
    }

    public String getMusicPic() {
        return musicPic;
    }

    public void setIsOfficial(int isOfficial) {
        this.isOfficial = isOfficial;
    }

    public void setMood(String mood) {
        this.mood = mood;
    }

    public void setIsMusician(int isMusician) {
        this.isMusician = isMusician;
    }

    public void setOfflinePath(String offlinePath) {
        this.offlinePath = offlinePath;
    }

    public int getPraiseTimes() {
        return praiseTimes;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setMusicDirect(String musicDirect) {
        this.musicDirect = musicDirect;
    }

    public String getId() {
        return id;
    }

    public void setSaveType(int saveType) {
        this.saveType = saveType;
    }

    public void setAlbumName(String albumName) {
        this.albumName = albumName;
    }

    public String getAuthorId() {
        return authorId;
    }

    public void setRanking(int ranking) {
        this.ranking = ranking;
    }

    public void setMusicArtist(String musicArtist) {
        this.musicArtist = musicArtist;
    }

    public String getSongPath() {
        return songPath;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setAlbumId(String albumId) {
        this.albumId = albumId;
    }

    /**
     * Every reference field starts null and every numeric field 0; explicit initializers exist
     * only for startUpload, offlineDowning, playState and the two lists.
     */
    private String authorNickName;
    private int isLike;
    private int isPublic;
    private int isCollect;
    private int uploadState;
    private int uploadProgress;
    private int saveType;
    private int ranking;
    private int priority;
    private String type;
    private int style;
    private String labelId;
    private String labelPic;
    private String labelString;
    private String simpleLabelString;
    private String authorId;
    private String author;
    private String id;
    private String bgId;
    private String bgMusicName;
    private String bgMusicAuthorNickName;
    private String musicName;
    private String musicPic;
    /**
     * Raw ArrayList with no element type, so anything can be added and readers must cast; the
     * initializer means getTagList never returns null on a constructed object.
     */
    private ArrayList tagList = new ArrayList();
    private ArrayList praiseList = new ArrayList();
    private String createTime;
    private int state;
    private int status;
    private String nativePath;
    private String songPath;
    private String mood;
    private int size;
    private int listenTimes;
    private int shareTimes;
    private int commentTimes;
    private int praiseTimes;
    private int collectTimes;
    private int isWhat;
    private int isOnFocus;
    private boolean startUpload = false;
    private int isOfficial;
    private int isSynchToQzone;
    private int isSynchToWb;
    private int isSynchToWx;
    private int isOnPlay;
    private int isMusician;
    private int sex;
    private String authorPic;
    private String lyric;
    private String lyricLink;
    private String rankScore;
    private int musicType;
    private int activityId;
    private String musicDirect;
    private boolean offlineDowning = false;
    private String offlinePath;
    private String albumName;
    private String musicArtist;
    private String albumId;
    private String musicWord;
    private String musicBeat;
    private String albumCover;
    private String albumType;
    private String albumAuthor;
    private String company;
    private String language;
    private String publish;
    private String remark;

    /**
     * Explicitly 0, the same as the int default; toString prints playState=0 on a fresh object.
     */
    private int playState = 0;

    /** Set by the local-work editor: original work, downloads allowed, sharing allowed (1 = yes). */
    private int original;
    private int downloadable;
    private int shareable;

    /**
     * original, downloadable and shareable change only through these three setters and are left
     * out of toString, so they don't show in its output.
     */
    public void setOriginal(int original) {
        this.original = original;
    }

    public void setDownloadable(int downloadable) {
        this.downloadable = downloadable;
    }

    public void setShareable(int shareable) {
        this.shareable = shareable;
    }

}
