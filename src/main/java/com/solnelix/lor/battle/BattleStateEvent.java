/*
 * Carries one BattleWorkInfo with an int state and detail; BattleStatePoster fills state with 1 to
 * 4 and detail with the progress percent.
 */
package com.solnelix.lor.battle;

public class BattleStateEvent {
    private BattleWorkInfo battleInfo;
    private int state;
    private int detail;

    public BattleStateEvent(BattleWorkInfo battleInfo) {
        this.battleInfo = battleInfo;
    }

    public BattleWorkInfo getBattleInfo() {
        return battleInfo;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }

    public void setDetail(int detail) {
        this.detail = detail;
    }

    public int getDetail() {
        return detail;
    }
}
