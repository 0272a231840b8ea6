/*
 * An input filter that limits weighted text length, counting a character ChineseCharUtil.isChinese
 * accepts as 3 and any other as 1, and trimming each insertion to the room left.
 */
package com.solnelix.lor.utils;

import android.text.InputFilter;
import android.text.Spanned;

public class ChineseTextLengthFilter implements InputFilter {  
    private int maxLength;

    public ChineseTextLengthFilter(int maxLength) {
        this.maxLength = maxLength;
    }
    /**
     * 计算文本长度，汉字按3计
     */
    private int measureLength(CharSequence s) {
		int length = 0;
		for (int i = 0; i < s.length(); i++) {
			if (ChineseCharUtil.isChinese(s.charAt(i))) {
				length += 3;
			} else {
				length++;
			}
		}
		return length;
	}
    @Override  
    public CharSequence filter(CharSequence source, int start, int end,  
            Spanned dest, int dstart, int dend) {  
        // Example: maxLength 9 with dest "中a" (weight 4) and no replaced span leaves keep 5.
        int keep = maxLength -  
                (measureLength(dest) - (dend - dstart)); 
        boolean flagChinese = false;
        if (ChineseCharUtil.isChinese(source.toString())) {
    		flagChinese = true;
    	} 
    	else{
    		flagChinese = false;
    		}

        if (keep <= 0) {  
        	return "";  
        } else if (!flagChinese&&keep < (end - start) ) {  
            return source.subSequence(start, start + keep);  
        } 
        else if (flagChinese&&(keep/3 < (end-start) )){
        	// Each kept character is budgeted at 3 here, so keep 5 admits keep/3 = 1 character.
        	return source.subSequence(start, start + keep/3);
        }
        else {  
            // null keeps the source as typed.
            return null;  
        }  
    }
}
