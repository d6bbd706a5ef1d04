package app.zalletix.shop.presenter.coupon;

import app.zalletix.shop.model.javabean.coupon.NewCouponBean;

import com.sylarix.module.base.BaseActivity;

/**
 * 优惠券列表的契约：当前/历史优惠券列表（View）与加载它们的 Presenter。
 */
public interface CouponContract {

    /**
     * 显示优惠券列表的界面。
     */
    interface View {
        /**
         * The activity that hosts the list; the requests show their dialogs and toasts on it.
         */
        BaseActivity getAppContext();

        void toast(String msg);

        /**
         * Gets one page of coupons (and, for the current list, the expiring ones).
         */
        void showCouponList(NewCouponBean couponBean);
    }

    /**
     * 加载优惠券列表。
     */
    interface Presenter {
        /**
         * @param customerId 用户id
         * @param type       "0" 当前, "1" 历史
         * @param pageIndex  页码，从1开始
         * @param pageSize   每页条数
         * @param couponType "0" 全部, "1" 代金券, "3" 优惠券, "4" 礼品券, "5" 福利券
         */
        void getCouponList(String customerId, String type, String pageIndex, String pageSize, String couponType);
    }
}
