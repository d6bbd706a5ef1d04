package com.sylarix.module.pulltorefresh;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.sylarix.androidframe.common.dimen.DimenUtils;

/**
 * A ListView with pull-down-to-refresh. It puts exactly one header row of its own at the top of
 * the list (its loading view, 0 high while idle); dragging down while the list is at its top
 * opens that row, and letting go past the loading view's height calls the
 * {@link OnRefreshListener}. {@link #onRefreshComplete()} closes it again. It also reports when
 * the last row comes into view, for loading the next page. The tag's android:divider,
 * android:dividerHeight and android:cacheColorHint are passed to the list.
 */
public class PullToRefreshListView extends FrameLayout {
    /** Finger travel per pixel of opened header. */
    private static final float FRICTION = 2.0f;
    /** A refresh nobody completes closes by itself after this long. */
    private static final long MAX_REFRESHING_MS = 15000;

    /** ListView attributes taken from the layout tag (sorted, as obtainStyledAttributes needs). */
    private static final int[] LIST_ATTRS = {
            android.R.attr.cacheColorHint, android.R.attr.divider, android.R.attr.dividerHeight};

    private static final int STATE_RESET = 0;
    private static final int STATE_PULL_TO_REFRESH = 1;
    private static final int STATE_RELEASE_TO_REFRESH = 2;
    private static final int STATE_REFRESHING = 3;

    /**
     * Called when the user lets go of a pull that went far enough.
     */
    public interface OnRefreshListener {
        void onRefresh(PullToRefreshListView refreshView);
    }

    /**
     * Called while the list's last row is on screen (after scrolling and after layout).
     */
    public interface OnLastItemVisibleListener {
        void onLastItemVisible();
    }

    private ListView mListView;
    private LoadingLayoutBase mLoadingLayout;
    private int mTouchSlop;
    private int mState = STATE_RESET;
    private boolean mIsBeingDragged;
    private float mInitialX;
    private float mInitialY;
    private OnRefreshListener mOnRefreshListener;
    private OnLastItemVisibleListener mOnLastItemVisibleListener;

    private final Runnable mRefreshTimeout = new Runnable() {
        @Override
        public void run() {
            onRefreshComplete();
        }
    };

