/*
 * An Android input filter that caps a field's weighted length, counting each character that
 * ChineseCharUtil.isChinese accepts as 2 and any other as 1. On each edit filter works out the
 * room left once the replaced span is taken out of the current text, then accepts, trims or blocks
 * the incoming text.
 */
package com.solnelix.lor.utils;

import android.text.InputFilter;
import android.text.Spanned;

public class ChineseNameLengthFilter implements InputFilter {  
    private int maxLength;

    public ChineseNameLengthFilter(int maxLength) {
        this.maxLength = maxLength;
    }
    /**
     * 计算文本长度，汉字按2计
     */
    private int measureLength(CharSequence s) {
		int length = 0;
		for (int i = 0; i < s.length(); i++) {
			if (ChineseCharUtil.isChinese(s.charAt(i))) {
				length += 2;
			} else {
				length++;
			}
		}
		return length;
	}
    @Override  
    public CharSequence filter(CharSequence source, int start, int end,  
            Spanned dest, int dstart, int dend) {  
        int keep ;
        LogUtil.logError("ChineseNameLengthFilter", "source("+start+","+end+")="+source+",dest("+dstart+","+dend+")="+dest);
        // The replaced span dest[dstart, dend) is subtracted by its character count. Example:
        // maxLength 10, dest "ab中" measures 4, nothing replaced, so keep is 6.
        keep = maxLength -  
                (measureLength(dest) - (dend - dstart));
        LogUtil.logError("ChineseNameLengthFilter", "getLenth(source) : "+measureLength(source)+ "   getLenth(dest) : "+measureLength(dest)+"  keep : "+keep);
        boolean flagChinese = false;
        if (ChineseCharUtil.isChinese(source.toString())) {
    		flagChinese = true;
    	} 
    	else{
    		flagChinese = false;
    		}
        CharSequence returnStr;

        if (keep <= 0) {  
            returnStr = "";  
        } else if (!flagChinese&&keep < (end - start) ) {  
        	LogUtil.logError("ChineseNameLengthFilter", "not isChinese");
            returnStr = source.subSequence(start, start + keep);  
        } 
        else if (flagChinese&&(keep/2 < (end-start) )){
        	LogUtil.logError("ChineseNameLengthFilter", "isChinese");
        	returnStr =  source.subSequence(start, start + keep/2);
        }
        else {  
            // Returning null tells the framework to accept the source unchanged.
            returnStr =  null;  
        }  
        return returnStr;
    }
}
