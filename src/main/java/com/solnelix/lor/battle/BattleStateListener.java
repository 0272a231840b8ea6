/*
 * Callbacks for one upload run: start, progress percent, failure and success.
 */
package com.solnelix.lor.battle;

public interface BattleStateListener {
    public void onStart();

    public void onProgress(int percent);

    public void onFail();

    public void onSuccess();
}
