package com.sylarix.androidframe.customView.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylarix.androidframe.common.dimen.DimenUtils;
import com.sylarix.androidframe.common.toast.ToastUtils;

/**
 * A box for typing a number, with "取消" and "确定". "确定" hands the typed text to the
 * {@link OnOkClickListener} and closes the box; with nothing typed it asks for a number instead.
 */
public class EditTextDialog {
    private Dialog mDialog;
    private EditText mEditText;
    private OnOkClickListener mOnOkClickListener;

    /**
     * Receives the text typed when "确定" is pressed.
     */
    public interface OnOkClickListener {
        void onOkClick(String inputStr);
    }

    /**
     * Builds the box on activity and shows it.
     */
    public void show(final Activity activity) {
        mDialog = new Dialog(activity);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        int padding = DimenUtils.dpToPx(activity, 16);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setMinimumWidth(DimenUtils.dpToPx(activity, 270));
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(DimenUtils.dpToPx(activity, 6));
        root.setBackground(background);

        TextView titleTv = new TextView(activity);
        titleTv.setText("修改购买数量");
        titleTv.setTextSize(17);
        titleTv.setTextColor(0xFF333333);
        titleTv.setGravity(Gravity.CENTER);
        titleTv.setPadding(padding, padding, padding, 0);
        root.addView(titleTv, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        mEditText = new EditText(activity);
        mEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
        mEditText.setSingleLine(true);
        mEditText.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams editParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        editParams.setMargins(padding, padding, padding, padding);
        root.addView(mEditText, editParams);

        View line = new View(activity);
        line.setBackgroundColor(0xFFE5E5E5);
        root.addView(line, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));

        LinearLayout buttons = new LinearLayout(activity);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        int buttonHeight = DimenUtils.dpToPx(activity, 48);

        TextView cancelBtn = new TextView(activity);
        cancelBtn.setText("取消");
        cancelBtn.setTextSize(16);
        cancelBtn.setTextColor(0xFF999999);
        cancelBtn.setGravity(Gravity.CENTER);
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        buttons.addView(cancelBtn, new LinearLayout.LayoutParams(0, buttonHeight, 1));

        View divider = new View(activity);
        divider.setBackgroundColor(0xFFE5E5E5);
        buttons.addView(divider, new LinearLayout.LayoutParams(1, buttonHeight));

        TextView okBtn = new TextView(activity);
        okBtn.setText("确定");
        okBtn.setTextSize(16);
        okBtn.setTextColor(0xFFFF5252);
        okBtn.setGravity(Gravity.CENTER);
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String input = mEditText.getText().toString().trim();
                if (input.length() == 0) {
                    ToastUtils.show(activity, "请输入数量");
                    return;
                }
                dismiss();
                if (mOnOkClickListener != null) {
                    mOnOkClickListener.onOkClick(input);
                }
            }
        });
        buttons.addView(okBtn, new LinearLayout.LayoutParams(0, buttonHeight, 1));
        root.addView(buttons, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        mDialog.setContentView(root);
        if (mDialog.getWindow() != null) {
            mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        mDialog.show();
    }

    /**
     * Puts text into the input, cursor at the end; call after {@link #show(Activity)}.
     */
    public void setText(String text) {
        if (mEditText != null) {
            mEditText.setText(text == null ? "" : text);
            mEditText.setSelection(mEditText.getText().length());
        }
    }

    public void setOnOkClickListener(OnOkClickListener listener) {
        mOnOkClickListener = listener;
    }

    private void dismiss() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }
}
