package app.zalletix.a15452.core.event;

/**
 * 通用的 EventBus 事件。各事件是内部类，以 {@code new Events().new XxxEvent(..)} 创建。
 */
public class Events {

    /**
     * 购物车商品数量需要刷新。
     */
    public class ShopCarNumEvent {
        public boolean refresh;

        public ShopCarNumEvent(boolean refresh) {
            this.refresh = refresh;
        }
    }
}
