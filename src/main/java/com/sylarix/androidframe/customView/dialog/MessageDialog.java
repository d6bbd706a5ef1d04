package com.sylarix.androidframe.customView.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylarix.androidframe.common.dimen.DimenUtils;

/**
 * A message box with a "提示" title, a message and one "确定" button. The button dismisses the
 * box unless the caller sets its own click listener on {@link #getOkButton()}.
 */
public class MessageDialog {
    private Dialog mDialog;
    private TextView mContentTv;
    private TextView mOkBtn;

    /**
     * Builds the box on activity and shows it.
     */
    public void show(Activity activity) {
        int padding = DimenUtils.dpToPx(activity, 16);
        LinearLayout root = newBox(activity, "提示");

        mContentTv = new TextView(activity);
        mContentTv.setTextSize(15);
        mContentTv.setTextColor(0xFF333333);
        mContentTv.setGravity(Gravity.CENTER);
        mContentTv.setPadding(padding, padding, padding, padding);
        root.addView(mContentTv, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        root.addView(newLine(activity), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));

        mOkBtn = newButton(activity, "确定", 0xFFFF5252, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        root.addView(mOkBtn, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, DimenUtils.dpToPx(activity, 48)));

        mDialog = showBox(activity, root);
    }

    /**
     * A white rounded box with a centred title, for the dialogs of this package.
     */
    static LinearLayout newBox(Activity activity, String title) {
        int padding = DimenUtils.dpToPx(activity, 16);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setMinimumWidth(DimenUtils.dpToPx(activity, 270));
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(DimenUtils.dpToPx(activity, 6));
        root.setBackground(background);

        TextView titleTv = new TextView(activity);
        titleTv.setText(title);
        titleTv.setTextSize(17);
        titleTv.setTextColor(0xFF333333);
        titleTv.setGravity(Gravity.CENTER);
        titleTv.setPadding(padding, padding, padding, 0);
        root.addView(titleTv, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        return root;
    }

    /** A divider line in the border colour. */
    static View newLine(Activity activity) {
        View line = new View(activity);
        line.setBackgroundColor(0xFFE5E5E5);
        return line;
    }

    /** A centred text button. */
    static TextView newButton(Activity activity, String text, int color, View.OnClickListener listener) {
        TextView button = new TextView(activity);
        button.setText(text);
        button.setTextSize(16);
        button.setTextColor(color);
        button.setGravity(Gravity.CENTER);
        button.setOnClickListener(listener);
        return button;
    }

    /** Shows the box in a dialog without title on a transparent window. */
    static Dialog showBox(Activity activity, View box) {
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(box);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.show();
        return dialog;
    }

    /**
     * The message; call after {@link #show(Activity)}.
     */
    public void setContent(String content) {
        if (mContentTv != null) {
            mContentTv.setText(content == null ? "" : content);
        }
    }

    /**
     * The underlying dialog, or null before {@link #show(Activity)}.
     */
    public Dialog getDialog() {
        return mDialog;
    }

    /**
     * The "确定" button, or null before {@link #show(Activity)}.
     */
    public View getOkButton() {
        return mOkBtn;
    }

    public void dismiss() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }
}
