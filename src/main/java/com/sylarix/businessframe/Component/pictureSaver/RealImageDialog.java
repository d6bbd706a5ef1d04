/*
 * Shows one image from a URL full screen in a zoomable view and, on a long press, offers to save
 * it. show(String) records the URL and lets ImageLoader fill the PhotoView while a rotating
 * indicator runs. Choosing save in the bottom options dialog starts SaveImageTask, which downloads
 * that URL again on a worker thread, writes a JPEG under the SD card path plus tempDir and inserts
 * the bitmap into the media store. The task drives a loading dialog through the shared handler:
 * message arg1 0 before the download, arg1 1 once the result is back on the UI thread.
 */
package com.sylarix.businessframe.Component.pictureSaver;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.utils.IoUtils;
import com.sylarix.androidframe.common.storage.SdCardUtil;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.common.toast.ToastUtils;
import com.sylarix.androidframe.customView.dialog.LoadingDialog;
import com.sylarix.businessframe.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import uk.co.senab.photoview.PhotoView;

/**
 *
 * 查看真实图片的dialog
 *
 */
public class RealImageDialog extends Dialog implements View.OnLongClickListener {

    /**
     * The URL a save downloads; it is always the one most recently passed to show(String).
     */
    private String photoUrl;// 图片URL
    /**
     * Concatenated straight onto the SD card path with no separator added, so it must supply its
     * own separator where the path lacks a trailing one.
     */
    private String tempDir;
    /**
     * Created on the first long press and reused for every later one.
     */
    private SaveOptionsDialog imageSaveDialog;


    /**
     * The content view is set before findViewById is used below; the window is then sized to the
     * full display width and height.
     */
    public RealImageDialog(Activity activity, String tempDir) {
        super(activity, R.style.Dialog_reim);

        setContentView(R.layout.dialog_real_image);
        this.tempDir = tempDir;

        // 设置宽高
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = dm.widthPixels;
        layoutParams.height = dm.heightPixels;
        getWindow().setAttributes(layoutParams);
        getWindow().setGravity(Gravity.CENTER_VERTICAL);
        // 设置手指触摸dialog以外能够消失
        setCanceledOnTouchOutside(true);
        findViewById(R.id.dialog_real_image_pv).setOnLongClickListener(this);

    }

    /**
     * Loading is asynchronous, so the dialog appears at once and the listener later swaps in the
     * image or a placeholder.
     */
    public void show(String photoUrl) {
        this.photoUrl = photoUrl;
        final PhotoView photoView = findViewById(R.id.dialog_real_image_pv);
        final ImageView loadingView = findViewById(R.id.dialog_real_iv);
        ImageLoader imageLoader = ImageLoader.getInstance();
        imageLoader.displayImage(photoUrl, photoView, new ImageLoadingListener() {

            @Override
            public void onLoadingStarted(String imageUri, View view) {
                loadingView.setVisibility(View.VISIBLE);
                // A linear interpolator keeps the spin at a constant speed rather than easing in
                // and out on each cycle.
                Animation rotateAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.rotate_dialog);
                rotateAnimation.setInterpolator(new LinearInterpolator());
                loadingView.startAnimation(rotateAnimation);
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                // Failure and cancellation both fall back to the same placeholder drawable and
                // stop the spinner.
                photoView.setImageResource(R.drawable.list_loading_goods2);
                loadingView.clearAnimation();
                loadingView.setVisibility(View.GONE);
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                photoView.setImageBitmap(loadedImage);
                loadingView.clearAnimation();
                loadingView.setVisibility(View.GONE);
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {
                photoView.setImageResource(R.drawable.list_loading_goods2);
                loadingView.clearAnimation();
                loadingView.setVisibility(View.GONE);
            }
        });

        show();
    }

    @Override
    public boolean onLongClick(View v) {
        if (imageSaveDialog == null) {
            imageSaveDialog = new SaveOptionsDialog(getContext());
        }
        imageSaveDialog.show();
        // Returning true marks the long press as consumed, so no click is delivered for it.
        return true;
    }

