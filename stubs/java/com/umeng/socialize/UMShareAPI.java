// Stand-in for the Umeng social SDK: hands the share to Android's ACTION_SEND.
package com.umeng.socialize;

import android.content.Context;

/**
 * Entry point of the share SDK; this stand-in needs no set-up, so it only hands out one instance.
 */
public class UMShareAPI {
    private static UMShareAPI instance;

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }
}
