/*
 * Builds its three children in code: two bordered TextViews that act as − and + buttons, around a
 * non-focusable EditText that shows the count. A button click reads the current text, converts it
 * with NumberUtils.toInt, and passes the listener that value minus or plus one, together with the
 * EditText. A click does not change the text itself, so the listener must call setText to show a
 * new count. No bounds are applied here.
 */
package app.zalletix.a15452.view.customView;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylarix.androidframe.common.util.NumberUtils;

/**
 * 商品数量编辑框："−" 按钮、数量、"+" 按钮。按钮只把新数量（当前数量 −1 / +1）交给监听器，
 * 数量输入框不能直接输入，由使用者处理它的点击。
 */
public class EditNumEditText extends LinearLayout {
    /**
     * Parsed once and shared by every border drawable.
     */
    private static final int BORDER_COLOR = Color.parseColor("#DDDDDD");

    private TextView mReduceTv;
    private EditText mEditNumEt;
    private TextView mIncreaseTv;
    private OnEditNumChangeListener mOnEditNumChangeListener;

    public EditNumEditText(Context context) {
        this(context, null);
    }

    public EditNumEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        initView(context);
    }

    private void initView(Context context) {
        // All three children are 28dp high, and their widths are 30dp, 44dp and 30dp. At density
        // 2.0 the row is 208px wide and 56px tall.
        int height = dp(28);
        mReduceTv = createButton(context, "−");
        addView(mReduceTv, new LayoutParams(dp(30), height));

        mEditNumEt = new EditText(context);
        mEditNumEt.setGravity(Gravity.CENTER);
        mEditNumEt.setSingleLine(true);
        mEditNumEt.setPadding(0, 0, 0, 0);
        mEditNumEt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mEditNumEt.setTextColor(Color.parseColor("#333333"));
        mEditNumEt.setBackground(createBorder());
        // 不能直接输入，点击由使用者处理（弹出输入框）
        mEditNumEt.setFocusable(false);
        // Both focus flags are off and there is no cursor or long-press, so the keyboard and the
        // selection menu do not appear. Click handling is left to a listener set through
        // getEditNumEt.
        mEditNumEt.setFocusableInTouchMode(false);
        mEditNumEt.setCursorVisible(false);
        mEditNumEt.setLongClickable(false);
        addView(mEditNumEt, new LayoutParams(dp(44), height));

        mIncreaseTv = createButton(context, "+");
        addView(mIncreaseTv, new LayoutParams(dp(30), height));

        mReduceTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnEditNumChangeListener != null) {
                    // There is no lower bound: with the count at 1, this passes 0, and the
                    // listener must reject values below its own minimum.
                    mOnEditNumChangeListener.onReduceNumClick(mEditNumEt, getNumber() - 1);
                }
            }
        });
        mIncreaseTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnEditNumChangeListener != null) {
                    // There is no upper bound either: text "5" passes 6, whatever the stock or
                    // limit.
                    mOnEditNumChangeListener.onIncreaseNumClick(mEditNumEt, getNumber() + 1);
                }
            }
        });
    }

    /**
     * Each call makes a new border drawable, so the two buttons and the field do not share
     * drawable state.
     */
    private TextView createButton(Context context, String text) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setGravity(Gravity.CENTER);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        button.setTextColor(Color.parseColor("#333333"));
        button.setBackground(createBorder());
        return button;
    }

    private GradientDrawable createBorder() {
        GradientDrawable border = new GradientDrawable();
        border.setColor(Color.WHITE);
        // The stroke width of 1 is in pixels, not dp, so the border stays one pixel thick on every
        // screen.
        border.setStroke(1, BORDER_COLOR);
        return border;
    }

    private int dp(int value) {
        // applyDimension returns a float, which the cast truncates; for example, 30dp at density
        // 1.5 gives 45.0, which becomes 45.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private int getNumber() {
        // trim strips surrounding spaces, so " 3 " is read as 3.
        return NumberUtils.toInt(mEditNumEt.getText().toString().trim());
    }

    public void setText(String text) {
        // This is the only way the shown count changes; button clicks leave that to the listener.
        mEditNumEt.setText(text);
    }

    /**
     * Exposes the inner field so callers can attach their own click handling and read the text.
     */
    public EditText getEditNumEt() {
        return mEditNumEt;
    }

    public void setOnEditNumChangeListener(OnEditNumChangeListener onEditNumChangeListener) {
        this.mOnEditNumChangeListener = onEditNumChangeListener;
    }

    /**
     * 数量加减的监听。
     */
    public interface OnEditNumChangeListener {
        /**
         * @param newNumber 当前数量 −1
         */
        void onReduceNumClick(EditText editText, int newNumber);

        /**
         * @param newNumber 当前数量 +1
         */
        void onIncreaseNumClick(EditText editText, int newNumber);
    }
}
