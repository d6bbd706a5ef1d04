/*
 * Lists one category's goods page by page. onViewCreated picks the category and brand ids from the
 * arguments, attaches the footer, adapter and click and scroll listeners, then requests page 1.
 * loadThreeGoodsData takes each received page: it appends to mGoodsList, advances mPage, and
 * updates the total and empty text. hasMore compares the loaded count with the presenter's total.
 * mLoading prevents duplicate requests: loadNextPage sets it, and the success path, the error path
 * in bindToLifecycle and onDestroyView clear it. filterByBrand restarts from page 1 with a new
 * brand filter.
 */
package app.zalletix.a15452.view.productList;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.shop.center.CenterNavigator;
import app.zalletix.shop.center.IntentKeys;
import app.zalletix.a15452.model.javabean.GoodsBean;
import app.zalletix.a15452.presenter.productList.GoodsCategoryPresenter;

import butterknife.ButterKnife;

import com.hannesdorfmann.mosby.mvp.MvpView;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.common.toast.ToastUtils;
import com.sylarix.androidframe.common.util.NumberUtils;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.base.U1CityAdapter;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;
import rx.subjects.PublishSubject;

/**
 * 一个分类的商品列表（标题 + 价格），"共N件商品"，滑到底加载下一页，列表底部是 GoodsFooterLayout。
 * 分类取自参数里的 IntentKeys.THREE_LEVEL_ID，没有时取 SECOND_LEVEL_ID，再没有时取 FIRST_LEVEL_ID（从品牌进入）；
 * CURRENT_BRAND_ID 大于 0 时只列该品牌的商品。
 */
public class GoodsCategoryLevelFragment extends Fragment {

    /**
     * Shows the presenter's total count of goods.
     */
    private TextView mCountTv;
    private TextView mEmptyTv;
    private ListView mListView;

    private GoodsCategoryPresenter<MvpView> mPresenter;
    private GoodsAdapter mAdapter;
    /**
     * The same instance is given to the adapter on every page and filled in place.
     */
    private final List<GoodsBean> mGoodsList = new ArrayList<>();

    /**
     * Sent with every page request; resolved once per view creation from the arguments.
     */
    private int mCategoryId;
    /** 只列该品牌的商品；0 表示全部品牌 */
    private int mBrandId;
    /** 下一次要加载的页（从 1 开始） */
    private int mPage = 1;
    /**
     * True while a page request is outstanding; it blocks scroll-triggered loads and brand
     * switches.
     */
    private boolean mLoading;

    /**
     * Emits in onDestroyView to end streams wrapped by bindToLifecycle.
     */
    private final PublishSubject<Void> mDestroyViewSubject = PublishSubject.create();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_goods_category_level, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mCountTv = ButterKnife.findById(view, R.id.goods_category_count_tv);
        mEmptyTv = ButterKnife.findById(view, R.id.goods_category_empty_tv);
        mListView = ButterKnife.findById(view, R.id.goods_category_lv);

        Bundle args = getArguments();
        if (args != null) {
            String threeLevelId = args.getString(IntentKeys.THREE_LEVEL_ID);
            String secondLevelId = args.getString(IntentKeys.SECOND_LEVEL_ID);
            // Takes the most specific non-empty id: third level, else second, else first. For
            // example, an empty THREE_LEVEL_ID with SECOND_LEVEL_ID "12" gives 12.
            mCategoryId = NumberUtils.toInt(!StringUtils.isEmpty(threeLevelId) ? threeLevelId
                    : !StringUtils.isEmpty(secondLevelId) ? secondLevelId : args.getString(IntentKeys.FIRST_LEVEL_ID));
            mBrandId = NumberUtils.toInt(args.getString(IntentKeys.CURRENT_BRAND_ID));
        }

