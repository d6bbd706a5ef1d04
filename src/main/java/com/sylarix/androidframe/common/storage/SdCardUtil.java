package com.sylarix.androidframe.common.storage;

import android.content.Context;

import java.io.File;

/**
 * Where the app may write files on external storage.
 */
public final class SdCardUtil {

    private SdCardUtil() {
    }

    /**
     * The app's external files folder with a trailing "/", or "" when external storage is not
     * available.
     */
    public static String getSdCardPath(Context context) {
        if (context == null) {
            return "";
        }
        File dir = context.getExternalFilesDir(null);
        if (dir == null) {
            return "";
        }
        if (!dir.exists() && !dir.mkdirs()) {
            return "";
        }
        return dir.getAbsolutePath() + File.separator;
    }
}
