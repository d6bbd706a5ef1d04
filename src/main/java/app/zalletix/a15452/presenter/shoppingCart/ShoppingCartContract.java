/*
 * Defines both sides of the cart screen. The presenter issues requests with ids the view supplies
 * and answers only through View callbacks.
 */
package app.zalletix.a15452.presenter.shoppingCart;

import app.zalletix.a15452.model.javabean.shoppingCart.DisableGoodsBean;
import app.zalletix.a15452.model.javabean.shoppingCart.NewShoppingCartBean;

import com.sylarix.module.base.BaseFragment;

/**
 * 购物车页面与其 Presenter 之间的约定。
 */
public interface ShoppingCartContract {

    /**
     * 购物车页面。
     */
    interface View {
        /**
         * The presenter casts this fragment's activity to BaseActivity for every request callback,
         * so the host activity must be a BaseActivity.
         */
        BaseFragment getAppContext();

        void toast(String msg);

        void showShoppingCartList(NewShoppingCartBean newShoppingCartBean);

        void showLoading();

        void hideLoading();

        /**
         * 删除或修改数量之后重新加载列表
         */
        void refreshList();

        /**
         * 结算检查通过，打开确认订单页
         */
        void toOrderCheckPage();

        /**
         * 有无法结算的商品
         */
        void showCheckGoodsStatusDialog(DisableGoodsBean disableGoods);

        void showMsgDialog(String msg);
    }

    /**
     * 购物车的请求。
     */
    interface Presenter {
        void getUpdateCartItemList(String customerId, String storeId, String jsonItemCartIds);

        void deleteCartItem(String customerId, String itemCartIds);

        /**
         * A failure with code "001" leads to showCheckGoodsStatusDialog; any other failure leads
         * to showMsgDialog.
         */
        void submitNewShoppingCartCalc(String customerId, String jsonItemCartIds, String businessId, String storeId);

        void getCartItemCountInfo(String customerId, String itemCartId, String itemNum, String storeId);
    }
}
