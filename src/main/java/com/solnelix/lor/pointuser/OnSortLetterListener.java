/*
 * Callback through which an implementer receives one sort letter string.
 */
package com.solnelix.lor.pointuser;

public interface OnSortLetterListener {
    void setSortLetter(String str);
}
