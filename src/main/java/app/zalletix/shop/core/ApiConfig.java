package app.zalletix.shop.core;

import android.content.Context;

import app.zalletix.a15452.core.App;
import app.zalletix.shop.BuildConfig;
import app.zalletix.shop.model.javabean.CustomerBean;

import com.sylarix.androidframe.framework.model.prefs.PreferencesUtils;
import com.sylarix.module.common.JsonParser;

/**
 * Server settings and the logged-in customer. The base URL is a setting (system property
 * "easysupport.url") that points at this machine unless set otherwise.
 */
public class ApiConfig {
    /** Shared preferences that keep the login of this device. */
    public static final String LOGIN_PREFS = "login";

    public static String baseUrl = System.getProperty("easysupport.url", "http://127.0.0.1:8730/api");

    /** The logged-in customer, restored by loadCustomer. */
    public static CustomerBean customer;

    public static String qqAppId = "QQ_APP_ID_PLACEHOLDER";

    public static String getBaseUrl() {
        return baseUrl;
    }

    /** Base URL of the H5 pages: the server root plus "/h5/". */
    public static String getH5BaseUrl() {
        return baseUrl.replaceAll("/api/?$", "") + "/h5/";
    }

    public static String getLogoUrl() {
        return getH5BaseUrl() + "logo.png";
    }

    public static String getDefaultImageUrl() {
        return getLogoUrl();
    }

    /** Share tips already shown to this customer; empty until then. */
    public static String getShareTipsData() {
        return PreferencesUtils.getString(App.getContext(), "shareTipsData", "");
    }

    public static boolean isCustomChannel() {
        return !"selfPack".equals(BuildConfig.FLAVOR);
    }

    /** Restores the customer that the last login saved as JSON under "customer". */
    public static void loadCustomer(Context context) {
        String json = context.getSharedPreferences(LOGIN_PREFS, Context.MODE_PRIVATE).getString("customer", "");
        customer = new JsonParser<CustomerBean>().fromJson(json, CustomerBean.class);
    }
}
