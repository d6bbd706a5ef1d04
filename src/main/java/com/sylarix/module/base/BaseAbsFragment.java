package com.sylarix.module.base;

import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.sylarix.androidframe.common.dimen.DimenUtils;
import com.sylarix.businessframe.R;
import com.sylarix.module.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * A fragment showing a paged list in a {@link PullToRefreshListView} (id pull_refresh_list in
 * its layout). It keeps the rows (models), the page being loaded and whether more pages exist;
 * a pull-down reloads page 1, reaching the end loads the next page (with a "load more" footer
 * row). Subclasses fetch a page in {@link #onDataPrepare(boolean)}, hand it back through
 * {@link #executeOnLoadDataSuccess(List, int, boolean)} and draw rows in
 * {@link #onGetView(int, View, ViewGroup)}.
 */
public abstract class BaseAbsFragment<T extends PullToRefreshListView> extends BaseFragment {
    private static final int PAGE_SIZE = 20;

    /** The inflated layout of this fragment. */
    protected View view;

    private T mPullToRefreshView;
    private ModelAdapter mAdapter;
    private final List<Object> mModels = new ArrayList<>();

    private LinearLayout mFooterLl;
    private View mFooterInner;
    private ProgressBar mFooterProgress;
    private TextView mFooterTv;

    private boolean mIsLazyLoad;
    private boolean mLazyLoaded;
    private boolean mCanLoadMore;
    private boolean mIsDrawDown = true;
    /** The page requested last (1-based). */
    private int mIndexPage = 1;
    /** The last page delivered, 0 before any. */
    private int mLoadedPage;
    private boolean mHasMore;
    private boolean mLoadingMore;
    private boolean mShowHeadView;

    /**
     * The adapter of the list: rows are the models, drawn by {@link #onGetView}.
     */
    public class ModelAdapter extends BaseAdapter {

        public List<Object> getModels() {
            return mModels;
        }

        @Override
        public int getCount() {
            return mModels.size();
        }

        @Override
        public Object getItem(int position) {
            return mModels.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            return onGetView(position, convertView, parent);
        }
    }

    /**
     * Inflates layoutId, finds the pull_refresh_list, adds the load-more footer (when
     * canLoadMore), calls {@link #initView()} and then loads page 1, at once or, when
     * isLazyLoad, once the fragment is visible to the user.
     */
    @SuppressWarnings("unchecked")
    public View onCreateView(LayoutInflater inflater, ViewGroup container, int layoutId, boolean isLazyLoad,
                             boolean canLoadMore) {
        view = inflater.inflate(layoutId, container, false);
        mIsLazyLoad = isLazyLoad;
        mCanLoadMore = canLoadMore;
        mPullToRefreshView = view.findViewById(R.id.pull_refresh_list);

        createFooter(inflater);
        if (canLoadMore) {
            mPullToRefreshView.getRefreshableView().addFooterView(mFooterLl, null, false);
        }
        mPullToRefreshView.setOnRefreshListener(new PullToRefreshListView.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshListView refreshView) {
                BaseAbsFragment.this.onRefresh();
                getData(true);
            }
        });
        mPullToRefreshView.setOnLastItemVisibleListener(new PullToRefreshListView.OnLastItemVisibleListener() {
            @Override
            public void onLastItemVisible() {
                loadMoreIfPossible();
            }
        });

        initView();

        if (!isLazyLoad) {
            getData(true);
        } else if (getUserVisibleHint()) {
            mLazyLoaded = true;
            getData(true);
        }
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && mIsLazyLoad && !mLazyLoaded && view != null) {
            mLazyLoaded = true;
            getData(true);
        }
    }

    /**
     * Sets up the views; subclasses override it and call super.
     */
    public void initView() {
    }

    /**
     * Puts the adapter on the list; call once after super.initView() (after adding any headers).
     */
    public void initAdapter() {
        mPullToRefreshView.getRefreshableView().setAdapter(getAdapter());
    }

    public ModelAdapter getAdapter() {
        if (mAdapter == null) {
            mAdapter = new ModelAdapter();
        }
        return mAdapter;
    }

    /**
     * Loads page 1 (isDrawDown) or the page after the last one delivered, through
     * {@link #onDataPrepare(boolean)}.
     */
    public void getData(boolean isDrawDown) {
        mIsDrawDown = isDrawDown;
        if (isDrawDown) {
            mIndexPage = 1;
            mLoadingMore = false;
        } else {
            mIndexPage = mLoadedPage + 1;
            mLoadingMore = true;
        }
        updateFooter();
        onDataPrepare(isDrawDown);
    }

    /**
     * Requests the page {@link #getIndexPage()} of {@link #getPageSize()} rows.
     */
    protected abstract void onDataPrepare(boolean isDrawDown);

    /** The page being loaded, 1-based. */
    public int getIndexPage() {
        return mIndexPage;
    }

    public int getPageSize() {
        return PAGE_SIZE;
    }

    /** Whether the last {@link #getData(boolean)} loaded page 1. */
    public boolean isDrawDown() {
        return mIsDrawDown;
    }

    /**
     * Takes a delivered page: replaces the rows when isDrawDown, appends them otherwise. No more
     * pages are loaded once the rows reach total (or a page comes back empty).
     */
    public void executeOnLoadDataSuccess(List<?> list, int total, boolean isDrawDown) {
        if (isDrawDown) {
            mModels.clear();
            mLoadedPage = 1;
        } else {
            mLoadedPage = mIndexPage;
        }
        boolean emptyPage = list == null || list.isEmpty();
        if (!emptyPage) {
            mModels.addAll(list);
        }
        mHasMore = mCanLoadMore && !emptyPage && mModels.size() < total;
        mLoadingMore = false;
        getAdapter().notifyDataSetChanged();
        if (mPullToRefreshView != null) {
            mPullToRefreshView.onRefreshComplete();
        }
        updateFooter();
    }

    /**
     * Called when the user pulls the list down, before page 1 is reloaded.
     */
    public abstract void onRefresh();

    /**
     * Draws the row of model position (positions count the models only, not header rows).
     */
    public abstract View onGetView(int position, View convertView, ViewGroup parent);

    public T getPullToRefreshAdapterViewBase() {
        return mPullToRefreshView;
    }

    /** The load-more footer row. */
    public View getFooterLl() {
        return mFooterLl;
    }

    public void setFooterViewBgColor(int colorRes) {
        mFooterLl.setBackgroundColor(ContextCompat.getColor(mFooterLl.getContext(), colorRes));
    }

    /**
     * True when the list has header content of its own; an empty list then shows no "暂无数据"
     * in the footer.
     */
    public void setShowHeadViewOrFootView(boolean show) {
        mShowHeadView = show;
        updateFooter();
    }

    public View findViewById(int id) {
        return view == null ? null : view.findViewById(id);
    }

    private void loadMoreIfPossible() {
        if (mCanLoadMore && mHasMore && !mLoadingMore && !mPullToRefreshView.isRefreshing()) {
            getData(false);
        }
    }

    private void createFooter(LayoutInflater inflater) {
        if (mFooterLl != null) {
            return;
        }
        int padding = DimenUtils.dpToPx(inflater.getContext(), 12);

        mFooterLl = new LinearLayout(inflater.getContext());
        mFooterLl.setOrientation(LinearLayout.VERTICAL);
        mFooterLl.setLayoutParams(new AbsListView.LayoutParams(
                AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));

        LinearLayout inner = new LinearLayout(inflater.getContext());
        inner.setOrientation(LinearLayout.HORIZONTAL);
        inner.setGravity(Gravity.CENTER);
        inner.setPadding(padding, padding, padding, padding);
        mFooterProgress = new ProgressBar(inflater.getContext(), null, android.R.attr.progressBarStyleSmall);
        mFooterProgress.setIndeterminate(true);
        inner.addView(mFooterProgress, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        mFooterTv = new TextView(inflater.getContext());
        mFooterTv.setTextSize(14);
        mFooterTv.setTextColor(0xFF999999);
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        textParams.leftMargin = DimenUtils.dpToPx(inflater.getContext(), 8);
        inner.addView(mFooterTv, textParams);
        mFooterInner = inner;
        mFooterLl.addView(inner, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        mFooterLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadMoreIfPossible();
            }
        });
        updateFooter();
    }

    /** Shows the footer state: loading, more to load, no more, no data, or nothing yet. */
    private void updateFooter() {
        if (mFooterLl == null) {
            return;
        }
        if (mLoadingMore) {
            showFooter(true, "正在加载...");
        } else if (mLoadedPage == 0) {
            mFooterInner.setVisibility(View.GONE);
        } else if (mModels.isEmpty()) {
            if (mShowHeadView) {
                mFooterInner.setVisibility(View.GONE);
            } else {
                showFooter(false, "暂无数据");
            }
        } else if (mHasMore) {
            showFooter(false, "上拉加载更多");
        } else {
            showFooter(false, "没有更多了");
        }
    }

    private void showFooter(boolean loading, String text) {
        mFooterInner.setVisibility(View.VISIBLE);
        mFooterProgress.setVisibility(loading ? View.VISIBLE : View.GONE);
        mFooterTv.setText(text);
    }
}
