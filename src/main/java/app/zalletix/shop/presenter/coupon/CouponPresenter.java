/*
 * Fetches one page of a customer's coupons and, when the request succeeds, parses the response's
 * Result into a NewCouponBean and passes it to the view. The view given to the constructor
 * supplies both the activity for the request and the place the result goes.
 */
package app.zalletix.shop.presenter.coupon;

import app.zalletix.a15452.api.EasySupportApi;
import app.zalletix.shop.model.javabean.coupon.NewCouponBean;

import com.sylarix.module.common.JsonParser;
import com.sylarix.module.common.RequestCallback;
import com.sylarix.module.common.ResponseData;

/**
 * 优惠券列表的 Presenter：向服务器取优惠券列表（GetCustomerCouponList）并交给界面显示。
 */
public class CouponPresenter implements CouponContract.Presenter {
    private CouponContract.View mView;

    public CouponPresenter(CouponContract.View view) {
        mView = view;
    }

    @Override
    public void getCouponList(String customerId, String type, String pageIndex, String pageSize, String couponType) {
        // The API takes the coupon type before the paging arguments. Failures are toasted by the
        // callback itself (toastFailure = true).
        EasySupportApi.getInstance().getCustomerCouponList(customerId, type, couponType, pageIndex, pageSize,
                new RequestCallback(mView.getAppContext(), false, true) {
                    @Override
                    public void onSuccess(ResponseData response) {
                        NewCouponBean couponBean = new JsonParser<NewCouponBean>()
                                .fromJson(response.optString("Result"), NewCouponBean.class);
                        // Only the success path reaches the view, so a failed request makes no
                        // call to it from here.
                        mView.showCouponList(couponBean);
                    }
                });
    }
}
