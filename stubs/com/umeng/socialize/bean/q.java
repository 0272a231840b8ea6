// Stand-in for the Umeng social SDK's platform enum (short name).
package com.umeng.socialize.bean;

public enum q {
    QQ, SINA, WEIXIN
}
