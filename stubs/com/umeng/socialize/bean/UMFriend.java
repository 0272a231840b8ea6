// Stand-in for the Umeng social SDK's UMFriend (a friend entry): id, avatar, name.
package com.umeng.socialize.bean;

public class UMFriend {

    String id;
    String icon;
    String name;

    public String getFid() {
        return id;
    }

    public String getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }
}
