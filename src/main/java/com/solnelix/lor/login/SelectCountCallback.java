/*
 * Callback that receives the new number of selected users after each change.
 */
package com.solnelix.lor.login;

public interface SelectCountCallback {
    void onCountChanged(int count);
}
