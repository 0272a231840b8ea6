/*
 * Wraps one HotSingerBean behind getInfo; nothing in this class assigns it.
 */
package com.solnelix.lor.battle;

import com.solnelix.lor.bean.HotSingerBean;

public class BattleInfoHolder {
    private HotSingerBean info;

    public HotSingerBean getInfo() {
        return info;
    }
}
