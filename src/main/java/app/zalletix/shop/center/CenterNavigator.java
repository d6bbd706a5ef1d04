/*
 * Builds H5 page URLs from the configured H5 base URL and hands them to the system as view
 * intents. Both public entry points go through openUrl, which turns a device with no handler into
 * a toast instead of a crash.
 */
package app.zalletix.shop.center;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import app.zalletix.shop.core.ApiConfig;
import app.zalletix.shop.sdk.umeng.share.ShareHelper;

import com.sylarix.androidframe.common.toast.ToastUtils;
import com.sylarix.module.base.BaseActivity;

/**
 * 打开 H5 页面（确认订单页、商品详情页）：以 ACTION_VIEW 打开页面地址。
 */
public class CenterNavigator {

    /**
     * 打开确认订单页
     *
     * @param query 页面参数，如 "tmallShopId=1&storeCartItems[0].cartItemId=11&..."
     */
    public static void openH5Page(BaseActivity activity, String query) {
        // The query is appended as it is, with no encoding added here, so callers must pass values
        // already fit for a URL.
        openUrl(activity, ApiConfig.getH5BaseUrl() + "orderCheck?" + query);
    }

    /**
     * 打开商品详情页
     */
    public static void openGoodsDetail(BaseActivity activity, String localItemId) {
        openUrl(activity, ApiConfig.getH5BaseUrl() + ShareHelper.ITEM_DETAIL_LOCAL + localItemId);
    }

    private static void openUrl(BaseActivity activity, String url) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            ToastUtils.show(activity, "没有可以打开页面的应用");
        }
    }
}
