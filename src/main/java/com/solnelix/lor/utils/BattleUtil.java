/*
 * Holds one shared BattleListHolder, finds battle option levels by label, and shows messages in a
 * dialog or, when no live activity exists, posts them on the EventBus.
 */
package com.solnelix.lor.utils;

import android.app.Activity;
import android.app.AlertDialog;

import com.solnelix.lor.battle.BattleListHolder;
import com.solnelix.lor.battle.BattleOption;
import com.solnelix.lor.model.TextValue;

import de.greenrobot.event.EventBus;

public class BattleUtil {
	private static BattleListHolder battleFlow;

	/**
	 * Lazily creates an empty holder, so the result is never null.
	 */
	public static BattleListHolder getBattleFlow() {
		if(battleFlow == null)
			battleFlow = new BattleListHolder();
		return battleFlow;
	}

	public static void setBattleFlow(BattleListHolder battleFlow) {
		BattleUtil.battleFlow = battleFlow;
	}

	/**
	 * Returns the level of the first battleCreate entry, or Integer.MAX_VALUE when there is no
	 * holder, no list or no match.
	 */
	public static int getBattleCreateId(){
		if(battleFlow != null && battleFlow.list != null){
			for(int i=0;i<battleFlow.list.size();i++){
				if (((BattleOption) battleFlow.list.get(i)).getLabel().equals("battleCreate")) {
					return ((BattleOption) battleFlow.list.get(i)).getLevel();
				}
			}
		}
		return Integer.MAX_VALUE;
	}

	public static int getBattleReplyId(){
		if(battleFlow != null && battleFlow.list != null){
			for(int i=0;i<battleFlow.list.size();i++){
				if (((BattleOption) battleFlow.list.get(i)).getLabel().equals("battleReply")) {
					return ((BattleOption) battleFlow.list.get(i)).getLevel();
				}
			}
		}
		return Integer.MAX_VALUE;
	}

	/**
	 * A null or finishing activity cannot host a dialog, so the text goes to EventBus subscribers
	 * as a TextValue.
	 */
	public static void showMessageDialog(Activity activity,String message){
		if(activity!=null && !activity.isFinishing()){
			new  AlertDialog.Builder(activity).setMessage(message).setNegativeButton("知道了",null).setPositiveButton("关于积分",new MyLevelClickListener(activity)).show();
		}else{
			EventBus.getDefault().post(new TextValue( message));
		}
	}
}
