/*
 * Shows a modal box for entering a quantity and passes the trimmed text to a callback. show()
 * builds a fresh view tree on each call from MessageDialog's box, divider, button and dialog
 * helpers, then stores the new dialog and input in fields, so setText() only has an effect after
 * show(). The listener is read when "确定" is pressed, so it may be set before or after show().
 * dismiss() acts only on the dialog from the latest show().
 */
package com.sylarix.androidframe.customView.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.sylarix.androidframe.common.dimen.DimenUtils;
import com.sylarix.androidframe.common.toast.ToastUtils;

/**
 * A box for typing a number, with "取消" and "确定". "确定" hands the typed text to the
 * {@link OnOkClickListener} and closes the box; with nothing typed it asks for a number instead.
 */
public class EditTextDialog {
    /**
     * Both are set by show(), stay null until then, and are replaced on every later show().
     */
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
        int padding = DimenUtils.dpToPx(activity, 16);
        LinearLayout root = MessageDialog.newBox(activity, "修改购买数量");

        mEditText = new EditText(activity);
        // Number input limits the soft keyboard to digits; the text is still handed on as a string
        // and is not parsed here.
        mEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
        mEditText.setSingleLine(true);
        mEditText.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams editParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        editParams.setMargins(padding, padding, padding, padding);
        root.addView(mEditText, editParams);

        root.addView(MessageDialog.newLine(activity), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));

        LinearLayout buttons = new LinearLayout(activity);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        int buttonHeight = DimenUtils.dpToPx(activity, 48);
        buttons.addView(MessageDialog.newButton(activity, "取消", 0xFF999999, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        }), new LinearLayout.LayoutParams(0, buttonHeight, 1));
        buttons.addView(MessageDialog.newLine(activity), new LinearLayout.LayoutParams(1, buttonHeight));
        buttons.addView(MessageDialog.newButton(activity, "确定", 0xFFFF5252, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming first makes input of only spaces count as empty: a toast asks for a
                // quantity and the box stays open.
                String input = mEditText.getText().toString().trim();
                if (input.length() == 0) {
                    ToastUtils.show(activity, "请输入数量");
                    return;
                }
                // The box is closed before the callback runs, so the listener may open another
                // dialog without this one still on top.
                dismiss();
                if (mOnOkClickListener != null) {
                    mOnOkClickListener.onOkClick(input);
                }
            }
        }), new LinearLayout.LayoutParams(0, buttonHeight, 1));
        root.addView(buttons, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        mDialog = MessageDialog.showBox(activity, root);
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
