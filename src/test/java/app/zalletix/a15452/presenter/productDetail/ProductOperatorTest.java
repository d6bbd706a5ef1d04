/*
 * Checks ProductOperator's buy check and cart query against a local EasySupport server with a
 * saved customer and a launched MainActivity, which ShopTestSupport.stop destroys after each test.
 * check() builds BuyParams for customer 1001 in store 3001 with item type 1, sku 0 and
 * verifyExistGroupOrder 1, starts checkIntercept and queues the Answer in pending. awaitAll idles
 * the looper until every queued Answer has a type, so several checks are started first and awaited
 * together. The last test builds ProDetailBean from JSON and compares buildCartParams' query
 * strings exactly.
 */
package app.zalletix.a15452.presenter.productDetail;

import static app.zalletix.ShopTestSupport.await;
import static app.zalletix.a15452.presenter.productDetail.ProductOperator.BuyProIntercetor.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.ContentValues;

import app.zalletix.ShopTestSupport;
import app.zalletix.a15452.model.javabean.productDetail.ProDetailBean;
import app.zalletix.a15452.view.MainActivity;

import com.sylarix.module.common.JsonParser;

import easysupport.EasySupportServer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** ProductOperator's buy check against the stand-in, and its cart query. */
@RunWith(RobolectricTestRunner.class)
public class ProductOperatorTest {
    private EasySupportServer server;
    private MainActivity activity;
    /**
     * awaitAll waits on every entry here, so an Answer that is expected never to be called must be
     * removed or the wait times out.
     */
    private final List<Answer> pending = new ArrayList<>();

    static class Answer implements ProductOperator.BuyProIntercetor {
        ProductOperator.BuyParams params;
        /**
         * Boxed so null means the interceptor has not been called yet; awaitAll and the assertNull
         * check both rely on that.
         */
        Integer type;
        ContentValues data;

        @Override
        public void onIntercepte(int type, ContentValues data) {
            this.type = type;
            this.data = data;
        }
    }

    @Before
    public void setUp() {
        server = ShopTestSupport.startAndLogin();
        activity = ShopTestSupport.launch(MainActivity.class, null);
    }

    @After
    public void tearDown() {
        ShopTestSupport.stop(server);
    }

    private Answer check(String itemId, String count, String groupId, String groupActivityId) {
        ProductOperator.BuyParams p = new ProductOperator.BuyParams();
        p.customerId = "1001";
        p.storeId = "3001";
        p.itemType = p.verifyExistGroupOrder = "1";
        p.skuId = "0";
        p.itemId = itemId;
        p.itemCount = count;
        p.groupId = groupId;
        p.groupActivityId = groupActivityId;
        Answer answer = new Answer();
        // Kept so a test can see how checkIntercept rewrote the params, e.g. groupId or
        // groupActivityId set to "0".
        answer.params = p;
        ProductOperator.getInstance(activity).checkIntercept(p, answer);
        pending.add(answer);
        return answer;
    }

    private void awaitAll() {
        await(() -> pending.stream().allMatch(a -> a.type != null));
    }

    @Test
    public void buyCheckTellsTheInterceptorTheServersVerdict() {
        // Item ids and counts pick seed cases: five of 10003 passes while six gives
        // STORE_NOT_ENOUGH, whose msg reports five left; 10032 is checked with a count of 0.
        Answer ok = check("10003", "5", null, null);
        Answer stock = check("10003", "6", null, null);
        Answer soldOut = check("10026", "1", null, null);
        Answer limit = check("10013", "3", null, null);
        Answer tooMany = check("10027", "6", null, null);
        Answer presellOver = check("10032", "0", null, null);
        Answer finished = check("10023", "1", null, "803");
        awaitAll();
        assertEquals(NOT_INTERCEPTE, (int) ok.type);
        assertEquals(STORE_NOT_ENOUGH, (int) stock.type);
        assertEquals("库存不足，仅剩5件", stock.data.getAsString("msg"));
        assertEquals(PRO_SOLD_OUT, (int) soldOut.type);
        assertEquals(COUNT_BREAK_LIMIT, (int) limit.type);
        assertEquals(BUY_TOO_MACH, (int) tooMany.type);
        assertEquals(PRESELL_OVER, (int) presellOver.type);
        assertEquals(GROUP_FINISHED, (int) finished.type);
        // The operator itself rewrote the null groupId of this check to "0" on its way to
        // GROUP_FINISHED.
        assertEquals("0", finished.params.groupId);

        server.stop();
        // Cleared so awaitAll waits only on the check made after the server stopped.
        pending.clear();
        Answer down = check("10003", "1", null, null);
        awaitAll();
        assertEquals(ERROR, (int) down.type);
        // A failed connection comes back as ERROR, with the transport code -1 under "type" in the
        // data.
        assertEquals(-1, (int) down.data.getAsInteger("type"));
    }

