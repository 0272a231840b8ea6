// Stand-in for the Umeng social SDK's friend entry (short name): id, avatar, name.
package com.umeng.socialize.bean;

public class bc {

    String id;
    String icon;
    String name;

    public String a() {
        return id;
    }

    public String b() {
        return icon;
    }

    public String c() {
        return name;
    }
}
