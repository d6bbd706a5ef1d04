/*
 * Shows a title-less tip dialog whose message is set after it is built. The constructor sets the
 * layout and looks up the views, so setTipContent works any time after new, before or after show.
 */
package app.zalletix.shop.view.customView;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import app.zalletix.shop.R;

import butterknife.ButterKnife;

import com.jakewharton.rxbinding.view.RxView;

import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

/**
 * 提示对话框：一段提示文字和一个“我知道了”按钮，点按钮关闭。
 */
public class ConfirmOrTipDialog extends Dialog {
    /**
     * 对话框的样式；目前只有只带一个按钮的提示框。
     */
    public enum EnumDialogType {
        DIALOG
    }

    private TextView mTipContentTv;

    public ConfirmOrTipDialog(Context context, EnumDialogType type) {
        super(context);
        // Must come before setContentView, because Android rejects window feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_confirm_or_tip);
        mTipContentTv = ButterKnife.findById(this, R.id.tip_content_tv);
        View okBtn = ButterKnife.findById(this, R.id.tip_ok_tv);
        // throttleFirst lets only the first tap in each 500 ms through, so repeated taps dismiss
        // once.
        RxView.clicks(okBtn).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                dismiss();
            }
        });
    }

    public void setTipContent(String content) {
        mTipContentTv.setText(content);
    }
}
