/*
 * Hosts a coupon screen: a ViewPager with two tabs (current and history fragments), a toolbar
 * title naming the selected coupon type, and a popup menu for choosing that type. The starting
 * type comes from the "couponType" intent extra. Picking a menu row posts a sticky CouponEvent,
 * and onEvent receives it on the main thread, stores the type and redraws the toolbar. mCouponType
 * is the shared state: initToolbar reads it for the title and banner, and the menu adapter reads
 * it to check a row. mPopup tracks the open menu so that the back key and the back button close it
 * before the screen finishes.
 */
package app.zalletix.shop.view.coupon;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15452.core.event.CouponEvent;
import app.zalletix.a15452.presenter.H5.H5Presenter;
import app.zalletix.shop.sdk.umeng.share.ShareHelper;
import app.zalletix.a15452.view.RealBaseActivity;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding.view.RxView;
import com.sylarix.androidframe.common.dimen.DimenUtils;
import com.sylarix.androidframe.customView.ExactlyListView;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.functions.Action1;

/**
 * 新版优惠券
 */

public class NewCouponActivity extends RealBaseActivity {
    @Bind(R.id.tab_layout)
    TabLayout mTabLayout;
    @Bind(R.id.view_pager)
    ViewPager mViewPager;
    @Bind(R.id.tv_title)
    TextView mToolbarTitle;
    @Bind(R.id.advisement_rl)
    RelativeLayout mAdvisementRl;
    @Bind(R.id.iv_share)
    ImageView mRightBtn;

    /**
     * Parallel lists in the same order, index 0 for the current tab and 1 for history; the adapter
     * pairs titles and fragments by position.
     */
    private List<String> mTitles = new ArrayList<>();
    private List<Fragment> mFragments = new ArrayList<>();
    private NewCouponFragmentAdapter mAdapter;
    private PopupWindow mPopup;
    /**
     * mCouponTypeStrs and mCouponTypes are parallel: menu row i shows label i and stands for code
     * mCouponTypes[i]. Code 2 is absent, so row 2 maps to code 3. The switches in initToolbar and
     * onItemClick repeat this mapping by hand, so all three must change together.
     */
    private String[] mCouponTypeStrs = {"全部", "代金券", "优惠券", "礼品券", "福利券"};
    private int[] mCouponTypes = {0, 1, 3, 4, 5};
    /**
     * Selected type code, normally one of 0, 1, 3, 4 or 5. It is set from the intent extra and
     * then from each CouponEvent.
     */
    private int mCouponType;
    ShareHelper shareUtil = new ShareHelper(this);

    public ShareHelper getShareUtil() {
        return shareUtil;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A type pick left by an earlier centre is dropped before this centre and its lists register.
        EventBus.getDefault().removeStickyEvent(CouponEvent.class);
        // The share helper receives the saved state before the base class builds the content and
        // title layouts.
        shareUtil.initWeiboShare(savedInstanceState,1);
        super.onCreate(savedInstanceState, R.layout.activity_new_coupon, R.layout.title_default);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Passes intents delivered to this existing instance on to the share helper.
        shareUtil.handleIntent(intent);
    }
    @Override
    public void initView() {
        ButterKnife.bind(this);
        // Registration comes after binding because a sticky CouponEvent delivered at registration
        // runs initToolbar, which needs the bound views.
        EventBus.getDefault().register(this);
        super.initView();
        // The extra is read after registration, so it replaces any type a sticky event set there;
        // with no extra it defaults to 0, the all-types entry.
        mCouponType = getIntent().getIntExtra("couponType", 0);
        initToolbar();
        initTabAndViewPager();
        bindEvent();
    }

