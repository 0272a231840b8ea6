/*
 * A lazily created singleton holds one output format, set once to lower case without tones, and
 * getPinyin converts text character by character with it.
 */
package com.solnelix.lor.pointuser;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * Spells a name in lower-case pinyin without tones: each Chinese character becomes its first
 * reading, other characters stay as they are. An empty or missing name gives "#".
 */
public class PinyinConverter {

	private static PinyinConverter instance;

	private final HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();

	private PinyinConverter() {
		format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
		format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
	}

	/**
	 * Synchronized so that two first callers cannot each create an instance.
	 */
	public static synchronized PinyinConverter getInstance() {
		if (instance == null) {
			instance = new PinyinConverter();
		}
		return instance;
	}

	public String getPinyin(String text) {
		// Whitespace-only text also counts as empty; otherwise leading and trailing spaces are
		// dropped before converting.
		if (text == null || text.trim().length() == 0) {
			return "#";
		}
		StringBuilder pinyin = new StringBuilder();
		for (char c : text.trim().toCharArray()) {
			String[] readings = null;
			try {
				// pinyin4j returns null for a character with no reading, such as a Latin letter or
				// digit, so that character is appended unchanged: "A明" gives "Aming".
				readings = PinyinHelper.toHanyuPinyinStringArray(c, format);
			} catch (BadHanyuPinyinOutputFormatCombination e) {
				e.printStackTrace();
			}
			if (readings != null && readings.length > 0) {
				pinyin.append(readings[0]);
			} else {
				pinyin.append(c);
			}
		}
		return pinyin.toString();
	}
}
