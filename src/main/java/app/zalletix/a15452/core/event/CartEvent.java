/*
 * Holds the cart's EventBus event types. Each one is a non-static inner class, so creating it
 * needs an enclosing CartEvent instance. Each carries only the flags its constructor sets.
 */
package app.zalletix.a15452.core.event;

/**
 * 购物车的 EventBus 事件。各事件是内部类，以 {@code new CartEvent().new XxxEvent(..)} 创建。
 */
public class CartEvent {

    /**
     * 购物车重新加载。
     */
    public class ReloadCartEvent {
        public boolean reload;

        public ReloadCartEvent(boolean reload) {
            this.reload = reload;
        }
    }

    /**
     * 回到首页（显示第一个标签）。
     */
    public class GoHomeEvent {
        /**
         * MainActivity switches to the first tab on any GoHomeEvent and does not read this flag,
         * so posting false still goes home.
         */
        public boolean goHome;

        public GoHomeEvent(boolean goHome) {
            this.goHome = goHome;
        }
    }

    /**
     * 按当前选中的商品刷新购物车列表。
     */
    public class RefreshListEvent {
        public boolean refresh;

        public RefreshListEvent(boolean refresh) {
            this.refresh = refresh;
        }
    }

    /**
     * 编辑状态切换。
     */
    public class EditStatusEvent {
        public boolean isEditing;

        public EditStatusEvent(boolean isEditing) {
            this.isEditing = isEditing;
        }
    }

    /**
     * 全选框状态与结算按钮能否点击。
     */
    public class SelectAllEvent {
        public boolean isChecked;
        public boolean isEnabled;

        /**
         * The two flags are set independently, so a subscriber can get a checked box with a
         * disabled button, or the other way round.
         */
        public SelectAllEvent(boolean isChecked, boolean isEnabled) {
            this.isChecked = isChecked;
            this.isEnabled = isEnabled;
        }
    }
}
