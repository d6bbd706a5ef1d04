/*
 * A Dialog subclass that builds all its content in code: a rounded, semi-transparent dark box
 * holding an indeterminate spinner and a text line preset to "加载中...". The window background is
 * cleared so only the box shows. setLoadingText() can change or hide that line at any time after
 * construction.
 */
package com.sylarix.androidframe.customView.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.sylarix.androidframe.common.dimen.DimenUtils;

/**
 * A small modal "loading" box: a spinner with a line of text under it.
 */
public class LoadingDialog extends Dialog {
    private final TextView mLoadingTv;

    public LoadingDialog(Context context) {
        super(context);
        // The title feature must be requested before setContentView(); Android throws if it is
        // requested afterwards.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        int padding = DimenUtils.dpToPx(context, 16);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        box.setPadding(padding, padding, padding, padding);
        box.setMinimumWidth(DimenUtils.dpToPx(context, 100));
        GradientDrawable background = new GradientDrawable();
        // Alpha 0xCC over black lets the screen behind show through slightly.
        background.setColor(0xCC000000);
        background.setCornerRadius(DimenUtils.dpToPx(context, 8));
        box.setBackground(background);

        ProgressBar progressBar = new ProgressBar(context);
        progressBar.setIndeterminate(true);
        box.addView(progressBar, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        mLoadingTv = new TextView(context);
        mLoadingTv.setTextColor(Color.WHITE);
        mLoadingTv.setTextSize(14);
        mLoadingTv.setGravity(Gravity.CENTER);
        mLoadingTv.setText("加载中...");
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        textParams.topMargin = DimenUtils.dpToPx(context, 8);
        box.addView(mLoadingTv, textParams);

        setContentView(box);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // Touches outside do not close it, but the dialog stays cancelable, so Back still does.
        setCanceledOnTouchOutside(false);
    }

    /**
     * Text under the spinner; an empty or null text hides the line.
     */
    public void setLoadingText(String text) {
        if (text == null || text.length() == 0) {
            mLoadingTv.setText("");
            // GONE rather than empty text removes the line and its top margin, so the box shrinks
            // to the spinner alone.
            mLoadingTv.setVisibility(View.GONE);
        } else {
            mLoadingTv.setText(text);
            mLoadingTv.setVisibility(View.VISIBLE);
        }
    }
}
