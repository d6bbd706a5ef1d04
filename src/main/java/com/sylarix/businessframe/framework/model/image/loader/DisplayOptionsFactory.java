package com.sylarix.businessframe.framework.model.image.loader;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * Universal Image Loader display options for the app's pictures.
 */
public final class DisplayOptionsFactory {

    private DisplayOptionsFactory() {
    }

    /**
     * Options that show drawableRes while loading, on failure and for an empty URL, and cache the
     * picture in memory and on disk.
     */
    public static DisplayImageOptions create(int drawableRes) {
        return new DisplayImageOptions.Builder()
                .showImageOnLoading(drawableRes)
                .showImageOnFail(drawableRes)
                .showImageForEmptyUri(drawableRes)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
    }
}
