// Stand-in for the Umeng social SDK's sign-out listener (short name); the code only passes null.
package com.umeng.socialize.b.b;

public interface f {
}
