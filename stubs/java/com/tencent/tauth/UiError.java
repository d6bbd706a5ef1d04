// Stand-in for the Tencent QQ SDK: hands the share to Android's ACTION_SEND.
package com.tencent.tauth;

/**
 * Why a QQ call failed.
 */
public class UiError {
    public final int errorCode;
    public final String errorMessage;

    public UiError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }
}
