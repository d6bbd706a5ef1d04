package com.sylarix.module.base;

import android.content.Intent;
import android.support.v4.app.Fragment;

/**
 * Base of the app's fragments.
 */
public class BaseFragment extends Fragment {

    /**
     * Starts intent from the host activity, and finishes the host when finishThis is true.
     */
    public void startActivity(Intent intent, boolean finishThis) {
        startActivity(intent);
        if (finishThis && getActivity() != null) {
            getActivity().finish();
        }
    }
}
