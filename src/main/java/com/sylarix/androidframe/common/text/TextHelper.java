package com.sylarix.androidframe.common.text;

import android.widget.TextView;

/**
 * Null-safe text setting for views.
 */
public final class TextHelper {

    private TextHelper() {
    }

    /**
     * Shows text in the view; null shows as "". A null view is ignored.
     */
    public static void setText(TextView view, String text) {
        if (view == null) {
            return;
        }
        view.setText(text == null ? "" : text);
    }
}
