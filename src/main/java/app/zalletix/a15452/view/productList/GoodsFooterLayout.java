/*
 * Footer layout for a pull-to-refresh list. It inflates a no-data footer, blanks its text and pins
 * the inner layout to the top of the frame. The pull, refresh and label callbacks do nothing.
 * reset, also called from the constructor, stops and drops the animation if one is held.
 */
package app.zalletix.a15452.view.productList;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.shop.R;

import com.sylarix.module.pulltorefresh.LoadingLayoutBase;

public class GoodsFooterLayout extends LoadingLayoutBase {

	/** 内层layout */
	private LinearLayout mInnerLayout;

	/** 猫的动画 */
	private AnimationDrawable animCat;

	public GoodsFooterLayout(Context context) {
		super(context);

		LayoutInflater.from(context).inflate(R.layout.footer_adapterview_none_data, this);

		mInnerLayout = findViewById(R.id.fl_inner);
		TextView noneDataTv = findViewById(R.id.none_data_tv);
		noneDataTv.setText("");

		FrameLayout.LayoutParams fl=(FrameLayout.LayoutParams) mInnerLayout.getLayoutParams();
		// This edits the inner layout's existing FrameLayout params in place, placing the content
		// at the top instead of wherever the layout file puts it.
		fl.gravity = Gravity.TOP;

		reset();
	}


	@Override
	public int getContentSize() {
		// The inner layout's measured height is reported as the content size. It is 0 until the
		// first layout pass.
		return mInnerLayout.getHeight();
	}

	@Override
	public void pullToRefresh() {

	}

	@Override
	public void releaseToRefresh() {

		if (animCat == null) {
		}
	}

	@Override
	public void refreshing() {

	}

	@Override
	public void reset() {
		// Stopping the animation and dropping the reference means the next state starts with no
		// animation held.
		if (animCat != null) {
			animCat.stop();
			animCat = null;
		}
	}

	@Override
	public void onPull(float scale) {

	}

	@Override
	public void setPullLabel(CharSequence pullLabel) {

	}

	@Override
	public void setRefreshingLabel(CharSequence refreshingLabel) {

	}

	@Override
	public void setReleaseLabel(CharSequence releaseLabel) {

	}
}
