/*
 * Shows one coupon in full. initView binds the views, reads the record id from the intent, wires
 * the back button and starts the detail request. The request uses the logged-in customer's id
 * together with the app's stored customer longitude and latitude. When it returns a coupon,
 * showCoupon fills each line from it and decides which lines are visible.
 */
package app.zalletix.shop.view.coupon;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.zalletix.a15452.api.EasySupportApi;
import app.zalletix.a15452.core.App;
import app.zalletix.a15452.view.RealBaseActivity;
import app.zalletix.shop.R;
import app.zalletix.shop.core.ApiConfig;
import app.zalletix.shop.model.javabean.coupon.NewCouponBean;

import butterknife.ButterKnife;

import com.jakewharton.rxbinding.view.RxView;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.common.util.NumberUtils;
import com.sylarix.module.common.JsonParser;
import com.sylarix.module.common.RequestCallback;
import com.sylarix.module.common.ResponseData;

import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

/**
 * 优惠券详情：显示 GetCouponDetail 按 intent 的 "recordId" 返回的那张优惠券。
 */
public class VoucherDetailNewActivity extends RealBaseActivity {
    private TextView mCouponTypeTv;
    private TextView mCouponTitleTv;
    private TextView mCouponValueTv;
    private TextView mSubTitleTv;
    private TextView mLimitDateTv;
    private TextView mLimitRangeTv;
    private TextView mCouponCodeTv;

    /** 优惠券记录id；列表页以 String 传入，也接受 int */
    private int mRecordId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_voucher_detail_new, R.layout.title_default);
    }

    @Override
    public void initView() {
        super.initView();
        TextView titleTv = ButterKnife.findById(this, R.id.tv_title);
        titleTv.setText("优惠券详情");
        mCouponTypeTv = ButterKnife.findById(this, R.id.voucher_type_tv);
        mCouponTitleTv = ButterKnife.findById(this, R.id.voucher_title_tv);
        mCouponValueTv = ButterKnife.findById(this, R.id.voucher_value_tv);
        mSubTitleTv = ButterKnife.findById(this, R.id.voucher_sub_title_tv);
        mLimitDateTv = ButterKnife.findById(this, R.id.voucher_limit_date_tv);
        mLimitRangeTv = ButterKnife.findById(this, R.id.voucher_limit_range_tv);
        mCouponCodeTv = ButterKnife.findById(this, R.id.voucher_code_tv);

        // The lists put the record id as the bean's String; an int extra is read the same way.
        Bundle extras = getIntent().getExtras();
        // String.valueOf turns the extra into text for toInt whatever its type. A String "12"
        // stays "12" and an Integer 12 becomes "12", but with no extras at all the argument is the
        // text "null".
        mRecordId = NumberUtils.toInt(String.valueOf(extras == null ? null : extras.get("recordId")));

        /** 返回*/
        RxView.clicks(findViewById(R.id.ibt_back)).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // The throttle passes only the first tap in each 500 ms window, so a quick double
                // tap finishes the screen once.
                finishAnimation();
            }
        });
        // Runs last, after every TextView is bound, because showCoupon writes to those views when
        // the response arrives.
        loadCouponDetail();
    }

    private void loadCouponDetail() {
        // Dereferences the logged-in customer, so ApiConfig.loadCustomer must have run before this
        // screen opens. The id is stored as a string and sent as an int.
        int customerId = NumberUtils.toInt(ApiConfig.customer.getCustomerId());
        EasySupportApi.getInstance().getCouponDetail(customerId, mRecordId, App.getContext().customerLng,
                App.getContext().customerLat, new RequestCallback(this, true, true) {
                    @Override
                    public void onSuccess(ResponseData response) {
                        NewCouponBean.CouponItemBean coupon = new JsonParser<NewCouponBean.CouponItemBean>()
                                .fromJson(response.optString("Result"), NewCouponBean.CouponItemBean.class);
                        if (coupon != null) {
                            showCoupon(coupon);
                        }
                    }
                });
    }

    /**
     * 显示优惠券内容
     */
    private void showCoupon(NewCouponBean.CouponItemBean coupon) {
        // A type string outside 1, 3, 4 and 5 falls to default, which clears the type label.
        int couponType = NumberUtils.toInt(coupon.getCouponType());
        switch (couponType) {
            case 1:
                mCouponTypeTv.setText("代金券");
                break;
            case 3:
                mCouponTypeTv.setText("优惠券");
                break;
            case 4:
                mCouponTypeTv.setText("礼品券");
                break;
            case 5:
                mCouponTypeTv.setText("福利券");
                break;
            default:
                mCouponTypeTv.setText("");
                break;
        }
        mCouponTitleTv.setText(coupon.getTitle());
        // A gift coupon has no value; a welfare coupon adds what its shares have earned. Cash and
        // welfare coupons are in yuan, a type 3 coupon is a discount.
        if (couponType == 4 || StringUtils.isEmpty(coupon.getCouponValue())) {
            mCouponValueTv.setVisibility(View.GONE);
        } else {
            // For example, a welfare coupon with value "10" and increment "3" shows "10 + 3元", and
            // a type 3 coupon with "8.5" shows "8.5折". Any other type shows the bare value.
            String value = coupon.getCouponValue();
            // An empty or "0" increment adds nothing, so a welfare value of "10" with increment
            // "0" shows "10元".
            if (couponType == 5 && !StringUtils.isEmpty(coupon.getTotalIncrementValue())
                    && !"0".equals(coupon.getTotalIncrementValue())) {
                value = value + " + " + coupon.getTotalIncrementValue();
            }
            if (couponType == 1 || couponType == 5) {
                value = value + "元";
            } else if (couponType == 3) {
                value = value + "折";
            }
            mCouponValueTv.setText(value);
            // Both branches set visibility explicitly, so the result does not depend on the
            // layout's initial state.
            mCouponValueTv.setVisibility(View.VISIBLE);
        }
        if (StringUtils.isEmpty(coupon.getSubTitle())) {
            mSubTitleTv.setVisibility(View.GONE);
        } else {
            mSubTitleTv.setText(coupon.getSubTitle());
            mSubTitleTv.setVisibility(View.VISIBLE);
        }
        if (!StringUtils.isEmpty(coupon.getStartTime()) && !StringUtils.isEmpty(coupon.getEndTime())) {
            // Needs both dates. Dashes become dots, so a yyyy-MM-dd pair shows as
            // yyyy.MM.dd-yyyy.MM.dd after the prefix.
            mLimitDateTv.setText("有效期：" + coupon.getStartTime().replace("-", ".") + "-" + coupon.getEndTime().replace("-", "."));
        } else {
            mLimitDateTv.setText("使用期限：永久");
        }
        mLimitRangeTv.setText(StringUtils.isEmpty(coupon.getUseCouponTerminalTips()) ? "" : coupon.getUseCouponTerminalTips());
        mCouponCodeTv.setText("券码：" + (StringUtils.isEmpty(coupon.getCouponCode()) ? "" : coupon.getCouponCode()));
    }
}
