package com.sylarix.module.common;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A whole server reply: {"Code":"000","Message":"...","Result":...}.
 */
public class ResponseData extends JSONObject {

    public ResponseData(String json) throws JSONException {
        super(json);
    }

    /**
     * The reply code; "000" means success.
     */
    public String getCode() {
        return optString("Code");
    }
}
