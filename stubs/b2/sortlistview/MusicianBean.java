// Stand-in for the app's musician bean in the in-house b2.sortlistview: uid is the id, nickName the name, sign the introduction; toString is the form JsonUtil.parseMusicians reads back.
package b2.sortlistview;

public class MusicianBean {

    public static final String KEY_ID = "userId";
    public static final String KEY_NAME = "nickName";
    public static final String KEY_AVATAR = "avatarUrl";
    public static final String KEY_INTRODUCTION = "introduction";
    public static final String KEY_REMARK = "remark";
    public static final String KEY_ADDRESS = "address";
    public static final String KEY_TAG = "tag";

    private String id;
    private String name;
    private String avatarUrl;
    private String sign;
    private String remark;
    private String address;
    private String tag;
    private String info;
    private String extra;
    private String type;
    private String sortLetter;
    private String fansCount;
    private String followCount;
    private String workCount;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setUid(String uid) {
        this.id = uid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNickName(String nickName) {
        this.name = nickName;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setIntroduction(String introduction) {
        this.sign = introduction;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSortLetter() {
        return sortLetter;
    }

    public void setSortLetter(String sortLetter) {
        this.sortLetter = sortLetter;
    }

    public void setFansCount(String fansCount) {
        this.fansCount = fansCount;
    }

    public void setFollowCount(String followCount) {
        this.followCount = followCount;
    }

    public void setWorkCount(String workCount) {
        this.workCount = workCount;
    }

    /** The values sit between single quotes in the order parseMusicians reads them. */
    @Override
    public String toString() {
        return "{uid='" + id + "', nickName='" + name + "', avatarUrl='" + avatarUrl + "', sign='" + sign
                + "', fansCount='" + fansCount + "', workCount='" + workCount + "', followCount='" + followCount + "'}";
    }
}
