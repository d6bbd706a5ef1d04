// Stand-in for the Tencent QQ SDK: hands the share to Android's ACTION_SEND.
package com.tencent.connect.share;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

/**
 * Shares to QQ: starts an ACTION_SEND (text/plain) with the title as subject, the summary and
 * target URL as text and "QQ" in the "platform" extra, then tells the listener.
 */
public class QQShare {
    public static final String SHARE_TO_QQ_KEY_TYPE = "req_type";
    public static final String SHARE_TO_QQ_TITLE = "title";
    public static final String SHARE_TO_QQ_SUMMARY = "summary";
    public static final String SHARE_TO_QQ_IMAGE_URL = "imageUrl";
    public static final String SHARE_TO_QQ_TARGET_URL = "targetUrl";
    public static final int SHARE_TO_QQ_TYPE_DEFAULT = 1;

    private final QQToken token;

    public QQShare(Context context, QQToken token) {
        this.token = token;
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        String summary = params.getString(SHARE_TO_QQ_SUMMARY);
        String targetUrl = params.getString(SHARE_TO_QQ_TARGET_URL);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, params.getString(SHARE_TO_QQ_TITLE));
        intent.putExtra(Intent.EXTRA_TEXT, (summary == null ? "" : summary) + "\n" + (targetUrl == null ? "" : targetUrl));
        intent.putExtra("platform", "QQ");
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            if (listener != null) {
                listener.onError(new UiError(-1, e.getMessage()));
            }
            return;
        }
        if (listener != null) {
            listener.onComplete(null);
        }
    }
}
