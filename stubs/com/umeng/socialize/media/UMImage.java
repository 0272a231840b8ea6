// Stand-in for the Umeng social SDK's share image, made from a drawable resource.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {

    final int resId;

    public UMImage(Context context, int resId) {
        this.resId = resId;
    }

    @Override
    public String toString() {
        return "image " + resId;
    }
}
