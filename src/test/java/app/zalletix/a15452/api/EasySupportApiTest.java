/*
 * Drives EasySupportApi and ApiRequester against a fresh local EasySupport server, started with a
 * saved customer before each test and stopped after it, and checks which Recorder callback runs.
 * Answers arrive asynchronously, so each check waits in awaitAnswer, which idles the main looper
 * until the Recorder has an outcome. One test covers a plain, a signed and a map call. Another
 * swaps the api's private requester through reflection to capture what a profile update sends. The
 * last covers signed fields changed after signing (401), an unknown method (404) and a stopped
 * server (error -1).
 */
package app.zalletix.a15452.api;

import static app.zalletix.ShopTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.zalletix.ShopTestSupport;
import app.zalletix.a15452.core.App;
import app.zalletix.shop.core.ApiConfig;

import com.sylarix.module.base.ApiRequester;
import com.sylarix.module.callback.RequestListener;
import com.sylarix.module.common.RequestCallback;
import com.sylarix.module.common.ResponseData;

import easysupport.EasySupportServer;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EasySupportApiTest {
    private EasySupportServer server;

    /** Records which callback ran and with what. */
    static class Recorder extends RequestCallback {
        /**
         * The first test reads this right after the call and before waiting, so prepare() is
         * expected to run synchronously inside the request call.
         */
        boolean prepared;
        /**
         * Stays null until a callback runs, which is what awaitAnswer polls; it holds the callback
         * and its code, e.g. "failure 001".
         */
        String outcome;
        ResponseData response;

        Recorder() {
            super(null, false, false);
        }

        @Override
        public void prepare() {
            prepared = true;
        }

        @Override
        public void onSuccess(ResponseData response) {
            this.response = response;
            outcome = "success";
        }

        @Override
        public void onFailure(ResponseData response) {
            this.response = response;
            outcome = "failure " + response.getCode();
        }

        @Override
        public void onError(int code) {
            // onError gets only a code, so response keeps its previous value (null for a fresh
            // Recorder).
            outcome = "error " + code;
        }
    }

    @Before
    public void setUp() {
        server = ShopTestSupport.startAndLogin();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static Recorder awaitAnswer(Recorder recorder) {
        // await fails with "timed out" if no callback runs within fifteen seconds.
        await(() -> recorder.outcome != null);
        return recorder;
    }

    @Test
    public void plainSignedAndMapCallsReturnTheServersAnswer() throws Exception {
        Recorder plain = new Recorder();
        EasySupportApi.getInstance().getCustomerCouponList("1001", "1", "0", "1", "20", plain);
        assertTrue(plain.prepared);
        awaitAnswer(plain);
        assertEquals("success", plain.outcome);
        assertEquals("4", plain.response.getJSONObject("Result").getString("total"));

        Recorder signed = new Recorder();
        // The signed call marks cart item 11 as selected, which is why the first cart item's
        // isSelected reads "1" below.
        EasySupportApi.getInstance().getUpdateCartItemList("1001", "3001", "{\"ItemCartIds\":[{\"itemCartId\":\"11\"}]}", signed);
        awaitAnswer(signed);
        assertEquals("success", signed.outcome);
        JSONObject firstItem = signed.response.getJSONObject("Result").getJSONArray("shoppingCartList").getJSONObject(0)
                .getJSONArray("cartActivityItemList").getJSONObject(0).getJSONArray("cartItemList").getJSONObject(0);
        assertEquals("1", firstItem.getString("isSelected"));

        Map<String, String> map = new HashMap<>();
        map.put("CustomerId", "1001");
        map.put("ItemId", "10003");
        map.put("ItemCount", "6");
        Recorder mapped = new Recorder();
        EasySupportApi.getInstance().postEasySupportMap("EasySupport.GetNewItemDetail", map, mapped);
        awaitAnswer(mapped);
        // A business refusal reaches onFailure with the server's code, here 001 for six of item
        // 10003, not onError.
        assertEquals("failure 001", mapped.outcome);
        assertTrue(mapped.response.optString("Message").length() > 0);
    }

    @Test
    public void profileUpdateSendsOnlyARealMobile() throws Exception {
        EasySupportApi api = EasySupportApi.getInstance();
        // EasySupportApi is a shared instance, so the real requester is saved here and put back in
        // the finally block; otherwise later tests would use the capturing one.
        Field field = EasySupportApi.class.getDeclaredField("requester");
        field.setAccessible(true);
        Object real = field.get(api);
        JSONObject[] sent = new JSONObject[1];
        // The replacement records the params and never calls the listener, so passing a null
        // callback to updateCustomerInfo is enough here.
        field.set(api, new ApiRequester(App.getContext()) {
            @Override
            public void request(String url, String method, JSONObject params, RequestListener listener) {
                sent[0] = params;
            }
        });
        try {
            // The sixth argument is the mobile: the masked "138****0000" is left out of the params
            // while the other fields, such as Sex, are still sent.
            api.updateCustomerInfo("1001", "1", "", "", "", "138****0000", "", "Nick", "", "", "", null);
            assertFalse(sent[0].has("Mobile"));
            assertEquals("1", sent[0].getString("Sex"));
            api.updateCustomerInfo("1001", "1", "", "", "", "13800000000", "", "Nick", "", "", "", null);
            assertEquals("13800000000", sent[0].getString("Mobile"));
        } finally {
            field.set(api, real);
        }
    }

    @Test
    public void changedSignedFieldsUnknownMethodAndNoServerFail() throws Exception {
        ApiRequester requester = new ApiRequester(App.getContext());
        JSONObject params = new JSONObject();
        params.put("CustomerId", "1001");
        params.put("StoreId", "3001");
        // Signing first and then changing CustomerId from 1001 to 1002 makes the sent fields
        // differ from what was signed, so the server answers 401 through onFailure.
        requester.sign(params, "EasySupport.GetUpdateCartItemList");
        params.put("CustomerId", "1002");
        Recorder tampered = new Recorder();
        requester.requestSigned(ApiConfig.baseUrl, "EasySupport.GetUpdateCartItemList", params, tampered);
        assertEquals("failure 401", awaitAnswer(tampered).outcome);

        Recorder unknown = new Recorder();
        EasySupportApi.getInstance().postEasySupportMap("EasySupport.NoSuchMethod", new HashMap<String, String>(), unknown);
        assertEquals("failure 404", awaitAnswer(unknown).outcome);
        assertTrue(unknown.response.optString("Message").contains("EasySupport.NoSuchMethod"));

        // With the server stopped the request cannot connect, which reaches onError with -1
        // instead of onFailure.
        server.stop();
        Recorder unreachable = new Recorder();
        EasySupportApi.getInstance().getCustomerCouponList("1001", "0", "0", "1", "20", unreachable);
        assertEquals("error -1", awaitAnswer(unreachable).outcome);
    }
}
