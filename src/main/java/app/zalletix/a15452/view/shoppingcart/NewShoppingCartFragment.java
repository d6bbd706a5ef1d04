package app.zalletix.a15452.view.shoppingcart;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.zalletix.shop.R;
import app.zalletix.shop.center.CenterNavigator;
import app.zalletix.shop.core.ApiConfig;
import app.zalletix.a15452.core.event.CartEvent;
import app.zalletix.a15452.model.javabean.homepage.AvailableGoodsBean;
import app.zalletix.a15452.model.javabean.shoppingCart.DisableGoodsBean;
import app.zalletix.a15452.model.javabean.shoppingCart.NewShoppingCartBean;
import app.zalletix.a15452.model.javabean.shoppingCart.NewShoppingCartBean.ShoppingCartBean;
import app.zalletix.a15452.model.javabean.shoppingCart.NewShoppingCartBean.ShoppingCartBean.CartActivityItemBean;
import app.zalletix.a15452.model.javabean.shoppingCart.NewShoppingCartBean.ShoppingCartBean.CartActivityItemBean.CartItemBean;
import app.zalletix.a15452.presenter.shoppingCart.ShoppingCartContract;
import app.zalletix.a15452.presenter.shoppingCart.ShoppingCartPresenter;
import app.zalletix.a15452.utils.LoginHelper;
import app.zalletix.a15452.view.MainActivity;
import app.zalletix.a15452.view.customView.EditNumEditText;
import app.zalletix.a15452.view.homepage.ProFullCutActivity;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.jakewharton.rxbinding.view.RxView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.common.util.NumberUtils;
import com.sylarix.androidframe.customView.ExactlyListView;
import com.sylarix.androidframe.customView.dialog.EditTextDialog;
import com.sylarix.androidframe.customView.dialog.LoadingDialog;
import com.sylarix.androidframe.customView.dialog.MessageDialog;
import com.sylarix.businessframe.framework.model.image.loader.DisplayOptionsFactory;
import com.sylarix.module.base.BaseAbsFragment;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.base.BaseFragment;
import com.sylarix.module.log.Logger;
import com.sylarix.module.pulltorefresh.PullToRefreshListView;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.functions.Action1;

/**
 * Implements the cart view of ShoppingCartContract on a base fragment whose refreshable view is a
 * PullToRefreshListView; each list row is one ShoppingCartBean, drawn by onGetView.
 */
public class NewShoppingCartFragment extends BaseAbsFragment <PullToRefreshListView> implements ShoppingCartContract.View {
    private ShoppingCartContract.Presenter mPresenter;
    /**
     * 标题
     */
    TextView mTitleTv;
    /**
     * 结算布局
     */
    RelativeLayout mNotCrossBorderSettleBarLl;
    /**
     * 非跨境商家的总结算
     */
    LinearLayout mCalResultLl;
    /**
     * 不是跨境保税的全选框
     */
    CheckBox mNotCrossBorderFullCheckedCb;
    /**
     * 非跨境商家的结算按钮
     */
    CheckedTextView mNotCrossBorderSettleBtn;
    /**
     * 右上角按钮
     */
    CheckedTextView mRightBtn;

    /**
     * Comes from the intent extra "businessId", otherwise from the customer's guide bean; it is
     * sent with the settle calculation and appears as tmallShopId in the order-check query.
     */
    private String businessId;
    /**
     * Comes from the intent extra "storeId", otherwise from the login store id turned into text;
     * it is passed to every cart, count and calculation request and to the full-reduce page.
     */
    private String storeId;
    /**
     * Pending selection, held as one-entry maps keyed "itemCartId" and serialized by
     * generateItemCartIds for the next cart request.
     */
    private List<Map<String, String>> mItemCartIdsList = new ArrayList<>();
    /**
     * Last cart passed to showShoppingCartList. The bottom settle bar and its select-all always
     * work on this cart's first group, so those handlers need a loaded cart with at least one
     * group.
     */
    private NewShoppingCartBean mNewShoppingCartBean;
    /**
     * Items flagged selected in the group being settled; toSettle fills it before the calculation
     * request and generateOrderCheckH5Params reads it.
     */
    private List<NewShoppingCartBean.ShoppingCartBean.CartActivityItemBean.CartItemBean> mSelectCartItemList = new ArrayList<>();

