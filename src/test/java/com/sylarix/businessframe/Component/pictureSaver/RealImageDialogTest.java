/*
 * Robolectric tests for RealImageDialog, which shows a picture from a URL and offers to save it on
 * a long press. Each test starts the local server, hosts the dialog in a plain Activity with the
 * folder name "shop_photos", and looks for saved files in that folder under the SD card path. The
 * first test loads a served 120-pixel PNG and saves it, expecting one file, one MediaStore insert
 * and no media-scan broadcast. The second test uses a path the server has no handler for, so the
 * download fails. It expects a placeholder image, and expects that neither cancelling nor saving
 * writes anything.
 */
package com.sylarix.businessframe.Component.pictureSaver;

import static app.zalletix.ShopTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import app.zalletix.ShopTestSupport;

import com.sylarix.androidframe.common.storage.SdCardUtil;
import com.sylarix.androidframe.customView.dialog.LoadingDialog;
import com.sylarix.businessframe.R;

import easysupport.EasySupportServer;

import java.io.File;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowContentResolver.InsertStatement;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RealImageDialogTest {
    private EasySupportServer server;
    private Activity activity;
    private RealImageDialog dialog;
    private File dir;

    @Before
    public void setUp() {
        server = ShopTestSupport.startAndLogin();
        activity = ShopTestSupport.launch(Activity.class, null);
        dialog = new RealImageDialog(activity, "shop_photos");
        // The folder the dialog was given, under the storage path; both tests inspect it for saved
        // files.
        dir = new File(SdCardUtil.getSdCardPath(activity) + "shop_photos");
    }

    @After
    public void tearDown() {
        ShopTestSupport.stop(server);
    }

    private String imageUrl(String path) {
        // The server answers any /img/ path with a 120x120 PNG and has no handler for other paths
        // outside /api, so those fail.
        return "http://127.0.0.1:" + server.getPort() + path;
    }

    /** Long-presses the picture and clicks one of the save options; returns the options dialog. */
    private Dialog pressAndClick(int optionId) {
        // onLongClick must consume the press and open a second dialog with the save options.
        assertTrue(dialog.onLongClick(dialog.findViewById(R.id.dialog_real_image_pv)));
        Dialog options = ShadowDialog.getLatestDialog();
        assertTrue(options != dialog && options.isShowing());
        options.findViewById(optionId).performClick();
        assertFalse(options.isShowing());
        return options;
    }

    /**
     * True only when the most recent dialog is a LoadingDialog that has been closed, so it turns
     * false if another dialog was created after it.
     */
    private static boolean loadingClosed() {
        Dialog latest = ShadowDialog.getLatestDialog();
        return latest instanceof LoadingDialog && !latest.isShowing();
    }

    @Test
    public void showsServedPictureAndSavesItToStorageAndGallery() {
        dialog.show(imageUrl("/img/goods1.png"));
        assertTrue(dialog.isShowing());
        ImageView photo = (ImageView) dialog.findViewById(R.id.dialog_real_image_pv);
        View loading = dialog.findViewById(R.id.dialog_real_iv);
        // Waits both for the bitmap and for the loading indicator to hide.
        await(() -> photo.getDrawable() instanceof BitmapDrawable && loading.getVisibility() == View.GONE);
        // 120 is the width of the served PNG.
        assertEquals(120, ((BitmapDrawable) photo.getDrawable()).getBitmap().getWidth());

        pressAndClick(R.id.shopguide_save_tv);
        await(() -> "已保存到手机相册".equals(ShadowToast.getTextOfLatestToast()) && loadingClosed());
        assertTrue(dialog.isShowing());

        File[] saved = dir.listFiles();
        // Exactly one file: a second copy of the picture would fail here.
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().endsWith(".jpg") && saved[0].length() > 0);
        List<InsertStatement> inserts = shadowOf(activity.getContentResolver()).getInsertStatements();
        assertEquals(1, inserts.size());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, inserts.get(0).getUri());
        assertEquals("image/jpeg", inserts.get(0).getContentValues().getAsString(MediaStore.MediaColumns.MIME_TYPE));
        // One album copy: the saved file is not scanned into the album too.
        assertTrue(shadowOf(activity.getApplication()).getBroadcastIntents().stream()
                .noneMatch(i -> Intent.ACTION_MEDIA_SCANNER_SCAN_FILE.equals(i.getAction())));
    }

    @Test
    public void badUrlShowsPlaceholderAndCancelOrFailedSaveWritesNothing() {
        dialog.show(imageUrl("/missing/goods1.png"));
        ImageView photo = (ImageView) dialog.findViewById(R.id.dialog_real_image_pv);
        // A failed load shows the list_loading_goods2 placeholder.
        await(() -> photo.getDrawable() != null
                && shadowOf(photo.getDrawable()).getCreatedFromResId() == R.drawable.list_loading_goods2);
        assertEquals(View.GONE, dialog.findViewById(R.id.dialog_real_iv).getVisibility());

        Dialog options = pressAndClick(R.id.shopguide_cancel_tv);
        assertTrue(dialog.isShowing());
        ShopTestSupport.settle();
        // Cancel opens no further dialog, so the options dialog is still the latest one after
        // settling.
        assertSame(options, ShadowDialog.getLatestDialog());

        // The download of the missing picture fails: the loading box closes without a toast or a file.
        assertSame(options, pressAndClick(R.id.shopguide_save_tv));
        await(RealImageDialogTest::loadingClosed);
        assertNull(ShadowToast.getTextOfLatestToast());
        // Passes whether the folder was never created or is empty.
        assertFalse(dir.exists() && dir.listFiles().length > 0);
        assertTrue(shadowOf(activity.getContentResolver()).getInsertStatements().isEmpty());
    }
}
