/*
 * Checks two helpers of the center package in a bare activity, with the test server logged in. For
 * RefreshBroadcasts, send() registers a receiver for one action, runs the helper and drains the
 * main looper. It then compares the single delivered intent's extras and the number of EventBus
 * events caught. For ViewStyler, style() applies one method to a fresh view and inspects the
 * resulting GradientDrawable through its Robolectric shadow.
 */
package app.zalletix.shop.center;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import app.zalletix.ShopTestSupport;
import app.zalletix.a15452.core.event.Events;

import easysupport.EasySupportServer;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowGradientDrawable;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xhdpi")
public class CenterTest {
    private EasySupportServer server;
    private Activity activity;
    /**
     * Intents delivered to the receiver, cleared by send() before each helper runs.
     */
    private final List<Intent> received = new ArrayList<>();
    /**
     * Registered on the default EventBus for the whole test and unregistered in tearDown, so its
     * list holds the events posted during each send().
     */
    private final CartNumSubscriber subscriber = new CartNumSubscriber();
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            received.add(intent);
        }
    };

    /** Receives the cart-count event as a screen would. */
    public static class CartNumSubscriber {
        final List<Events.ShopCarNumEvent> events = new ArrayList<>();

        @Subscribe
        public void onEvent(Events.ShopCarNumEvent event) {
            events.add(event);
        }
    }

    @Before
    public void setUp() {
        server = ShopTestSupport.startAndLogin();
        activity = ShopTestSupport.launch(Activity.class, null);
        EventBus.getDefault().register(subscriber);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(subscriber);
        ShopTestSupport.stop(server);
    }

    /** Sends one helper's broadcast; checks that a receiver of its action gets it with the extras. */
    private void send(Consumer<Activity> helper, String action, int events, Object... extras) {
        activity.getApplicationContext().registerReceiver(receiver, new IntentFilter(action));
        received.clear();
        subscriber.events.clear();
        helper.accept(activity);
        // Broadcasts are delivered through the main looper, so it is idled before the count is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(action, 1, received.size());
        Bundle bundle = received.get(0).getExtras();
        // The extras come as key/value pairs, so their count is half the array. For example,
        // (EXTRA_ORDER_TAB_ID, 3) expects a bundle with one entry, and a null bundle counts as
        // none.
        assertEquals(action, extras.length / 2, bundle == null ? 0 : bundle.size());
        for (int i = 0; i < extras.length; i += 2) {
            assertEquals(action, extras[i + 1], bundle.get((String) extras[i]));
        }
        // Only the shop-car-num helper is expected to post an event, exactly one; every other
        // helper must post none.
        assertEquals(action, events, subscriber.events.size());
    }

    @Test
    public void eachHelperBroadcastsItsActionWithItsExtras() {
        send(a -> RefreshBroadcasts.sendOrderTabRefresh(a, 3), "action_refresh_order", 0, IntentKeys.EXTRA_ORDER_TAB_ID, 3);
        send(a -> RefreshBroadcasts.sendEvaluateListRefresh(a, 3), "action_refresh_evaluate_list", 0);
        send(a -> RefreshBroadcasts.sendChangeOrderTab(a, 2), "ACTION_CHANGE_ORDER_TAB", 0, IntentKeys.EXTRA_ORDER_TAB_ID, 2);
        send(RefreshBroadcasts::sendChangeOrderToSend, "ACTION_CHANGE_ORDER_TO_SEND", 0);
        send(RefreshBroadcasts::sendReturnGoodsDetailRefresh, "REFRESH_RETURN_GOODS_DETAIL", 0);
        send(RefreshBroadcasts::sendRefundDetailRefresh, "REFRESH_REFUND_DETAIL", 0);
        send(RefreshBroadcasts::sendShopCarNumRefresh, "ACTION_REFRESH_SHOP_CAR_NUM", 1);
        // The event has refresh set, and the same event stays on the bus as the sticky
        // ShopCarNumEvent for later subscribers.
        assertTrue(subscriber.events.get(0).refresh);
        assertTrue(EventBus.getDefault().getStickyEvent(Events.ShopCarNumEvent.class).refresh);
        send(RefreshBroadcasts::sendProDetailInfoRefresh, "ACTION_REFRESH_PRODETAILINFO", 0);
        send(RefreshBroadcasts::sendLineShopCarNumRefresh, "ACTION_CHANGELINE_REFRESH__SHOP_CAR_NUM", 0);
        send(RefreshBroadcasts::sendShoppingCartRefresh, "REFRESH_SHOPPING_CART", 0);
        send(RefreshBroadcasts::sendFavorNumRefresh, "ACTION_REFRESH_FAVOR_NUM", 0);
        send(RefreshBroadcasts::sendOrderStateChangeRefresh, "ACTION_ORDER_STATE_CHANGE_REFRESH", 0);
        send(RefreshBroadcasts::sendSignInSuccessRefresh, "ACTION_SIGNINSUCCESS_REFRESH", 0);
        send(RefreshBroadcasts::sendFoundRefresh, "ACTION_REFRESH_FOUND", 0);
        // Two extras are expected here: refund type 2 and refund id R77.
        send(a -> RefreshBroadcasts.sendOrderRefundApplySuccess(a, 2, "R77"), "ORDER_REFUND_APPLY_SUCCESS", 0,
                IntentKeys.ORDER_REFUND_TYPE, 2, IntentKeys.ORDER_REFUND_ID, "R77");
    }

    /** Styles a new view; checks its background's fill, 1px stroke colour (0 = no stroke) and radius. */
    private void style(Consumer<View> method, int fill, int stroke, float radius) {
        View view = new View(activity);
        method.accept(view);
        // The cast requires each method to set a GradientDrawable as the background.
        GradientDrawable background = (GradientDrawable) view.getBackground();
        ShadowGradientDrawable shadow = shadowOf(background);
        assertEquals(GradientDrawable.RECTANGLE, background.getShape());
        assertEquals(fill, background.getColor().getDefaultColor());
        // With stroke 0 the width must be 0, and the colour check then compares 0 with 0, so no
        // colour is demanded.
        assertEquals(stroke == 0 ? 0 : 1, shadow.getStrokeWidth());
        assertEquals(stroke, stroke == 0 ? 0 : shadow.getStrokeColor());
        assertEquals(radius, background.getCornerRadius(), 0f);
    }

    @Test
    public void eachBorderMethodSetsItsColourStrokeAndRadius() {
        ViewStyler styler = ViewStyler.getInstance();
        // Colours are ARGB ints with full alpha, and none (0) expects a fully transparent fill.
        int main = 0xFFFF5252;
        int light = 0xFF999999;
        int inner = 0xFFE5E5E5;
        int none = 0;
        // xhdpi: the 2dp corners are 4px.
        style(styler::setMainBorder, main, 0, 4);
        style(styler::setMainDashedBorder, none, main, 4);
        style(styler::setLightTextBorder, light, 0, 4);
        style(styler::setLightTextDashedBorder, none, light, 4);
        style(styler::setInnerBorderDashed, none, inner, 4);
        style(styler::setInnerBorderWithoutWidth, none, inner, 0);
        // The custom border's radius is used in pixels as given, unscaled by density: 7 in, 7 out.
        style(v -> styler.setCustomBorder(v, 0xFF123456, 7), 0xFF123456, 0, 7);
        // The ordinary and solid-fill methods expect square corners, with radius 0.
        style(styler::setOrdinaryBorder, none, 0xFFDDDDDD, 0);
        style(styler::setMainSolidFill, none, main, 0);
    }
}
