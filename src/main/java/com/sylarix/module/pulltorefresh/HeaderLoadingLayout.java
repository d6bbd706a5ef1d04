/*
 * Draws the pull-down header of PullToRefreshListView as a centred spinner and label in a
 * fixed-height row. The list changes this frame's height as the user pulls and calls its state
 * methods (pullToRefresh, releaseToRefresh, refreshing, reset). The label fades in through onPull,
 * and the spinner shows only while refreshing. The label setters only store text, which appears at
 * the next state call.
 */
package com.sylarix.module.pulltorefresh;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.sylarix.androidframe.common.dimen.DimenUtils;

/**
 * The pull-down loading view of {@link PullToRefreshListView}: a label, and a spinner while
 * refreshing, at the bottom of the revealed space.
 */
class HeaderLoadingLayout extends LoadingLayoutBase {
    /**
     * PullToRefreshListView also uses this as its refresh threshold when getContentSize() returns
     * 0 or less.
     */
    static final int CONTENT_HEIGHT_DP = 60;

    private final int mContentHeight;
    private final ProgressBar mProgressBar;
    private final TextView mLabelTv;
    private CharSequence mPullLabel = "下拉刷新";
    private CharSequence mReleaseLabel = "松开立即刷新";
    private CharSequence mRefreshingLabel = "正在刷新...";

    HeaderLoadingLayout(Context context) {
        super(context);
        mContentHeight = DimenUtils.dpToPx(context, CONTENT_HEIGHT_DP);

        LinearLayout inner = new LinearLayout(context);
        inner.setOrientation(LinearLayout.HORIZONTAL);
        inner.setGravity(Gravity.CENTER);

        mProgressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        mProgressBar.setIndeterminate(true);
        mProgressBar.setVisibility(View.GONE);
        inner.addView(mProgressBar, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        mLabelTv = new TextView(context);
        mLabelTv.setTextSize(14);
        mLabelTv.setTextColor(0xFF999999);
        LinearLayout.LayoutParams labelParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        labelParams.leftMargin = DimenUtils.dpToPx(context, 8);
        inner.addView(mLabelTv, labelParams);

        // The content keeps its full height and sits at the frame's bottom edge. While the list
        // opens the frame from 0, the row slides into view and its top is clipped until the frame
        // reaches mContentHeight.
        addView(inner, new LayoutParams(LayoutParams.MATCH_PARENT, mContentHeight, Gravity.BOTTOM));
        // Starts idle, with the pull label and no spinner.
        reset();
    }

    @Override
    public int getContentSize() {
        return mContentHeight;
    }

    @Override
    public void pullToRefresh() {
        mProgressBar.setVisibility(View.GONE);
        mLabelTv.setText(mPullLabel);
    }

    @Override
    public void releaseToRefresh() {
        mProgressBar.setVisibility(View.GONE);
        mLabelTv.setText(mReleaseLabel);
    }

    @Override
    public void refreshing() {
        mProgressBar.setVisibility(View.VISIBLE);
        mLabelTv.setText(mRefreshingLabel);
        // Restores full opacity, since onPull may have left the label faded.
        mLabelTv.setAlpha(1f);
    }

    @Override
    public void reset() {
        mProgressBar.setVisibility(View.GONE);
        mLabelTv.setText(mPullLabel);
        mLabelTv.setAlpha(1f);
    }

    @Override
    public void onPull(float scaleOfLayout) {
        // With a 120 px threshold, a 30 px pull gives scale 0.25 and alpha 0.25. Pulls past the
        // threshold give scales above 1, which are clamped to 1.
        mLabelTv.setAlpha(Math.max(0f, Math.min(1f, scaleOfLayout)));
    }

    @Override
    public void setPullLabel(CharSequence pullLabel) {
        // The label shown now is left as it is; the new text appears at the next pullToRefresh or
        // reset.
        mPullLabel = pullLabel;
    }

    @Override
    public void setRefreshingLabel(CharSequence refreshingLabel) {
        mRefreshingLabel = refreshingLabel;
    }

    @Override
    public void setReleaseLabel(CharSequence releaseLabel) {
        mReleaseLabel = releaseLabel;
    }
}
