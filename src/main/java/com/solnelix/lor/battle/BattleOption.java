/*
 * Serializable settings for one battle type, holding level, label, mode and hint, all filled
 * through setters. Only level and label can be read back through getters.
 */
package com.solnelix.lor.battle;

import java.io.Serializable;

/**
 * 挑战类型标签，各个参数的设置
 */
public class BattleOption implements Serializable {

    private int level;
    private String label;
    private int mode;
    private String hint;


    public int getLevel() {
        return level;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

}
