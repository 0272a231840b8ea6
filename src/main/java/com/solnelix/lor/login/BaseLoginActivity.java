package com.solnelix.lor.login;

import com.solnelix.lor.BaseActivity;

/**
 * 登录方面的那些Activity，基类
 */
public class BaseLoginActivity extends BaseActivity {
}
