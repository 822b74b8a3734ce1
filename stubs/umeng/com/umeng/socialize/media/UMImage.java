// Stand-in for the Umeng share SDK (com.umeng.socialize), which no registry here serves:
// a share thumbnail given by URL. The system share sheet carries no thumbnail, so it is only held.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    public enum CompressStyle {
        SCALE
    }

    public CompressStyle compressStyle;
    private final String mImageUrl;

    public UMImage(Context context, String imageUrl) {
        mImageUrl = imageUrl;
    }
}
