package app.zalletix;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import app.zalletix.a15452.core.App;
import app.zalletix.shop.core.ApiConfig;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import easysupport.EasySupportServer;

import java.io.InputStream;
import java.util.Scanner;
import java.util.function.BooleanSupplier;

/**
 * Starts the EasySupport stand-in for a test, logs its customer in as a device that logged in
 * before would have, and waits for answers that arrive through the main looper.
 */
public final class ShopTestSupport {
    private ShopTestSupport() {
    }

    /** Starts a fresh stand-in on a free port, points the app at it and saves its customer. */
    public static EasySupportServer startAndLogin() {
        EasySupportServer server = EasySupportServer.start(0);
        ApiConfig.baseUrl = server.getBaseUrl();
        login(App.getContext());
        return server;
    }

    public static void login(Context context) {
        JSONObject customer = seed().getJSONObject("customer");
        context.getSharedPreferences(ApiConfig.LOGIN_PREFS, Context.MODE_PRIVATE).edit()
                .putString("customer", customer.toJSONString())
                .putString("storeId", customer.getJSONObject("guideBean").getString("storeId"))
                .commit();
        ApiConfig.loadCustomer(context);
    }

    public static JSONObject seed() {
        InputStream in = ShopTestSupport.class.getResourceAsStream("/easysupport/seed.json");
        return JSON.parseObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
    }

    /** Runs the main looper until the condition holds; fails after five seconds. */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 5000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Lets pending requests finish and their answers run, for checks that nothing else changes. */
    public static void settle() {
        long end = System.currentTimeMillis() + 300;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
