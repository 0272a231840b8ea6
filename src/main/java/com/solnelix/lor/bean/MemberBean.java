package com.solnelix.lor.bean;

import java.io.Serializable;

/**
 * One account bound to a user, as listed in "accountList": fromId 0 phone, 1 Weibo, 2 WeChat,
 * 3 QQ, 4 email; account is that platform's id or address.
 */
public class MemberBean implements Serializable {
    private int fromId;
    private String account;
    private int isMaster;

    public int getFromId() {
        return fromId;
    }

    public void setFromId(int fromId) {
        this.fromId = fromId;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setIsMaster(int isMaster) {
        this.isMaster = isMaster;
    }
}
