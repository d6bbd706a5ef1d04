/*
 * Shows a customer's coupon history as a paged pull-to-refresh list in which each row picks one of
 * four coupon layouts by coupon type. Each page request goes out from onDataPrepare with the
 * customer id, page index, page size and current type. The result comes back through
 * showCouponList, which hands the list and total to the base class for paging. onGetView then
 * fills each row from the adapter's models. The type starts from the hosting activity's intent and
 * is replaced by any sticky CouponEvent, which triggers a reload; tapping a row opens the coupon's
 * detail screen.
 */
package app.zalletix.shop.view.coupon;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.zalletix.shop.R;
import app.zalletix.shop.core.ApiConfig;
import app.zalletix.a15452.core.event.CouponEvent;
import app.zalletix.shop.model.javabean.coupon.NewCouponBean;
import app.zalletix.shop.presenter.coupon.CouponContract;
import app.zalletix.shop.presenter.coupon.CouponPresenter;

import butterknife.ButterKnife;

import com.github.siyamed.shapeimageview.RoundedImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sylarix.androidframe.common.util.NumberUtils;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.businessframe.framework.model.image.loader.DisplayOptionsFactory;
import com.sylarix.module.base.BaseAbsFragment;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.pulltorefresh.PullToRefreshListView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 所有类型优惠券历史界面
 */

