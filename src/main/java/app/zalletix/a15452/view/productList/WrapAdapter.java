/*
 * Forwards view creation, binding, view types and item count to the wrapped adapter, so the outer
 * adapter shows exactly the wrapped adapter's items, in their order and with their types.
 */
package app.zalletix.a15452.view.productList;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

/**
 * 包一层的 RecyclerView 适配器：条目、类型和绑定都交给被包的适配器。
 * 被包的适配器的数据变化不会自动转过来，改数据后要两个都 notify。
 */
@SuppressWarnings("unchecked")
public class WrapAdapter<T extends RecyclerView.Adapter> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Final and set once in the constructor, and every method below calls through it, so the
     * adapter passed in must not be null.
     */
    private final T mAdapter;

    public WrapAdapter(T adapter) {
        mAdapter = adapter;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return mAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        mAdapter.onBindViewHolder(holder, position);
    }

    @Override
    public int getItemViewType(int position) {
        return mAdapter.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        return mAdapter.getItemCount();
    }
}
