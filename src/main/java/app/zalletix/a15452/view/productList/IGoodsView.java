package app.zalletix.a15452.view.productList;

import com.hannesdorfmann.mosby.mvp.MvpView;

/**
 * 商品分类页的视图接口（GoodsClassPresenter 的 V）。
 */
public interface IGoodsView extends MvpView {
}
