// Stand-in for the Umeng social SDK: hands the share to Android's ACTION_SEND.
package com.umeng.socialize.media;

import android.content.Context;

/**
 * The image of a share, given by its URL.
 */
public class UMImage {
    private final String url;

    public UMImage(Context context, String url) {
        this.url = url;
    }
}
