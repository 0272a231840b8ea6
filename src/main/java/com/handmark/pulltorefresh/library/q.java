package com.handmark.pulltorefresh.library;

public enum q {
    /**
     * These ints match XML attribute values that a(int) maps back, so changing one changes what
     * existing layouts select.
     */
    DISABLED(0x0), PULL_FROM_START(0x1), PULL_FROM_END(0x2), BOTH(0x3), MANUAL_REFRESH_ONLY(0x4);
    /**
     * f and g are aliases of PULL_FROM_START and PULL_FROM_END, not extra constants, so values()
     * still has five entries.
     */
    public static q f = PULL_FROM_START;
    public static q g = PULL_FROM_END;

    private int h;

    private q(int modeInt) {
        this.h = modeInt;
    }

    /**
     * @return the default mode, PULL_FROM_START
     */
    static q a() {
        return PULL_FROM_START;
    }

    /**
     * Maps an int to a specific mode. This is needed when Modes are sent via
     * XML attributes
     *
     * @param modeInt - int to map a Mode to
     * @return Mode that modeInt maps to, or PULL_FROM_START by default.
     */
    static q a(final int modeInt) {
        // An unmatched int such as 5 yields PULL_FROM_START, not DISABLED.
        for (q value : q.values()) {
            if (modeInt == value.e()) {
                return value;
            }
        }

        // If not, return default
        return a();
    }


    /**
     * @return true if the mode permits Pull-to-Refresh
     */
    boolean b() {
        return this != DISABLED && this != MANUAL_REFRESH_ONLY;
    }

    /**
     * @return true if the mode permits Pull-From-Start
     */
    public boolean c() {
        return this == PULL_FROM_START || this == BOTH;
    }

    /**
     * @return true if the mode permits Pull-From-End
     */
    public boolean d() {
        // MANUAL_REFRESH_ONLY counts as pull-from-end here, although b() reports that it cannot be
        // pulled.
        return this == PULL_FROM_END || this == BOTH || this == MANUAL_REFRESH_ONLY;
    }

    int e() {
        return this.h;
    }
}
