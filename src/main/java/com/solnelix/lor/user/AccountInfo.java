/*
 * Holds an account name and a JSON array of linked accounts as plain mutable fields, with no
 * parsing or checking; each getter returns what its setter last stored, or null.
 */
package com.solnelix.lor.user;

import org.json.JSONArray;

public class AccountInfo {

    /** 帐号 */
    private String accountName;
    private JSONArray accountList;
    

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    
    public void setAccountList(JSONArray accountList) {
        this.accountList = accountList;
    }

    public JSONArray getAccountList() {
        return accountList;
    }

}
