/*
 * Copies five views from the bound layout into the activity's package-visible fields on bind, and
 * sets those same fields back to null on unbind. Each lookup goes through the finder and carries
 * the field's name, so a missing or wrongly typed view fails with that name instead of leaving the
 * field null.
 */
package app.zalletix.shop.view.coupon;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.shop.R;

import butterknife.ButterKnife;

/**
 * Binder class for NewCouponActivity
 */

public class NewCouponActivity$$ViewBinder<T extends NewCouponActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    // findRequiredView looks the view up by id in the source, and castView then casts it to the
    // field's type; the quoted string is used only in error messages.
    target.mTabLayout = (TabLayout) finder.castView((View) finder.findRequiredView(source, R.id.tab_layout, "field 'mTabLayout'"), R.id.tab_layout, "field 'mTabLayout'");
    target.mViewPager = (ViewPager) finder.castView((View) finder.findRequiredView(source, R.id.view_pager, "field 'mViewPager'"), R.id.view_pager, "field 'mViewPager'");
    target.mToolbarTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'mToolbarTitle'"), R.id.tv_title, "field 'mToolbarTitle'");
    target.mAdvisementRl = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.advisement_rl, "field 'mAdvisementRl'"), R.id.advisement_rl, "field 'mAdvisementRl'");
    target.mRightBtn = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_share, "field 'mRightBtn'"), R.id.iv_share, "field 'mRightBtn'");
  }

  /**
   * Clears exactly the five fields that bind sets, so the activity keeps no view references after
   * teardown.
   */
  @Override
  public void unbind(T target) {

    target.mTabLayout = null;
    target.mViewPager = null;
    target.mToolbarTitle = null;
    target.mAdvisementRl = null;
    target.mRightBtn = null;
  }
}
