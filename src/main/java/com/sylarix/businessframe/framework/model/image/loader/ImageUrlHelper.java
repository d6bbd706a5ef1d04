package com.sylarix.businessframe.framework.model.image.loader;

import android.content.Context;

import java.util.regex.Pattern;

/**
 * Builds the URL of a sized copy of a picture: the image server serves "&lt;url&gt;_&lt;w&gt;x&lt;h&gt;.jpg".
 */
public final class ImageUrlHelper {
    private static final Pattern SIZE_SUFFIX = Pattern.compile(".*_\\d+x\\d+\\.(jpg|jpeg|png|webp)$",
            Pattern.CASE_INSENSITIVE);

    private ImageUrlHelper() {
    }

    /**
     * A square copy of at most size pixels, never wider than the screen.
     */
    public static String getResizedUrl(Context context, String url, int size) {
        if (context != null) {
            int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
            if (screenWidth > 0 && size > screenWidth) {
                size = screenWidth;
            }
        }
        return getSizedUrl(url, size, size);
    }

    /**
     * url with "_&lt;width&gt;x&lt;height&gt;.jpg" appended. Only http(s) URLs without a query
     * and without a size suffix get one; other URLs come back unchanged, and null or "" gives "".
     */
    public static String getSizedUrl(String url, int width, int height) {
        if (url == null) {
            return "";
        }
        String trimmed = url.trim();
        if (trimmed.length() == 0) {
            return "";
        }
        String lower = trimmed.toLowerCase();
        if (!lower.startsWith("http://") && !lower.startsWith("https://")) {
            return trimmed;
        }
        if (width <= 0 || height <= 0 || trimmed.contains("?") || SIZE_SUFFIX.matcher(trimmed).matches()) {
            return trimmed;
        }
        return trimmed + "_" + width + "x" + height + ".jpg";
    }
}