    public PullToRefreshListView(Context context) {
        super(context);
        init(context, null);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        mListView = new ListView(context);
        if (attrs != null) {
            // android:cacheColorHint, android:divider and android:dividerHeight on the tag apply
            // to the list inside.
            TypedArray a = context.obtainStyledAttributes(attrs, LIST_ATTRS);
            if (a.hasValue(0)) {
                mListView.setCacheColorHint(a.getColor(0, 0));
            }
            if (a.hasValue(1)) {
                mListView.setDivider(a.getDrawable(1));
            }
            if (a.hasValue(2)) {
                mListView.setDividerHeight(a.getDimensionPixelSize(2, 0));
            }
            a.recycle();
        }
        addView(mListView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        FrameLayout headerRow = new FrameLayout(context);
        headerRow.setLayoutParams(new AbsListView.LayoutParams(
                AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
        mLoadingLayout = new HeaderLoadingLayout(context);
        headerRow.addView(mLoadingLayout, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        mListView.addHeaderView(headerRow, null, false);

        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (mOnLastItemVisibleListener != null && visibleItemCount > 0
                        && firstVisibleItem + visibleItemCount >= totalItemCount) {
                    mOnLastItemVisibleListener.onLastItemVisible();
                }
            }
        });
    }

    /**
     * The list inside; its position 0 is this view's own header row.
     */
    public ListView getRefreshableView() {
        return mListView;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mOnRefreshListener = listener;
    }

    public void setOnLastItemVisibleListener(OnLastItemVisibleListener listener) {
        mOnLastItemVisibleListener = listener;
    }

    public boolean isRefreshing() {
        return mState == STATE_REFRESHING;
    }

    /**
     * Ends a refresh (or an unfinished pull) and closes the header row.
     */
    public void onRefreshComplete() {
        removeCallbacks(mRefreshTimeout);
        mIsBeingDragged = false;
        mState = STATE_RESET;
        setHeaderHeight(0);
        mLoadingLayout.reset();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
            mIsBeingDragged = false;
            return false;
        }
        if (action != MotionEvent.ACTION_DOWN && mIsBeingDragged) {
            return true;
        }
        if (action == MotionEvent.ACTION_DOWN) {
            mInitialX = ev.getX();
            mInitialY = ev.getY();
            mIsBeingDragged = false;
        } else if (action == MotionEvent.ACTION_MOVE) {
            checkStartOfPull(ev);
        }
        return mIsBeingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Reached only when the list did not take the touch (e.g. no rows under it).
                mInitialX = ev.getX();
                mInitialY = ev.getY();
                return isEnabled();
            case MotionEvent.ACTION_MOVE:
                if (!mIsBeingDragged) {
                    checkStartOfPull(ev);
                }
                if (mIsBeingDragged) {
                    pullTo((ev.getY() - mInitialY) / FRICTION);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mIsBeingDragged) {
                    mIsBeingDragged = false;
                    onRelease();
                    return true;
                }
                break;
            default:
                break;
        }
        return mIsBeingDragged;
    }

    /** Starts a pull on a mostly-downward move past the touch slop while the list is at its top. */
    private void checkStartOfPull(MotionEvent ev) {
        if (!isEnabled() || mState == STATE_REFRESHING || !isReadyForPull()) {
            return;
        }
        float dy = ev.getY() - mInitialY;
        float dx = Math.abs(ev.getX() - mInitialX);
        if (dy > mTouchSlop && dy > dx) {
            mIsBeingDragged = true;
            mInitialY = ev.getY();
            if (mListView.getFirstVisiblePosition() != 0) {
                // Bring the header row itself to the top so that opening it shows.
                mListView.setSelectionFromTop(0, 0);
            }
        }
    }

    /**
     * True when the list shows its top: the first row on screen is the (0 high) header row or the
     * row right under it, at the top edge.
     */
    private boolean isReadyForPull() {
        if (mListView.getChildCount() == 0) {
            return true;
        }
        return mListView.getFirstVisiblePosition() <= 1
                && mListView.getChildAt(0).getTop() >= mListView.getPaddingTop();
    }

    private void pullTo(float distance) {
        int height = Math.max(0, Math.round(distance));
        setHeaderHeight(height);
        int threshold = getRefreshThreshold();
        mLoadingLayout.onPull(height / (float) threshold);
        if (height >= threshold) {
            if (mState != STATE_RELEASE_TO_REFRESH) {
                mState = STATE_RELEASE_TO_REFRESH;
                mLoadingLayout.releaseToRefresh();
            }
        } else if (mState != STATE_PULL_TO_REFRESH) {
            mState = STATE_PULL_TO_REFRESH;
            mLoadingLayout.pullToRefresh();
        }
    }

    private void onRelease() {
        if (mState != STATE_RELEASE_TO_REFRESH) {
            onRefreshComplete();
            return;
        }
        mState = STATE_REFRESHING;
        setHeaderHeight(getRefreshThreshold());
        mLoadingLayout.refreshing();
        removeCallbacks(mRefreshTimeout);
        postDelayed(mRefreshTimeout, MAX_REFRESHING_MS);
        if (mOnRefreshListener != null) {
            mOnRefreshListener.onRefresh(this);
        }
    }

    private int getRefreshThreshold() {
        int size = mLoadingLayout.getContentSize();
        if (size > 0) {
            return size;
        }
        return DimenUtils.dpToPx(getContext(), HeaderLoadingLayout.CONTENT_HEIGHT_DP);
    }

    private void setHeaderHeight(int height) {
        ViewGroup.LayoutParams params = mLoadingLayout.getLayoutParams();
        if (params.height != height) {
            params.height = height;
            mLoadingLayout.setLayoutParams(params);
        }
    }
}
