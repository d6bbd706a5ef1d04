/*
 * Drives the shopping-cart tab of the main screen under Robolectric against an in-process test
 * server that is started and logged in before each test. Each test finds views by their shown
 * text, climbs from a title to its cart row, and taps controls. It then polls with await until the
 * reloaded list, total, toasts, dialogs or started intents match. setUp waits for 滋润唇膏, a good
 * that 清空失效商品 removes, so every test starts from a loaded list; the helpers share the cart view
 * and activity kept in fields.
 */
package app.zalletix.a15452.view.shoppingcart;

import static app.zalletix.ShopTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import app.zalletix.ShopTestSupport;
import app.zalletix.a15452.view.MainActivity;
import app.zalletix.a15452.view.customView.EditNumEditText;
import app.zalletix.a15452.view.homepage.ProFullCutActivity;
import app.zalletix.shop.R;
import app.zalletix.shop.core.ApiConfig;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sylarix.androidframe.customView.dialog.LoadingDialog;

import easysupport.EasySupportServer;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h2400dp")
public class NewShoppingCartFragmentTest {
    private EasySupportServer server;
    private MainActivity activity;
    /**
     * Root view of the cart fragment, set in setUp and read by every helper below.
     */
    private View cart;

    @Before
    public void setUp() {
        server = ShopTestSupport.startAndLogin();
        activity = ShopTestSupport.launch(MainActivity.class, null);
        cart = cartOf(activity);
        // Seeing this good means the cart request has returned and its rows have been drawn.
        await(() -> shown(cart, "滋润唇膏") != null);
    }

