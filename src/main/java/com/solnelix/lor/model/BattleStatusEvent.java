package com.solnelix.lor.model;

/**
 * Posted on EventBus when a battle changes: 0 deleted, 1 created, 2 rejected, 3 joined, 4 given
 * up. Battle lists update the matching entry.
 */
public class BattleStatusEvent {

	private String battleId;
	private int status;

	public BattleStatusEvent(String battleId, int status) {
		this.battleId = battleId;
		this.status = status;
	}

	public String getBattleId() {
		return battleId;
	}

	public int getStatus() {
		return status;
	}
}
