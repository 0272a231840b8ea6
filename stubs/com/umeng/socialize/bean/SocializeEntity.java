// Stand-in for the Umeng social SDK's SocializeEntity (the share entity), passed to share listeners.
package com.umeng.socialize.bean;

public class SocializeEntity {
}
