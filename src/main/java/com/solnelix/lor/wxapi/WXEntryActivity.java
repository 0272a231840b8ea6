/*
 * Activity with no body of its own; all of its behavior comes from WXCallbackActivity.
 */
package com.solnelix.lor.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
