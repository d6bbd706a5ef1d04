/*
 * Hosts a ViewPager holding a category fragment and a cart fragment, with tab titles matched by
 * position, and links a TabLayout to it. The activity stays registered with EventBus from onCreate
 * until onDestroy, so a GoHomeEvent posted from the cart switches back to the first page.
 */
package app.zalletix.a15452.view;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import app.zalletix.a15452.core.event.CartEvent;
import app.zalletix.a15452.view.productList.GoodsClassFragment;
import app.zalletix.a15452.view.shoppingcart.NewShoppingCartFragment;
import app.zalletix.shop.R;
import app.zalletix.shop.view.coupon.NewCouponFragmentAdapter;

import butterknife.ButterKnife;

import com.sylarix.module.base.BaseActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The launcher: the tabs 分类 (goods categories) and 购物车 (cart).
 */
public class MainActivity extends BaseActivity {
    private ViewPager mViewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        mViewPager = ButterKnife.findById(this, R.id.view_pager);
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new GoodsClassFragment());
        fragments.add(new NewShoppingCartFragment());
        // Titles and fragments are paired by index, so both lists must keep the same length and
        // order.
        mViewPager.setAdapter(new NewCouponFragmentAdapter(getSupportFragmentManager(), Arrays.asList("分类", "购物车"), fragments));
        TabLayout tabLayout = ButterKnife.findById(this, R.id.tab_layout);
        tabLayout.setupWithViewPager(mViewPager);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering drops the bus's reference to this activity, so a later GoHomeEvent does
        // not reach a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    /** "去逛逛" in the cart shows the first tab. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CartEvent.GoHomeEvent event) {
        // Page 0 is the category fragment, because it was added first.
        mViewPager.setCurrentItem(0);
    }
}
