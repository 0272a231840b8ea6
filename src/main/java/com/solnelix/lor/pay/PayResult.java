/*
 * Splits the raw payment result on semicolons and keeps the braced values of its resultStatus and
 * result parts; a missing or malformed part leaves an empty string.
 */
package com.solnelix.lor.pay;

/**
 * The result string Alipay's PayTask returns, "resultStatus={9000};memo={...};result={...}",
 * split into its status and result.
 */
class PayResult {
	private String resultStatus = "";
	private String result = "";

	PayResult(String rawResult) {
		if (rawResult == null) {
			return;
		}
		for (String part : rawResult.split(";")) {
			// resultStatus also starts with "result", so it must be tested first or its part would
			// reach the result branch.
			if (part.startsWith("resultStatus")) {
				resultStatus = valueOf(part, "resultStatus");
			} else if (part.startsWith("result")) {
				result = valueOf(part, "result");
			}
		}
	}

	private static String valueOf(String part, String key) {
		String prefix = key + "={";
		int end = part.lastIndexOf('}');
		return part.startsWith(prefix) && end >= prefix.length()
				? part.substring(prefix.length(), end) : "";
	}

	String getResultStatus() {
		return resultStatus;
	}

	String getResult() {
		return result;
	}
}
