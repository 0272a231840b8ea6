// Stand-in for the Sina Weibo SDK's access token (short name); the code only declares a field of it.
package com.sina.weibo.sdk.a;

public class a_2 {
}
