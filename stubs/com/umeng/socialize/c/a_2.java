// Stand-in for the Umeng social SDK's error type (short name), passed to sign-in listeners.
package com.umeng.socialize.c;

public class a_2 extends Exception {
}
