/*
 * Opens MainActivity against a local EasySupport server with a saved customer, waits until the
 * category RecyclerView shows its three second-level rows, and then drives taps on rows, grid
 * cells and brands. Each tap is checked through the next intent Robolectric recorded for
 * GoodsCategoryLevelActivity. That intent is then passed to ShopTestSupport.launch to open the
 * goods screen, whose count text and list rows are compared with goods filtered straight from
 * seed.json. Titles on both sides are sorted first, so list order is not checked. Failure cases
 * stop the server and check that what is shown survives.
 */
package app.zalletix.a15452.view.productList;

import static app.zalletix.ShopTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import app.zalletix.ShopTestSupport;
import app.zalletix.a15452.view.MainActivity;
import app.zalletix.shop.R;
import app.zalletix.shop.center.IntentKeys;
import app.zalletix.shop.core.ApiConfig;

import com.alibaba.fastjson.JSONObject;

import easysupport.EasySupportServer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The 分类 tab of MainActivity and the goods screen a tap on a category opens. */
@RunWith(RobolectricTestRunner.class)
public class GoodsCategoryTest {
    private EasySupportServer server;
    private MainActivity main;
    private RecyclerView rv;

    @Before
    public void setUp() {
        server = ShopTestSupport.startAndLogin();
        main = ShopTestSupport.launch(MainActivity.class, null);
        rv = main.findViewById(R.id.goods_class_rv);
        // Waiting for all three rows matters because row() reads bound view holders; a position
        // not yet laid out gives a null holder and a NullPointerException.
        await(() -> rv.getChildCount() == 3);
    }

    @After
    public void tearDown() {
        ShopTestSupport.stop(server);
    }

    private View row(int i) {
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static List<String> cells(View row, int gridId, int nameId) {
        ViewGroup grid = row.findViewById(gridId);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            names.add(text(grid.getChildAt(i), nameId));
        }
        return names;
    }

