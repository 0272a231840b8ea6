// Stand-in for the Umeng social SDK's share entity (short name), passed to share listeners.
package com.umeng.socialize.bean;

public class az {
}
