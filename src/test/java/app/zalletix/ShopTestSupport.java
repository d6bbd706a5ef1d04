package app.zalletix;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import app.zalletix.a15452.core.App;
import app.zalletix.shop.core.ApiConfig;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import easysupport.EasySupportServer;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.function.BooleanSupplier;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts the EasySupport stand-in for a test, logs its customer in as a device that logged in
 * before would have, and waits for answers that arrive through the main looper.
 */
public final class ShopTestSupport {
    /** Screens a test opened; EventBus outlives the test, so they are destroyed at its end. */
    private static final List<ActivityController<?>> LAUNCHED = new ArrayList<>();

    private ShopTestSupport() {
    }

    /** Starts a fresh stand-in on a free port, points the app at it and saves its customer. */
    public static EasySupportServer startAndLogin() {
        EventBus.getDefault().removeAllStickyEvents();
        EasySupportServer server = EasySupportServer.start(0);
        ApiConfig.baseUrl = server.getBaseUrl();
        login(App.getContext());
        return server;
    }

    /** Opens a screen as the host would, with the given intent (or none). */
    public static <T extends Activity> T launch(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        LAUNCHED.add(controller);
        return controller.get();
    }

    /** Destroys the screens the test opened and stops the stand-in. */
    public static void stop(EasySupportServer server) {
        closeAll();
        server.stop();
    }

    /** Destroys the screens the test opened, as a user leaving them would. */
    public static void closeAll() {
        for (ActivityController<?> controller : LAUNCHED) {
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
        LAUNCHED.clear();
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

    /** Runs the main looper until the condition holds; fails after fifteen seconds. */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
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