    private Intent started() {
        // Each call takes the next recorded start off the queue, so consecutive started() calls
        // see the starts in tap order; the assert fails if a tap opened any other screen.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(GoodsCategoryLevelActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** The seed's goods of these categories, and of this brand unless it is null. */
    private static List<String> seedTitles(String brand, String... cats) {
        List<String> titles = new ArrayList<>();
        for (Object o : ShopTestSupport.seed().getJSONArray("goods")) {
            JSONObject g = (JSONObject) o;
            // Keeps goods whose cat is any of cats and, when brand is not null, whose brand
            // matches exactly; brand ids such as "301" are compared as strings.
            if (List.of(cats).contains(g.getString("cat")) && (brand == null || brand.equals(g.getString("brand")))) {
                titles.add(g.getString("title"));
            }
        }
        Collections.sort(titles);
        return titles;
    }

    private static List<String> rowTitles(ListView lv) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < rows(lv); i++) {
            // getView with a null convertView inflates a fresh row per position, so titles of rows
            // scrolled off screen are read too.
            titles.add(text(lv.getAdapter().getView(i, null, lv), R.id.item_goods_category_title_tv));
        }
        Collections.sort(titles);
        return titles;
    }

    private static int rows(ListView lv) {
        // The footer is not a goods row, so it is subtracted; a page of 20 goods plus a footer
        // counts as 20.
        return lv.getCount() - lv.getFooterViewsCount();
    }

    private static void scrollToEnd(ListView lv) {
        // Bounded by getCount so the loop ends even if the list stops scrolling before its last
        // position is visible; each step scrolls half the list's height.
        for (int i = 0; i < lv.getCount() && lv.getLastVisiblePosition() < lv.getCount() - 1; i++) {
            lv.scrollListBy(lv.getHeight() / 2);
        }
    }

    @Test
    public void tapOnACategoryOpensItsGoodsWithPagingAndBrands() throws Exception {
        assertEquals("面部护理", text(row(0), R.id.item_goods_class_two_name_tv));
        assertEquals(List.of("洁面", "面霜", "面膜"), cells(row(0), R.id.item_goods_class_gv, R.id.item_goods_sub_name_tv));
        assertEquals("彩妆", text(row(1), R.id.item_goods_class_two_name_tv));
        assertEquals(List.of("口红", "粉底"), cells(row(1), R.id.item_goods_class_gv, R.id.item_goods_sub_name_tv));
        ViewGroup brands = main.findViewById(R.id.goods_class_brand_gv);
        // The brand grid fills from its own request, so it is awaited separately from the category
        // rows.
        await(() -> brands.getChildCount() == 5);
        assertEquals("悦颜", text(brands.getChildAt(0), R.id.item_goods_brand_name_tv));

        ((ViewGroup) row(0).findViewById(R.id.item_goods_class_gv)).getChildAt(1).performClick();
        Intent three = started();
        // Tapping the second cell (面霜) carries third level 112 together with its second level 11
        // and first level 1.
        assertEquals("112", three.getStringExtra(IntentKeys.THREE_LEVEL_ID));
        assertEquals("11", three.getStringExtra(IntentKeys.SECOND_LEVEL_ID));
        assertEquals("面霜", three.getStringExtra(IntentKeys.SECOND_LEVEL_NAME));
        assertEquals("1", three.getStringExtra(IntentKeys.FIRST_LEVEL_ID));
        row(0).findViewById(R.id.item_goods_class_layout_rl).performClick();
        Intent second = started();
        assertEquals("11", second.getStringExtra(IntentKeys.SECOND_LEVEL_ID));
        // A tap on the row header opens the second level alone, with no third-level id.
        assertNull(second.getStringExtra(IntentKeys.THREE_LEVEL_ID));

        // a brand in the goods screen's strip lists only its goods; a second tap lists all again
        ((ViewGroup) row(0).findViewById(R.id.item_goods_class_gv)).getChildAt(0).performClick();
        GoodsCategoryLevelActivity wash = ShopTestSupport.launch(GoodsCategoryLevelActivity.class, started());
        ListView washLv = wash.findViewById(R.id.goods_category_lv);
        TextView washCount = wash.findViewById(R.id.goods_category_count_tv);
        ViewGroup washBrands = wash.findViewById(R.id.goods_category_brand_ll);
        // Category 111 has eight goods, and the strip lists the same five brands as the tab's
        // grid.
        await(() -> washCount.getText().toString().equals("共8件商品") && washBrands.getChildCount() == 5);
        assertEquals("悦颜", ((TextView) washBrands.getChildAt(0)).getText().toString());
        washBrands.getChildAt(0).performClick();
        await(() -> washCount.getText().toString().equals("共3件商品"));
        // Tapping 悦颜 narrows the list to brand 301 in category 111, three goods.
        assertEquals(seedTitles("301", "111"), rowTitles(washLv));
        Thread.sleep(550);
        washBrands.getChildAt(0).performClick();
        await(() -> washCount.getText().toString().equals("共8件商品"));
        assertEquals(seedTitles(null, "111"), rowTitles(washLv));

        // a brand in the 分类 tab's grid opens its goods of the selected first level
        ((AdapterView<?>) brands).performItemClick(brands.getChildAt(1), 1, 1);
        Intent brand = started();
        assertEquals("302", brand.getStringExtra(IntentKeys.CURRENT_BRAND_ID));
        assertEquals("1", brand.getStringExtra(IntentKeys.FIRST_LEVEL_ID));
        GoodsCategoryLevelActivity flower = ShopTestSupport.launch(GoodsCategoryLevelActivity.class, brand);
        await(() -> ((TextView) flower.findViewById(R.id.goods_category_count_tv)).getText().toString().equals("共10件商品"));
        assertEquals("花漾", ((TextView) flower.findViewById(R.id.goods_category_title_tv)).getText().toString());
        // A brand screen lists brand 302's goods across first level 1 and all of its second and
        // third level ids, ten goods.
        assertEquals(seedTitles("302", "1", "11", "111", "112", "113", "12", "121", "122", "13"),
                rowTitles(flower.findViewById(R.id.goods_category_lv)));

        GoodsCategoryLevelActivity cream = ShopTestSupport.launch(GoodsCategoryLevelActivity.class, three);
        ListView creamLv = cream.findViewById(R.id.goods_category_lv);
        await(() -> ((TextView) cream.findViewById(R.id.goods_category_count_tv)).getText().toString().equals("共9件商品"));
        // Opening with a third level shows that category's nine goods only.
        assertEquals(seedTitles(null, "112"), rowTitles(creamLv));

        GoodsCategoryLevelActivity face = ShopTestSupport.launch(GoodsCategoryLevelActivity.class, second);
        ListView lv = face.findViewById(R.id.goods_category_lv);
        TextView count = face.findViewById(R.id.goods_category_count_tv);
        await(() -> count.getText().toString().equals("共23件商品"));
        assertEquals("面部护理", ((TextView) face.findViewById(R.id.goods_category_title_tv)).getText().toString());
        // Second level 11 has 23 goods but the first page holds 20, and the adapter's last item is
        // a GoodsFooterLayout.
        assertEquals(20, rows(lv));
        assertTrue(lv.getAdapter().getView(lv.getCount() - 1, null, lv) instanceof GoodsFooterLayout);
        ViewGroup brandRow = face.findViewById(R.id.goods_category_brand_ll);
        await(() -> brandRow.getChildCount() == 5);
        assertEquals("醇豆", ((TextView) brandRow.getChildAt(4)).getText().toString());

        scrollToEnd(lv);
        // Scrolling to the end loads the next page, bringing the three missing goods to a total of
        // 23.
        await(() -> rows(lv) == 23);
        assertEquals(seedTitles(null, "111", "112", "113"), rowTitles(lv));
        server.stop(); // a request past the count would now fail with a toast
        scrollToEnd(lv);
        ShopTestSupport.settle();
        // Neither a toast nor an extra row means the list, already holding all 23 goods, did not
        // ask for a further page.
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals(23, rows(lv));
    }

    @Test
    public void secondLevelWithoutThirdsAndTheOtherDisplayLevel() throws Exception {
        View perfume = row(2);
        assertEquals("香水", text(perfume, R.id.item_goods_class_two_name_tv));
        // A second level without thirds (香水) shows its empty layout and hides both the grid and
        // the all link; tapping that layout opens second level 13 with no third-level id.
        assertEquals(View.VISIBLE, perfume.findViewById(R.id.item_goods_empty_rl).getVisibility());
        assertEquals(View.GONE, perfume.findViewById(R.id.item_goods_class_gv).getVisibility());
        assertEquals(View.GONE, perfume.findViewById(R.id.item_goods_class_all_tv).getVisibility());
        perfume.findViewById(R.id.item_goods_class_empty_ll).performClick();
        Intent intent = started();
        assertEquals("13", intent.getStringExtra(IntentKeys.SECOND_LEVEL_ID));
        assertNull(intent.getStringExtra(IntentKeys.THREE_LEVEL_ID));

        ViewGroup firstLevels = main.findViewById(R.id.goods_class_first_level_ll);
        // The first-level strip is shown; its second entry is 食品饮料.
        assertEquals(View.VISIBLE, main.findViewById(R.id.goods_class_first_level_hsv).getVisibility());
        assertEquals("食品饮料", ((TextView) firstLevels.getChildAt(1)).getText().toString());
        // a failed switch keeps 美妆个护 shown and usable, and the same tap works once the server is back
        server.stop();
        firstLevels.getChildAt(1).performClick();
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        // After the failed switch the earlier first level's rows stay, and the state text stays
        // hidden instead of showing an error.
        assertEquals("面部护理", text(row(0), R.id.item_goods_class_two_name_tv));
        assertEquals(View.GONE, main.findViewById(R.id.goods_class_state_tv).getVisibility());
        // Port 0 picks a free port, so the new server may have a different address and baseUrl
        // must be pointed at it again.
        server = EasySupportServer.start(0);
        ApiConfig.baseUrl = server.getBaseUrl();
        Thread.sleep(550);
        firstLevels.getChildAt(1).performClick();
        await(() -> "休闲零食".equals(text(row(0), R.id.item_goods_class_two_name_tv)));
        View grid = row(0);
        // This first level uses the other layout: the header and gv grid are hidden and its second
        // levels appear as cells in egv.
        assertEquals(View.GONE, grid.findViewById(R.id.item_goods_class_layout_rl).getVisibility());
        assertEquals(View.GONE, grid.findViewById(R.id.item_goods_class_gv).getVisibility());
        assertEquals(List.of("休闲零食", "饮料", "奶粉"),
                cells(grid, R.id.item_goods_class_egv, R.id.item_goods_fragment_right_title_tv));
        ((ViewGroup) grid.findViewById(R.id.item_goods_class_egv)).getChildAt(1).performClick();
        // A tap on an egv cell also carries the first level's name, which the gv cell taps above
        // did not check.
        intent = started();
        assertEquals("22", intent.getStringExtra(IntentKeys.SECOND_LEVEL_ID));
        assertEquals("饮料", intent.getStringExtra(IntentKeys.SECOND_LEVEL_NAME));
        assertEquals("2", intent.getStringExtra(IntentKeys.FIRST_LEVEL_ID));
        assertEquals("食品饮料", intent.getStringExtra(IntentKeys.FIRST_LEVEL_NAME));
    }
}
