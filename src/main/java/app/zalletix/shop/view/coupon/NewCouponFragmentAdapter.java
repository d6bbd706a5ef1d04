/*
 * Backs a pager with two parallel lists: the fragments supply the page count and the pages, and
 * the titles supply the tab labels at the same index.
 */
package app.zalletix.shop.view.coupon;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 标签页的 Fragment 适配器：第 i 页显示 fragments 的第 i 个，标题为 titles 的第 i 个。
 */
public class NewCouponFragmentAdapter extends FragmentPagerAdapter {
    private List<String> mTitles;
    private List<Fragment> mFragments;

    public NewCouponFragmentAdapter(FragmentManager fm, List<String> titles, List<Fragment> fragments) {
        super(fm);
        mTitles = titles;
        mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles are indexed by fragment position, so titles needs at least as many entries as
        // fragments or this throws IndexOutOfBoundsException.
        return mTitles.get(position);
    }
}
