package com.sylarix.module.pulltorefresh;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * The loading view of a pull-to-refresh list (the row that shows "下拉刷新" and a spinner).
 * The list tells it each state change; subclasses draw the states.
 */
public abstract class LoadingLayoutBase extends FrameLayout {

    public LoadingLayoutBase(Context context) {
        super(context);
    }

    /**
     * Height in pixels of the content; pulling this far arms the refresh.
     */
    public abstract int getContentSize();

    /** The user is pulling, not yet far enough to refresh. */
    public abstract void pullToRefresh();

    /** The user has pulled far enough; letting go refreshes. */
    public abstract void releaseToRefresh();

    /** A refresh is running. */
    public abstract void refreshing();

    /** Back to the idle state. */
    public abstract void reset();

    /**
     * The pulled distance as a share of {@link #getContentSize()} (1 = far enough).
     */
    public abstract void onPull(float scaleOfLayout);

    public abstract void setPullLabel(CharSequence pullLabel);

    public abstract void setRefreshingLabel(CharSequence refreshingLabel);

    public abstract void setReleaseLabel(CharSequence releaseLabel);
}
