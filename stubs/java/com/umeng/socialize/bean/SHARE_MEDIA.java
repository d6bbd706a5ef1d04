// Stand-in for the Umeng social SDK: hands the share to Android's ACTION_SEND.
package com.umeng.socialize.bean;

/**
 * The share platforms the app's menu knows.
 */
public enum SHARE_MEDIA {
    WEIXIN,
    WEIXIN_CIRCLE,
    QQ,
    QZONE,
    SINA,
    FACEBOOK,
    EMAIL,
    SMS
}
