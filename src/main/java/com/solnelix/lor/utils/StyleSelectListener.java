/*
 * Callback that receives the AccompanyStyleBean chosen in the style popup.
 */
package com.solnelix.lor.utils;

import com.solnelix.lor.bean.AccompanyStyleBean;

public interface StyleSelectListener {
	 void onStyleSelected(AccompanyStyleBean style);
}
