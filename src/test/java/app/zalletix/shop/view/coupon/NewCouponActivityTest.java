/*
 * Robolectric tests that drive the coupon centre screen against a local EasySupportServer, which
 * each test starts and logs in to and then stops. The helpers open the activity with an optional
 * "couponType" extra and reach each tab's ListView through the ViewPager adapter's fragments. They
 * read rows straight from the list adapter, so counts and positions take the list's header and
 * footer rows into account. The first test covers listing, paging, the detail screen, the type
 * filter, back-key handling and reopening; the second covers the welfare type's banner, its rule
 * dialog and its share limit.
 */
package app.zalletix.shop.view.coupon;

import static app.zalletix.ShopTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.zalletix.ShopTestSupport;
import app.zalletix.shop.R;
import app.zalletix.shop.model.javabean.coupon.NewCouponBean;

import com.sylarix.module.base.BaseAbsFragment;
import com.sylarix.module.common.JsonParser;

import easysupport.EasySupportServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class NewCouponActivityTest {
    /**
     * A layout's index in this array is the number shownType returns, so reordering it changes the
     * meaning of every shownType assertion.
     */
    private static final int[] TYPE_LAYOUTS = {R.id.dai_coupon_ll, R.id.you_coupon_ll, R.id.li_coupon_ll, R.id.fu_coupon_ll};
    private EasySupportServer server;

    @Before
    public void setUp() {
        // Each test gets its own server, which tearDown stops.
        server = ShopTestSupport.startAndLogin();
    }

    @After
    public void tearDown() {
        ShopTestSupport.stop(server);
    }

    /**
     * A null couponType leaves the extra out altogether; the tests expect null and 0 to both show
     * "全部", 1 to show "代金券" and 5 to show "福利券".
     */
    private static NewCouponActivity open(Integer couponType) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewCouponActivity.class);
        if (couponType != null) {
            intent.putExtra("couponType", couponType);
        }
        return ShopTestSupport.launch(NewCouponActivity.class, intent);
    }

    /**
     * Tab 0 is "当前" and tab 1 is "历史"; the casts assume the pager's adapter is a
     * NewCouponFragmentAdapter whose items are BaseAbsFragments.
     */
    private static BaseAbsFragment<?> tab(NewCouponActivity activity, int tab) {
        ViewPager pager = activity.findViewById(R.id.view_pager);
        return (BaseAbsFragment<?>) ((NewCouponFragmentAdapter) pager.getAdapter()).getItem(tab);
    }

    private static ListView list(NewCouponActivity activity, int tab) {
        // The fragment's pull-to-refresh wrapper holds the ListView as its refreshable view.
        return tab(activity, tab).getPullToRefreshAdapterViewBase().getRefreshableView();
    }

    /** Coupon rows (without the list's header and footer rows). */
    private static int rows(ListView list) {
        // Example: once paging is done the current list has 2 header rows, so 26 coupons give a
        // count of 28 plus any footer, and this returns 26.
        return list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    /** The coupon row at a row index of the ListView, as the list draws it. */
    private static View row(ListView list, int position) {
        // Positions include the header rows, so the first coupon is at 2 in the current list and
        // at 1 in history; a null convertView builds a fresh row on each call.
        return list.getAdapter().getView(position, null, list);
    }

    /** The type layout the row shows: 0 = 代金券, 1 = 优惠券, 2 = 礼品券, 3 = 福利券. */
    private static int shownType(View row) {
        // -1 stands for a row with none of the four layouts visible.
        int shown = -1;
        for (int i = 0; i < TYPE_LAYOUTS.length; i++) {
            if (row.findViewById(TYPE_LAYOUTS[i]).getVisibility() == View.VISIBLE) {
                // Fails as soon as a second layout is visible in the same row.
                assertEquals("one layout per row", -1, shown);
                shown = i;
            }
        }
        return shown;
    }

    private static String text(View view, int id) {
        // Assumes the view with that id exists and is a TextView.
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void centreListsPagesFiltersByTypeOpensDetailAndHandlesBack() throws Exception {
        NewCouponActivity activity = open(null);
        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        // The title view lives in the activity's window rather than in a tab, so it is read from
        // the decor view.
        assertEquals("全部", text(activity.getWindow().getDecorView(), R.id.tv_title));
        assertEquals("当前", tabs.getTabAt(0).getText().toString());
        assertEquals("历史", tabs.getTabAt(1).getText().toString());
        // The advisement banner is hidden here; the welfare test expects it to be visible.
        assertEquals(View.GONE, activity.findViewById(R.id.advisement_rl).getVisibility());

        // current: 3 expiring coupons in the header, 26 available ones paged by 20
        ListView current = list(activity, 0);
        ListView history = list(activity, 1);
        // Both tabs load in the background, so this waits until the first page of the current list
        // and all of history are in before reading any row.
        await(() -> rows(current) == 20 && rows(history) == 4);
        // The expiring-coupon header is a child of the list, so findViewById on the list finds it.
        View head = current.findViewById(R.id.overdue_vouchers_num_tv);
        assertEquals("您有3张即将过期的券！", ((TextView) head).getText().toString());
        assertEquals(View.VISIBLE, head.getVisibility());
        // The header holds a nested list of the expiring coupons; its 3 entries match the count in
        // the header text.
        ListView expiring = current.findViewById(R.id.overdue_coupon_elv);
        assertEquals(3, expiring.getCount());
        assertEquals("满80减15", text(expiring.getAdapter().getView(0, null, expiring), R.id.title_tv));
        // Position 2 is the first coupon, after the two header rows.
        View first = row(current, 2);
        assertEquals(0, shownType(first));
        assertEquals("满100减10", text(first, R.id.title_tv));
        assertEquals("10", text(first, R.id.coupon_value_tv));
        // Spot checks that positions 3, 5 and 8 use the 优惠券, 礼品券 and 福利券 layouts.
        assertEquals(1, shownType(row(current, 3)));
        assertEquals(2, shownType(row(current, 5)));
        assertEquals(3, shownType(row(current, 8)));
        // History has one header row, so its first coupon is at position 1.
        View firstHistory = row(history, 1);
        assertEquals(0, shownType(firstHistory));
        assertEquals("满120减20", text(firstHistory, R.id.title_tv));
        // that row refilled for a coupon without value, title or tips keeps none of the earlier text
        tab(activity, 1).getAdapter().getModels().set(0, new JsonParser<NewCouponBean.CouponItemBean>().fromJson(
                "{\"couponType\":\"1\",\"couponValue\":\"\",\"title\":\"\"}", NewCouponBean.CouponItemBean.class));
        // Model index 0 backs position 1 because of that header; passing firstHistory back as
        // convertView reuses the filled row, and this reuse is what would expose stale text.
        history.getAdapter().getView(1, firstHistory, history);
        // Joining the three texts checks that all of them are empty in a single assertion: any
        // leftover such as "满120减20" makes the result non-empty.
        assertEquals("", text(firstHistory, R.id.title_tv) + text(firstHistory, R.id.coupon_value_tv)
                + text(firstHistory, R.id.limit_range_tv));

        // the next page: the list's footer loads the remaining 6
        tab(activity, 0).getFooterLl().performClick();
        // 20 from the first page plus 6 from the second gives 26.
        await(() -> rows(current) == 26);

        // a tap on a coupon opens its detail, which shows that coupon
        current.performItemClick(row(current, 2), 2, 2);
        // getNextStartedActivity consumes the intent, so the later null check sees only what the
        // header tap starts.
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(VoucherDetailNewActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("6001", detail.getStringExtra("recordId"));
        // Robolectric only records the started intent, so the detail screen is launched here from
        // it.
        VoucherDetailNewActivity detailActivity = ShopTestSupport.launch(VoucherDetailNewActivity.class, detail);
        // The detail fills in asynchronously; waiting on the title makes the other fields safe to
        // read.
        await(() -> text(detailActivity.getWindow().getDecorView(), R.id.voucher_title_tv).equals("满100减10"));
        View detailView = detailActivity.getWindow().getDecorView();
        assertEquals("代金券", text(detailView, R.id.voucher_type_tv));
        assertEquals("10元", text(detailView, R.id.voucher_value_tv));
        assertEquals("券码：CP6001", text(detailView, R.id.voucher_code_tv));
        // a tap on the expiring-coupon header opens nothing
        current.performItemClick(head, 1, 1);
        assertNull(shadowOf(activity).getNextStartedActivity());

        // the type menu: 代金券 changes the title and reloads both lists with type 1 only
        TextView title = activity.findViewById(R.id.tv_title);
        title.performClick();
        // The type menu is a PopupWindow, so it is fetched from the application's shadow instead
        // of the activity's views.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(menu.isShowing());
        ListView types = menu.getContentView().findViewById(R.id.coupon_type_elv);
        // Menu position 1 is 代金券.
        assertEquals("代金券", text(types.getAdapter().getView(1, null, types), R.id.content));
        types.performItemClick(types.getAdapter().getView(1, null, types), 1, 1);
        assertFalse(menu.isShowing());
        assertEquals("代金券", title.getText().toString());
        // With the filter, the current list holds 12 coupons and 2 expiring ones, and history
        // holds 1.
        await(() -> rows(current) == 12 && rows(history) == 1);
        assertEquals("您有2张即将过期的券！", text(current, R.id.overdue_vouchers_num_tv));
        for (int i = 0; i < 12; i++) {
            // Positions 2 to 13 cover all 12 filtered coupons.
            assertEquals(0, shownType(row(current, i + 2)));
        }
        assertEquals(0, shownType(row(history, 1)));

        // back closes the open menu first, then the screen
        Thread.sleep(550);
        title.performClick();
        PopupWindow again = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(again.isShowing());
        // A key other than back goes unhandled: onKeyDown returns false and the menu stays open.
        assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
        assertTrue(again.isShowing());
        // The first back press only dismisses the menu, and the activity keeps running.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(again.isShowing());
        assertFalse(activity.isFinishing());
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());

        // a centre opened again lists the type it was opened with, not the closed centre's pick
        for (int i = 0; i < 8; i++) {
            // Each round ends with 代金券 picked, so the next open(0) must drop that pick and return
            // to 20 and 4 rows.
            ShopTestSupport.closeAll();
            NewCouponActivity reopened = open(0);
            ListView all = list(reopened, 0);
            ListView allHistory = list(reopened, 1);
            await(() -> rows(all) == 20 && rows(allHistory) == 4);
            // Settling and then rechecking the counts catches a late reload that still uses the
            // closed centre's filter.
            ShopTestSupport.settle();
            assertEquals("全部", text(reopened.getWindow().getDecorView(), R.id.tv_title));
            assertEquals(20, rows(all));
            assertEquals(4, rows(allHistory));
            reopened.findViewById(R.id.tv_title).performClick();
            ListView menuTypes = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                    .getContentView().findViewById(R.id.coupon_type_elv);
            // Picks 代金券 so that the next round begins right after a filtered pick.
            menuTypes.performItemClick(menuTypes.getAdapter().getView(1, null, menuTypes), 1, 1);
            await(() -> rows(all) == 12 && rows(allHistory) == 1);
        }
        ShopTestSupport.closeAll();
        // Opening with type 1 must give the same title and counts as picking 代金券 from the menu.
        NewCouponActivity vouchers = open(1);
        ListView voucherList = list(vouchers, 0);
        await(() -> rows(voucherList) == 12 && rows(list(vouchers, 1)) == 1);
        assertEquals("代金券", text(vouchers.getWindow().getDecorView(), R.id.tv_title));
        for (int i = 0; i < 12; i++) {
            assertEquals(0, shownType(row(voucherList, i + 2)));
        }
    }

    @Test
    public void welfareCentreShowsBannerRuleAndSharesUntilTheLimit() {
        // Type 5 shows the 福利券 title and the advisement banner.
        NewCouponActivity activity = open(5);
        assertEquals("福利券", text(activity.getWindow().getDecorView(), R.id.tv_title));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.advisement_rl).getVisibility());
        activity.findViewById(R.id.fu_activity_rule_tv).performClick();
        Dialog rule = ShadowDialog.getLatestDialog();
        assertTrue(rule.isShowing());
        // The rule dialog closes through its own close icon.
        rule.getWindow().findViewById(R.id.iv_fu_rule_close).performClick();
        assertFalse(rule.isShowing());

        ListView current = list(activity, 0);
        // Four rows: 2 header rows plus 2 coupons, the current list under type 5 having no
        // expiring coupons.
        await(() -> rows(current) == 4);
        assertEquals(View.GONE, current.findViewById(R.id.overdue_vouchers_num_tv).getVisibility());
        View open = row(current, 2); // 6007: 3 of 10 claimed
        assertEquals(3, shownType(open));
        assertTrue(text(open, R.id.share_info_tv).contains("已有 3/10人领取福利"));
        // A coupon below its claim limit opens the share dialog.
        open.findViewById(R.id.share_coupon_rl).performClick();
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(share.isShowing());
        assertEquals("每个好友成功领取后,该券都将获得2元增值", text(share.getWindow().getDecorView(), R.id.share_content_tv));
        share.dismiss();

        View full = row(current, 3); // 6014: 8 of 8 claimed
        // A coupon that has reached its limit opens a tip dialog in place of the share dialog.
        full.findViewById(R.id.share_coupon_rl).performClick();
        Dialog tip = ShadowDialog.getLatestDialog();
        assertTrue(tip.isShowing());
        assertEquals("该券分享领取次数已达上限，不能分享了哦~", text(tip.getWindow().getDecorView(), R.id.tip_content_tv));
    }
}
