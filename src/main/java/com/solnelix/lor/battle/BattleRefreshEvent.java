package com.solnelix.lor.battle;

/**
 * Posted on EventBus to make an open BattleDetailActivity load its battle again.
 */
public class BattleRefreshEvent {
}
