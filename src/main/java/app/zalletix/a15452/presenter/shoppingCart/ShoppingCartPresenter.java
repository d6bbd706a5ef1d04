/*
 * Every cart request goes through EasySupportApi with a CartCallback subclass. Its prepare shows
 * the loading view, failures and transport errors hide it and show a toast, and each success
 * override hides it before making its own view call. Loading hands the parsed cart to the view.
 * Delete and quantity changes call refreshList, so the view reloads instead of patching the list.
 * Only the checkout check overrides failure, to separate item problems from other messages.
 */
package app.zalletix.a15452.presenter.shoppingCart;

import app.zalletix.a15452.api.EasySupportApi;
import app.zalletix.a15452.model.javabean.shoppingCart.DisableGoodsBean;
import app.zalletix.a15452.model.javabean.shoppingCart.NewShoppingCartBean;

import com.sylarix.androidframe.common.util.NumberUtils;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.common.JsonParser;
import com.sylarix.module.common.RequestCallback;
import com.sylarix.module.common.ResponseData;

/**
 * 购物车的 Presenter：加载、删除、改数量和结算检查，每个请求期间显示加载框。
 */
public class ShoppingCartPresenter implements ShoppingCartContract.Presenter {
    private static final String NETWORK_ERROR = "网络异常，请稍后重试";

    private ShoppingCartContract.View view;

    public ShoppingCartPresenter(ShoppingCartContract.View view) {
        this.view = view;
    }

    @Override
    public void getUpdateCartItemList(String customerId, String storeId, String jsonItemCartIds) {
        EasySupportApi.getInstance().getUpdateCartItemList(customerId, storeId, jsonItemCartIds, new CartCallback() {
            @Override
            public void onSuccess(ResponseData response) {
                view.hideLoading();
                // The Result text is parsed straight into NewShoppingCartBean, and the view gets
                // whatever the parser returns.
                view.showShoppingCartList(new JsonParser<NewShoppingCartBean>().fromJson(response.optString("Result"), NewShoppingCartBean.class));
            }
        });
    }

    @Override
    public void deleteCartItem(String customerId, String itemCartIds) {
        EasySupportApi.getInstance().deleteCartItem(customerId, itemCartIds, new CartCallback() {
            @Override
            public void onSuccess(ResponseData response) {
                view.hideLoading();
                view.refreshList();
            }
        });
    }

    @Override
    public void submitNewShoppingCartCalc(String customerId, String jsonItemCartIds, String businessId, String storeId) {
        EasySupportApi.getInstance().submitNewShoppingCartCalc(customerId, jsonItemCartIds, businessId, storeId, new CartCallback() {
            @Override
            public void onSuccess(ResponseData response) {
                view.hideLoading();
                view.toOrderCheckPage();
            }

            @Override
            public void onFailure(ResponseData response) {
                view.hideLoading();
                // Code "001" means Result lists the items that block checkout, and they are parsed
                // into DisableGoodsBean for the dialog. Any other code shows the server Message in
                // a dialog instead of a toast.
                if ("001".equals(response.getCode())) {
                    // 有失效或库存不足的商品
                    view.showCheckGoodsStatusDialog(new JsonParser<DisableGoodsBean>().fromJson(response.optString("Result"), DisableGoodsBean.class));
                } else {
                    view.showMsgDialog(response.optString("Message"));
                }
            }
        });
    }

    @Override
    public void getCartItemCountInfo(String customerId, String itemCartId, String itemNum, String storeId) {
        // storeId arrives as text but this call takes an int, so NumberUtils.toInt converts it;
        // for example, "12" becomes 12.
        EasySupportApi.getInstance().getCartItemCount(customerId, itemCartId, itemNum, NumberUtils.toInt(storeId), new CartCallback() {
            @Override
            public void onSuccess(ResponseData response) {
                view.hideLoading();
                view.refreshList();
            }
        });
    }

    /**
     * 请求开始时显示加载框，失败时关闭加载框并提示。
     */
    private abstract class CartCallback extends RequestCallback {

        CartCallback() {
            // The activity is read when the callback object is created, that is, when the request
            // method is called, not when the response arrives.
            super((BaseActivity) view.getAppContext().getActivity(), false, false);
        }

        @Override
        public void prepare() {
            // super.prepare runs before the loading view is shown, so the base setup is kept.
            super.prepare();
            view.showLoading();
        }

        @Override
        public void onFailure(ResponseData response) {
            // Loading is hidden first so it does not stay up behind the message.
            view.hideLoading();
            view.toast(response.optString("Message"));
        }

        @Override
        public void onError(int code) {
            view.hideLoading();
            view.toast(NETWORK_ERROR);
        }
    }
}
