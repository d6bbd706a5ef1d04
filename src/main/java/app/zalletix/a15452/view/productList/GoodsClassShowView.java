/*
 * Shows product categories in a RecyclerView in one of two modes chosen by displayLevel. In mode 1
 * each second-level row shows either a grid of its third-level entries or, when it has none, a
 * placeholder with its own picture. In any other mode the rows hide that content and one grid
 * lists every second-level entry. setupRecyclerView must run before setSecondLevelList, because
 * setData notifies the adapters that setupRecyclerView creates. Every clickable view shares
 * itemClickListener, which reads the view id and the R.id.tag_position tag, fills one reused
 * GoodsMessageEvent and posts it as a sticky EventBus event.
 */
package app.zalletix.a15452.view.productList;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.shop.center.ViewStyler;
import app.zalletix.a15452.model.javabean.productList.GoodsClassBean;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.common.text.TextHelper;
import com.sylarix.androidframe.customView.ExactlyGridView;
import com.sylarix.businessframe.framework.model.image.loader.DisplayOptionsFactory;
import com.sylarix.businessframe.framework.model.image.loader.ImageUrlHelper;
import com.sylarix.module.log.Logger;
import com.sylarix.module.base.U1CityAdapter;
import com.sylarix.module.util.ViewHolderUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class GoodsClassShowView {

    private static final String LOG_TAG = "GoodsClassShowView";
    /**
     * This single event object is reused for every click, so fields not set by the current click
     * keep their earlier values. For example, a third-level click leaves position and showThree as
     * the last second-level click set them.
     */
    private final GoodsMessageEvent messageEvent;

    private DisplayImageOptions loadingOptions = DisplayOptionsFactory.create(R.drawable.list_loading_goods2);

    private Context context;
    private RecyclerView recyclerView;
    private GoodsClassAdapter goodsClassAdapter;
    private WrapAdapter wrapAdapter;

    public GoodsClassShowView(Context context, RecyclerView recyclerView) {
        this.context = context;
        this.recyclerView = recyclerView;
        messageEvent = new GoodsMessageEvent();;
    }

    /**
     * 参数一定要在setAdapter前面，如果不指定manager,则不会显示
     */
    public void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);

        // The adapters are created only on the first call, so calling this again rebinds the same
        // adapters and keeps the data already loaded.
        if (goodsClassAdapter == null) {
            goodsClassAdapter = new GoodsClassAdapter();
        }
        if (wrapAdapter == null) {
            wrapAdapter = new WrapAdapter<>(goodsClassAdapter);
        }

        recyclerView.setAdapter(wrapAdapter);
    }


    /**
     * In the mode other than 1, this lets only the first row bound after new data attach the
     * category grid, which holds the whole second-level list. setSecondLevelList sets it back to
     * true.
     */
    private boolean needCategoryBind = true;

    /**
     * A value of 1 selects the per-row layout with third-level grids; any other value selects the
     * single category grid.
     */
    private int displayLevel;

    /**
     * The level and the flag are set before setData, so the rebind that its notify calls trigger
     * already sees the new mode.
     */
    public void setSecondLevelList(List<GoodsClassBean.SecondLevelList> list,int displayLevel) {
        this.displayLevel = displayLevel;
        needCategoryBind = true;
        goodsClassAdapter.setData(list);
    }

    private class GoodsClassAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private List<GoodsClassBean.SecondLevelList> twoLevelList;

        public GoodsClassAdapter() {
            twoLevelList = new ArrayList<>();
        }

        /**
         * The entries are copied into this adapter's own list, so later changes to the caller's
         * list do not show here, and null leaves the list empty. Both the inner adapter and the
         * wrapper are notified.
         */
        public void setData(List<GoodsClassBean.SecondLevelList> list) {
            if (twoLevelList.size() > 0) {
                twoLevelList.clear();
            }
            if (list != null ) {
                twoLevelList.addAll(list);
            }
            Logger.debug(LOG_TAG, "size--------1=>" + twoLevelList.size());
            goodsClassAdapter.notifyDataSetChanged();
            wrapAdapter.notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_goods_class, parent, false);
            return new GoodsViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            GoodsClassBean.SecondLevelList bean = twoLevelList.get(position);
            List<GoodsClassBean.ThirdLevelList> threeLevel = bean.getThirdLevelList();
            GoodsViewHolder goodsViewHolder = (GoodsViewHolder) holder;
            TextHelper.setText(goodsViewHolder.twoNameTv, bean.getSecondLevelName());
            // Only mode 1 shows the row header and bottom line. The header has a tap target, which
            // the other mode hides.
            if (displayLevel == 1) {
                goodsViewHolder.allRl.setVisibility(View.VISIBLE);
                goodsViewHolder.lastLine.setVisibility(View.VISIBLE);
                // When the row has no third-level entries (null or empty), both grids are hidden.
                // The row instead shows its own picture at width 400 inside a dashed border, and
                // tapping it counts as a second-level click with no third level.
                if (threeLevel == null || threeLevel.size() == 0) {
                    goodsViewHolder.exactlyGv.setVisibility(View.GONE);
                    goodsViewHolder.exactlyEgv.setVisibility(View.GONE);
                    goodsViewHolder.emptyRl.setVisibility(View.VISIBLE);
                    goodsViewHolder.allTv.setVisibility(View.GONE);
                    ViewStyler.getInstance().setLightTextDashedBorder(goodsViewHolder.emptyLl);
                    ImageLoader.getInstance().displayImage(ImageUrlHelper.getResizedUrl(context, bean.getPicUrl(), 400),
                            goodsViewHolder.emptyIv, loadingOptions);
                } else {
                    goodsViewHolder.exactlyGv.setVisibility(View.VISIBLE);
                    goodsViewHolder.exactlyEgv.setVisibility(View.GONE);
                    goodsViewHolder.emptyRl.setVisibility(View.GONE);
                    goodsViewHolder.allTv.setVisibility(View.VISIBLE);

                    // A new grid adapter is made on every bind, so a recycled holder never shows
                    // the third-level entries of another row.
                    GoodsThreeAdapter threeAdapter = new GoodsThreeAdapter();
                    goodsViewHolder.exactlyGv.setAdapter(threeAdapter);
                    threeAdapter.setData(threeLevel);
                    // getView writes this id into each third-level bean it draws, so a click event
                    // on that bean carries its parent's id.
                    threeAdapter.setSecondLevelId(bean.getSecondLevelId());
                }
            } else {
                Logger.debug(LOG_TAG, "size--------5--=>" + twoLevelList.size() + ";" +
                        "==" + (threeLevel == null ? 0 : threeLevel.size()) + ";threeLevel=" + threeLevel);
                goodsViewHolder.allRl.setVisibility(View.GONE);
                goodsViewHolder.exactlyGv.setVisibility(View.GONE);
                goodsViewHolder.exactlyEgv.setVisibility(View.VISIBLE);
                goodsViewHolder.emptyRl.setVisibility(View.GONE);
                goodsViewHolder.lastLine.setVisibility(View.GONE);
                // The first row bound clears the flag, so later rows in this mode do not attach
                // another category adapter.
                if (needCategoryBind) {
                    needCategoryBind = false;
                    GoodsCategoryAdapter threeAdapter = new GoodsCategoryAdapter();
                    goodsViewHolder.exactlyEgv.setAdapter(threeAdapter);
                    threeAdapter.setData(twoLevelList);
                }
            }
            // Both tags are set in every mode, even on views that are hidden. dispatchItemClick
            // reads them back as Integer positions into twoLevelList.
            goodsViewHolder.allRl.setTag(R.id.tag_position, position);
            goodsViewHolder.allRl.setOnClickListener(itemClickListener);

            goodsViewHolder.emptyLl.setTag(R.id.tag_position, position);
            goodsViewHolder.emptyLl.setOnClickListener(itemClickListener);
        }

        @Override
        public int getItemCount() {
            return twoLevelList.size();
        }

        class GoodsViewHolder extends RecyclerView.ViewHolder {

            private final TextView twoNameTv;
            private final ExactlyGridView exactlyGv;
            private final ExactlyGridView exactlyEgv;
            private final View emptyRl;
            private final ImageView emptyIv;
            private final View emptyLl;
            private final View allRl;
            private final TextView allTv;
            private final View lastLine;


            /**
             * Views are looked up once here. onBindViewHolder then only toggles their visibility
             * and fills them for each position.
             */
            public GoodsViewHolder(View itemView) {
                super(itemView);
                twoNameTv = ViewHolderUtil.get(itemView, R.id.item_goods_class_two_name_tv);
                allTv = ViewHolderUtil.get(itemView, R.id.item_goods_class_all_tv);
                allRl = ViewHolderUtil.get(itemView, R.id.item_goods_class_layout_rl);

                // 有三级
                exactlyGv = ViewHolderUtil.get(itemView, R.id.item_goods_class_gv);
                // 无三级
                exactlyEgv = ViewHolderUtil.get(itemView, R.id.item_goods_class_egv);
                emptyRl = ViewHolderUtil.get(itemView, R.id.item_goods_empty_rl);
                emptyIv = ViewHolderUtil.get(itemView, R.id.item_goods_class_empty_iv);
                emptyLl = ViewHolderUtil.get(itemView, R.id.item_goods_class_empty_ll);

                lastLine = ViewHolderUtil.get(itemView, R.id.item_no_three_last_line);

            }
        }
    }


    /**
     * Grid adapter for the third-level entries of one second-level row. Each cell shows a name and
     * a picture at width 400.
     */
    private class GoodsThreeAdapter extends U1CityAdapter {

        private String secondLevelId;

        public GoodsThreeAdapter() {
            super(context);
        }

        public void setSecondLevelId(String secondLevelId) {
            this.secondLevelId = secondLevelId;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            GoodsClassBean.ThirdLevelList bean = (GoodsClassBean.ThirdLevelList) getItem(position);
            // This changes the shared bean itself, not a copy, so the parent id stays on it after
            // the cell scrolls away.
            bean.setSecondLevelIds(secondLevelId);
            // A cell view is inflated only when the grid has none to reuse. Existing views are
            // refilled below.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_goods_sub, null);
            }
            View item_goods_sub_evt_ll = ViewHolderUtil.get(convertView, R.id.item_goods_sub_evt_ll);
            ImageView iv = ViewHolderUtil.get(convertView, R.id.item_goods_sub_logo_iv);
            TextView threeTv = ViewHolderUtil.get(convertView, R.id.item_goods_sub_name_tv);
            TextHelper.setText(threeTv, bean.getThirdLevelName());
            ImageLoader.getInstance().displayImage(ImageUrlHelper.getResizedUrl(context, bean.getPicUrl(), 400), iv, loadingOptions);
            // 添加点击事件
            item_goods_sub_evt_ll.setTag(R.id.tag_position, bean);
            item_goods_sub_evt_ll.setOnClickListener(itemClickListener);
            return convertView;
        }
    }

    /**
     * Grid adapter used in the mode other than 1. It gets the whole second-level list, so its
     * positions match those in twoLevelList.
     */
    private class GoodsCategoryAdapter extends U1CityAdapter {
        private DisplayImageOptions options = DisplayOptionsFactory.create(R.drawable.list_loading_goods2);
        private final LayoutInflater inflater;

        public GoodsCategoryAdapter() {
            super(context);
            inflater = LayoutInflater.from(context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_goods_three, null);
            }
            GoodsClassBean.SecondLevelList bean = (GoodsClassBean.SecondLevelList) getItem(position);

            LinearLayout item_goods_fragment_right_ll = ViewHolderUtil.get(convertView, R.id.item_goods_fragment_right_ll);
            // The grid position is stored as the tag. It is the same index the outer list uses, so
            // the click event points at the same second-level entry.
            item_goods_fragment_right_ll.setTag(R.id.tag_position, position);
            item_goods_fragment_right_ll.setOnClickListener(itemClickListener);

            ImageView ivlogo = ViewHolderUtil.get(convertView, R.id.item_goods_fragment_right_logo_iv);
            TextView itemName = ViewHolderUtil.get(convertView, R.id.item_goods_fragment_right_title_tv);
            ImageLoader.getInstance().displayImage(ImageUrlHelper.getResizedUrl(context, bean.getPicUrl(), 400), ivlogo, options);
            String categoryName = bean.getSecondLevelName();
            // Names longer than six characters are cut and given an ellipsis: an eight-character
            // name becomes its first six characters plus "...". Null, empty or shorter names are
            // shown unchanged.
            int maxNameLetter = 6;
            TextHelper.setText(itemName, !StringUtils.isEmpty(categoryName) && categoryName.length() > maxNameLetter  ? categoryName.substring(0,maxNameLetter) + "..." : categoryName);
            return convertView;
        }
    }


    /**
     * isThreeLevel decides what the tag is cast to: a ThirdLevelList bean when true, otherwise an
     * Integer position. A second-level click sets showThree again each time.
     */
    private void dispatchItemClick(View v, boolean isThreeLevel,boolean noThreeLevel,boolean showTwoTab) {
        // The tag's type depends on the branch: a ThirdLevelList bean for third-level views, an
        // Integer position for every other view.
        if (isThreeLevel) {
            GoodsClassBean.ThirdLevelList bean = (GoodsClassBean.ThirdLevelList) v.getTag(R.id.tag_position);
            messageEvent.setThreeLevelList(bean);
        } else {
            int position = (int) v.getTag(R.id.tag_position);
            messageEvent.setPosition(position);
            // showThree is true only when the clicked second-level entry has a third level. A
            // third-level click leaves it untouched.
            messageEvent.setShowThree(!noThreeLevel);
        }
        messageEvent.setShowTwoTab(showTwoTab);
        messageEvent.setState(2);
        messageEvent.setThreeLevel(isThreeLevel);
        // Because the same object is posted sticky, a subscriber that registers later still
        // receives the last click, as it was when posted.
        EventBus.getDefault().postSticky(messageEvent);
    }

    /**
     * Each view id maps to a fixed set of flags. A tap on the empty placeholder and a tap on a
     * category-grid cell send the same flags.
     */
    View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.item_goods_class_layout_rl:// 有三级的二级点击
                    dispatchItemClick(v, false,false,true);// 有三级的二级点击
                    break;
                case R.id.item_goods_class_empty_ll:// 无三级的二级点击
                    dispatchItemClick(v, false,true,false);// 无三级的二级点击
                    break;
                case R.id.item_goods_sub_evt_ll:// 三级
                    dispatchItemClick(v, true,false,false);// 三级
                    break;
                case R.id.item_goods_fragment_right_ll: // 二级无三级
                    dispatchItemClick(v, false,true,false);
                    break;
                default:
                    break;
            }
        }
    };
}
