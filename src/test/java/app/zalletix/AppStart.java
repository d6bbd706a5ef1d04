/*
 * Starts a local EasySupport server with a saved customer, builds MainActivity through
 * Robolectric, shows each of its two pager pages and then the coupon screen, and stops the server
 * in a finally block so a failure still frees it. show() runs the main looper for two seconds so
 * queued answers get applied, lays the whole window out at 1080 by 1920, and prints every visible
 * non-empty text under the given view. Under native graphics it also draws the window into a PNG.
 * Nothing is asserted; the printout is the result.
 */
package app.zalletix;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.zalletix.a15452.view.MainActivity;
import app.zalletix.shop.R;
import app.zalletix.shop.view.coupon.NewCouponActivity;

import easysupport.EasySupportServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start: runs the EasySupport stand-in, opens MainActivity (both tabs) and then the
 * coupon centre as a logged-in device would, and prints what each screen shows. With
 * -Drobolectric.graphicsMode=NATIVE (x86) it also saves each screen as target/screens/NAME.png.
 * Not part of the test run (surefire excludes it).
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws IOException {
        // The server must be up and the customer saved before any activity is built, because the
        // screens send their requests while setup() runs.
        EasySupportServer server = ShopTestSupport.startAndLogin();
        try {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            ViewPager pager = main.findViewById(R.id.view_pager);
            String[] tabs = {"分类", "购物车"};
            for (int i = 0; i < tabs.length; i++) {
                // The tabs array only labels the output; its length of two decides how many pages
                // are made current and printed.
                pager.setCurrentItem(i);
                show(main, "MainActivity-" + tabs[i],
                        ((FragmentPagerAdapter) pager.getAdapter()).getItem(i).getView());
            }
            Intent intent = new Intent(main, NewCouponActivity.class).putExtra("couponType", 0);
            NewCouponActivity coupons = Robolectric.buildActivity(NewCouponActivity.class, intent).setup().get();
            show(coupons, "NewCouponActivity", coupons.getWindow().getDecorView());
        } finally {
            // Stopping here, rather than after the last step, frees the server's port even when an
            // activity fails to build.
            server.stop();
        }
    }

    private static void show(Activity activity, String name, View shown) throws IOException {
        // This is a fixed two-second window, not a condition: the looper is idled repeatedly so
        // answers posted from request threads run, but nothing checks that they arrived.
        long end = System.currentTimeMillis() + 2000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
        View root = activity.getWindow().getDecorView();
        // printTexts skips any view whose height is 0, so the exact 1080 by 1920 sizes set by this
        // measure and layout pass decide which texts get printed.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        System.out.println("==== " + name);
        printTexts(shown);
        // Only the exact value NATIVE turns on saving; any other or missing value prints text
        // only.
        if ("NATIVE".equals(System.getProperty("robolectric.graphicsMode"))) {
            Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File file = new File("target/screens/" + name + ".png");
            // The directory is made on first use; a name like MainActivity-分类 becomes
            // target/screens/MainActivity-分类.png.
            file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("(saved " + file + ")");
        }
    }

    private static void printTexts(View view) {
        // Returning here drops the whole subtree, so text inside a hidden or zero-height parent is
        // never printed.
        if (!view.isShown() || view.getHeight() == 0) {
            return;
        }
        // Texts come out depth-first in child order, a parent's own text before its children's.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
