// Stand-in for the Tencent QQ SDK: hands the share to Android's ACTION_SEND.
package com.tencent.tauth;

/**
 * Hears how a QQ call ended.
 */
public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
