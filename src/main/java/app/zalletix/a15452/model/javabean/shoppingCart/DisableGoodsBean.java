/*
 * ShoppingCartPresenter parses this from the Result of a failed check and passes it to the view's
 * status dialog.
 */
package app.zalletix.a15452.model.javabean.shoppingCart;

import java.util.List;

import app.zalletix.a15452.model.javabean.homepage.AvailableGoodsBean;

/**
 * 结算检查未通过时（SubmitNewShoppingCartCalc 返回 "001"）无法结算的商品。
 */
public class DisableGoodsBean {
    private List<AvailableGoodsBean> cartItemList;

    public List<AvailableGoodsBean> getCartItemList() {
        return cartItemList;
    }
}
