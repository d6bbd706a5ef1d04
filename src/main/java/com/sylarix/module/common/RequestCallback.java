package com.sylarix.module.common;

import android.os.Handler;
import android.os.Looper;

import com.sylarix.androidframe.common.toast.ToastUtils;
import com.sylarix.androidframe.customView.dialog.LoadingDialog;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.callback.RequestHandler;

/**
 * A request callback bound to a screen: shows a loading dialog while the request runs and toasts
 * failures when asked to. Requests made with it are tagged with its activity.
 */
public abstract class RequestCallback implements RequestHandler {
    private BaseActivity activity;
    private boolean showLoading;
    private boolean toastFailure;
    private LoadingDialog loadingDialog;

    public RequestCallback(BaseActivity activity, boolean showLoading, boolean toastFailure) {
        this.activity = activity;
        this.showLoading = showLoading;
        this.toastFailure = toastFailure;
    }

    public BaseActivity getActivity() {
        return activity;
    }

    @Override
    public void prepare() {
        if (!showLoading || activity == null) {
            return;
        }
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    prepare();
                }
            });
            return;
        }
        if (!activity.isFinishing()) {
            loadingDialog = new LoadingDialog(activity);
            loadingDialog.show();
        }
    }

    /**
     * Closes the loading dialog; called before the answer is delivered or when it is dropped.
     */
    public void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    @Override
    public abstract void onSuccess(ResponseData response);

    @Override
    public void onFailure(ResponseData response) {
        if (toastFailure && activity != null) {
            ToastUtils.show(activity, response.optString("Message"));
        }
    }

    @Override
    public void onError(int code) {
        if (toastFailure && activity != null) {
            ToastUtils.show(activity, "网络异常，请稍后重试");
        }
    }
}
