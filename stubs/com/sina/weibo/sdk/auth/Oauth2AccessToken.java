// Stand-in for the Sina Weibo SDK's Oauth2AccessToken; the code only declares a field of it.
package com.sina.weibo.sdk.auth;

public class Oauth2AccessToken {
}