    /**
     * 是否是编辑状态
     */
    private boolean mEditStatus = false;
    /**
     * One image-options object with a loading placeholder, built in the instance initializer and
     * shared by every item row and by the disabled-goods dialog.
     */
    private DisplayImageOptions mDisplayImageOptions;
    {
        mDisplayImageOptions = DisplayOptionsFactory.create(R.drawable.list_loading_goods2);
    }
    /**
     * Created on the first showLoading call and reused after that.
     */
    private LoadingDialog mLoadingDialog;
    /**
     * Set from the cart's isCrossBorderBusiness on each load. onGetView uses it to choose between
     * a per-group header and footer with their own settle button, and the shop-name header that
     * goes with the shared bottom bar.
     */
    private boolean mIsCrossBorderBusiness = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, R.layout.fragment_shopping_cart_new, false, true);
    }

    @Override
    public void initView() {
        // The presenter is created first so that onDataPrepare and the click handlers bound below
        // can reach it.
        mPresenter = new ShoppingCartPresenter(this);
        // Binds against the host activity; onDestroy unbinds the same activity.
        ButterKnife.bind(getActivity());

        super.initView();
        initTopbar();

        Intent intent = getActivity().getIntent();
        businessId = intent.getStringExtra("businessId");
        storeId = intent.getStringExtra("storeId");
        // Without a businessId extra, the back button is hidden and the business id falls back to
        // the customer's guide bean. With the extra, back is shown and finishes the activity.
        if (StringUtils.isEmpty(businessId)) {
            findViewById(R.id.ibt_back).setVisibility(View.GONE);
            businessId = ApiConfig.customer.getGuideBean().getBusinessId();
        } else {
            findViewById(R.id.ibt_back).setVisibility(View.VISIBLE);
        }
        if (StringUtils.isEmpty(storeId)) {
            // The login store id is appended to an empty string to make it a String, so 12 becomes
            // "12".
            storeId = LoginHelper.getStoreId(getActivity()) + "";
        }
        // Registered once businessId and storeId are set: a sticky RefreshListEvent is delivered here.
        EventBus.getDefault().register(this);

        // These views are read by showShoppingCartList and by the event handlers, so initView must
        // run before the first cart arrives.
        mNotCrossBorderSettleBarLl = (RelativeLayout) findViewById(R.id.not_cross_border_settle_bar);
        mCalResultLl = (LinearLayout) findViewById(R.id.cal_result_ll);
        mNotCrossBorderSettleBtn = (CheckedTextView) findViewById(R.id.not_cross_border_settle_btn);
        // initPtr sets the adapter before bindEvent subscribes to the clicks.
        initPtr();
        bindEvent();
    }

    @Override
    protected void onDataPrepare(boolean canShowProgress) {

        // Requests the cart together with the current selection. An empty mItemCartIdsList sends
        // an empty string; otherwise it sends the ItemCartIds JSON. The numeric customer id is
        // turned into text.
        mPresenter.getUpdateCartItemList(String.valueOf(ApiConfig.customer.getCustomerId()), storeId, generateItemCartIds(mItemCartIdsList));
        // Posted as sticky, so a subscriber that registers later still receives the latest reload
        // signal.
        EventBus.getDefault().postSticky(new CartEvent().new ReloadCartEvent(true));
    }

    /**
     * 初始化
     */
    private void initPtr(){
        initAdapter();
        // Removes the base list's footer so the list ends with the last cart group.
        getPullToRefreshAdapterViewBase().getRefreshableView().removeFooterView(getFooterLl());
    }

    /**
     * 初始化顶部
     */
    private void initTopbar() {
        /* 标题 */
        mTitleTv = ButterKnife.findById(findViewById(R.id.top_bar),R.id.tv_title);
        mTitleTv.setText("购物车");
        mTitleTv.setTextSize(20);

        // The right button starts unchecked with the edit label. Its checked state is the
        // edit-mode toggle handled in bindEvent.
        mRightBtn = ButterKnife.findById(findViewById(R.id.top_bar),R.id.ctv_rightBtn);
        mRightBtn.setVisibility(View.VISIBLE);
        mRightBtn.setText("编辑");
    }

    /**
     * 绑定事件
     */
    private void bindEvent() {

        // Select-all box of the bottom bar. onEvent(SelectAllEvent) also sets it.
        mNotCrossBorderFullCheckedCb = ButterKnife.findById(findViewById(R.id.not_cross_border_settle_bar),R.id.cb);

        // Each click stream here keeps only the first tap within 500 ms, so a double tap does not
        // toggle twice.
        RxView.clicks(ButterKnife.findById(findViewById(R.id.not_cross_border_settle_bar),R.id.full_checked_ll))
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // Flips the box and then posts a SelectAllEvent with enabled true, so the
                        // bottom settle button turns on at once, before the reload.
                        mNotCrossBorderFullCheckedCb.setChecked(!mNotCrossBorderFullCheckedCb.isChecked());
                        EventBus.getDefault().post(new CartEvent().new SelectAllEvent(mNotCrossBorderFullCheckedCb.isChecked(),true));
                        // Non-cross-border select-all toggles the items of every activity group of
                        // the first cart group.
                        for (NewShoppingCartBean.ShoppingCartBean.CartActivityItemBean cartActivityItemBean : mNewShoppingCartBean.getShoppingCartList().get(0).getCartActivityItemList()) {
                            for (NewShoppingCartBean.ShoppingCartBean.CartActivityItemBean.CartItemBean cartItem : cartActivityItemBean.getCartItemList()) {
                                generateSelectIdList(mNotCrossBorderFullCheckedCb.isChecked(), cartItem);
                            }
                        }
                        // The sticky RefreshListEvent makes the registered handler call
                        // getData(true), which sends the updated id list.
                        EventBus.getDefault().postSticky(new CartEvent().new RefreshListEvent(true));
                    }
                });

        RxView.clicks(mRightBtn)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // Checked means editing. The EditStatusEvent handler then stores
                        // mEditStatus and redraws the rows.
                        mRightBtn.setChecked(!mRightBtn.isChecked());
                        mRightBtn.setText(mRightBtn.isChecked()?"完成":"编辑");
                        EventBus.getDefault().post(new CartEvent().new EditStatusEvent(mRightBtn.isChecked()));
                    }
                });

        RxView.clicks(findViewById(R.id.ibt_back))
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        getActivity().finish();
                    }
                });

        RxView.clicks(findViewById(R.id.to_go_home))
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // GoHomeEvent is sticky, so when the host is not MainActivity and
                        // MainActivity is started, a subscriber that registers there still
                        // receives it.
                        EventBus.getDefault().postSticky(new CartEvent().new GoHomeEvent(true));
                        if(!(getActivity() instanceof MainActivity)){
                            startActivity(new Intent(getActivity(), MainActivity.class), true);
                        }
                    }
                });

        RxView.clicks(mNotCrossBorderSettleBtn)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // In edit mode the bottom button deletes the flagged items of the first
                        // group; otherwise it settles that group.
                        if (mEditStatus) {
                            mPresenter.deleteCartItem(ApiConfig.customer.getCustomerId() + "",
                                    generateDeleteItemCartIds(mNewShoppingCartBean.getShoppingCartList().get(0)));
                        }else {
                            toSettle(mNewShoppingCartBean.getShoppingCartList().get(0));
                        }
                    }
                });
    }

    /**
     * Takes a snapshot of the group's selected items for the order-check query, rebuilds
     * mItemCartIdsList from this group's server flags, and asks the presenter to calculate with
     * that list.
     */
    private void toSettle(ShoppingCartBean shoppingCartBean) {
        generateSelectCartItemList(shoppingCartBean);
        // Clearing first drops ids picked in other groups, so the calculation covers this group
        // only.
        mItemCartIdsList.clear();
        for (NewShoppingCartBean.ShoppingCartBean.CartActivityItemBean cartActivityItemBean : shoppingCartBean.getCartActivityItemList()) {
            for (NewShoppingCartBean.ShoppingCartBean.CartActivityItemBean.CartItemBean cartItemBean : cartActivityItemBean.getCartItemList()) {
                if (cartItemBean.getIsSelected().equals("1")) {
                    // Re-adds the items the server flags "1", whichever group's button settles.
                    generateSelectIdList(true, cartItemBean);
                }
            }
        }

        mPresenter.submitNewShoppingCartCalc(ApiConfig.customer.getCustomerId() + "",
                generateItemCartIds(mItemCartIdsList),
                businessId,
                storeId);
    }

    /**
     * A pull gesture starts no request here. Reloads come from RefreshListEvent and refreshList.
     */
    @Override
    public void onRefresh() {

    }

    @Override
    public View onGetView(int position, View convertView, ViewGroup parent) {
        // The row model is the ShoppingCartBean at this position in the base adapter's models.
        final ShoppingCartBean shoppingCartBean = (ShoppingCartBean) getAdapter().getModels().get(position);
        // A new row view is inflated on every call and convertView is ignored, so the header and
        // footer counts checked below always start at zero.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shopping_cart_new, null);
        final ExactlyListView shoppingCartItemElv = ButterKnife.findById(view,R.id.shopping_cart_item_elv);
        // A group with trade type "4" gets only the clear footer. Other groups get either the
        // cross-border header and footer or the shop-name header, depending on
        // mIsCrossBorderBusiness.
        if (!shoppingCartBean.getCartItemTradeType().equals("4")) {
            if (mIsCrossBorderBusiness) {
                setCrossBorderHeadView(shoppingCartItemElv, shoppingCartBean);
                setCrossBorderFooterView(shoppingCartItemElv, shoppingCartBean);
            }else {
                setNotCrossBorderBusinessHeadView(shoppingCartItemElv);
            }
        }else {
            setClearDisableGoodsFootView(shoppingCartItemElv, shoppingCartBean);
        }
        // The inner list has one entry per activity group. Each entry is inflated from the same
        // row layout and filled by setCartActivityItemData, which finds a nested ExactlyListView
        // inside it.
        shoppingCartItemElv.setAdapter(new CommonAdapter<NewShoppingCartBean.ShoppingCartBean.CartActivityItemBean>(parent.getContext(), R.layout.item_shopping_cart_new, shoppingCartBean.getCartActivityItemList()) {
            @Override
            protected void convert(ViewHolder viewHolder, NewShoppingCartBean.ShoppingCartBean.CartActivityItemBean item, int position) {
                setCartActivityItemData(viewHolder.getConvertView(), item);
            }
        });
        return view;
    }

    /**
     * Adds the shop-name header once; the name comes from the whole cart, not from the group.
     */
    private void setNotCrossBorderBusinessHeadView(ExactlyListView shoppingCartItemElv) {
        if (shoppingCartItemElv.getHeaderViewsCount() == 0) {
            View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.item_shopping_cart_not_cross_border_head, null);
            shoppingCartItemElv.addHeaderView(headerView);

            TextView shopNameTv = headerView.findViewById(R.id.tv_shop_name);
            shopNameTv.setText(mNewShoppingCartBean.getBusinessName());
        }
    }

    /**
     * Adds the clear footer once. Its click deletes every item of this group, using the ids from
     * generateClearDisableGoodsIds.
     */
    private void setClearDisableGoodsFootView(ExactlyListView shoppingCartItemElv, final ShoppingCartBean shoppingCartBean) {
        if (shoppingCartItemElv.getFooterViewsCount() == 0) {
            View footerView = LayoutInflater.from(getActivity()).inflate(R.layout.item_shopping_cart_clear_disable_goods, null);
            shoppingCartItemElv.addFooterView(footerView);

            RxView.clicks(footerView.findViewById(R.id.clear_disable_goods_tv))
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(new Action1<Void>() {
                        @Override
                        public void call(Void aVoid) {
                            mPresenter.deleteCartItem(ApiConfig.customer.getCustomerId() + "", generateClearDisableGoodsIds(shoppingCartBean));
                        }
                    });
        }
    }

    private void setCartActivityItemData(View view, final NewShoppingCartBean.ShoppingCartBean.CartActivityItemBean cartActivityItemBean) {
        final ExactlyListView cartItemElv = ButterKnife.findById(view,R.id.shopping_cart_item_elv);
        // Activity type "-1" lists its items with the disabled layout and no click handling. Other
        // types get the full-reduce header, editable rows and a click that opens goods detail.
        if (cartActivityItemBean.getCartActivityItemType().equals("-1")) {
            cartItemElv.setAdapter(new CommonAdapter<CartItemBean>(view.getContext(), R.layout.item_shopping_cart_disable_new, cartActivityItemBean.getCartItemList()) {
                @Override
                protected void convert(ViewHolder viewHolder, CartItemBean item, int position) {
                    setDisableCartItemData(viewHolder, item);
                }
            });
        }else{
            setFullReduceHeadView(cartActivityItemBean, cartItemElv);

            cartItemElv.setAdapter(new CommonAdapter<CartItemBean>(view.getContext(), R.layout.item_shopping_cart_new_item, cartActivityItemBean.getCartItemList()) {
                @Override
                protected void convert(ViewHolder viewHolder, CartItemBean item, int position) {
                    setCartItemData(viewHolder, item,cartActivityItemBean);
                }
            });
            cartItemElv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                    // List positions include header rows, so the header count is subtracted. With
                    // one header, tapping position 2 opens item 1.
                    if (cartItemElv.getHeaderViewsCount() > 0) {
                        CenterNavigator.openGoodsDetail((BaseActivity) getActivity(), cartActivityItemBean.getCartItemList().get(position - cartItemElv.getHeaderViewsCount()).getLocalItemId());
                    }else {
                        CenterNavigator.openGoodsDetail((BaseActivity) getActivity(), cartActivityItemBean.getCartItemList().get(position).getLocalItemId());
                    }
                }
            });
        }
    }

    /**
     * Builds the header only on a fresh list. When the subtitle is empty, the header is removed
     * right after it is added, so the group shows no full-reduce row.
     */
    private void setFullReduceHeadView(final CartActivityItemBean cartActivityItemBean, ExactlyListView cartItemElv) {
        if (cartItemElv.getHeaderViewsCount() == 0) {
            View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.item_shopping_cart_full_reduce_item_head, null);
            cartItemElv.addHeaderView(headerView);
            TextView subTitleTv = headerView.findViewById(R.id.full_reduce_subtitle_tv);
            subTitleTv.setText(cartActivityItemBean.getCartActivityItemSubTitle());
            LinearLayout goFullReduceLl = headerView.findViewById(R.id.full_reduce_go_ll);
            if (StringUtils.isEmpty(cartActivityItemBean.getCartActivityItemSubTitle())) {
                cartItemElv.removeHeaderView(headerView);
            }
            RxView.clicks(goFullReduceLl)
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(new Action1<Void>() {
                        @Override
                        public void call(Void aVoid) {
                            // Opens the full-reduce page with this activity's type id and the
                            // current storeId.
                            Intent intent = new Intent();
                            intent.putExtra("fullReduceId", cartActivityItemBean.getCartActivityItemTypeId());// 活动id
                            intent.putExtra("storeId", storeId);
                            intent.setClass(getActivity(), ProFullCutActivity.class);
                            startActivity(intent,false);
                        }
                    });
        }
    }

    /**
     * Disabled rows show only the picture, title, sku and invalid-reason tip; there is no checkbox
     * or count handling.
     */
    private void setDisableCartItemData(ViewHolder viewHolder, CartItemBean cartItemBean) {
        ImageLoader.getInstance().displayImage(cartItemBean.getPicUrl(), (ImageView) viewHolder.getView(R.id.goods_pic_iv), mDisplayImageOptions);
        viewHolder.setText(R.id.goods_title_tv, cartItemBean.getTitle());
        viewHolder.setText(R.id.goods_sku_tv, cartItemBean.getSkuProperty());
        viewHolder.setText(R.id.invalid_cart_type_tips_tv, cartItemBean.getInvalidCartTypeTips());
    }

    /**
     * Builds the footer once per fresh row. Totals come from the group's own fields, and the
     * button either settles or deletes.
     */
    private void setCrossBorderFooterView(ExactlyListView shoppingCartItemElv, final ShoppingCartBean shoppingCartBean) {
        if (shoppingCartItemElv.getFooterViewsCount() == 0) {
            View footerView = LayoutInflater.from(view.getContext()).inflate(R.layout.item_shopping_cart_new_footer, null);
            shoppingCartItemElv.addFooterView(footerView);

            TextView totalGoodsPriceTv = ButterKnife.findById(footerView, R.id.total_goods_amount_tv);
            totalGoodsPriceTv.setText("商品总额：¥" + shoppingCartBean.getItemTotalAmount());
            TextView shoppingCartTaxTv = ButterKnife.findById(footerView, R.id.tax_amount_tv);
            shoppingCartTaxTv.setText("税费：¥" + shoppingCartBean.getTaxAmount());
            TextView totalPriceTv = ButterKnife.findById(footerView, R.id.total_amount_tv);
            // Rendered as HTML so the amount appears inside the red font tag.
            totalPriceTv.setText(Html.fromHtml("合计（不含运费）：<font color='#ff5252'>¥" + shoppingCartBean.getTotalAmount() + "</font>"));

            TextView buyMultiTipsTv = ButterKnife.findById(footerView, R.id.buy_multi_item_tips_tv);
            buyMultiTipsTv.setVisibility(StringUtils.isEmpty(shoppingCartBean.getBuyMultiItemTips())?View.GONE:View.VISIBLE);
            buyMultiTipsTv.setText(shoppingCartBean.getBuyMultiItemTips());
            CheckedTextView crossBorderSettleBtn = ButterKnife.findById(footerView, R.id.cross_border_settle_btn);
            crossBorderSettleBtn.setText(mEditStatus?"删除":"去结算");
            // Without a multi-item tip, the button is active whenever any item is flagged. With a
            // tip, it is active only in edit mode with a selection, so settling is blocked while
            // the tip is shown.
            if (StringUtils.isEmpty(shoppingCartBean.getBuyMultiItemTips())) {
                crossBorderSettleBtn.setChecked(hasSelect(shoppingCartBean));
                crossBorderSettleBtn.setEnabled(hasSelect(shoppingCartBean));
            } else {
                crossBorderSettleBtn.setChecked(mEditStatus && hasSelect(shoppingCartBean));//只有编辑状态下才判断是否能够选中
                crossBorderSettleBtn.setEnabled(mEditStatus && hasSelect(shoppingCartBean));
            }

            // Trade type "0" hides the goods-total and tax lines, leaving only the combined total.
            if (shoppingCartBean.getCartItemTradeType().equals("0")) {//非跨境
                totalGoodsPriceTv.setVisibility(View.GONE);
                shoppingCartTaxTv.setVisibility(View.GONE);
            }
            RxView.clicks(crossBorderSettleBtn)
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(new Action1<Void>() {
                        @Override
                        public void call(Void aVoid) {
                            // Same split as the bottom bar, applied to this footer's own group.
                            if (mEditStatus) {
                                mPresenter.deleteCartItem(ApiConfig.customer.getCustomerId() + "", generateDeleteItemCartIds(shoppingCartBean));
                            }else {
                                toSettle(shoppingCartBean);
                            }
                        }
                    });

            RxView.clicks(shoppingCartTaxTv)
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(new Action1<Void>() {
                        @Override
                        public void call(Void aVoid) {
                            // The tax line opens a message dialog with the group's tax tips; its
                            // OK button redraws the list.
                            showMsgDialog(shoppingCartBean.getTaxTips());
                        }
                    });

        }
    }

    /**
     * Builds the ids for deleteCartItem from this group's server flags, not from mItemCartIdsList.
     */
    private String generateDeleteItemCartIds(NewShoppingCartBean.ShoppingCartBean shoppingCartBean) {
        StringBuffer stringBuffer = new StringBuffer();
        for (NewShoppingCartBean.ShoppingCartBean.CartActivityItemBean cartActivityItemBean : shoppingCartBean.getCartActivityItemList()) {
            for (NewShoppingCartBean.ShoppingCartBean.CartActivityItemBean.CartItemBean cartItemBean : cartActivityItemBean.getCartItemList()) {
                if (cartItemBean.getIsSelected().equals("1")) {
                    stringBuffer.append(cartItemBean.getItemCartId()+ ",");
                }
            }
        }
        // Joins the ids of items the server flags "1" as "11,12," and then drops the last
        // character, giving "11,12". With none flagged yet the ids are empty.
        return stringBuffer.length() == 0 ? "" : stringBuffer.toString().substring(0, stringBuffer.toString().length() - 1);
    }

    /**
     * 跨境购物车的商品
     *  @param viewHolder
     * @param cartItemBean
     */
    private void setCartItemData(ViewHolder viewHolder, final CartItemBean cartItemBean, NewShoppingCartBean.ShoppingCartBean.CartActivityItemBean cartActivityItemBean) {
        // The adapter calls this for every visible row on every redraw, so the listeners below are
        // attached again each time the row is bound.
        ImageLoader.getInstance().displayImage(cartItemBean.getPicUrl(), (ImageView) viewHolder.getView(R.id.goods_pic_iv), mDisplayImageOptions);
        viewHolder.setText(R.id.goods_title_tv, cartItemBean.getTitle());
        viewHolder.setText(R.id.goods_price_tv, "¥" + cartItemBean.getMemberPrice());
        viewHolder.setText(R.id.goods_sku_tv, cartItemBean.getSkuProperty());
        final EditNumEditText editNumEt = viewHolder.getView(R.id.goods_num_eet);//商品数量输入框
        // The count goes into both the editor and the X label. Only the one that matches the edit
        // mode is made visible below; the other keeps its layout default.
        editNumEt.setText(cartItemBean.getItemNum());
        // Tapping the number field opens a dialog instead of allowing inline edits.
        editNumEt.getEditNumEt().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showEditNumDialog(cartItemBean);
            }
        });
        final TextView goodNumTv = viewHolder.getView(R.id.goods_num_tv);//商品数量
        goodNumTv.setText("X" + cartItemBean.getItemNum());
        if (mEditStatus) {
            editNumEt.setVisibility(View.VISIBLE);
        } else {
            goodNumTv.setVisibility(View.VISIBLE);
        }

        TextView limitBuyTipsTv = viewHolder.getView(R.id.limit_buy_tips);
        // Each string field is turned into an int for the checks below.
        final int limitItemNum = NumberUtils.toInt(cartItemBean.getLimitItemNum());
        final int itemNum = NumberUtils.toInt(cartItemBean.getItemNum());
        final int storeCount = NumberUtils.toInt(cartItemBean.getStoreCount());
        int buyItemNum = NumberUtils.toInt(cartItemBean.getBuyItemNum());
        // With nothing bought, the tip states the limit. With limit 5 and 2 bought, it says 3 more
        // can be bought. With 5 and 5, it says 5 were bought. The tip is visible only when
        // isOverLimitItemNum is "1".
        if (buyItemNum == 0) {
            limitBuyTipsTv.setText("限购" + limitItemNum + "件");
        }else if(limitItemNum > buyItemNum){
            limitBuyTipsTv.setText("限购" + limitItemNum + "件，您还可购买" + (limitItemNum - buyItemNum) + "件");
        }else if (limitItemNum <= buyItemNum) {
            limitBuyTipsTv.setText("限购" + limitItemNum + "件，已购买" + buyItemNum + "件");
        }
        limitBuyTipsTv.setVisibility(cartItemBean.getIsOverLimitItemNum().equals("1")?View.VISIBLE:View.GONE);

        final CheckBox selectCb = viewHolder.getView(R.id.cb);//跨境的商品item的选中效果
        selectCb.setChecked(cartItemBean.getIsSelected().equals("1"));
        // This uses the cart's first group, whatever group this row is in. Because the event is
        // sticky, the post from the last bound row wins.
        EventBus.getDefault().postSticky(new CartEvent().new SelectAllEvent(isFullCheck(mNewShoppingCartBean.getShoppingCartList().get(0)), hasSelect(mNewShoppingCartBean.getShoppingCartList().get(0))));//每次刷新都计算全选状态。

        TextView storeNumTipsTv = viewHolder.getView(R.id.store_num_tv);//提示库存的
        storeNumTipsTv.setText("仅剩" + cartItemBean.getStoreCount() + "件");
        // The stock tip shows when the cart count exceeds stock, for example 3 in the cart with 2
        // in stock.
        storeNumTipsTv.setVisibility(isShowStoreNumTips(cartItemBean)?View.VISIBLE:View.GONE);
        RxView.clicks(viewHolder.getView(R.id.check_rl))
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // The tap only updates mItemCartIdsList. After the refresh, the checkbox
                        // is set again from the server's isSelected flag.
                        selectCb.setChecked(!selectCb.isChecked());
                        generateSelectIdList(selectCb.isChecked(), cartItemBean);
                        EventBus.getDefault().postSticky(new CartEvent().new RefreshListEvent(true));
                    }
                });
        View topDistanceLine = viewHolder.getView(R.id.item_line);
        // The separator is hidden for the first item; other positions keep the layout's default.
        if (viewHolder.getItemPosition() == 0) {
            topDistanceLine.setVisibility(View.GONE);
        }
        editNumEt.setOnEditNumChangeListener(new EditNumEditText.OnEditNumChangeListener() {
            @Override
            public void onReduceNumClick(EditText editText, int number) {
                // itemNum and storeCount are captured when the row is bound, so this check ignores
                // the edited number. With 5 in the cart and 3 in stock, any tap requests 3.
                if (itemNum > storeCount) {
                    toast("库存不足");
                    changeGoodsNum(cartItemBean, storeCount+"");
                }else if (number < 1) {
                    toast("亲，商品不能再减少了哦~");
                    editText.setText("1");
                } else {
                    changeGoodsNum(cartItemBean, number+"");
                }
            }

            @Override
            public void onIncreaseNumClick(EditText editText, int number) {
                if (itemNum > storeCount) {
                    toast("库存不足");
                    changeGoodsNum(cartItemBean, storeCount+"");
                }else if (limitItemNum > 0 && number > limitItemNum) {
                    toast("已达到限购数量，不能购买更多了哦~");
                    editText.setText(itemNum + "");
                } else {
                    changeGoodsNum(cartItemBean, number+"");
                }

            }
        });
    }

    /**
     * 修改数量
     */
    private void showEditNumDialog(final CartItemBean cartItemBean) {
        // Shows the dialog prefilled with the current count. OK sends the raw input to
        // changeGoodsNum without the stock or limit checks that the plus and minus buttons apply.
        EditTextDialog editTextDialog = new EditTextDialog();
        editTextDialog.show(getActivity());
        editTextDialog.setText(cartItemBean.getItemNum());
        editTextDialog.setOnOkClickListener(new EditTextDialog.OnOkClickListener() {
            @Override
            public void onOkClick(String inputStr) {
                changeGoodsNum(cartItemBean, inputStr);
            }
        });
    }

    /**
     * 修改商品件数
     * @param cartItemBean
     * @param itemNum
     */
    private void changeGoodsNum(CartItemBean cartItemBean, String itemNum) {
        // Only asks the presenter to change the count; nothing here updates the row directly.
        mPresenter.getCartItemCountInfo(ApiConfig.customer.getCustomerId() + "", cartItemBean.getItemCartId(),
                itemNum, storeId);

    }

    /**
     * 是否购物车中的商品大于good信息中当前商品的库存
     */
    private boolean isShowStoreNumTips(CartItemBean cartItemBean) {
        int storeCount = NumberUtils.toInt(cartItemBean.getStoreCount());
        int itemNum = NumberUtils.toInt(cartItemBean.getItemNum());
        return itemNum > storeCount;
    }

    /**
     * 组成参数
     * @param itemCartIdsList
     * @return
     */
    public String generateItemCartIds(List<Map<String, String>> itemCartIdsList) {
        // An empty list gives an empty string. Otherwise fastjson wraps the list, for example
        // {"ItemCartIds":[{"itemCartId":"11"}]}.
        if (CollectionUtils.isEmpty(itemCartIdsList)) {
            return "";
        }else {
            return new StringBuffer().append("{\"ItemCartIds\":").append(JSON.toJSONString(itemCartIdsList)).append("}").toString();
        }

    }

    /**
     * The header shows the group's title when it is not blank, and a select-all box computed by
     * isFullCheck from the server flags.
     */
    private void setCrossBorderHeadView(ExactlyListView shoppingCartItemElv, final ShoppingCartBean shoppingCartBean) {
        if (shoppingCartItemElv.getHeaderViewsCount() == 0) {
            View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.item_shopping_cart_item_new_header, null);
            shoppingCartItemElv.addHeaderView(headerView);

            TextView shopNameTv = ButterKnife.findById(headerView, R.id.shop_name_tv);
            if (!StringUtils.isBlank(shoppingCartBean.getCartItemTradeTypeTitle())) {
                shopNameTv.setText(shoppingCartBean.getCartItemTradeTypeTitle());
            }
            final CheckBox selectAllCb = ButterKnife.findById(headerView, R.id.cb);//跨境的商品item的选中效果
            selectAllCb.setChecked(isFullCheck(shoppingCartBean));//每次刷新都计算全选状态。

            RxView.clicks(ButterKnife.findById(headerView,R.id.full_checked_ll))
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(new Action1<Void>() {
                        @Override
                        public void call(Void aVoid) {
                            // Flips the box and adds or removes the id of every item in this group
                            // only, then posts a refresh.
                            selectAllCb.setChecked(!selectAllCb.isChecked());
                            for (NewShoppingCartBean.ShoppingCartBean.CartActivityItemBean cartActivityItemBean : shoppingCartBean.getCartActivityItemList()) {
                                for (NewShoppingCartBean.ShoppingCartBean.CartActivityItemBean.CartItemBean cartItemBean : cartActivityItemBean.getCartItemList()) {
                                    generateSelectIdList(selectAllCb.isChecked(), cartItemBean);
                                }
                            }
                            EventBus.getDefault().postSticky(new CartEvent().new RefreshListEvent(true));
                        }
                    });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(getActivity());
        // Unregistering stops both normal and sticky events from reaching this fragment after it
        // is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public BaseFragment getAppContext() {
        return this;
    }

    @Override
    public void toast(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showShoppingCartList(final NewShoppingCartBean newShoppingCartBean) {
        // A null cart is ignored and the previous state stays on screen.
        if (newShoppingCartBean != null) {
            // The bottom bar hides for cross-border carts and for carts in which every group has
            // trade type "4".
            if("1".equals(newShoppingCartBean.getIsCrossBorderBusiness())|| isAllDisableGoods(newShoppingCartBean)){//跨境商家
                mNotCrossBorderSettleBarLl.setVisibility(View.GONE);
            }else {//非跨境
                mNotCrossBorderSettleBarLl.setVisibility(View.VISIBLE);
            }
            //true表示没有可以购买的商品
            if (CollectionUtils.isEmpty(newShoppingCartBean.getShoppingCartList())) {
                // With no groups, edit mode is forced off, and EditStatusEvent(false) restores the
                // bottom total and the settle label.
                mRightBtn.setVisibility(View.GONE);
                mRightBtn.setText("编辑");
                mRightBtn.setChecked(false);
                mEditStatus = false;
                EventBus.getDefault().post(new CartEvent().new EditStatusEvent(false));
            } else {
                mRightBtn.setVisibility(View.VISIBLE);
            }
            // Must be set before executeOnLoadDataSuccess so that onGetView picks the right header
            // and footer.
            mIsCrossBorderBusiness = newShoppingCartBean.getIsCrossBorderBusiness().equals("1");
            // Stored before the rows are drawn because setCartItemData and the bottom-bar handlers
            // read it.
            mNewShoppingCartBean = newShoppingCartBean;
            if (!CollectionUtils.isEmpty(newShoppingCartBean.getShoppingCartList())) {
                TextView totalGoodsPriceTv = mCalResultLl.findViewById(R.id.tv_total_goods_price);
                // The bottom total comes from the first group's totalAmount.
                totalGoodsPriceTv.setText(Html.fromHtml("合计：<font color='#ff5252'>¥" + newShoppingCartBean.getShoppingCartList().get(0).getTotalAmount() + "</font>"));
            }
            // Hands the groups to the base list, with the group count as the size.
            executeOnLoadDataSuccess(newShoppingCartBean.getShoppingCartList(), newShoppingCartBean.getShoppingCartList().size(), true);
        }
    }

    /**
     * 非跨境商家的商品是否都是失效的
     * @param newShoppingCartBean
     * @return
     */
    private boolean isAllDisableGoods(NewShoppingCartBean newShoppingCartBean) {
        // Only a cart flagged "0" is scanned. Any other flag, including "1", returns true, and a
        // "0" cart with no groups also returns true.
        boolean allDisableGoods = true;
        if (newShoppingCartBean.getIsCrossBorderBusiness().equals("0")) {
            for (NewShoppingCartBean.ShoppingCartBean shoppingCartBean : newShoppingCartBean.getShoppingCartList()) {
                if (!shoppingCartBean.getCartItemTradeType().equals("4")) {
                    allDisableGoods = false;
                }
            }
        }
        return allDisableGoods;
    }

    /**
     * 是否是全选
     * @param shoppingCartBean
     */
    public boolean isFullCheck(ShoppingCartBean shoppingCartBean) {
        // Returns true when no item is flagged "0"; a group with no items counts as fully
        // selected.
        boolean isAllSelect = true;
        for (NewShoppingCartBean.ShoppingCartBean.CartActivityItemBean cartActivityItemBean : shoppingCartBean.getCartActivityItemList()) {
            for (NewShoppingCartBean.ShoppingCartBean.CartActivityItemBean.CartItemBean cartItemBean : cartActivityItemBean.getCartItemList()) {
                if (cartItemBean.getIsSelected().equals("0")) {
                    isAllSelect = false;
                }
            }
        }
        return isAllSelect;
    }

    public boolean hasSelect(ShoppingCartBean shoppingCartBean) {
        boolean hasSelect = false;
        // Stops at the first item flagged "1". An empty group gives false.
        outer:for (NewShoppingCartBean.ShoppingCartBean.CartActivityItemBean cartActivityItemBean : shoppingCartBean.getCartActivityItemList()) {
            for (NewShoppingCartBean.ShoppingCartBean.CartActivityItemBean.CartItemBean cartItemBean : cartActivityItemBean.getCartItemList()) {
                if (cartItemBean.getIsSelected().equals("1")) {
                    hasSelect = true;
                    break outer;
                }
            }
        }
        return hasSelect;
    }

    /**
     * 选中的list
     */
    public void generateSelectIdList(boolean isSelect, CartItemBean cartItemBean) {
        // Selecting appends a new map without checking whether the id is already there.
        // Deselecting removes every map with a matching id, so no copy of that id remains.
        if (isSelect) {
            Map<String ,String> selectMap = new HashMap<>();
            selectMap.put("itemCartId", cartItemBean.getItemCartId());
            mItemCartIdsList.add(selectMap);
        }else {
            for (Iterator<Map<String, String>> iterator = mItemCartIdsList.iterator(); iterator.hasNext(); ) {
                Map<String, String> selectMap = iterator.next();
                if (selectMap.get("itemCartId").equals(cartItemBean.getItemCartId())) {
                    iterator.remove();
                }
            }

        }
        Logger.log(mItemCartIdsList);
    }

    private void generateSelectCartItemList(NewShoppingCartBean.ShoppingCartBean shoppingCartBean) {
        // Cleared first so that only this group's flagged items feed the order-check query.
        mSelectCartItemList.clear();
        for (NewShoppingCartBean.ShoppingCartBean.CartActivityItemBean cartActivityItemBean : shoppingCartBean.getCartActivityItemList()) {
            for (NewShoppingCartBean.ShoppingCartBean.CartActivityItemBean.CartItemBean cartItemBean : cartActivityItemBean.getCartItemList()) {
                if(cartItemBean.getIsSelected().equals("1")){
                    mSelectCartItemList.add(cartItemBean);
                }
            }
        }
    }

    /**
     * 组成清空失效商品的id
     * @return
     */
    private String generateClearDisableGoodsIds(ShoppingCartBean shoppingCartBean) {
        StringBuffer buffer = new StringBuffer();
        // Only a trade type "4" group adds ids; every item in it is included, whatever its
        // selection flag.
        if (shoppingCartBean.getCartItemTradeType().equals("4")) {
            for (NewShoppingCartBean.ShoppingCartBean.CartActivityItemBean cartActivityItemBean : shoppingCartBean.getCartActivityItemList()) {
                for (CartItemBean cartItemBean : cartActivityItemBean.getCartItemList()) {
                    buffer.append(cartItemBean.getItemCartId()+ ",");
                }
            }
        }
        // Drops the trailing comma, so "21,22," becomes "21,22".
        return buffer.toString().substring(0, buffer.toString().length() - 1);
    }

    @Override
    public void showLoading() {
        // The dialog is created once and reused. Its text is set to empty after it is shown.
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(getActivity());
        }
        mLoadingDialog.show();
        mLoadingDialog.setLoadingText("");
    }

    @Override
    public void hideLoading() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    public void refreshList() {
        // Reloads through getData(true), the same path that RefreshListEvent takes.
        getData(true);
    }

    @Override
    public void toOrderCheckPage() {
        // Opens the H5 order-check page with the query built from mSelectCartItemList, which
        // toSettle must have filled first.
        CenterNavigator.openH5Page((BaseActivity) getActivity(), generateOrderCheckH5Params());
    }

    /**
     * 结算页参数
     * @return
     */
    private String generateOrderCheckH5Params() {
        // Example query:
        // tmallShopId=7&storeCartItems[0].cartItemId=11&storeCartItems[0].checked=true&storeId=3&isPromotion=1.
        // isPromotion takes the last selected item's value, and is 0 when nothing is selected.
        StringBuffer url = new StringBuffer();
        url.append("tmallShopId=" + businessId);
        int isPromotion = 0;
        if (!CollectionUtils.isEmpty(mSelectCartItemList)) {
            for (int i = 0,size = mSelectCartItemList.size(); i < size; i++) {
                NewShoppingCartBean.ShoppingCartBean.CartActivityItemBean.CartItemBean cartItemBean = mSelectCartItemList.get(i);
                url.append("&storeCartItems[" + i +"].cartItemId=" + cartItemBean.getItemCartId());
                url.append("&storeCartItems[" + i +"].checked=" + true);
                isPromotion = NumberUtils.toInt(cartItemBean.getIsPromotion());
            }
        }
        url.append(String.format("&storeId=" + storeId));
        url.append(String.format("&isPromotion="+ isPromotion));
        return url.toString();
    }

    @Override
    public void showCheckGoodsStatusDialog(final DisableGoodsBean disableGoods) {
        // A null result shows no dialog.
        if (disableGoods != null) {
            final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
            alertDialog.show();
            View disableGoodsDialogView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_shopping_cart_disable_goods, null);
            disableGoodsDialogView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            alertDialog.setContentView(disableGoodsDialogView);
            // The dialog cannot be closed by touching outside it. Only the OK view dismisses it,
            // and that also reloads the cart.
            alertDialog.setCanceledOnTouchOutside(false);
            ExactlyListView disableGoodsElv = disableGoodsDialogView.findViewById(R.id.disable_goods_elv);
            disableGoodsElv.setAdapter(new CommonAdapter<AvailableGoodsBean>(getActivity(), R.layout.dialog_shopping_cart_disable_goods_item, disableGoods.getCartItemList()) {
                @Override
                protected void convert(ViewHolder viewHolder, AvailableGoodsBean item, int position) {
                    viewHolder.setText(R.id.goods_title_tv, item.getTitle());
                    viewHolder.setText(R.id.goods_sku_tv, item.getSkuProperty());
                    viewHolder.setText(R.id.status_tips_tv, item.getInvalidCartTypeTips());
                    viewHolder.setText(R.id.goods_num_tv, "X" + item.getItemNum());
                    ImageLoader.getInstance().displayImage(item.getPicUrl(), (ImageView) viewHolder.getView(R.id.goods_pic_iv), mDisplayImageOptions);
                    View topDistance = viewHolder.getView(R.id.item_line);
                    // The separator is hidden below the last entry only.
                    if (position == disableGoods.getCartItemList().size() - 1) {
                        topDistance.setVisibility(View.GONE);
                    }else {
                        topDistance.setVisibility(View.VISIBLE);
                    }
                }
            });

            RxView.clicks(disableGoodsDialogView.findViewById(R.id.ok_tv))
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(new Action1<Void>() {
                        @Override
                        public void call(Void aVoid) {
                            alertDialog.dismiss();
                            refreshList();
                        }
                    });
        }
    }

    @Override
    public void showMsgDialog(String msg) {
        final MessageDialog msgDialog = new MessageDialog();
        msgDialog.show(getActivity());
        msgDialog.setContent(msg);
        // Not cancelable, so the dialog closes only through OK, which redraws the list.
        msgDialog.getDialog().setCancelable(false);
        msgDialog.getOkButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getAdapter().notifyDataSetChanged();
                msgDialog.dismiss();
            }
        });
    }

    /**
     * 编辑状态
     * @param editStatusEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CartEvent.EditStatusEvent editStatusEvent) {
        // Editing hides the bottom total and swaps the button label. The redraw lets item rows
        // show the number editor and footers show the delete label from mEditStatus.
        mCalResultLl.setVisibility(editStatusEvent.isEditing?View.GONE:View.VISIBLE);
        mNotCrossBorderSettleBtn.setText(editStatusEvent.isEditing?"删除":"去结算");

        mEditStatus = editStatusEvent.isEditing;
        getAdapter().notifyDataSetChanged();
    }

    /**
     * 设置不是跨境的商家的结算的能否被点击
     * @param selectAllEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CartEvent.SelectAllEvent selectAllEvent) {
        // isEnabled sets both the checked look and the enabled state of the bottom settle button,
        // and isChecked mirrors the select-all box. setCartItemData posts this event for each
        // bound row.
        mNotCrossBorderSettleBtn.setChecked(selectAllEvent.isEnabled);
        mNotCrossBorderSettleBtn.setEnabled(selectAllEvent.isEnabled);
        mNotCrossBorderFullCheckedCb.setChecked(selectAllEvent.isChecked);
    }

    /**
     * Only events with refresh true reload. Because the subscription is sticky, the last stored
     * event is delivered again on each registration.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(CartEvent.RefreshListEvent refreshEvent) {
        if (refreshEvent.refresh) {
            getData(true);
        }
    }
}