        // Added before setAdapter and marked not selectable, so it is not clickable as a row,
        // though it counts in onScroll's totalItemCount.
        mListView.addFooterView(new GoodsFooterLayout(getActivity()), null, false);
        mAdapter = new GoodsAdapter();
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A position at or past the list size, such as the footer, is ignored; opening the
                // detail needs a BaseActivity host.
                if (position < mGoodsList.size() && getActivity() instanceof BaseActivity) {
                    CenterNavigator.openGoodsDetail((BaseActivity) getActivity(), mGoodsList.get(position).getLocalItemId());
                }
            }
        });
        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // onScroll fires repeatedly while the bottom is visible, so hasMore is what limits
                // this to one request at a time. Example: 20 loaded, total 45, not loading, page 1
                // received, so the next page is requested.
                if (firstVisibleItem + visibleItemCount >= totalItemCount && hasMore()) {
                    loadNextPage();
                }
            }
        });

        // Reset on every view creation because the fragment's fields outlive its view, so a
        // rebuilt view starts again from page 1.
        mPage = 1;
        mGoodsList.clear();
        mPresenter = new GoodsCategoryPresenter<>(this);
        loadNextPage();
    }

    @Override
    public void onDestroyView() {
        // Clears mLoading because the streams are cut off here before any result can clear it;
        // otherwise a rebuilt view could never load.
        mDestroyViewSubject.onNext(null);
        mLoading = false;
        super.onDestroyView();
    }

    /**
     * 请求结果在视图销毁后不再送达；请求失败时提示服务器的消息（之后的页在再次滑到底时重试）。
     */
    public <T> Observable.Transformer<T, T> bindToLifecycle() {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                return observable.takeUntil(mDestroyViewSubject)
                        .onErrorResumeNext(new Func1<Throwable, Observable<? extends T>>() {
                            @Override
                            public Observable<? extends T> call(Throwable throwable) {
                                // Clearing mLoading lets the next scroll to the bottom retry.
                                // mPage was not advanced, so the same page is requested again.
                                mLoading = false;
                                // getActivity is null once detached; the toast is skipped then.
                                if (getActivity() != null) {
                                    String message = throwable.getMessage();
                                    ToastUtils.show(getActivity(), StringUtils.isEmpty(message) ? "加载失败" : message);
                                }
                                return Observable.empty();
                            }
                        });
            }
        };
    }

    /**
     * 收到一页商品：第一页替换列表，之后的页接在后面。
     */
    public void loadThreeGoodsData(List<GoodsBean> list) {
        mLoading = false;
        // mPage is 1 for the first page and after filterByBrand resets it, so the old rows are
        // dropped only when the new page 1 arrives.
        if (mPage == 1) {
            mGoodsList.clear();
        }
        if (list != null) {
            mGoodsList.addAll(list);
        }
        // Advanced after every delivered page, even an empty one; after page 1 it becomes 2, which
        // hasMore requires.
        mPage++;
        // The same list instance is set again, then the adapter is notified of the change.
        mAdapter.setData(mGoodsList);
        mAdapter.notifyDataSetChanged();
        // Shows the presenter's total, not the number of rows loaded so far.
        mCountTv.setText("共" + mPresenter.getGoodsCount() + "件商品");
        mEmptyTv.setVisibility(mGoodsList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * 已经加载过第一页，且已加载的少于服务器给的总数，还没在加载中。
     */
    private boolean hasMore() {
        // Example: 40 rows loaded with a total of 40 returns false, so no further request is made.
        return !mLoading && mPage > 1 && mGoodsList.size() < mPresenter.getGoodsCount();
    }

    /**
     * 点了品牌条里的品牌：只列该品牌的商品，再点同一个品牌就列回全部品牌；都从第一页重新加载。加载中时不理会。
     */
    public void filterByBrand(int brandId) {
        if (!mLoading) {
            // Tapping the active brand toggles back to 0, meaning all brands. Example: current 5,
            // tapping 5 gives 0 and tapping 7 gives 7.
            mBrandId = brandId == mBrandId ? 0 : brandId;
            mPage = 1;
            loadNextPage();
        }
    }

    private void loadNextPage() {
        mLoading = true;
        // Only the category, brand and page vary; the remaining arguments are always zeros and
        // empty strings.
        mPresenter.loadGoodsList(mCategoryId, mBrandId, mPage, 0, 0, "", "", "", 0);
    }

    /**
     * 商品行：标题 + 价格。
     */
    private class GoodsAdapter extends U1CityAdapter {

        GoodsAdapter() {
            super(getActivity());
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are recycled; a view is inflated only when none is supplied.
            if (convertView == null) {
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.item_goods_category_goods, parent, false);
            }
            // Items come from the list passed to setData, cast to GoodsBean.
            GoodsBean bean = (GoodsBean) getItem(position);
            TextView titleTv = ButterKnife.findById(convertView, R.id.item_goods_category_title_tv);
            TextView priceTv = ButterKnife.findById(convertView, R.id.item_goods_category_price_tv);
            titleTv.setText(bean.getTitle());
            priceTv.setText("¥" + bean.getPrice());
            return convertView;
        }
    }
}
