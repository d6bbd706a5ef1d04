/*
 * Opens the coupon explanation page by joining ApiConfig's H5 base with a fixed path. If no app
 * handles ACTION_VIEW, the ActivityNotFoundException is caught and a toast is shown instead.
 */
package app.zalletix.a15452.presenter.H5;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import app.zalletix.shop.core.ApiConfig;

import com.sylarix.androidframe.common.toast.ToastUtils;
import com.sylarix.module.base.BaseActivity;

/**
 * 优惠券说明的 H5 页面：start() 用系统浏览器（ACTION_VIEW）打开它。
 */
public class H5Presenter {
    /** 优惠券说明页在 H5 根地址下的路径 */
    private static final String COUPON_EXPLAIN = "couponExplain";

    private BaseActivity mActivity;

    public H5Presenter(BaseActivity activity) {
        mActivity = activity;
    }

    public void start() {
        // The path is joined by plain concatenation, so the base must already end with a
        // separator.
        String url = ApiConfig.getH5BaseUrl() + COUPON_EXPLAIN;
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        try {
            mActivity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtils.show(mActivity, "没有可以打开网页的应用");
        }
    }
}
