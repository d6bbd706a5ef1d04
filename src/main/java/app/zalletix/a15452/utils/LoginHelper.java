/*
 * Reads and writes a private SharedPreferences file named by ApiConfig.LOGIN_PREFS. saveMobile
 * uses the application from App.getContext, so App.onCreate must already have run. getStoreId
 * returns "0" when no store id was saved.
 */
package app.zalletix.a15452.utils;

import android.content.Context;
import android.content.SharedPreferences;

import app.zalletix.a15452.core.App;
import app.zalletix.shop.core.ApiConfig;

/**
 * The saved login of this device: the mobile and the store id.
 */
public class LoginHelper {

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(ApiConfig.LOGIN_PREFS, Context.MODE_PRIVATE);
    }

    public static void saveMobile(String mobile) {
        prefs(App.getContext()).edit().putString("mobile", mobile).apply();
    }

    public static String getStoreId(Context context) {
        return prefs(context).getString("storeId", "0");
    }
}
