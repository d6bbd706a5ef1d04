/*
 * Drives the category tab: on view creation the presenter loads the category tree for the current
 * first level and the brand list. Results come back through loadCategoryData and loadBrandData.
 * loadCategoryData rebuilds the first-level strip and hands the second-level list to
 * GoodsClassShowView. A GoodsMessageEvent received while started, or a brand grid click, opens
 * GoodsCategoryLevelActivity with the current first level's id and name. Switching the first level
 * takes two steps: a tap stores mPendingFirstLevelId and reloads. Only a successful load promotes
 * that id to mFirstLevelId, and showLoadError discards it. bindToLifecycle ends streams when the
 * view is destroyed and routes errors to showLoadError.
 */
package app.zalletix.a15452.view.productList;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.shop.center.IntentKeys;
import app.zalletix.a15452.model.javabean.productList.GoodsClassBean;
import app.zalletix.a15452.model.javabean.productList.GoodsClassBrandBean;
import app.zalletix.a15452.presenter.productList.GoodsClassPresenter;

import butterknife.ButterKnife;

import com.jakewharton.rxbinding.view.RxView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.common.toast.ToastUtils;
import com.sylarix.androidframe.common.util.NumberUtils;
import com.sylarix.androidframe.customView.ExactlyGridView;
import com.sylarix.businessframe.framework.model.image.loader.DisplayOptionsFactory;
import com.sylarix.module.base.U1CityAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.subjects.PublishSubject;

/**
 * 分类页（首页的"分类"标签）：一级分类切换，当前一级分类下的二级、三级分类，以及品牌。
 * 点了某个分类（GoodsMessageEvent）就打开该分类的商品页 GoodsCategoryLevelActivity；点了品牌就打开当前一级分类下该品牌的商品页。
 */
public class GoodsClassFragment extends Fragment implements IGoodsView {

    /** 分类加载时显示"加载中" */
    private static final int PROGRESS_SHOW = 1;
    /** 不显示加载提示 */
    private static final int PROGRESS_NONE = 0;

    /**
     * Scroller around the first-level strip, shown only with two or more levels.
     */
    private View mFirstLevelHsv;
    private LinearLayout mFirstLevelLl;
    /**
     * Shared status text for loading, no categories and load failure.
     */
    private TextView mStateTv;
    private RecyclerView mRecyclerView;
    private TextView mBrandTitleTv;
    private ExactlyGridView mBrandGv;

    /**
     * Attached in onViewCreated and detached in onDestroyView.
     */
    private GoodsClassPresenter<GoodsClassFragment> mPresenter;
    /**
     * Renders the second and third levels in the recycler; it receives the same list that
     * onGoodsMessageEvent indexes by position.
     */
    private GoodsClassShowView mGoodsClassShowView;
    private BrandAdapter mBrandAdapter;

    /** 当前一级分类 id；0 表示服务器的第一个一级分类 */
    private int mFirstLevelId;
    /** 点了、正在加载的一级分类 id；加载成功后才成为当前一级分类，0 表示没有 */
    private int mPendingFirstLevelId;
    /**
     * Name of the current first level, sent with every opened category or brand page;
     * showFirstLevels updates it.
     */
    private String mFirstLevelName = "";
    /**
     * Replaced with a fresh list on each category load. A second-level event's position is
     * resolved against this list, so it must match what GoodsClassShowView was given.
     */
    private List<GoodsClassBean.SecondLevelList> mSecondLevelList = new ArrayList<>();

    /**
     * Emits in onDestroyView to end streams wrapped by bindToLifecycle.
     */
    private final PublishSubject<Void> mDestroyViewSubject = PublishSubject.create();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_goods_class, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mFirstLevelHsv = ButterKnife.findById(view, R.id.goods_class_first_level_hsv);
        mFirstLevelLl = ButterKnife.findById(view, R.id.goods_class_first_level_ll);
        mStateTv = ButterKnife.findById(view, R.id.goods_class_state_tv);
        mRecyclerView = ButterKnife.findById(view, R.id.goods_class_rv);
        mBrandTitleTv = ButterKnife.findById(view, R.id.goods_class_brand_title_tv);
        mBrandGv = ButterKnife.findById(view, R.id.goods_class_brand_gv);

