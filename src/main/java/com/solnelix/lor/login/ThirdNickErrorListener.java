/*
 * Error listener for requests made from the third-party nickname screen. It ignores every error
 * and leaves the screen's state unchanged.
 */
package com.solnelix.lor.login;

import cn.pelrito.ytcore.util.Response;
import cn.pelrito.ytcore.util.VolleyError;

class ThirdNickErrorListener implements Response.ErrorListener {
    final SetThirdNickActivity setThirdNickActivity;

    ThirdNickErrorListener(SetThirdNickActivity setThirdNickActivity) {
        this.setThirdNickActivity = setThirdNickActivity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {

    }
}