    private void bindEvent() {
        // throttleFirst passes the first click and drops further clicks for 500 ms, so a quick
        // double tap triggers the action once; the other three handlers use the same rule.
        RxView.clicks(mRightBtn).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                new H5Presenter(NewCouponActivity.this).start();
            }
        });
        /** 类型选择*/
        RxView.clicks(mToolbarTitle).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                showCouponTypeSelectMenu();
            }
        });
        /** 返回*/
        RxView.clicks(findViewById(R.id.ibt_back)).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // Closes the type menu first if it is showing, then leaves the screen.
                dismissCouponTypeSelectMenu();
                finishAnimation();
            }
        });
        /** 福利券规则*/
        RxView.clicks(findViewById(R.id.fu_activity_rule_tv)).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                showFuActivityRuleDialog();
            }
        });
    }

    /**
     * The lists are appended to, so each call adds two more tabs; the method is called once, from
     * initView.
     */
    private void initTabAndViewPager() {
        mTitles.add("当前");
        mTitles.add("历史");
        mFragments.add(new NewCurrentCouponFragment());
        mFragments.add(new NewHistoryCouponFragment());
        mAdapter = new NewCouponFragmentAdapter(getSupportFragmentManager(), mTitles, mFragments);
        mViewPager.setAdapter(mAdapter);
        // The TabLayout builds its tabs from the pager's adapter.
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
    }

    private void initToolbar() {
        // An unmatched code, such as 2, leaves the title text as it was.
        switch (mCouponType) {
            case 0:
                mToolbarTitle.setText("全部");
                break;
            case 1:
                mToolbarTitle.setText("代金券");
                break;
            case 3:
                mToolbarTitle.setText("优惠券");
                break;
            case 4:
                mToolbarTitle.setText("礼品券");
                break;
            case 5:
                mToolbarTitle.setText("福利券");
                break;
            default:
                break;
        }
        // Resets the arrow to point down, because this method also runs after a menu pick closes
        // the menu.
        switchCouponTypeArrow(false);
        // The banner shows only for code 5: picking row 4 posts 5 and shows it, and any other pick
        // hides it.
        if (mCouponType == 5) {
            mAdvisementRl.setVisibility(View.VISIBLE);
        } else {
            mAdvisementRl.setVisibility(View.GONE);
        }
        mRightBtn.setVisibility(View.VISIBLE);
        mRightBtn.setImageResource(R.drawable.ic_details);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops onEvent from running against views that the unbind has just set to
        // null.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    /**
     * 切换标题栏优惠券类型的箭头方向
     */
    public void switchCouponTypeArrow(boolean isUp) {
        if (isUp) {
            // setCompoundDrawables draws using the drawable's bounds, so the bounds are set to its
            // intrinsic minimum size first; without them the arrow would not appear.
            Drawable drawable = getResources().getDrawable(R.drawable.ic_drop_up);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mToolbarTitle.setCompoundDrawables(null, null, drawable, null);
        } else {
            Drawable drawable = getResources().getDrawable(R.drawable.ic_drop_down);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mToolbarTitle.setCompoundDrawables(null, null, drawable, null);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Always consumes the back key: a press while the menu is showing only closes the menu,
        // and otherwise the screen finishes.
        if (keyCode == KeyEvent.KEYCODE_BACK) {// 监控/拦截/屏蔽返回键
            if (mPopup != null && mPopup.isShowing()) {//优惠券类型选择菜单显示中
                dismissCouponTypeSelectMenu();
            } else {
                finishAnimation();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 福利券规则说明
     */
    private void showFuActivityRuleDialog() {
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.show();
        // The custom layout is set after show() so that the dialog's own layout, which is
        // installed when it is first shown, does not replace it.
        dialog.setContentView(R.layout.dialog_fu_active_rule);
        dialog.getWindow().findViewById(R.id.iv_fu_rule_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(CouponEvent event) {
        mCouponType = event.getCouponType();
        initToolbar();
    }

    /**
     * 显示优惠券类型选择菜单
     */
    public void showCouponTypeSelectMenu() {
        switchCouponTypeArrow(true);
        // A new popup is built on every call and replaces the one held in mPopup.
        mPopup = new PopupWindow(this);
        LayoutInflater inflater = LayoutInflater.from(this);
        View contentView = inflater.inflate(R.layout.dialog_coupon_type, null);
        mPopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // The full-screen size and transparent background let the mask view in the layout catch
        // taps outside the list; the popup is anchored 8 dp below the title.
        mPopup.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        mPopup.setContentView(contentView);
        mPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPopup.showAsDropDown(mToolbarTitle, 0, DimenUtils.dpToPx(this, 8.0F));
        ExactlyListView listView = ButterKnife.findById(contentView, R.id.coupon_type_elv);
        CommonAdapter<String> adapter = new CommonAdapter<String>(this, R.layout.item_text, Arrays.asList(mCouponTypeStrs)) {
            @Override
            protected void convert(ViewHolder holder, String s, int position) {
                CheckedTextView textView = holder.getView(R.id.content);
                textView.setText(s);
                // A row is checked when its mapped code equals the current type; for example, type
                // 3 checks row 2.
                if (mCouponType == mCouponTypes[position]) {
                    textView.setChecked(true);
                } else {
                    textView.setChecked(false);
                }
            }
        };
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // For example, position 2 posts code 3. A tap on the footer arrives as position 5,
                // reaches default, posts nothing and only closes the menu.
                switch (position) {
                    case 0://全部
                        EventBus.getDefault().postSticky(new CouponEvent().setCouponType(0));
                        break;
                    case 1://代金券
                        EventBus.getDefault().postSticky(new CouponEvent().setCouponType(1));
                        break;
                    case 2://优惠券
                        EventBus.getDefault().postSticky(new CouponEvent().setCouponType(3));
                        break;
                    case 3://礼品券
                        EventBus.getDefault().postSticky(new CouponEvent().setCouponType(4));
                        break;
                    case 4://福利券
                        EventBus.getDefault().postSticky(new CouponEvent().setCouponType(5));
                        break;
                    default:
                        break;
                }
                // The toolbar is not touched here; it updates when onEvent receives the posted
                // event.
                dismissCouponTypeSelectMenu();
            }
        });
        // Footer: a white strip 20 dp tall with a centred image, appended below the five type
        // rows.
        LinearLayout ll = new LinearLayout(NewCouponActivity.this);
        ll.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DimenUtils.dpToPx(NewCouponActivity.this, 20.0F)));
        ll.setGravity(Gravity.CENTER);
        ll.setBackgroundColor(Color.parseColor("#ffffff"));
        ImageView img = new ImageView(NewCouponActivity.this);
        img.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        img.setBackgroundResource(R.drawable.ic_vouchers_type_pic);
        ll.addView(img);
        listView.addFooterView(ll);
        View maskView = ButterKnife.findById(contentView, R.id.coupon_type_ll);
        // A tap on the mask area around the list closes the menu without changing the type.
        RxView.clicks(maskView).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                dismissCouponTypeSelectMenu();
            }
        });

    }

    /**
     * 关闭优惠券类型选择菜单
     */
    public void dismissCouponTypeSelectMenu() {
        // The guard makes repeated calls harmless, and the arrow flips back only when a visible
        // menu was actually closed.
        if (mPopup != null && mPopup.isShowing()) {
            mPopup.dismiss();
            switchCouponTypeArrow(false);
        }
    }
}
