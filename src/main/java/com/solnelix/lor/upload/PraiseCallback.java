/*
 * Outcome callbacks for a praise request: success, failure, or the user cancelling the withdraw
 * prompt.
 */
package com.solnelix.lor.upload;

public interface PraiseCallback {

    void onSuccess();

    void onFailure();

    void onCancel();
}
