/*
 * Sends the app's refresh notifications. Each static method builds an Intent whose action comes
 * from IntentKeys, sometimes adds extras, and passes it to Activity.sendBroadcast, so every
 * receiver registered for that action string gets it. The methods keep no state, and none depends
 * on another being called first. Only sendShopCarNumRefresh also posts a sticky EventBus event
 * next to its broadcast.
 */
package app.zalletix.shop.center;

import android.app.Activity;
import android.content.Intent;

import org.greenrobot.eventbus.EventBus;

import app.zalletix.a15452.core.event.Events;

public class RefreshBroadcasts {
    // 发送更新订单list的广播
    public static final void sendOrderTabRefresh(Activity activity, int order_tab_id) {
        // The tab id travels as an int extra under EXTRA_ORDER_TAB_ID. Receivers read it with
        // getIntExtra and must supply their own default.
        Intent intent = new Intent(IntentKeys.ACTION_REFRESH_ORDER);
        intent.putExtra(IntentKeys.EXTRA_ORDER_TAB_ID, order_tab_id);
        activity.sendBroadcast(intent);
    }

    // 发送更新订单评论List的广播
    public static final void sendEvaluateListRefresh(Activity activity, int order_tab_id) {
        // The Intent carries only the action, with no extras attached.
        activity.sendBroadcast(new Intent(IntentKeys.ACTION_REFRESH_EVALUATE_LIST));
    }

    // 改变订单tab显示的广播
    public static final void sendChangeOrderTab(Activity activity, int order_tab_id) {
        Intent intent = new Intent(IntentKeys.ACTION_CHANGE_ORDER_TAB);
        intent.putExtra(IntentKeys.EXTRA_ORDER_TAB_ID, order_tab_id);
        activity.sendBroadcast(intent);
    }

    // 改变订单只显示待发货订单
    public static final void sendChangeOrderToSend(Activity activity) {
        activity.sendBroadcast(new Intent(IntentKeys.ACTION_CHANGE_ORDER_TO_SEND));
    }

    /**
     * 让退货详情页刷新
     */
    public static final void sendReturnGoodsDetailRefresh(Activity activity) {
        activity.sendBroadcast(new Intent(IntentKeys.REFRESH_RETURN_GOODS_DETAIL));
    }

    /**
     * 让退款详情页刷新
     */
    public static final void sendRefundDetailRefresh(Activity activity) {
        activity.sendBroadcast(new Intent(IntentKeys.REFRESH_REFUND_DETAIL));
    }

    /**
     * 以广播和EventBus事件通知商品购物车中的商品数量改变;
     *
     * @param activity
     */
    public static final void sendShopCarNumRefresh(Activity activity) {
        activity.sendBroadcast(new Intent(IntentKeys.ACTION_REFRESH_SHOP_CAR_NUM));
        // postSticky keeps this event as the latest of its type, so a subscriber that registers
        // after this call still receives it when it registers. ShopCarNumEvent is an inner class
        // of Events, so a new Events instance is created as its outer object.
        EventBus.getDefault().postSticky((new Events()).new ShopCarNumEvent(true));
    }

    /**
     * 刷新详情页的广播
     *
     * @param activity
     */
    public static final void sendProDetailInfoRefresh(Activity activity) {
        activity.sendBroadcast(new Intent(IntentKeys.ACTION_REFRESH_PRODETAILINFO));
    }

    /* 以广播形式通知商品购物车中的商品数量改变;
     */
    public static final void sendLineShopCarNumRefresh(Activity activity) {
        // This uses a different action from sendShopCarNumRefresh and posts no EventBus event, so
        // EventBus subscribers are not told about this change.
        activity.sendBroadcast(new Intent(IntentKeys.ACTION_CHANGELINE_REFRESH_SHOP_CAR_NUM));

    }

    /**
     * 刷新购物车中的数据
     *
     * @param activity
     */
    public static final void sendShoppingCartRefresh(Activity activity) {
        activity.sendBroadcast(new Intent(IntentKeys.REFRESH_SHOPPING_CART));
    }

    /* 以广播形式通知收藏数量改变;*/
    public static final void sendFavorNumRefresh(Activity activity) {
        activity.sendBroadcast(new Intent(IntentKeys.ACTION_REFRESH_FAVOR_NUM));

    }

    /**
     * 订单状态改变后，发送广播刷新
     */
    public static final void sendOrderStateChangeRefresh(Activity activity) {
        // Calling setAction on an empty Intent gives the same Intent as passing the action to the
        // constructor, as the other methods do.
        Intent intent = new Intent();
        intent.setAction(IntentKeys.ACTION_ORDER_STATE_CHANGE_REFRESH);
        activity.sendBroadcast(intent);
    }

    /**
     * 签到成功后刷新
     */
    public static final void sendSignInSuccessRefresh(Activity activity) {
        Intent intent = new Intent();
        intent.setAction(IntentKeys.ACTION_SIGN_IN_SUCCESS_REFRESH);
        activity.sendBroadcast(intent);
    }

    /**
     * 刷新发现页
     */
    public static final void sendFoundRefresh(Activity activity) {
        Intent intent = new Intent();
        intent.setAction(IntentKeys.ACTION_REFRESH_FOUND);
        activity.sendBroadcast(intent);
    }

    /**
     * 成功提交退货申请
     *
     * @param activity
     * @param refundType
     * @param refundId
     */
    public static final void sendOrderRefundApplySuccess(Activity activity, int refundType, String refundId) {
        Intent intent = new Intent();
        intent.setAction(IntentKeys.ORDER_REFUND_APPLY_SUCCESS);
        intent.putExtra(IntentKeys.ORDER_REFUND_TYPE, refundType);
        // refundType goes in as an int and refundId as a String, so a receiver needs getIntExtra
        // and getStringExtra. A null refundId is stored as null.
        intent.putExtra(IntentKeys.ORDER_REFUND_ID, refundId);
        activity.sendBroadcast(intent);
    }
}