    @Test
    public void groupRefusalsCarryTheirIdsAndAGroupIdOverridesTheActivity() {
        // Group 999 is unknown: 007, which fires only for an activity, whose id a group id zeroes.
        Answer unknownGroup = check("10021", "1", "999", "801");
        // Dropped from pending because it is expected never to answer; settle() further down
        // confirms that.
        pending.remove(unknownGroup);
        Answer openUnpaid = check("10021", "1", null, "801");
        // An empty group id with activity 802, and "0" with 804 on the next line, are expected to
        // give those activities' verdicts.
        Answer joinUnpaid = check("10022", "1", "", "802");
        Answer waiting = check("10024", "1", "0", "804");
        Answer full = check("10001", "1", "915", null);
        Answer joined = check("10001", "1", "916", null);
        // Group 917 paired with an activity id of "0" still yields JOIN_GROUP_NOT_PAY with the
        // group's order number.
        Answer groupUnpaid = check("10001", "1", "917", "0");
        awaitAll();
        assertEquals(OPEN_GROUP_ORDER_NOT_PAY, (int) openUnpaid.type);
        assertEquals("7001", openUnpaid.data.getAsString("orderId"));
        assertEquals("GO20240001", openUnpaid.data.getAsString("orderNo"));
        assertEquals(JOIN_GROUP_NOT_PAY, (int) joinUnpaid.type);
        assertEquals("7002", joinUnpaid.data.getAsString("orderId"));
        assertEquals(WAITTING_GROUP_COMPLETE, (int) waiting.type);
        assertEquals(GROUP_COMPLETED, (int) full.type);
        assertEquals(JOIN_GROUP_YET, (int) joined.type);
        assertEquals("9162", joined.data.getAsString("groupDetailId"));
        assertEquals(JOIN_GROUP_NOT_PAY, (int) groupUnpaid.type);
        assertEquals("GO20240017", groupUnpaid.data.getAsString("orderNo"));
        // settle() gives the dropped check time to answer; its type must still be null, and its
        // activity id has been zeroed because a group id was set.
        ShopTestSupport.settle();
        assertNull(unknownGroup.type);
        assertEquals("0", unknownGroup.params.groupActivityId);
    }

    @Test
    public void buildCartParamsGivesTheDocumentedQuery() {
        // base is the query for item 10001 with two pieces of sku 501 from PRONNUM and
        // SELECTSKUID; cross adds isCrossBorder=1, matching isCrossBorderProduct "1" in the JSON.
        String base = "storeCartItems[0].checked=true&storeCartItems[0].addQuantity=2&storeCartItems[0].skuId=501"
                + "&storeCartItems[0].tmallShopId=2001&storeCartItems[0].localItemId=10001&storeId=3001";
        String cross = base + "&storeCartItems[0].isCrossBorder=1";
        String item = "{\"businessId\":\"2001\",\"localItemId\":\"10001\",\"isCrossBorderProduct\":\"1\",\"itemType\":";
        JsonParser<ProDetailBean> parser = new JsonParser<>();
        ProDetailBean normal = parser.fromJson(item + "1}", ProDetailBean.class);
        ProDetailBean group = parser.fromJson(item + "1,\"groupActivityId\":\"801\"}", ProDetailBean.class);
        ProDetailBean other = parser.fromJson(item + "2}", ProDetailBean.class);
        Map<String, String> params = new HashMap<>();
        params.put("PRONNUM", "2");
        params.put("SELECTSKUID", "501");
        ProductOperator operator = ProductOperator.getInstance(activity);

        // For itemType 1 with no group and no promotion flag in params, the cross-border part is
        // added and isPromotion is 1.
        assertEquals(cross + "&isPromotion=1",
                operator.buildCartParams(normal, params, null, "3001", false));
        // itemType 2 gets neither isCrossBorder nor isPromotion, only the base query.
        assertEquals(base, operator.buildCartParams(other, params, null, "3001", false));
        // A group item with detail id 9162 and the flag true adds groupActivityId and
        // groupDetailId before isPromotion.
        assertEquals(cross + "&groupActivityId=801&groupDetailId=9162&isPromotion=1",
                operator.buildCartParams(group, params, "9162", "3001", true));
        // A detail id of "0" leaves groupDetailId out while groupActivityId stays.
        assertEquals(cross + "&groupActivityId=801&isPromotion=1",
                operator.buildCartParams(group, params, "0", "3001", true));
        // With the flag false and no promotion flag in params, the group item gets the literal
        // text isPromotion=null.
        assertEquals(cross + "&isPromotion=null",
                operator.buildCartParams(group, params, null, "3001", false));
        params.put("SELECTSKUIDGRISPROMOTION", "1");
        // Once SELECTSKUIDGRISPROMOTION is "1", the normal item turns to isPromotion=0 while the
        // group item with the flag false turns to 1.
        assertEquals(cross + "&isPromotion=0",
                operator.buildCartParams(normal, params, null, "3001", false));
        assertEquals(cross + "&isPromotion=1",
                operator.buildCartParams(group, params, null, "3001", false));
    }
}
