package com.solnelix.lor.bean;

import java.io.Serializable;

/**
 * Holds token and userId together. Both start null and neither is checked here.
 */
public class LoginBean implements Serializable {
    private String token;
    private String userId;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
