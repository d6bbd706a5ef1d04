package com.sylarix.module.base;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter over a list of items; subclasses only build the row in getView.
 */
public abstract class U1CityAdapter extends BaseAdapter {
    protected final Context mContext;
    private List<?> mData = new ArrayList<>();

    public U1CityAdapter(Context context) {
        mContext = context;
    }

    /**
     * Shows data (null shows nothing) and redraws the rows.
     */
    public void setData(List<?> data) {
        mData = data == null ? new ArrayList<>() : data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
