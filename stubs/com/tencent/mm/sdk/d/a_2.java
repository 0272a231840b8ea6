// Stand-in for the WeChat SDK's base request (short name).
package com.tencent.mm.sdk.d;

public class a_2 {
}
