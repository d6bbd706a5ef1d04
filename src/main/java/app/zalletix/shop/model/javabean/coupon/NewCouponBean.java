/*
 * Mirrors the JSON Result of the coupon list request: CouponPresenter fills it through JsonParser,
 * and it is only read through getters, with no setters. Totals and amounts arrive as strings, so
 * callers parse them before doing arithmetic. The two welfare increment counters are plain ints
 * and stay 0 unless the JSON sets them.
 */
package app.zalletix.shop.model.javabean.coupon;

import java.util.List;

/**
 * 优惠券列表（GetCustomerCouponList 的 Result）：一页可用/历史优惠券，以及即将过期的优惠券。
 */
public class NewCouponBean {
    /** 可用（或历史）优惠券总数 */
    private String total;
    /** 本页的优惠券 */
    private List<CouponItemBean> availableCouponList;
    /** 即将过期的优惠券数 */
    private String expireTotal;
    /** 即将过期的优惠券（仅当前优惠券） */
    private List<CouponItemBean> expireCouponList;

    public String getTotal() {
        return total;
    }

    public List<CouponItemBean> getAvailableCouponList() {
        return availableCouponList;
    }

    public String getExpireTotal() {
        return expireTotal;
    }

    public List<CouponItemBean> getExpireCouponList() {
        return expireCouponList;
    }

    /**
     * 一张优惠券。couponType: "1" 代金券, "3" 优惠券, "4" 礼品券, "5" 福利券。
     */
    public static class CouponItemBean {
        /**
         * Identifies the coupon record; the detail screen loads one coupon by the "recordId" extra
         * it is given.
         */
        private String recordId;
        private String couponCode;
        /**
         * The detail screen parses this to an int: 1 and 5 get a yuan suffix on the value, 3 gets
         * a discount suffix, and 4 hides the value.
         */
        private String couponType;
        private String useCouponTerminal;
        /**
         * The base amount; for a welfare coupon the detail screen appends totalIncrementValue
         * after it, unless that is empty or "0".
         */
        private String couponValue;
        private String title;
        private String subTitle;
        /** yyyy-MM-dd */
        private String startTime;
        /** yyyy-MM-dd */
        private String endTime;
        /**
         * Shown as it is on the detail screen's range line; empty shows nothing there.
         */
        private String useCouponTerminalTips;
        private String backPic;
        /** 来源："4" 生日券, "6"/"7" 导购券 */
        private String couponFrom;
        /** 福利券每次分享领取的增值 */
        private String shareAddValue;
        /** 福利券已获得的增值总额 */
        private String totalIncrementValue;
        /** 福利券已领取次数 */
        private int alreadyIncrementCoupon;
        /** 福利券可领取总次数 */
        private int totalIncrementCoupon;

        public String getRecordId() {
            return recordId;
        }

        public String getCouponCode() {
            return couponCode;
        }

        public String getCouponType() {
            return couponType;
        }

        public String getUseCouponTerminal() {
            return useCouponTerminal;
        }

        public String getCouponValue() {
            return couponValue;
        }

        public String getTitle() {
            return title;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getUseCouponTerminalTips() {
            return useCouponTerminalTips;
        }

        public String getBackPic() {
            return backPic;
        }

        public String getCouponFrom() {
            return couponFrom;
        }

        public String getShareAddValue() {
            return shareAddValue;
        }

        public String getTotalIncrementValue() {
            return totalIncrementValue;
        }

        /**
         * Paired with getTotalIncrementCoupon it gives share progress, for example 2 of 5 pickups
         * taken.
         */
        public int getAlreadyIncrementCoupon() {
            return alreadyIncrementCoupon;
        }

        public int getTotalIncrementCoupon() {
            return totalIncrementCoupon;
        }
    }
}
