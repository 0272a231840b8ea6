/*
 * Serializable pair of a time value, which can only be set, and a public raw list.
 */
package com.solnelix.lor.battle;

import java.io.Serializable;
import java.util.List;

public class BattleListHolder implements Serializable {

    private long time;
    public List list;

    public void setTime(long time) {
        this.time = time;
    }

    public void setList(List list) {
        this.list = list;
    }
}
