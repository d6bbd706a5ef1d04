package app.zalletix.a15452.core.event;

/**
 * 优惠券类型筛选事件：券中心标题菜单选中的类型，发给券中心和当前/历史优惠券列表。
 */
public class CouponEvent {
    /** 0 全部, 1 代金券, 3 优惠券, 4 礼品券, 5 福利券 */
    private int couponType;

    /**
     * Returns this event, so it can be built and posted in one expression.
     */
    public CouponEvent setCouponType(int couponType) {
        this.couponType = couponType;
        return this;
    }

    public int getCouponType() {
        return couponType;
    }
}