        mRecyclerView.setNestedScrollingEnabled(false);
        mGoodsClassShowView = new GoodsClassShowView(getActivity(), mRecyclerView);
        mGoodsClassShowView.setupRecyclerView();
        mBrandAdapter = new BrandAdapter();
        mBrandGv.setAdapter(mBrandAdapter);
        mBrandGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // No second or third level id is set here, so the opened fragment falls back to
                // FIRST_LEVEL_ID as its category, filtered by CURRENT_BRAND_ID.
                GoodsClassBrandBean.BrandList brand = (GoodsClassBrandBean.BrandList) mBrandAdapter.getItem(position);
                Intent intent = new Intent(getActivity(), GoodsCategoryLevelActivity.class);
                intent.putExtra(IntentKeys.FIRST_LEVEL_ID, String.valueOf(mFirstLevelId));
                intent.putExtra(IntentKeys.FIRST_LEVEL_NAME, mFirstLevelName);
                intent.putExtra(IntentKeys.SECOND_LEVEL_NAME, brand.getBrandName());
                intent.putExtra(IntentKeys.CURRENT_BRAND_ID, brand.getBrandId());
                startActivity(intent);
            }
        });

        mPresenter = new GoodsClassPresenter<>();
        // Attached before the loads start.
        mPresenter.attachView(this);
        // mFirstLevelId is 0 on first creation, so the server's first level is used. After the
        // view is rebuilt, the field keeps the last selected level.
        mPresenter.loadCategoryList(PROGRESS_SHOW, mFirstLevelId);
        // Brands load with PROGRESS_NONE, so only the category load shows the loading text.
        mPresenter.loadBrandList(0, 0, PROGRESS_NONE);
    }

    @Override
    public void onStart() {
        super.onStart();
        // EventBus throws when a subscriber registers twice, hence the check. Registering also
        // delivers a pending sticky GoodsMessageEvent right away.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStop() {
        // While stopped, a sticky event stays stored and is delivered at the next onStart.
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        // Emitting first ends wrapped streams before the presenter is detached.
        mDestroyViewSubject.onNext(null);
        mPresenter.detachView(false);
        super.onDestroyView();
    }

    /**
     * 请求结果在视图销毁后不再送达；请求失败时提示服务器的消息，而不是抛给订阅者。
     */
    public <T> Observable.Transformer<T, T> bindToLifecycle() {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                // takeUntil completes on view destruction. Any error goes to showLoadError and
                // becomes an empty stream.
                return observable.takeUntil(mDestroyViewSubject)
                        .onErrorResumeNext(new Func1<Throwable, Observable<? extends T>>() {
                            @Override
                            public Observable<? extends T> call(Throwable throwable) {
                                showLoadError(throwable);
                                return Observable.empty();
                            }
                        });
            }
        };
    }

    public void showProgress(int progressType) {
        // PROGRESS_NONE leaves the status text untouched.
        if (progressType == PROGRESS_SHOW) {
            mStateTv.setText("加载中…");
            mStateTv.setVisibility(View.VISIBLE);
        }
    }

    public void loadCategoryData(GoodsClassBean bean, int progressType) {
        // A pending selection becomes current only once its data has arrived; with no pending id,
        // the current one stays.
        if (mPendingFirstLevelId != 0) {
            mFirstLevelId = mPendingFirstLevelId;
            mPendingFirstLevelId = 0;
        }
        // A null bean or a null second-level list leaves this empty, which shows the no-categories
        // text below.
        mSecondLevelList = new ArrayList<>();
        if (bean != null && bean.getSecondLevelList() != null) {
            mSecondLevelList.addAll(bean.getSecondLevelList());
        }
        showFirstLevels(bean == null ? null : bean.getFirstLevelList());
        // The display level defaults to 1 when the bean is null.
        mGoodsClassShowView.setSecondLevelList(mSecondLevelList, bean == null ? 1 : bean.getDisplayLevel());
        if (mSecondLevelList.isEmpty()) {
            mStateTv.setText("暂无分类");
            mStateTv.setVisibility(View.VISIBLE);
        } else {
            mStateTv.setVisibility(View.GONE);
        }
    }

    public void loadBrandData(GoodsClassBrandBean bean, int progressType) {
        List<GoodsClassBrandBean.BrandList> brands = bean == null ? null : bean.getBrandList();
        // A null bean or list becomes an empty adapter list, and the title and grid are then
        // hidden.
        mBrandAdapter.setData(brands == null ? new ArrayList<GoodsClassBrandBean.BrandList>() : brands);
        mBrandAdapter.notifyDataSetChanged();
        int visibility = brands == null || brands.isEmpty() ? View.GONE : View.VISIBLE;
        mBrandTitleTv.setVisibility(visibility);
        mBrandGv.setVisibility(visibility);
    }

    /**
     * 点了分类：三级分类打开该三级分类的商品，二级分类（行标题、无三级的图片或网格里的二级）打开该二级分类的商品。
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onGoodsMessageEvent(GoodsMessageEvent event) {
        // Removing the sticky event stops it being delivered again at the next registration.
        EventBus.getDefault().removeStickyEvent(event);
        Intent intent = new Intent(getActivity(), GoodsCategoryLevelActivity.class);
        intent.putExtra(IntentKeys.FIRST_LEVEL_ID, String.valueOf(mFirstLevelId));
        intent.putExtra(IntentKeys.FIRST_LEVEL_NAME, mFirstLevelName);
        // A third-level event carries the item itself. A second-level event carries only a
        // position into mSecondLevelList, which is bounds-checked: position 3 with three entries
        // is dropped.
        if (event.isThreeLevel()) {
            GoodsClassBean.ThirdLevelList three = event.getThreeLevelList();
            if (three == null) {
                return;
            }
            intent.putExtra(IntentKeys.SECOND_LEVEL_ID, three.getSecondLevelIds());
            intent.putExtra(IntentKeys.THREE_LEVEL_ID, three.getThirdLevelId());
            intent.putExtra(IntentKeys.SECOND_LEVEL_NAME, three.getThirdLevelName());
        } else {
            int position = event.getPosition();
            if (position < 0 || position >= mSecondLevelList.size()) {
                return;
            }
            GoodsClassBean.SecondLevelList second = mSecondLevelList.get(position);
            intent.putExtra(IntentKeys.SECOND_LEVEL_ID, second.getSecondLevelId());
            intent.putExtra(IntentKeys.SECOND_LEVEL_NAME, second.getSecondLevelName());
        }
        startActivity(intent);
    }

    /**
     * 一级分类有两个及以上时显示切换条；点另一个一级分类就重新加载分类，加载成功后它才成为当前一级分类。
     */
    private void showFirstLevels(List<GoodsClassBean.FirstLevelList> firstLevels) {
        // Rebuilt from scratch on each category load; a null or empty list hides the strip and
        // keeps the current id and name.
        mFirstLevelLl.removeAllViews();
        if (firstLevels == null || firstLevels.isEmpty()) {
            mFirstLevelHsv.setVisibility(View.GONE);
            return;
        }
        // With no selection yet, the first returned level becomes current, so it is highlighted
        // and its name is sent with intents.
        if (mFirstLevelId == 0) {
            mFirstLevelId = NumberUtils.toInt(firstLevels.get(0).getFirstLevelId());
        }
        for (final GoodsClassBean.FirstLevelList firstLevel : firstLevels) {
            final int id = NumberUtils.toInt(firstLevel.getFirstLevelId());
            TextView tv = (TextView) LayoutInflater.from(getActivity())
                    .inflate(R.layout.item_goods_first_level, mFirstLevelLl, false);
            tv.setText(firstLevel.getFirstLevelName());
            boolean selected = id == mFirstLevelId;
            if (selected) {
                // If no returned id matches mFirstLevelId, the name keeps its previous value.
                mFirstLevelName = firstLevel.getFirstLevelName();
            }
            tv.setSelected(selected);
            tv.setTextColor(ContextCompat.getColor(getActivity(), selected ? R.color.main_color : R.color.text_color));
            RxView.clicks(tv).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
                @Override
                public void call(Void aVoid) {
                    // Taps on the current level are ignored. Another level only goes pending, and
                    // the old highlight stays until loadCategoryData rebuilds the strip.
                    if (id != mFirstLevelId) {
                        mPendingFirstLevelId = id;
                        mPresenter.loadCategoryList(PROGRESS_SHOW, id);
                    }
                }
            });
            mFirstLevelLl.addView(tv);
        }
        // Built even for a single level so mFirstLevelName gets set, but shown only with at least
        // two.
        mFirstLevelHsv.setVisibility(firstLevels.size() >= 2 ? View.VISIBLE : View.GONE);
    }

    private void showLoadError(Throwable throwable) {
        // Drops a pending switch so a later successful reload of the current level does not
        // promote it.
        mPendingFirstLevelId = 0;
        if (mStateTv != null) {
            // 已显示的分类留着可用，只有没有分类时才显示"加载失败"。
            mStateTv.setText("加载失败");
            mStateTv.setVisibility(mSecondLevelList.isEmpty() ? View.VISIBLE : View.GONE);
        }
        if (getActivity() != null) {
            String message = throwable.getMessage();
            // The server message is shown, or a generic text when it is empty; getActivity is null
            // once detached.
            ToastUtils.show(getActivity(), StringUtils.isEmpty(message) ? "加载失败" : message);
        }
    }

    /**
     * 品牌网格：图标 + 名称。
     */
    private class BrandAdapter extends U1CityAdapter {
        /**
         * Placeholder options are created once per adapter and shared by every logo load.
         */
        private DisplayImageOptions options = DisplayOptionsFactory.create(R.drawable.list_loading_goods2);

        BrandAdapter() {
            super(getActivity());
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are recycled; a view is inflated only when none is supplied.
            if (convertView == null) {
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.item_goods_brand, parent, false);
            }
            GoodsClassBrandBean.BrandList bean = (GoodsClassBrandBean.BrandList) getItem(position);
            ImageView logoIv = ButterKnife.findById(convertView, R.id.item_goods_brand_logo_iv);
            TextView nameTv = ButterKnife.findById(convertView, R.id.item_goods_brand_name_tv);
            nameTv.setText(bean.getBrandName());
            // Each logo is loaded by URL through the shared ImageLoader with the placeholder
            // options.
            ImageLoader.getInstance().displayImage(bean.getPicUrl(), logoIv, options);
            return convertView;
        }
    }
}
