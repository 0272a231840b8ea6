/*
 * One error report: type, subtype, network type, detail text and time. The four-argument
 * constructor stamps the time itself, while the empty constructor leaves every field null so the
 * XML parser can fill them through the setters. toString leaves out errorTime.
 */
package com.solnelix.lor.error;

import com.solnelix.lor.utils.ServerConfig;

public class ErrorRecord {
	private Integer type;
	private Integer subType;
	private Integer networkType;
	private String detail;
	private String errorTime;

	public ErrorRecord() {
		
	}
	
	public ErrorRecord(final Integer type, final Integer subType,
					   final Integer networkType, final String detail) {
		this.type = type;
		this.subType = subType;
		this.networkType = networkType;
		this.detail = detail;
		
		// The time is ServerConfig.getTimeIntervalElapsed() written as a decimal string, so a
		// value of 1500 is stored as "1500".
		setErrorTime(Long.toString(ServerConfig.getTimeIntervalElapsed()));
	}

	public String getErrorTime() {
		return errorTime;
	}

	public void setNetworkType(Integer networkType) {
		this.networkType = networkType;
	}

	public void setErrorTime(String errorTime) {
		this.errorTime = errorTime;
	}

	public String getDetail() {
		return this.detail;
	}

	public void setType(Integer type) {
		this.type = type;
	}

	public void setDetail(String detail) {
		this.detail = detail;
	}

	public Integer getNetworkType() {
		return this.networkType;
	}

	public void setSubType(Integer subType) {
		this.subType = subType;
	}

	public Integer getType() {
		return this.type;
	}

	public Integer getSubType() {
		return this.subType;
	}

	@Override
	public String toString() {
		return "ErrorType [type=" + type + ", subType=" + subType
				+ ", networkType=" + networkType + ", detail=" + detail + "]";
	}
}
