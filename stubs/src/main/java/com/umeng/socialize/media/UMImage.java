// Stand-in for UMeng share (com.umeng.socialize): a share thumbnail given by its address.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    public UMImage(Context context, String url) {
    }
}
