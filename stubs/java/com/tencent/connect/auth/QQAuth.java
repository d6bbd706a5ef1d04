// Stand-in for the Tencent QQ SDK: hands the share to Android's ACTION_SEND.
package com.tencent.connect.auth;

import android.content.Context;

/**
 * Holds the QQ app id and hands out its token.
 */
public class QQAuth {
    private final QQToken token;

    private QQAuth(String appId) {
        this.token = new QQToken(appId);
    }

    public static QQAuth createInstance(String appId, Context context) {
        return new QQAuth(appId);
    }

    public QQToken getQQToken() {
        return token;
    }
}
