/*
 * Shows the goods of one full-reduction promotion in a list. onCreate reads the promotion and
 * store ids from the intent, passes the content and title layouts to the base class, and then
 * calls loadData. initView wires the back button and builds an adapter over mGoodsList. The
 * response callback refills that same list in place, notifies the adapter and shows the empty text
 * when nothing came back. Only page 1 of PAGE_SIZE items is requested; there is no paging.
 */
package app.zalletix.a15452.view.homepage;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import app.zalletix.a15452.api.EasySupportApi;
import app.zalletix.a15452.model.javabean.GoodsBean;
import app.zalletix.a15452.view.RealBaseActivity;
import app.zalletix.shop.R;
import app.zalletix.shop.core.ApiConfig;

import butterknife.ButterKnife;

import com.jakewharton.rxbinding.view.RxView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sylarix.businessframe.framework.model.image.loader.DisplayOptionsFactory;
import com.sylarix.module.common.JsonParser;
import com.sylarix.module.common.RequestCallback;
import com.sylarix.module.common.ResponseData;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

import rx.functions.Action1;

/**
 * 满减活动的商品列表（GetFullReduceItemList），由购物车的满减活动头部打开。
 * 需要 extra "fullReduceId"（活动id）和 "storeId"。
 */
public class ProFullCutActivity extends RealBaseActivity {
    /**
     * Size of the single request, so a promotion with more than 20 items shows only its first 20
     * here.
     */
    private static final int PAGE_SIZE = 20;

    private ListView mGoodsLv;
    private TextView mEmptyTv;
    /**
     * Handed to the adapter by reference; loadData clears and refills this same instance and then
     * notifies, so it must not be reassigned.
     */
    private List<GoodsBean> mGoodsList = new ArrayList<>();
    private CommonAdapter<GoodsBean> mAdapter;
    private DisplayImageOptions mDisplayImageOptions;

    private String mFullReduceId;
    private String mStoreId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Either extra is null when absent; both values are passed unchanged to the request in
        // loadData.
        mFullReduceId = getIntent().getStringExtra("fullReduceId");
        mStoreId = getIntent().getStringExtra("storeId");
        super.onCreate(savedInstanceState, R.layout.activity_pro_full_cut, R.layout.title_default);
        // The response callback uses mAdapter and mEmptyTv, so initView must have set them up by
        // the time the response arrives.
        loadData();
    }

    @Override
    public void initView() {
        super.initView();
        TextView titleTv = ButterKnife.findById(this, R.id.tv_title);
        titleTv.setText("满减活动");
        // throttleFirst lets through the first tap and drops taps within the next 500 ms, so a
        // double tap calls finishAnimation once.
        RxView.clicks(findViewById(R.id.ibt_back))
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        finishAnimation();
                    }
                });

        // Placeholder options are built once and shared by every row's image load.
        mDisplayImageOptions = DisplayOptionsFactory.create(R.drawable.list_loading_goods2);
        mGoodsLv = ButterKnife.findById(this, R.id.full_cut_goods_lv);
        mEmptyTv = ButterKnife.findById(this, R.id.full_cut_empty_tv);
        // Each row shows the title, the price prefixed with a yuan sign, and the picture loaded
        // through the shared ImageLoader with the placeholder options.
        mAdapter = new CommonAdapter<GoodsBean>(this, R.layout.item_pro_full_cut_goods, mGoodsList) {
            @Override
            protected void convert(ViewHolder viewHolder, GoodsBean item, int position) {
                viewHolder.setText(R.id.goods_title_tv, item.getTitle());
                viewHolder.setText(R.id.goods_price_tv, "¥" + item.getPrice());
                ImageLoader.getInstance().displayImage(item.getPicUrl(), (ImageView) viewHolder.getView(R.id.goods_pic_iv), mDisplayImageOptions);
            }
        };
        mGoodsLv.setAdapter(mAdapter);
    }

    /**
     * 加载活动商品（第一页）
     */
    private void loadData() {
        // Always page 1 with PAGE_SIZE, for the current customer, the promotion and the store.
        EasySupportApi.getInstance().getFullReduceItemList(ApiConfig.customer.getCustomerId(), 1, PAGE_SIZE,
                mFullReduceId, mStoreId, new RequestCallback(this, true, true) {
                    @Override
                    public void onSuccess(ResponseData response) {
                        JSONObject result = response.optJSONObject("Result");
                        // Cleared before parsing, so a missing Result or a null parse result
                        // leaves the list empty and shows the empty text, not stale rows.
                        mGoodsList.clear();
                        if (result != null) {
                            List<GoodsBean> itemList = new JsonParser<GoodsBean>().fromJsonList(result.optString("itemList"), GoodsBean.class);
                            if (itemList != null) {
                                mGoodsList.addAll(itemList);
                            }
                        }
                        mAdapter.notifyDataSetChanged();
                        // Visible only when no items were added, for example when itemList parsed
                        // to an empty list.
                        mEmptyTv.setVisibility(mGoodsList.isEmpty() ? View.VISIBLE : View.GONE);
                    }
                });
    }
}
