package com.sylarix.module.util;

import android.util.SparseArray;
import android.view.View;

import com.sylarix.businessframe.R;

/**
 * Finds a child of a row view and remembers it in the row's tag, so later lookups are cheap.
 */
public final class ViewHolderUtil {

    private ViewHolderUtil() {
    }

    /**
     * The child of view with the given id, or null.
     */
    @SuppressWarnings("unchecked")
    public static <T extends View> T get(View view, int id) {
        Object tag = view.getTag(R.id.view_holder_util_tag);
        SparseArray<View> holder;
        if (tag instanceof SparseArray) {
            holder = (SparseArray<View>) tag;
        } else {
            holder = new SparseArray<>();
            view.setTag(R.id.view_holder_util_tag, holder);
        }
        View child = holder.get(id);
        if (child == null) {
            child = view.findViewById(id);
            if (child != null) {
                holder.put(id, child);
            }
        }
        return (T) child;
    }
}
