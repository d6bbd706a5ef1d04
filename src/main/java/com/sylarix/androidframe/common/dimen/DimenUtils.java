package com.sylarix.androidframe.common.dimen;

import android.content.Context;

/**
 * Converts density-independent sizes to pixels.
 */
public final class DimenUtils {

    private DimenUtils() {
    }

    /**
     * Returns dp as whole pixels for the context's screen density, rounded to the nearest pixel.
     */
    public static int dpToPx(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + (dp >= 0 ? 0.5f : -0.5f));
    }
}
