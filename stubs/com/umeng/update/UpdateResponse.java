// Stand-in for the Umeng update SDK's check result; hasUpdate is true when a newer version exists.
package com.umeng.update;

public class UpdateResponse {

    public boolean hasUpdate;
}
