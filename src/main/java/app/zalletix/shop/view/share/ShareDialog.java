/*
 * Builds the share menu once in the constructor and lets the caller adjust it afterwards. setData
 * fills the platform area, the show methods hide or show the three fixed entries, and the listener
 * is set separately. Every item, fixed or from setData, goes through bindItem, which sets its icon
 * and name and routes throttled taps to whichever listener is current at tap time, so the listener
 * may be set before or after setData. A tap on an item does not dismiss here; in this class only
 * 取消 calls dismiss.
 */
package app.zalletix.shop.view.share;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.shop.model.javabean.share.CourseBean;

import butterknife.ButterKnife;

import com.jakewharton.rxbinding.view.RxView;
import com.sylarix.module.base.BaseActivity;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

/**
 * The share menu, shown at the bottom of the screen: an optional tips line, heading and HTML
 * message, the platform items (four to a row), the QR code / SMS / copy-link entries and 取消.
 * A tap on an item reports its platform to the listener; the QR code, SMS and copy entries report
 * FACEBOOK, SMS and EMAIL with no CourseBean.
 */
public class ShareDialog extends Dialog {
    /**
     * Used as each row's weight sum, and every item has weight 1, so four items fill a row while a
     * short last row leaves the rest of its width empty.
     */
    private static final int ITEMS_PER_ROW = 4;

    private BaseActivity mActivity;
    private LinearLayout mPlatformLl;
    private View mQrCodeItem;
    private View mMsgItem;
    private View mCopyItem;
    private OnSharePlatformClick mListener;

    public ShareDialog(BaseActivity activity, boolean showTips) {
        // Delegates with no title and no content, so only the tips line, if asked for, and the
        // items show.
        this(activity, showTips, null, null);
    }

    public ShareDialog(BaseActivity activity, boolean showTips, String content) {
        this(activity, showTips, null, content);
    }

    public ShareDialog(BaseActivity activity, String content) {
        // No tips line and no heading; only the HTML message shows above the items.
        this(activity, false, null, content);
    }

    /**
     * @param showTips shows the reward tips line at the top
     * @param title    heading above the platforms; none when empty
     * @param content  HTML message under the heading; none when empty
     */
    @SuppressWarnings("deprecation")
    public ShareDialog(BaseActivity activity, boolean showTips, String title, String content) {
        super(activity);
        mActivity = activity;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_share);
        Window window = getWindow();
        // getWindow can return null, and then the styling below is skipped and the dialog keeps
        // its default look.
        if (window != null) {
            // The transparent background drops the default dialog frame; gravity BOTTOM and a
            // full-width layout pin the menu to the screen's bottom edge.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        TextView tipsTv = ButterKnife.findById(this, R.id.share_tips_tv);
        tipsTv.setVisibility(showTips ? View.VISIBLE : View.GONE);
        TextView titleTv = ButterKnife.findById(this, R.id.share_title_tv);
        if (title != null && title.length() > 0) {
            titleTv.setText(title);
            titleTv.setVisibility(View.VISIBLE);
        }
        TextView contentTv = ButterKnife.findById(this, R.id.share_content_tv);
        if (content != null && content.length() > 0) {
            // The content is parsed as HTML, so tags are rendered and a literal < or & must be
            // escaped by the caller.
            contentTv.setText(Html.fromHtml(content));
            contentTv.setVisibility(View.VISIBLE);
        }

        mPlatformLl = ButterKnife.findById(this, R.id.share_platform_ll);
        mQrCodeItem = ButterKnife.findById(this, R.id.share_qr_code_item);
        mMsgItem = ButterKnife.findById(this, R.id.share_msg_item);
        mCopyItem = ButterKnife.findById(this, R.id.share_copy_item);
        // These views come from the layout rather than from setData, so they stay when setData
        // clears the platform rows, and the listener gets null as the item for them.
        bindItem(mQrCodeItem, R.drawable.ic_share_qr_code, "二维码", SHARE_MEDIA.FACEBOOK, null);
        bindItem(mMsgItem, R.drawable.ic_share_sms, "短信", SHARE_MEDIA.SMS, null);
        bindItem(mCopyItem, R.drawable.ic_share_copy, "复制链接", SHARE_MEDIA.EMAIL, null);

        RxView.clicks(ButterKnife.findById(this, R.id.share_cancel_tv)).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                dismiss();
            }
        });
    }

    /**
     * Replaces the platform items, in the list's order.
     */
    public void setData(ArrayList<CourseBean> list) {
        // Clears earlier rows first, so a second call replaces the items rather than appending; a
        // null list leaves the area empty.
        mPlatformLl.removeAllViews();
        if (list == null) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(mActivity);
        LinearLayout row = null;
        for (int i = 0; i < list.size(); i++) {
            // A new row starts at every index divisible by four, so 6 items give rows of 4 and 2;
            // row holds the current row between starts.
            if (i % ITEMS_PER_ROW == 0) {
                row = new LinearLayout(mActivity);
                row.setOrientation(LinearLayout.HORIZONTAL);
                row.setWeightSum(ITEMS_PER_ROW);
                mPlatformLl.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            CourseBean bean = list.get(i);
            // Inflated against the row so its layout params suit it, but not attached; addView
            // below attaches it with width 0 and weight 1.
            View item = inflater.inflate(R.layout.item_share_platform, row, false);
            row.addView(item, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            bindItem(item, bean.getIconRes(), bean.getName(), bean.getMedia(), bean);
        }
    }

    public void showQRCode(boolean show) {
        mQrCodeItem.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void showMsg(boolean show) {
        mMsgItem.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void showCopy(boolean show) {
        mCopyItem.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void setOnPlatformClickListener(OnSharePlatformClick listener) {
        mListener = listener;
    }

    private void bindItem(View item, int iconRes, String name, final SHARE_MEDIA media, final CourseBean bean) {
        ImageView iconIv = ButterKnife.findById(item, R.id.share_item_icon_iv);
        TextView nameTv = ButterKnife.findById(item, R.id.share_item_name_tv);
        iconIv.setImageResource(iconRes);
        nameTv.setText(name);
        RxView.clicks(item).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (mListener != null) {
                    mListener.onPlatformClick(media, bean);
                }
            }
        });
    }

    /**
     * Hears a tap on a menu item.
     */
    public interface OnSharePlatformClick {
        void onPlatformClick(SHARE_MEDIA platform, CourseBean item);
    }
}
