// Stand-in for the Umeng social SDK's SocializeException, passed to sign-in listeners.
package com.umeng.socialize.exception;

public class SocializeException extends Exception {
}
