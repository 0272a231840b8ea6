// Stand-in for the Umeng update SDK's check result; a is true when a newer version exists.
package com.umeng.update;

public class UpdateResponse {

    public boolean a;
}
