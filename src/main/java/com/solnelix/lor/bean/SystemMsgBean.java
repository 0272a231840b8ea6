/*
 * Holds one system message as a mutable Serializable record: its id, type and subtype, content,
 * send time, a sub id, a state and an extra string. Setters only assign, with no checks.
 */
package com.solnelix.lor.bean;

import java.io.Serializable;

/**
 * 系统消息
 */
public class SystemMsgBean implements Serializable {
    private String informId;
    private int type;
    private String content;
    /**
     * sendTime is kept as a String, so no date parsing or format check happens here.
     */
    private String sendTime;
    private int subType;
    private String subId;
    private int state;
    private String extra;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getInformId() {
        return informId;
    }

    public void setSubType(int subType) {
        this.subType = subType;
    }

    public void setInformId(String informId) {
        this.informId = informId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getSendTime() {
        return sendTime;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }

    public int getSubType() {
        return subType;
    }

    public void setSubId(String subId) {
        this.subId = subId;
    }

    public String getSubId() {
        return subId;
    }

    @Override
    public String toString() {
        // Prints type but leaves out state and extra, so two messages differing only in those
        // print the same.
        return "SystemMsgBean [informId=" + informId + ", type=" + type
                + ", content=" + content + ", sendTime=" + sendTime
                + ", subType=" + subType + ", subId=" + subId + "]";
    }
}