    /** Shows the 购物车 tab and returns the cart's view. */
    private static View cartOf(MainActivity main) {
        ((TabLayout) main.findViewById(R.id.tab_layout)).getTabAt(1).select();
        // Searches the attached fragments for the cart; if none is a NewShoppingCartFragment the
        // method returns null, and later lookups on it throw.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof NewShoppingCartFragment) {
                return f.getView();
            }
        }
        return null;
    }

    @After
    public void tearDown() {
        ShopTestSupport.stop(server);
    }

    @Test
    public void cartTabShowsItemsAndTotalAndSelectionReloadsWithTheServersTotal() throws Exception {
        for (String title : new String[] {"悦享生活馆", "氨基酸洁面乳", "温和洁面泡沫", "保湿面霜", "修护面霜", "商品已售罄",
                "满199减20，还差199.00元", "仅剩5件", "限购3件，您还可购买2件", "清空失效商品"}) {
            assertTrue(title, shown(cart, title) != null);
        }
        assertEquals("合计：¥0.00", total());
        assertFalse(settleBtn().isEnabled());

        // Select-all ticks every good of both activity groups and stays ticked after the reload.
        CheckBox selectAll = cart.findViewById(R.id.not_cross_border_settle_bar).findViewById(R.id.cb);
        cart.findViewById(R.id.full_checked_ll).performClick();
        // The total comes from the server's reload, so it is polled rather than read straight
        // after the click.
        await(() -> "合计：¥857.00".equals(total()));
        for (String title : new String[] {"氨基酸洁面乳", "温和洁面泡沫", "保湿面霜", "修护面霜"}) {
            assertTrue(title, checked(title));
        }
        assertTrue(selectAll.isChecked());
        assertTrue(shown(cart, "满199减20，已减20.00元") != null);
        Thread.sleep(550);
        // A second tap on select-all clears every tick, and the await checks both the total and a
        // row's box.
        cart.findViewById(R.id.full_checked_ll).performClick();
        await(() -> "合计：¥0.00".equals(total()) && !checked("保湿面霜"));
        assertFalse(checked("氨基酸洁面乳"));
        assertFalse(selectAll.isChecked());

        // check_rl is the tap area of a row's tick box; one ticked good is enough to enable
        // settle.
        row("氨基酸洁面乳").findViewById(R.id.check_rl).performClick();
        await(() -> "合计：¥178.00".equals(total()));
        assertTrue(checked("氨基酸洁面乳"));
        assertFalse(checked("温和洁面泡沫"));
        assertTrue(shown(cart, "满199减20，还差21.00元") != null);
        assertTrue(settleBtn().isEnabled());

        // A cart opened again takes the tick's sticky reload with its store id: no refusal.
        ShopTestSupport.closeAll();
        ShadowToast.reset();
        View again = cartOf(ShopTestSupport.launch(MainActivity.class, null));
        await(() -> shown(again, "滋润唇膏") != null);
        // settle runs pending work first, so a refusal toast would already be recorded; none may
        // be.
        ShopTestSupport.settle();
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void editModeChangesQuantitiesWithinStockAndLimit() {
        cart.findViewById(R.id.ctv_rightBtn).performClick();
        assertEquals("完成", ((TextView) cart.findViewById(R.id.ctv_rightBtn)).getText().toString());
        assertEquals("删除", settleBtn().getText().toString());
        assertEquals(View.GONE, cart.findViewById(R.id.cal_result_ll).getVisibility());
        // The number boxes appear only in edit mode, so the test waits for one before tapping
        // plus.
        await(() -> num("修护面霜").isShown());

        plus("修护面霜");
        assertEquals("已达到限购数量，不能购买更多了哦~", ShadowToast.getTextOfLatestToast());
        plus("保湿面霜");
        assertEquals("库存不足", ShadowToast.getTextOfLatestToast());
        await(() -> "5".equals(num("保湿面霜").getEditNumEt().getText().toString()));
        assertNull(shown(cart, "仅剩5件"));
        plus("温和洁面泡沫");
        await(() -> "2".equals(num("温和洁面泡沫").getEditNumEt().getText().toString()));
        // 修护面霜 keeps 3 after its refused plus.
        assertEquals("3", num("修护面霜").getEditNumEt().getText().toString());

        type("氨基酸洁面乳", "60");
        // The toast is polled since it may arrive after the tap has returned.
        await(() -> "库存不足，仅剩50件".equals(ShadowToast.getTextOfLatestToast()));
        type("氨基酸洁面乳", "4");
        await(() -> "4".equals(num("氨基酸洁面乳").getEditNumEt().getText().toString()));
    }

    @Test
    public void deleteRemovesTheSelectedItemsAndClearRemovesTheDisabledGoods() {
        cart.findViewById(R.id.ctv_rightBtn).performClick();
        row("温和洁面泡沫").findViewById(R.id.check_rl).performClick();
        await(() -> checked("温和洁面泡沫") && settleBtn().isEnabled());
        settleBtn().performClick();
        await(() -> shown(cart, "温和洁面泡沫") == null);
        assertTrue(shown(cart, "氨基酸洁面乳") != null);

        shown(cart, "清空失效商品").performClick();
        await(() -> shown(cart, "滋润唇膏") == null);
        assertNull(shown(cart, "清空失效商品"));
        assertTrue(shown(cart, "保湿面霜") != null);

        // Delete tapped right after select-all, before the reload flags anything: the server refuses.
        cart.findViewById(R.id.full_checked_ll).performClick();
        settleBtn().performClick();
        // Both the refusal toast and the ticks from the select-all reload are awaited, since the
        // reload lands after the delete reply.
        await(() -> "请选择要删除的商品".equals(ShadowToast.getTextOfLatestToast()) && checked("保湿面霜"));
        assertTrue(shown(cart, "氨基酸洁面乳") != null);
    }

    @Test
    public void settleShowsTheDisabledGoodsOrOpensTheOrderCheckPage() throws Exception {
        row("保湿面霜").findViewById(R.id.check_rl).performClick();
        await(() -> settleBtn().isEnabled());
        settleBtn().performClick();
        // The dialog and its ok_tv are polled together, as the button may be bound after the
        // dialog shows.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.ok_tv) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        View content = dialog.getWindow().getDecorView();
        assertTrue(shown(content, "库存不足，仅剩5件") != null);
        assertTrue(shown(content, "X8") != null);
        assertNull(shadowOf(activity).getNextStartedActivity());
        dialog.findViewById(R.id.ok_tv).performClick();
        assertFalse(dialog.isShowing());
        // Waits until no loading box is up, so the next taps act on a settled list.
        await(() -> !loading());

        row("保湿面霜").findViewById(R.id.check_rl).performClick();
        await(() -> !settleBtn().isEnabled());
        row("氨基酸洁面乳").findViewById(R.id.check_rl).performClick();
        await(() -> settleBtn().isEnabled());
        Thread.sleep(550);
        settleBtn().performClick();
        Intent page = awaitStarted();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals(ApiConfig.getH5BaseUrl() + "orderCheck?tmallShopId=2001&storeCartItems[0].cartItemId=11"
                + "&storeCartItems[0].checked=true&storeId=3001&isPromotion=1", page.getDataString());

        // A cross-border shop settles a later group's footer while the first group has nothing ticked.
        Object shop = field(server, "shop");
        ((JSONObject) field(shop, "business")).put("isCrossBorder", "1");
        ((JSONArray) field(shop, "cart")).add(JSON.parseObject("{\"itemCartId\":\"16\",\"itemId\":\"10008\",\"itemNum\":1}"));
        // Unticking 氨基酸洁面乳 triggers that reload, which brings in 花香淡香水.
        row("氨基酸洁面乳").findViewById(R.id.check_rl).performClick();
        await(() -> shown(cart, "花香淡香水") != null && !checked("氨基酸洁面乳"));
        row("花香淡香水").findViewById(R.id.check_rl).performClick();
        View[] groupSettle = new View[1];
        // The one-slot array lets the lambda hand the found button out of the await.
        await(() -> (groupSettle[0] = groupSettleBtn("花香淡香水")).isEnabled());
        groupSettle[0].performClick();
        assertTrue(awaitStarted().getDataString().contains("storeCartItems[0].cartItemId=16"));
    }

    /** The settle button in the footer of the cross-border group that holds this good. */
    private View groupSettleBtn(String title) {
        // Climbs from the row until an ancestor also holds a cross_border_settle_btn, so the
        // button returned belongs to the nearest enclosing group.
        View group = row(title);
        while (group.findViewById(R.id.cross_border_settle_btn) == null) {
            group = (View) group.getParent();
        }
        return group.findViewById(R.id.cross_border_settle_btn);
    }

    private static Object field(Object owner, String name) throws Exception {
        // getDeclaredField sees only fields declared on the owner's own class, not inherited ones,
        // and throws NoSuchFieldException for any other name.
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    @Test
    public void itemsFullReduceHeaderAndGoHomeOpenTheirPages() {
        String detail = ApiConfig.getH5BaseUrl() + "itemDetail?localItemId=";
        tapItem("保湿面霜");
        assertEquals(detail + "10003", awaitStarted().getDataString());
        tapItem("温和洁面泡沫");
        assertEquals(detail + "10002", awaitStarted().getDataString());

        cart.findViewById(R.id.full_reduce_go_ll).performClick();
        Intent fullCut = awaitStarted();
        assertEquals(ProFullCutActivity.class.getName(), fullCut.getComponent().getClassName());
        Activity page = ShopTestSupport.launch(ProFullCutActivity.class, fullCut);
        View root = page.getWindow().getDecorView();
        await(() -> shown(root, "水润面霜") != null);
        for (String title : new String[] {"氨基酸洁面乳", "温和洁面泡沫", "亮肤面霜", "抗皱面霜"}) {
            assertTrue(title, shown(root, title) != null);
        }
        assertNull(shown(root, "保湿面霜"));

        ViewPager pager = activity.findViewById(R.id.view_pager);
        assertEquals(1, pager.getCurrentItem());
        cart.findViewById(R.id.to_go_home).performClick();
        await(() -> pager.getCurrentItem() == 0);
    }

    private Intent awaitStarted() {
        Intent[] started = new Intent[1];
        // getNextStartedActivity takes each intent off the queue, so successive calls return
        // successive starts; the array carries the result out of the lambda.
        await(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return started[0];
    }

    /** Whether the cart's loading box is up (a request is on its way). */
    private static boolean loading() {
        // Checks every dialog shown so far, since the latest one may be a different box.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof LoadingDialog && dialog.isShowing()) {
                return true;
            }
        }
        return false;
    }

    private String total() {
        return ((TextView) cart.findViewById(R.id.tv_total_goods_price)).getText().toString();
    }

    private TextView settleBtn() {
        return cart.findViewById(R.id.not_cross_border_settle_btn);
    }

    /** The cart row of the good with this title. */
    private View row(String title) {
        // Climbs from the title text to the first ancestor holding check_rl, which is the row
        // root. The title must be shown, because a null from shown() throws here.
        View v = shown(cart, title);
        while (v.findViewById(R.id.check_rl) == null) {
            v = (View) v.getParent();
        }
        return v;
    }

    private boolean checked(String title) {
        return ((CheckBox) row(title).findViewById(R.id.cb)).isChecked();
    }

    private EditNumEditText num(String title) {
        return row(title).findViewById(R.id.goods_num_eet);
    }

    private void plus(String title) {
        // The + control is found by its text inside the number widget.
        shown(num(title), "+").performClick();
    }

    /** Types a quantity into the box that a tap on the number opens. */
    private void type(String title, String quantity) {
        num(title).getEditNumEt().performClick();
        // Tapping the number opens a dialog, and the latest dialog is taken to be that box.
        View box = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Every EditText in the box gets the value, so the helper does not rely on the box's ids.
        for (View v : all(box)) {
            if (v instanceof EditText) {
                ((EditText) v).setText(quantity);
            }
        }
        shown(box, "确定").performClick();
    }

    private void tapItem(String title) {
        View row = row(title);
        // Climbs to the list's direct child so that getPositionForView receives a view it knows;
        // performItemClick then fires the list's item listener as a real tap would.
        while (!(row.getParent() instanceof ListView)) {
            row = (View) row.getParent();
        }
        ListView list = (ListView) row.getParent();
        int position = list.getPositionForView(row);
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
    }

    /** The shown TextView under root whose text is exactly text, or null. */
    private static TextView shown(View root, String text) {
        // The order is breadth first, so of two matches the shallower one wins; isShown also
        // requires every ancestor to be visible.
        for (View v : all(root)) {
            if (v instanceof TextView && v.isShown() && text.equals(((TextView) v).getText().toString())) {
                return (TextView) v;
            }
        }
        return null;
    }

    private static List<View> all(View root) {
        List<View> views = new ArrayList<>();
        views.add(root);
        // The list grows while it is walked, so the index loop reaches children added in earlier
        // passes, giving breadth-first order with the root first.
        for (int i = 0; i < views.size(); i++) {
            if (views.get(i) instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) views.get(i);
                for (int j = 0; j < group.getChildCount(); j++) {
                    views.add(group.getChildAt(j));
                }
            }
        }
        return views;
    }
}