    /**
     * Bottom-aligned dialog at full display width with save and cancel actions; both actions close
     * it.
     */
    private class SaveOptionsDialog extends Dialog implements View.OnClickListener {
        public SaveOptionsDialog(Context context) {
            super(context, R.style.Dialog);
            // A transparent window background leaves only the layout's own background visible.
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            setContentView(R.layout.dialog_save_photos);

            // 设置宽高
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
            layoutParams.width = dm.widthPixels;
            setCanceledOnTouchOutside(true);
            getWindow().setGravity(Gravity.BOTTOM);
            getWindow().setAttributes(layoutParams);

            findViewById(R.id.shopguide_save_tv).setOnClickListener(this);
            findViewById(R.id.shopguide_cancel_tv).setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.shopguide_save_tv) {
                // With an empty URL the dialog just closes and no task starts.
                if (!StringUtils.isEmpty(photoUrl)) {
                    new SaveImageTask().execute(photoUrl);
                }
                dismiss();
            } else if (id == R.id.shopguide_cancel_tv) {
                dismiss();
            }
        }
    }

    /**
     * 异步下载和保存的内部类
     *
     *
     */
    private class SaveImageTask extends AsyncTask<String, Object, Bitmap> {
        @Override
        protected Bitmap doInBackground(String... params) {
            return downloadAndSave(params);
        }

        @SuppressLint("NewApi")
        @Override
        protected void onPostExecute(Bitmap result) {
            showSaveResult(result);
        }

        /**
         * Runs on the worker thread. The arg1 0 message goes through the handler so the loading
         * dialog is created on the handler's thread, not here. Returns the bitmap only when saving
         * succeeded, otherwise null, which showSaveResult treats as failure.
         */
        protected Bitmap downloadAndSave(String... data) {

            Message msg = handler.obtainMessage();
            msg.arg1 = 0;
            handler.sendMessage(msg);

            // 获取图片
            String urlStr = data[0];
            Bitmap bitmap = downloadBitmap(urlStr);

            // 将图片保存到sd卡
            boolean isSaveSuc = saveBitmap(getContext(), bitmap);
            if (!isSaveSuc) {
                return null;
            } else {
                return bitmap;
            }
        }

        /**
         * 保存图片到SD卡
         *
         * @param cxt 上下文
         * @param bitmap 图片
         * @return 是否保存成功
         */
        private boolean saveBitmap(Context cxt, Bitmap bitmap) {
            // 获取sd卡路径
            String sdDir = SdCardUtil.getSdCardPath(cxt);
            if (StringUtils.isEmpty(sdDir)) {
                return false;
            }
            // 下载失败时没有可保存的图片
            if (bitmap == null) {
                return false;
            }

            // 创建文件夹
            File dir = new File(sdDir + tempDir);
            if (!dir.exists()) {
                dir.mkdir();
            }

            // 图片名称为当前时间戳
            String name = System.currentTimeMillis() + ".jpg";
            File img = new File(dir, name);
            FileOutputStream fos = null;
            // A write error is printed and the save fails; the file is closed either way.
            try {
                fos = new FileOutputStream(img);
                // Quality 100 is the highest JPEG setting.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.flush();
                fos.close();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                return false;
            } catch (IOException e) {
                e.printStackTrace();
                return false;
            } finally {
                IoUtils.closeSilently(fos);
            }
            // The media store entry is the album's one copy; the file in the app's folder is not
            // scanned into the album as well.
            MediaStore.Images.Media.insertImage(cxt.getContentResolver(), bitmap, "title", "description");
            return true;
        }

        /**
         * 下载完毕后显示保存结果，可以根据保存的结果作相应的处理，比如给出提示等
         *
         * @param bitmap 根据此值判断是否保存成功
         */
        @SuppressLint("NewApi")
        protected void showSaveResult(Bitmap bitmap) {

            // Runs on the UI thread after the download. Because the arg1 0 message was queued
            // before the download began, the loading dialog exists by the time this one is
            // handled.
            Message msg = handler.obtainMessage();
            msg.arg1 = 1;
            handler.sendMessage(msg);

            // A null result, whether from a failed download or a failed save, gets no toast; only
            // the loading dialog closes.
            if (bitmap != null) {
                ToastUtils.show(getContext(), "已保存到手机相册");
                // 保存完图片后尝试回收图片
                if (!bitmap.isRecycled()) {
                    // This bitmap was decoded only for this save, separately from the one
                    // ImageLoader gave the PhotoView, so the displayed image is not affected.
                    bitmap.recycle();
                    System.gc();
                }
            }
        }

        /**
         * Opens the URL directly rather than through ImageLoader. An IOException is swallowed and
         * yields null, and decodeStream also gives null for data it cannot decode; either way
         * saveBitmap then reports failure.
         */
        private Bitmap downloadBitmap(String urlStr) {
            Bitmap b = null;
            InputStream in = null;
            try {
                in = new URL(urlStr).openStream();
                b = BitmapFactory.decodeStream(in);
            } catch (IOException e) {
            } finally {
                IoUtils.closeSilently(in);
            }
            return b;
        }
    }

    /**
     * Built without a looper argument, so it is bound to the thread that constructs the dialog.
     * arg1 0 creates and shows a new LoadingDialog, arg1 1 dismisses the one made last, and any
     * other value is ignored.
     */
    Handler handler = new Handler() {
        private LoadingDialog loadingDialog;

        @Override
        public void handleMessage(Message msg) {
            switch (msg.arg1) {
                case 0:
                    loadingDialog = new LoadingDialog(getContext());
                    loadingDialog.show();
                    break;
                case 1:
                    // Depends on an arg1 0 message having been handled first; without one,
                    // loadingDialog is still null here.
                    loadingDialog.dismiss();
                    break;
                default:
                    break;
            }
        }

    };


}
