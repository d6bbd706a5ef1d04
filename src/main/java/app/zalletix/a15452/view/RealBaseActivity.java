package app.zalletix.a15452.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.sylarix.module.base.BaseActivity;

/**
 * Base of screens made of a title bar layout above a content layout.
 */
public class RealBaseActivity extends BaseActivity {

    /**
     * Shows titleLayoutResId (0 = none) above layoutResId, filling the screen, then calls
     * {@link #initView()}.
     */
    protected void onCreate(Bundle savedInstanceState, int layoutResId, int titleLayoutResId) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LayoutInflater inflater = getLayoutInflater();
        if (titleLayoutResId != 0) {
            inflater.inflate(titleLayoutResId, root, true);
        }
        View content = inflater.inflate(layoutResId, root, false);
        root.addView(content, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);
        initView();
    }

    /**
     * Sets up the views once the layout is shown; subclasses override it.
     */
    public void initView() {
    }

    /**
     * Closes the screen.
     */
    public void finishAnimation() {
        finish();
    }
}
