package com.sylarix.module.callback;

import com.sylarix.module.common.ResponseData;

/**
 * Receives the answer of one server request. prepare() runs on the calling thread before the
 * request is sent; the other methods run on the main thread.
 */
public interface RequestListener {

    void prepare();

    /**
     * The server answered with Code "000".
     */
    void onSuccess(ResponseData response);

    /**
     * The server answered with any other Code.
     */
    void onFailure(ResponseData response);

    /**
     * No usable answer: -1 transport error, -2 unreadable body, otherwise the HTTP status.
     */
    void onError(int code);
}