public class NewHistoryCouponFragment extends BaseAbsFragment<PullToRefreshListView> implements CouponContract.View{
    /**
     * Created in initView and read by every page request, so it is set before any data can be
     * asked for.
     */
    private CouponContract.Presenter mPresenter;
    /**优惠券的类型*/
    private int mCouponType;
    /**
     * Built once per fragment and shared by every gift coupon row; the loading drawable stands in
     * while a picture loads and when there is no URL.
     */
    private DisplayImageOptions mDisplayImageOptions = DisplayOptionsFactory.create(R.drawable.list_loading_goods2);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, R.layout.fragment_vouchers_list, false, true);
    }

    @Override
    public void initView() {
        mPresenter = new CouponPresenter(this);
        // If the extra is absent the type is 0, which is sent to the server as "0".
        mCouponType = getActivity().getIntent().getIntExtra("couponType", 0);
        // The presenter and type are set first because a sticky CouponEvent can be delivered on
        // the main thread during register, and onEvent then replaces the type and requests data.
        // Only a pick made in this centre can arrive: NewCouponActivity drops an earlier centre's
        // pick in onCreate.
        EventBus.getDefault().register(this);
        // Binding happens after registration, so a sticky event delivered during register runs
        // before the views are bound.
        ButterKnife.bind(this, view);
        super.initView();
        setFooterViewBgColor(R.color.background_color);
        // The adapter must exist before rows are drawn and before the click handler below reads
        // its models.
        initAdapter();
        bindEvent();
    }

    @Override
    protected void onDataPrepare(boolean backgroundLoad) {
        // Every argument is sent as a string, and the second is always the constant "1". For
        // example, customer 42 on page index 2 with page size 20 and type 3 sends "42", "1", "2",
        // "20", "3". Because mCouponType is read on each call, later pages follow any type set by
        // onEvent.
        mPresenter.getCouponList(ApiConfig.customer.getCustomerId() + "", "1", getIndexPage() + "", getPageSize() + "", mCouponType + "");
    }

    private void bindEvent(){
    	//设置优惠券点击跳转到优惠券详情
        getPullToRefreshAdapterViewBase().getRefreshableView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The click position is one ahead of the model index, so position 1 reads model 0.
                // onGetView, by contrast, indexes models with its position directly.
                NewCouponBean.CouponItemBean item = (NewCouponBean.CouponItemBean) getAdapter().getModels().get(position - 1);

                Intent intent = new Intent();
                // The detail screen reads these exact keys. Here the key is "CouponType" with a
                // capital C, while this fragment reads "couponType" from its own intent.
                intent.putExtra("CouponType", item.getCouponType());
                intent.putExtra("recordId", item.getRecordId());
                intent.putExtra("couponCode", item.getCouponCode());
                // The terminal value is a string in the bean and is converted to an int before
                // being passed on.
                intent.putExtra("useCouponTerminal", NumberUtils.toInt(item.getUseCouponTerminal()));
                intent.setClass(getActivity(), VoucherDetailNewActivity.class);
                startActivity(intent, false);
            }
        });

    }

    @Override
    public void onRefresh() {

    }


    @Override
    public View onGetView(int position, View itemView, ViewGroup parent) {
        // A recycled row is reused as it is, so every field set in setCouponData must be
        // overwritten on each bind.
        if(itemView == null){
            itemView = LayoutInflater.from(getActivity()).inflate(R.layout.item_coupon_all_history, null);
        }
        setCouponData(itemView, (NewCouponBean.CouponItemBean) getAdapter().getModels().get(position));
        return itemView;
    }

    /**
     * 设置优惠券UI内容
     * @param itemView
     * @param bean
     */
    private void setCouponData(View itemView, NewCouponBean.CouponItemBean bean ) {
        LinearLayout daiLayout = ButterKnife.findById(itemView, R.id.dai_coupon_ll);//代金券
        LinearLayout youLayout = ButterKnife.findById(itemView, R.id.you_coupon_ll);//邮费券
        LinearLayout liLayout = ButterKnife.findById(itemView, R.id.li_coupon_ll);//礼品券
        LinearLayout fuLayout = ButterKnife.findById(itemView, R.id.fu_coupon_ll);//福利券

        // Only types 1, 3, 4 and 5 are handled. For any other value both switches fall through,
        // and a recycled row keeps the layout and text of the coupon it showed before.
        int couponType = NumberUtils.toInt(bean.getCouponType());
        // Visibility is set before filling, so only the sub-layout that matches the type is
        // visible while its fields are written.
        showCouponView(couponType, daiLayout, youLayout, liLayout, fuLayout);
        switch (couponType){
            case 1: //代金券
                TextView tvValue = ButterKnife.findById(daiLayout, R.id.coupon_value_tv);
                TextView tvTitle = ButterKnife.findById(daiLayout, R.id.title_tv);
                TextView tvLimitDate = ButterKnife.findById(daiLayout, R.id.limit_date_tv);
                TextView tvLimitRange = ButterKnife.findById(daiLayout, R.id.limit_range_tv);
                ImageView ivCouponType=ButterKnife.findById(daiLayout, R.id.coupon_from_iv);
                // Each field shows the bean's value, or nothing when it is empty, so a recycled row
                // keeps no earlier text.
                if (!StringUtils.isEmpty(bean.getCouponValue()))
                    tvValue.setText(bean.getCouponValue());
                else
                    tvValue.setText("");
                if (!StringUtils.isEmpty(bean.getTitle()))
                    tvTitle.setText(bean.getTitle());
                else
                    tvTitle.setText("");
                // Both ends must be present, or the row shows the permanent label. Hyphens in each
                // end are turned into dots, so a start of "Y-M-D" becomes "Y.M.D". That leaves the
                // one hyphen between the two ends as the range separator, as in "有效期：Y.M.D-Y.M.D".
                if (!StringUtils.isEmpty(bean.getStartTime()) && !StringUtils.isEmpty(bean.getEndTime()))
                    tvLimitDate.setText("有效期：" + bean.getStartTime().replace("-", ".") + "-" + bean.getEndTime().replace("-", "."));
                else
                    tvLimitDate.setText("使用期限：永久");
                if (!StringUtils.isEmpty(bean.getUseCouponTerminalTips()))
                    tvLimitRange.setText(bean.getUseCouponTerminalTips());
                else
                    tvLimitRange.setText("");
                // The "" + concatenation turns a null source into the text "null", so it is the
                // equals checks that decide here. Source "4" shows the ic_shengri icon, "6" or "7"
                // shows ic_daogou, and anything else, null included, hides the icon. INVISIBLE
                // rather than GONE keeps its space, so the row layout does not shift.
                if(!StringUtils.isBlank(""+bean.getCouponFrom())&&"4".equals(bean.getCouponFrom())){
                    ivCouponType.setImageResource(R.drawable.ic_shengri);
                    ivCouponType.setVisibility(View.VISIBLE);
                }else if(!StringUtils.isBlank(""+bean.getCouponFrom())&&("6".equals(bean.getCouponFrom())||"7".equals(bean.getCouponFrom()))){
                    ivCouponType.setImageResource(R.drawable.ic_daogou);
                    ivCouponType.setVisibility(View.VISIBLE);
                }else{
                    ivCouponType.setVisibility(View.INVISIBLE);
                }
                break;
            case 3: //邮费券
                TextView tvValue2 = ButterKnife.findById(youLayout, R.id.coupon_value_tv);
                TextView tvTitle2 = ButterKnife.findById(youLayout, R.id.title_tv);
                TextView tvLimitDate2 = ButterKnife.findById(youLayout, R.id.limit_date_tv);
                TextView tvLimitRange2 = ButterKnife.findById(youLayout, R.id.limit_range_tv);
                ImageView ivCouponType2=ButterKnife.findById(youLayout, R.id.coupon_from_iv);
                // Postage coupons alone have this condition line, which is filled from the
                // subtitle.
                TextView tvLimitCondition = ButterKnife.findById(youLayout, R.id.limit_condition_tv);

                if (!StringUtils.isEmpty(bean.getCouponValue()))
                    tvValue2.setText(bean.getCouponValue());
                else
                    tvValue2.setText("");
                if (!StringUtils.isEmpty(bean.getTitle()))
                    tvTitle2.setText(bean.getTitle());
                else
                    tvTitle2.setText("");
                if (!StringUtils.isEmpty(bean.getStartTime()) && !StringUtils.isEmpty(bean.getEndTime()))
                    tvLimitDate2.setText("有效期：" + bean.getStartTime().replace("-", ".") + "-" + bean.getEndTime().replace("-", "."));
                else
                    tvLimitDate2.setText("使用期限：永久");
                if (!StringUtils.isEmpty(bean.getUseCouponTerminalTips()))
                    tvLimitRange2.setText(bean.getUseCouponTerminalTips());
                else
                    tvLimitRange2.setText("");
                if(!StringUtils.isBlank(""+bean.getCouponFrom())&&"4".equals(bean.getCouponFrom())){
                    ivCouponType2.setImageResource(R.drawable.ic_shengri);
                    ivCouponType2.setVisibility(View.VISIBLE);
                }else if(!StringUtils.isBlank(""+bean.getCouponFrom())&&("6".equals(bean.getCouponFrom())||"7".equals(bean.getCouponFrom()))){
                    ivCouponType2.setImageResource(R.drawable.ic_daogou);
                    ivCouponType2.setVisibility(View.VISIBLE);
                }else{
                    ivCouponType2.setVisibility(View.INVISIBLE);
                }
                if(!StringUtils.isEmpty(bean.getSubTitle()))
                    tvLimitCondition.setText(bean.getSubTitle());
                else
                    tvLimitCondition.setText("");
                break;
            // Gift coupons show no value text; a goods picture takes its place.
            case 4: //礼品券
                TextView tvTitle3 = ButterKnife.findById(liLayout, R.id.title_tv);
                TextView tvLimitDate3 = ButterKnife.findById(liLayout, R.id.limit_date_tv);
                TextView tvLimitRange3 = ButterKnife.findById(liLayout, R.id.limit_range_tv);
                ImageView ivCouponType3=ButterKnife.findById(liLayout, R.id.coupon_from_iv);
                RoundedImageView goodsRiv = ButterKnife.findById(liLayout, R.id.coupon_goods_riv);

                if (!StringUtils.isEmpty(bean.getTitle()))
                    tvTitle3.setText(bean.getTitle());
                else
                    tvTitle3.setText("");
                if (!StringUtils.isEmpty(bean.getStartTime()) && !StringUtils.isEmpty(bean.getEndTime()))
                    tvLimitDate3.setText("有效期：" + bean.getStartTime().replace("-", ".") + "-" + bean.getEndTime().replace("-", "."));
                else
                    tvLimitDate3.setText("使用期限：永久");
                if (!StringUtils.isEmpty(bean.getUseCouponTerminalTips()))
                    tvLimitRange3.setText(bean.getUseCouponTerminalTips());
                else
                    tvLimitRange3.setText("");
                if(!StringUtils.isBlank(""+bean.getCouponFrom())&&"4".equals(bean.getCouponFrom())){
                    ivCouponType3.setImageResource(R.drawable.ic_shengri);
                    ivCouponType3.setVisibility(View.VISIBLE);
                }else if(!StringUtils.isBlank(""+bean.getCouponFrom())&&("6".equals(bean.getCouponFrom())||"7".equals(bean.getCouponFrom()))){
                    ivCouponType3.setImageResource(R.drawable.ic_daogou);
                    ivCouponType3.setVisibility(View.VISIBLE);
                }else{
                    ivCouponType3.setVisibility(View.INVISIBLE);
                }
                // The image is loaded only when a back picture URL is present. Otherwise the view
                // shows the empty picture.
                if (!StringUtils.isEmpty(bean.getBackPic()))
                    ImageLoader.getInstance().displayImage(bean.getBackPic(), goodsRiv, mDisplayImageOptions);
                else
                    ImageLoader.getInstance().displayImage(null, goodsRiv, mDisplayImageOptions);
                break;
            case 5: //福利券
    	        // Welfare coupons add a line showing how many people have claimed the coupon and
    	        // how much each share adds.
    	        TextView tvValue5 = ButterKnife.findById(fuLayout, R.id.coupon_value_tv);
                TextView tvTitle5 = ButterKnife.findById(fuLayout, R.id.title_tv);
                TextView tvLimitDate5 = ButterKnife.findById(fuLayout, R.id.limit_date_tv);
                TextView tvLimitRange5 = ButterKnife.findById(fuLayout, R.id.limit_range_tv);
                ImageView ivCouponType5=ButterKnife.findById(fuLayout, R.id.coupon_from_iv);
                TextView shareInfo = ButterKnife.findById(fuLayout, R.id.share_info_tv);
                if (!StringUtils.isEmpty(bean.getCouponValue()))
                    tvValue5.setText(bean.getCouponValue());
                else
                    tvValue5.setText("");
                if (!StringUtils.isEmpty(bean.getTitle()))
                    tvTitle5.setText(bean.getTitle());
                else
                    tvTitle5.setText("");
                if (!StringUtils.isEmpty(bean.getStartTime()) && !StringUtils.isEmpty(bean.getEndTime()))
                    tvLimitDate5.setText("有效期：" + bean.getStartTime().replace("-", ".") + "-" + bean.getEndTime().replace("-", "."));
                else
                    tvLimitDate5.setText("使用期限：永久");
                if (!StringUtils.isEmpty(bean.getUseCouponTerminalTips()))
                    tvLimitRange5.setText(bean.getUseCouponTerminalTips());
                else
                    tvLimitRange5.setText("");
                if(!StringUtils.isBlank(""+bean.getCouponFrom())&&"4".equals(bean.getCouponFrom())){
                    ivCouponType5.setImageResource(R.drawable.ic_shengri);
                    ivCouponType5.setVisibility(View.VISIBLE);
                }else if(!StringUtils.isBlank(""+bean.getCouponFrom())&&("6".equals(bean.getCouponFrom())||"7".equals(bean.getCouponFrom()))){
                    ivCouponType5.setImageResource(R.drawable.ic_daogou);
                    ivCouponType5.setVisibility(View.VISIBLE);
                }else{
                    ivCouponType5.setVisibility(View.INVISIBLE);
                }
                // The counts are joined straight into the text and passed through Html.fromHtml.
                // For example, 3 claimed of 10 with 5 added per share reads "已有 3/10人领取福利，每次增值5元".
                shareInfo.setText(Html.fromHtml("已有" + " "+bean.getAlreadyIncrementCoupon()+"/" +bean.getTotalIncrementCoupon()+"人领取福利，" + "每次增值"+bean.getShareAddValue()+"元"));
                break;
        }
    }

    /**
     * Shows exactly one of the four sub-layouts for types 1, 3, 4 and 5 and hides the other three.
     * For any other type it changes nothing.
     */
    private void showCouponView(int couponType, LinearLayout daiLayout, LinearLayout youLayout, LinearLayout liLayout, LinearLayout fuLayout) {
        switch (couponType){
            case 1:
                daiLayout.setVisibility(View.VISIBLE);
                youLayout.setVisibility(View.GONE);
                liLayout.setVisibility(View.GONE);
                fuLayout.setVisibility(View.GONE);
                break;
            case 3:
                daiLayout.setVisibility(View.GONE);
                youLayout.setVisibility(View.VISIBLE);
                liLayout.setVisibility(View.GONE);
                fuLayout.setVisibility(View.GONE);
                break;
            case 4:
                daiLayout.setVisibility(View.GONE);
                youLayout.setVisibility(View.GONE);
                liLayout.setVisibility(View.VISIBLE);
                fuLayout.setVisibility(View.GONE);
                break;
            case 5:
                daiLayout.setVisibility(View.GONE);
                youLayout.setVisibility(View.GONE);
                liLayout.setVisibility(View.GONE);
                fuLayout.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public BaseActivity getAppContext() {
        // The cast holds only while the fragment is hosted by a BaseActivity.
        return ((BaseActivity) getActivity());
    }

    @Override
    public void toast(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showCouponList(NewCouponBean bean) {
        // A null result is ignored, so the list keeps what it already shows. Otherwise the total
        // is parsed to an int and passed with isDrawDown() to the base class, which appends or
        // replaces the page.
        if (bean != null)
            executeOnLoadDataSuccess(bean.getAvailableCouponList(), NumberUtils.toInt(bean.getTotal()), isDrawDown());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This matches the register in initView. Unregistering here stops events reaching a
        // destroyed fragment, although a sticky event stays held by the bus after this.
        EventBus.getDefault().unregister(this);
        // The views are released only after the base destroy has run.
        ButterKnife.unbind(this);
    }

    /**
     * 筛选优惠券方式类型
     * @param event
     */
    @Subscribe(sticky = true,threadMode = ThreadMode.MAIN)
    public void onEvent(CouponEvent event){
        // Later requests use the new type because onDataPrepare reads this field each time;
        // getData(true) then starts the reload.
        mCouponType = event.getCouponType();
        getData(true);
    }
}
