/*
 * Reports whether an asynchronous list load ended with data or failed.
 */
package com.solnelix.lor.mainpager;

interface LoadCallback {
    void onSuccess();

    void onFailure();
}
