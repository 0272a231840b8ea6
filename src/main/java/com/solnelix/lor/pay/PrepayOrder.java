/*
 * Carries the WeChat prepay fields that JsonParseUtils.parsePayOrder fills from a successful order
 * reply. WxPayUtils.launchWxPay copies them into a PayReq and records tradeNo as lastTradeNo.
 */
package com.solnelix.lor.pay;

/**
 * 保存微信订单参数
 */
public class PrepayOrder {
	private String reserved;

	/**
	 * Passed to PayReq.sign exactly as received; this class never computes it.
	 */
	private String sign;

	private String partnerId;

	private String prepayId;

	private String nonceStr;

	/**
	 * Kept as a String and passed to PayReq.timeStamp unchanged, with no parsing here.
	 */
	private String timeStamp;

	private String packageValue;
	/**
	 * Not part of PayReq; launchWxPay stores it in WxPayUtils.lastTradeNo before sending.
	 */
	private String tradeNo;

	public String getSign() {
		return sign;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}

	public String getPartnerId() {
		return partnerId;
	}

	public void setPartnerId(String partnerId) {
		this.partnerId = partnerId;
	}

	public String getPrepayId() {
		return prepayId;
	}

	public void setPrepayId(String prepayId) {
		this.prepayId = prepayId;
	}

	public String getNonceStr() {
		return nonceStr;
	}

	public void setReserved(String value) {
		this.reserved = value;
	}

	public String getPackageValue() {
		return packageValue;
	}

	public void setNonceStr(String nonceStr) {
		this.nonceStr = nonceStr;
	}

	public String getTimeStamp() {
		return timeStamp;
	}

	public void setPackageValue(String packageValue) {
		this.packageValue = packageValue;
	}

	public String getTradeNo() {
		return tradeNo;
	}

	public void setTimeStamp(String string) {
		this.timeStamp = string;
	}

	public void setTradeNo(String tradeNo) {
		this.tradeNo = tradeNo;
	}
}
