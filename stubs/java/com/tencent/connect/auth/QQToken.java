// Stand-in for the Tencent QQ SDK: hands the share to Android's ACTION_SEND.
package com.tencent.connect.auth;

/**
 * The QQ app the calls are made for.
 */
public class QQToken {
    private final String appId;

    QQToken(String appId) {
        this.appId = appId;
    }
}
