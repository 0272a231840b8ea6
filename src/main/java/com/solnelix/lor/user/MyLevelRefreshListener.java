/*
 * Pull-to-refresh listener for MyLevelActivity that logs the gesture and reloads the level data
 * through loadLevelData.
 */
package com.solnelix.lor.user;

import com.solnelix.lor.utils.LogUtil;
import com.solnelix.lor.widget.OnRefreshListener;

class MyLevelRefreshListener implements OnRefreshListener{
	
	final MyLevelActivity activity;
	
	MyLevelRefreshListener(MyLevelActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onRefresh() {
		LogUtil.logError("MyLevelActivity","刷新");
		activity.loadLevelData();
	}

}
