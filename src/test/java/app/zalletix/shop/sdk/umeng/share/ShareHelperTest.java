/*
 * Exercises ShareHelper's share menus in a launched Host screen, with the test server logged in.
 * Menu entries are read and tapped through their name labels in the latest dialog. Results are
 * then checked as started intents, clipboard text, toasts, or a QR code decoded with ZXing. The
 * cases also pin down how the shared url is rewritten, including agent and store ids and a
 * platformId for each channel.
 */
package app.zalletix.shop.sdk.umeng.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.ShopTestSupport;
import app.zalletix.shop.R;
import app.zalletix.shop.model.javabean.share.U1CityShareBean;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.sylarix.module.base.BaseActivity;

import easysupport.EasySupportServer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShareHelperTest {
    /** A plain screen of the app that shares. */
    public static class Host extends BaseActivity {
    }

    private EasySupportServer server;
    private Host activity;
    private ShareHelper helper;

    @Before
    public void setUp() {
        server = ShopTestSupport.startAndLogin();
        activity = ShopTestSupport.launch(Host.class, null);
        helper = new ShareHelper(activity);
    }

    @After
    public void tearDown() {
        ShopTestSupport.stop(server);
    }

    /**
     * Only the url varies; the remark is what the QR dialog shows as its title.
     */
    private static U1CityShareBean bean(String url) {
        U1CityShareBean bean = new U1CityShareBean();
        bean.setTitle("快来领取优惠券吧!");
        bean.setSummary("线下门店消费时直接抵用");
        bean.setTargeturl(url);
        bean.setRemark("扫码免费领取优惠券");
        return bean;
    }

    /** The name labels of the entries the latest menu shows, in order. */
    private static List<TextView> labels() {
        List<TextView> labels = new ArrayList<>();
        collect(ShadowDialog.getLatestDialog().getWindow().getDecorView(), labels);
        return labels;
    }

    private static void collect(View view, List<TextView> labels) {
        // A view that is not visible prunes its whole subtree, so entries turned off for a url are
        // not listed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view.getId() == R.id.share_item_name_tv) {
            labels.add((TextView) view);
        }
        // Children are visited in order, depth first, giving the entries in layout order.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collect(((ViewGroup) view).getChildAt(i), labels);
        }
    }

    private static List<String> entries() {
        List<String> names = new ArrayList<>();
        for (TextView label : labels()) {
            names.add(label.getText().toString());
        }
        return names;
    }

    /** Taps the entry of the latest menu that shows this name. */
    private static void tap(String name) {
        // The label's parent is the clickable entry, and an unknown name fails the test.
        for (TextView label : labels()) {
            if (label.getText().toString().equals(name)) {
                ((View) label.getParent()).performClick();
                return;
            }
        }
        throw new AssertionError("no entry " + name);
    }

    private String clipboard() {
        // Reads the first item of the primary clip, so the clipboard must hold text.
        return activity.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText().toString();
    }

    @Test
    public void menuShowsTheConfiguredPlatformsAndEachSendsTheUrlWithItsPlatformId() {
        String url = "http://shop/h5/itemDetail?localItemId=9&app=1&easyAgentId=5";
        String sent = "http://shop/h5/itemDetail?localItemId=9&shareAgentId=5&storeId=3001";
        helper.share(bean(url), false);
        assertEquals(Arrays.asList("微信", "朋友圈", "QQ", "QQ空间", "新浪微博", "二维码", "短信", "复制链接"), entries());
        ShadowDialog.getLatestDialog().dismiss();

        String[] names = {"微信", "朋友圈", "QQ", "QQ空间", "新浪微博"};
        String[] platforms = {"WEIXIN", "WEIXIN_CIRCLE", "QQ", "QZONE", "SINA"};
        // The ids line up by index with names and platforms.
        int[] ids = {3, 4, 1, 2, 5};
        for (int i = 0; i < names.length; i++) {
            helper.share(bean(url), false);
            Dialog menu = ShadowDialog.getLatestDialog();
            tap(names[i]);
            assertFalse(menu.isShowing());
            Intent send = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_SEND, send.getAction());
            assertEquals(platforms[i], send.getStringExtra("platform"));
            assertTrue(send.getStringExtra(Intent.EXTRA_TEXT), send.getStringExtra(Intent.EXTRA_TEXT)
                    .endsWith("\n" + sent + "&platformId=" + ids[i]));
        }
    }

    @Test
    public void messageMenuOffersQrCodeCopyAndSmsOfTheUrl() throws Exception {
        String url = "http://shop/h5/coupon/vacToGet?couponDetailId=6007";
        String sent = url + "&shareAgentId=1001&storeId=3001";
        helper.shareWithMessage(bean(url), "<font color='#343434'>每个好友成功领取后,该券都将获得</font>2元");
        TextView content = ShadowDialog.getLatestDialog().findViewById(R.id.share_content_tv);
        assertEquals("每个好友成功领取后,该券都将获得2元", content.getText().toString());
        tap("二维码");

        Dialog qr = ShadowDialog.getLatestDialog();
        assertTrue(qr.isShowing());
        assertEquals("扫码免费领取优惠券", ((TextView) qr.getWindow().findViewById(R.id.qr_title)).getText().toString());
        Bitmap code = ((BitmapDrawable) ((ImageView) qr.getWindow().findViewById(R.id.qr_img)).getDrawable()).getBitmap();
        int[] pixels = new int[code.getWidth() * code.getHeight()];
        // getPixels fills the ARGB array row by row with a stride equal to the width, the layout
        // RGBLuminanceSource reads.
        code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
        BinaryBitmap binary = new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(code.getWidth(), code.getHeight(), pixels)));
        assertEquals(sent, new QRCodeReader().decode(binary).getText());
        qr.getWindow().findViewById(R.id.qr_colse).performClick();
        assertFalse(qr.isShowing());

        // An empty message still gives a menu with the copy and SMS entries.
        helper.shareWithMessage(bean(url), "");
        tap("复制链接");
        assertEquals(sent + "&platformId=7", clipboard());
        assertEquals("链接已复制", ShadowToast.getTextOfLatestToast());

        helper.shareWithMessage(bean(url), "");
        tap("短信");
        Intent sms = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, sms.getAction());
        assertEquals("vnd.android-dir/mms-sms", sms.getType());
        assertEquals("我刚发现一个很棒的东东，你可以看看。链接地址:" + sent + "&platformId=8", sms.getStringExtra("sms_body"));
    }

    @Test
    public void urlIsNormalisedAndOtherLinksLoseQrCodeAndSms() {
        // Each pair is a source url and its expected rewrite before platformId. app=1 goes
        // wherever it sits, and an empty shareAgentId is removed. An existing storeId=9 is kept
        // with no agent id added, and downShare keeps easyAgentId=5 yet still gains
        // shareAgentId=1001.
        String[][] cases = {
            {"http://shop/h5/home?a=1&app=1", "http://shop/h5/home?a=1&shareAgentId=1001&storeId=3001"},
            {"http://shop/h5/home?app=1&a=1&easyAgentId=5", "http://shop/h5/home?a=1&shareAgentId=5&storeId=3001"},
            {"http://shop/h5/home?a=1&shareAgentId=&storeId=9", "http://shop/h5/home?a=1&storeId=9"},
            {"http://shop/h5/downShare?a=1&easyAgentId=5", "http://shop/h5/downShare?a=1&easyAgentId=5&shareAgentId=1001&storeId=3001"},
            {"http://shop/other?a=1", "http://shop/other?a=1&shareAgentId=1001&storeId=3001"},
        };
        for (String[] c : cases) {
            helper.share(bean(c[0]), false);
            tap("复制链接");
            // c[0] is the failure message, so a failing case names its source url.
            assertEquals(c[0], c[1] + "&platformId=7", clipboard());
        }
        // For the /other url the menu drops 二维码 and 短信, which the itemDetail menu showed.
        helper.share(bean("http://shop/other?a=1"), false);
        assertEquals(Arrays.asList("微信", "朋友圈", "QQ", "QQ空间", "新浪微博", "复制链接"), entries());
    }
}
