/*
 * Shows the customer's current coupons in a pull-to-refresh list, with a header that holds a
 * separate list of coupons about to expire. initView creates the presenter, reads the coupon type
 * from the host activity's intent, registers for coupon events and sets up the header, adapter and
 * click handlers. onDataPrepare asks the presenter for a page, and the presenter answers through
 * showCouponList, which fills the header list and hands the available coupons to the base list.
 * Both lists bind their rows through setCouponData, which shows one of four sub-layouts by coupon
 * type and fills its fields. A CouponEvent changes the type and reloads the list.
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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.zalletix.shop.R;
import app.zalletix.shop.core.ApiConfig;
import app.zalletix.a15452.core.event.CouponEvent;
import app.zalletix.shop.model.javabean.coupon.NewCouponBean;
import app.zalletix.shop.model.javabean.share.U1CityShareBean;
import app.zalletix.shop.presenter.coupon.CouponContract;
import app.zalletix.shop.presenter.coupon.CouponPresenter;
import app.zalletix.shop.view.customView.ConfirmOrTipDialog;

import butterknife.ButterKnife;

import com.github.siyamed.shapeimageview.RoundedImageView;
import com.jakewharton.rxbinding.view.RxView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.common.util.NumberUtils;
import com.sylarix.androidframe.customView.ExactlyListView;
import com.sylarix.businessframe.framework.model.image.loader.DisplayOptionsFactory;
import com.sylarix.module.base.BaseAbsFragment;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.pulltorefresh.PullToRefreshListView;
import com.umeng.analytics.MobclickAgent;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.functions.Action1;

/**
 * 当前优惠券
 */
public class NewCurrentCouponFragment extends BaseAbsFragment<PullToRefreshListView> implements CouponContract.View {
    //显示图片的参数
    private DisplayImageOptions mDisplayImageOptions = DisplayOptionsFactory.create(R.drawable.list_loading_goods2);

    //可用优惠券头部
    private View mHeadView;

    /**
     * Created in initView. Every list request goes through it, and results come back through the
     * CouponContract.View methods of this fragment.
     */
    private CouponContract.Presenter mPresenter;

    /**
     * Coupon type filter sent with each list request. It starts from the intent extra "couponType"
     * (0 when absent), and each CouponEvent replaces it.
     */
    private int mCouponType;
    //是否为下拉刷新
    private boolean isDrawDown;


    /**
     * Passed to the header adapter when the adapter is built. showCouponList clears and refills
     * this same instance and then notifies the adapter, so the field is never reassigned.
     */
    private List<NewCouponBean.CouponItemBean> mOverdueCouponList = new ArrayList<>();
    //即将过期
    private CommonAdapter<NewCouponBean.CouponItemBean> overdueCouponAdapter;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        // Inflation of the shared list layout is left to the base fragment.
        return super.onCreateView(inflater, parent, R.layout.fragment_vouchers_list, false, true);
    }

    @Override
    public void initView() {
        // The presenter and the intent's coupon type must be set before register below. A sticky
        // CouponEvent delivered during registration runs onEvent, which overwrites mCouponType and
        // calls getData, so the event's type wins over the intent's.
        mPresenter = new CouponPresenter(this);
        mCouponType = getActivity().getIntent().getIntExtra("couponType",0);
        // Registration is paired with the unregister in onDestroy. onEvent is sticky, so
        // registering here also delivers the last CouponEvent posted in this centre at once.
        EventBus.getDefault().register(this);
        // Binds against the base fragment's root view. onDestroy unbinds it.
        ButterKnife.bind(this, view);
        super.initView();

        setFooterViewBgColor(R.color.background_color);
        initHeadView();
        initAdapter();
        bindEvent();
    }

    private void bindEvent() {
        //适配器的点击事件
        getPullToRefreshAdapterViewBase().getRefreshableView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions in the main list also count the header rows, so the model index is
                // position minus 2. For example, position 2 opens model 0 and position 5 opens
                // model 3, while taps at positions 0 and 1 do nothing.
                if (position >= 2 && position - 1 <= getAdapter().getCount()) {
                    // 减1是因为ListView添加sectionView有偏差，-2是代表点击HeaderView
                    NewCouponBean.CouponItemBean couponItemBean = (NewCouponBean.CouponItemBean) getAdapter()
                            .getModels().get(position - 2);

                    // Type and terminal are parsed from strings into ints by NumberUtils.toInt.
                    // is_history_coupon is false because this list holds current coupons.
                    Intent intent = new Intent();
                    //需要进一步封装到对象里面，可以模块化
                    intent.putExtra("CouponType", NumberUtils.toInt(couponItemBean.getCouponType()));
                    intent.putExtra("recordId", couponItemBean.getRecordId());
                    intent.putExtra("couponCode", couponItemBean.getCouponCode());
                    intent.putExtra("useCouponTerminal", NumberUtils.toInt(couponItemBean.getUseCouponTerminal()));
                    intent.putExtra("is_history_coupon", false);
                    intent.setClass(getActivity(), VoucherDetailNewActivity.class);
                    startActivity(intent, false);
                }
            }
        });
    }

    private void initHeadView(){
        // Inflated with a null parent, so the layout params of the XML root are not applied. The
        // view then becomes a header row of the refreshable ListView.
        mHeadView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_coupon_list_head,null);
        getPullToRefreshAdapterViewBase().getRefreshableView().addHeaderView(mHeadView);

        //即将过期的代金券和折扣券
        ExactlyListView overdueCouponElv = mHeadView.findViewById(R.id.overdue_coupon_elv);
        overdueCouponAdapter = new CommonAdapter<NewCouponBean.CouponItemBean>(getActivity(),R.layout.item_coupon_all,mOverdueCouponList) {
            @Override
            protected void convert(ViewHolder holder, NewCouponBean.CouponItemBean item, int position) {
                // Reuses the main list's binder, so expiring rows are drawn with the same layout
                // and rules.
                NewCurrentCouponFragment.this.setCouponData(holder.getConvertView(),item);
            }
        };
        overdueCouponElv.setAdapter(overdueCouponAdapter);
        overdueCouponElv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The inner ExactlyListView has no header rows of its own, so position indexes
                // mOverdueCouponList directly, unlike the offset used in bindEvent.
                NewCouponBean.CouponItemBean couponItemBean = mOverdueCouponList.get(position);
                Intent intent = new Intent();
                //需要进一步封装到对象里面，可以模块化
                intent.putExtra("CouponType", NumberUtils.toInt(couponItemBean.getCouponType()));
                intent.putExtra("recordId", couponItemBean.getRecordId());
                intent.putExtra("couponCode", couponItemBean.getCouponCode());
                intent.putExtra("useCouponTerminal", NumberUtils.toInt(couponItemBean.getUseCouponTerminal()));
                intent.putExtra("is_history_coupon", false);
                intent.setClass(getActivity(), VoucherDetailNewActivity.class);
                startActivity(intent, false);
            }
        });

    }

    @Override
    protected void onDataPrepare(boolean isDrawDown) {
        // Kept for showCouponList, which runs later when the presenter answers and passes this
        // flag back to executeOnLoadDataSuccess.
        this.isDrawDown = isDrawDown;
        //可用优惠券
        mPresenter.getCouponList(ApiConfig.customer.getCustomerId()+"", "0",getIndexPage()+"",getPageSize()+"",mCouponType+"");

    }

    @Override
    public void onRefresh() {

    }

    @Override
    public View onGetView(int position, View convertView, ViewGroup parent) {
        // Rows are reused through convertView, so a fresh row is inflated only when none is
        // offered. Here position is already a model index, unlike the position in the click
        // listener.
        if (convertView == null) {
            convertView = LayoutInflater.from(getActivity()).inflate(R.layout.item_coupon_all, null);
        }
        NewCouponBean.CouponItemBean couponItemBean = (NewCouponBean.CouponItemBean) getAdapter().getModels().get(position);

        setCouponData(convertView, couponItemBean);
        return convertView;
    }

    /**
     * 绑定数据
     */
    private void setCouponData(View convertView,final NewCouponBean.CouponItemBean couponItemBean) {
        // The four sub-layouts share view ids such as title_tv and limit_date_tv. Each case below
        // therefore looks its views up inside its own sub-layout, not in the whole row.
        LinearLayout daiLayout = ButterKnife.findById(convertView,R.id.dai_coupon_ll);
        LinearLayout youLayout = ButterKnife.findById(convertView,R.id.you_coupon_ll);
        LinearLayout liLayout = ButterKnife.findById(convertView,R.id.li_coupon_ll);
        LinearLayout fuLayout = ButterKnife.findById(convertView,R.id.fu_coupon_ll);

        // This one int picks both which sub-layout is visible and which case fills the fields.
        int couponType = NumberUtils.toInt(couponItemBean.getCouponType());
        //根据优惠券类型显示对应的列表
        showCouponView(couponType,daiLayout,youLayout,liLayout,fuLayout);

        switch (couponType){
            case 1:{//代金券
                TextView couponValueTv = ButterKnife.findById(daiLayout,R.id.coupon_value_tv);
                TextView titleTv = ButterKnife.findById(daiLayout,R.id.title_tv);
                TextView limitDateTv = ButterKnife.findById(daiLayout,R.id.limit_date_tv);
                TextView limitRangeTv = ButterKnife.findById(daiLayout,R.id.limit_range_tv);
                ImageView fromIv = ButterKnife.findById(daiLayout,R.id.coupon_from_iv);

                // Every field is written on both branches, with an empty string when the value is
                // missing, so a reused row never keeps the previous coupon's text.
                if(!StringUtils.isEmpty(couponItemBean.getCouponValue())){
                    couponValueTv.setText(couponItemBean.getCouponValue());
                } else {
                    couponValueTv.setText("");
                }
                if (!StringUtils.isEmpty(couponItemBean.getTitle())) {
                    titleTv.setText(couponItemBean.getTitle());
                } else {
                    titleTv.setText("");
                }
                if (!StringUtils.isEmpty(couponItemBean.getStartTime()) && !StringUtils.isEmpty(couponItemBean.getEndTime())) {
                    // Each dash in both times becomes a dot, and the two times are joined with a
                    // dash. If either time is empty, the permanent-validity label is shown
                    // instead.
                    limitDateTv.setText("有效期："+couponItemBean.getStartTime().replace("-", ".") + "-" + couponItemBean.getEndTime().replace("-", "."));
                } else {
                    limitDateTv.setText("使用期限：永久");
                }
                if (!StringUtils.isEmpty(couponItemBean.getUseCouponTerminalTips())) {
                    limitRangeTv.setText(couponItemBean.getUseCouponTerminalTips());
                } else {
                    limitRangeTv.setText("");
                }
                // A null source becomes the text "null" here, which is not blank. It then matches
                // none of the codes below, so the icon is hidden in that case too.
                if (!StringUtils.isBlank(couponItemBean.getCouponFrom() + "")) {
                    // Source "4" shows the ic_shengri icon, "6" or "7" shows ic_daogou, and any
                    // other value hides it. INVISIBLE rather than GONE keeps the icon's space, so
                    // the row layout does not shift.
                    if ("4".equals(couponItemBean.getCouponFrom())) {
                        fromIv.setImageResource(R.drawable.ic_shengri);
                        fromIv.setVisibility(View.VISIBLE);
                    }else if("6".equals(couponItemBean.getCouponFrom()) || "7".equals(couponItemBean.getCouponFrom())){
                        fromIv.setImageResource(R.drawable.ic_daogou);
                        fromIv.setVisibility(View.VISIBLE);
                    }else{
                        fromIv.setVisibility(View.INVISIBLE);
                    }
                } else {
                    fromIv.setVisibility(View.INVISIBLE);
                }

                break;
            }
            case 3:{//折扣券
                TextView couponValueTv = ButterKnife.findById(youLayout, R.id.coupon_value_tv);
                TextView titleTv = ButterKnife.findById(youLayout,R.id.title_tv);
                TextView limitDateTv = ButterKnife.findById(youLayout, R.id.limit_date_tv);
                TextView limitRangeTv = ButterKnife.findById(youLayout,R.id.limit_range_tv);
                ImageView fromIv = ButterKnife.findById(youLayout, R.id.coupon_from_iv);
                TextView limitConditionTv = ButterKnife.findById(youLayout, R.id.limit_condition_tv);


                if(!StringUtils.isEmpty(couponItemBean.getCouponValue())){
                    couponValueTv.setText(couponItemBean.getCouponValue());
                } else {
                    couponValueTv.setText("");
                }
                if (!StringUtils.isEmpty(couponItemBean.getTitle())) {
                    titleTv.setText(couponItemBean.getTitle());
                } else {
                    titleTv.setText("");
                }
                if (!StringUtils.isEmpty(couponItemBean.getStartTime()) && !StringUtils.isEmpty(couponItemBean.getEndTime())) {
                    limitDateTv.setText("有效期："+couponItemBean.getStartTime().replace("-", ".") + "-" + couponItemBean.getEndTime().replace("-", "."));
                } else {
                    limitDateTv.setText("使用期限：永久");
                }
                if (!StringUtils.isEmpty(couponItemBean.getUseCouponTerminalTips())) {
                    limitRangeTv.setText(couponItemBean.getUseCouponTerminalTips());
                } else {
                    limitRangeTv.setText("");
                }
                if (!StringUtils.isBlank(couponItemBean.getCouponFrom() + "")) {
                    if ("4".equals(couponItemBean.getCouponFrom())) {
                        fromIv.setImageResource(R.drawable.ic_shengri);
                        fromIv.setVisibility(View.VISIBLE);
                    }else if("6".equals(couponItemBean.getCouponFrom()) || "7".equals(couponItemBean.getCouponFrom())){
                        fromIv.setImageResource(R.drawable.ic_daogou);
                        fromIv.setVisibility(View.VISIBLE);
                    }else{
                        fromIv.setVisibility(View.INVISIBLE);
                    }
                } else {
                    fromIv.setVisibility(View.INVISIBLE);
                }
               // Besides the fields shared with type 1, this type also shows the subtitle as a
               // condition line.
               if(!StringUtils.isEmpty(couponItemBean.getSubTitle())){
                   limitConditionTv.setText(couponItemBean.getSubTitle());
               } else {
                   limitConditionTv.setText("");
               }
                break;
            }
            case 4:{//礼券
                TextView titleTv = ButterKnife.findById(liLayout, R.id.title_tv);
                TextView limitDateTv = ButterKnife.findById(liLayout,R.id.limit_date_tv);
                TextView limitRangeTv = ButterKnife.findById(liLayout,R.id.limit_range_tv);
                ImageView fromIv = ButterKnife.findById(liLayout, R.id.coupon_from_iv);
                RoundedImageView goodsRiv = ButterKnife.findById(liLayout, R.id.coupon_goods_riv);

                // This type shows no value text. It shows the title, the dates, the terminal tips,
                // the source icon and a goods picture.
                if (!StringUtils.isEmpty(couponItemBean.getTitle())) {
                    titleTv.setText(couponItemBean.getTitle());
                } else {
                    titleTv.setText("");
                }
                if (!StringUtils.isEmpty(couponItemBean.getStartTime()) && !StringUtils.isEmpty(couponItemBean.getEndTime())) {
                    limitDateTv.setText("有效期："+couponItemBean.getStartTime().replace("-", ".") + "-" + couponItemBean.getEndTime().replace("-", "."));
                } else {
                    limitDateTv.setText("使用期限：永久");
                }
                if (!StringUtils.isEmpty(couponItemBean.getUseCouponTerminalTips())) {
                    limitRangeTv.setText(couponItemBean.getUseCouponTerminalTips());
                } else {
                    limitRangeTv.setText("");
                }
                if (!StringUtils.isBlank(couponItemBean.getCouponFrom() + "")) {
                    if ("4".equals(couponItemBean.getCouponFrom())) {
                        fromIv.setImageResource(R.drawable.ic_shengri);
                        fromIv.setVisibility(View.VISIBLE);
                    }else if("6".equals(couponItemBean.getCouponFrom()) || "7".equals(couponItemBean.getCouponFrom())){
                        fromIv.setImageResource(R.drawable.ic_daogou);
                        fromIv.setVisibility(View.VISIBLE);
                    }else{
                        fromIv.setVisibility(View.INVISIBLE);
                    }
                } else {
                    fromIv.setVisibility(View.INVISIBLE);
                }
                if(!StringUtils.isEmpty(couponItemBean.getBackPic())){
                    // The image is loaded only when a back picture is given; else the empty picture shows.
                    ImageLoader.getInstance().displayImage(couponItemBean.getBackPic(), goodsRiv, mDisplayImageOptions);
                } else {
                    // displayImage is called even with a null URI instead of being skipped.
                    // Otherwise a reused row would keep the image it showed for an earlier coupon.
                    ImageLoader.getInstance().displayImage(null, goodsRiv, mDisplayImageOptions);
                }
                break;
            }
            case 5:{//福利
                TextView shareInfo = ButterKnife.findById(fuLayout, R.id.share_info_tv);
                TextView valueInfo = ButterKnife.findById(fuLayout, R.id.value_info_tv);
                TextView limitDateTv = ButterKnife.findById(fuLayout,R.id.limit_date_tv);
                TextView limitRangeTv = ButterKnife.findById(fuLayout, R.id.limit_range_tv);
                TextView limitConditionTv= ButterKnife.findById(fuLayout, R.id.limit_condition_tv);
                RelativeLayout shareBtn = ButterKnife.findById(fuLayout,R.id.share_coupon_rl);

                // Builds coloured HTML with the share progress. For example, 3 claimed of 10 with
                // an add value of 2 reads "已有 3/10人领取福利，每次增值2元", with the 2 highlighted.
                shareInfo.setText(Html.fromHtml("<font color='#FFFFFF'>已有 " + couponItemBean.getAlreadyIncrementCoupon()
                        + "/" + couponItemBean.getTotalIncrementCoupon()
                        + "人领取福利，每次增值</font><font color='#FCC46B'>"
                        + couponItemBean.getShareAddValue() + "</font>元"));

                // Shows the base value plus the total increment. A total increment of exactly "0"
                // is shown as "?" instead of a number.
                valueInfo.setText(Html.fromHtml(
                        "<font color='#FFFFFF' style='font-size:75px;'>" +couponItemBean.getCouponValue() + "</font>" +
                                "<font color='#ffffff' style='font-size:24px;'> + </font>" +
                                "<font color='#FAE96F' style='font-size:75px;'>" +
                                ("0".equals(couponItemBean.getTotalIncrementValue()) ? "?" : couponItemBean.getTotalIncrementValue()) +
                                "</font><font color='#ffffff' style='font-size:30px'>元</font>"));

                if (!StringUtils.isEmpty(couponItemBean.getStartTime()) && !StringUtils.isEmpty(couponItemBean.getEndTime())) {
                    // Unlike the other types, this date line has no label in front of it.
                    limitDateTv.setText(couponItemBean.getStartTime().replace("-", ".")
                            + "-" + couponItemBean.getEndTime().replace("-", "."));
                } else {
                    limitDateTv.setText("使用期限：永久");
                }

                if (!StringUtils.isEmpty(couponItemBean.getUseCouponTerminalTips())) {
                    limitRangeTv.setText(couponItemBean.getUseCouponTerminalTips());
                } else {
                    limitRangeTv.setText("");
                }

                if(!StringUtils.isEmpty(couponItemBean.getSubTitle())){
                    limitConditionTv.setText(couponItemBean.getSubTitle());
                } else {
                    limitConditionTv.setText("");
                }

                // Only the first click in each 500 ms window is passed on, so a fast double tap
                // shares once. The handler captures the item bound at this moment.
                RxView.clicks(shareBtn).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        shareFuCoupon(couponItemBean);
                    }
                });
                break;
            }
        }
    }

    /**
     * 根据类型显示view
     * 1 ，3代金券
     * 4 礼券
     * 5 福利券
     */
    private void showCouponView(int couponType,LinearLayout daiLayout,LinearLayout youLayout,
                                LinearLayout liLayout,LinearLayout fuLayout){
        // Types other than 1, 3, 4 and 5 match no case, so every sub-layout keeps the visibility
        // the reused row already had.
        switch (couponType) {
            case 1://代金券
                daiLayout.setVisibility(View.VISIBLE);
                youLayout.setVisibility(View.GONE);
                liLayout.setVisibility(View.GONE);
                fuLayout.setVisibility(View.GONE);
                break;
            case 3://折扣券

                daiLayout.setVisibility(View.GONE);
                youLayout.setVisibility(View.VISIBLE);
                liLayout.setVisibility(View.GONE);
                fuLayout.setVisibility(View.GONE);
                break;
            case 4://礼券

                daiLayout.setVisibility(View.GONE);
                youLayout.setVisibility(View.GONE);
                liLayout.setVisibility(View.VISIBLE);
                fuLayout.setVisibility(View.GONE);
                break;
            case 5://福利券
                daiLayout.setVisibility(View.GONE);
                youLayout.setVisibility(View.GONE);
                liLayout.setVisibility(View.GONE);
                fuLayout.setVisibility(View.VISIBLE);
                break;
        }
    }

    private void shareFuCoupon(NewCouponBean.CouponItemBean couponItemBean) {
        // When the claimed count equals the total, a tip dialog appears and the method returns.
        // For example, 10 of 10 claimed shows the dialog before any analytics event or share.
        if (couponItemBean.getAlreadyIncrementCoupon() == couponItemBean.getTotalIncrementCoupon()) {
            ConfirmOrTipDialog confirmOrTipDialog = new ConfirmOrTipDialog(getActivity(), ConfirmOrTipDialog.EnumDialogType.DIALOG);
            confirmOrTipDialog.setTipContent("该券分享领取次数已达上限，不能分享了哦~");
            confirmOrTipDialog.show();
            return;
        }
        // Recorded only for shares that pass the limit check above.
        MobclickAgent.onEvent(getActivity(), "memberShareWearfareEvent");
        //分享的图标
        String imageUrl = ApiConfig.getLogoUrl();
        // The customer is reloaded when it or its guide is missing, because the title and summary
        // below read the guide's business name.
        if(ApiConfig.customer == null || ApiConfig.customer.getGuideBean() == null){
            ApiConfig.loadCustomer(getActivity());
        }
        //分享领取的商家名称
        String title = "快来领取" + ApiConfig.customer.getGuideBean().getBusinessName() + "的优惠券吧!";
        // Built from the base URL and this coupon's record id, so each shared link points at one
        // coupon record.
        String targetUrl = ApiConfig.getBaseUrl() + "/coupon/vacToGet?couponDetailId=" + couponItemBean.getRecordId();
        String summary = "领取" + ApiConfig.customer.getGuideBean().getBusinessName() + "的优惠券，线下门店消费时直接抵用，赶紧来领取~";

        U1CityShareBean u1CityShareBean = new U1CityShareBean();
        u1CityShareBean.setTitle(title);
        u1CityShareBean.setSummary(summary);
        u1CityShareBean.setImageurl(imageUrl);
        u1CityShareBean.setTargeturl(targetUrl);
        u1CityShareBean.setRemark("扫码免费领取优惠券");
        // The amount shown here is the same add value that shareInfo displays. The share goes
        // through the host's share helper, so the fragment must sit in a NewCouponActivity or the
        // cast fails.
        String addValueMessage = "<font color='#343434'>每个好友成功领取后,该券都将获得</font><font color='#FF0000'>" + couponItemBean.getShareAddValue() + "元</font><font color='#343434'>增值</font>";
        ((NewCouponActivity)getActivity()).getShareUtil().shareWithMessage(u1CityShareBean, addValueMessage);
    }
    @Override
    public BaseActivity getAppContext() {
        // The presenter gets its context from here, so the host activity must extend BaseActivity.
        return (BaseActivity) getActivity();
    }

    @Override
    public void toast(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 展示优惠券列表
     */
    @Override
    public void showCouponList(NewCouponBean couponBean) {
        // A null response changes nothing. Both lists keep their previous content, and
        // executeOnLoadDataSuccess is not called.
        if(couponBean != null){
            TextView overdueNumTv = mHeadView.findViewById(R.id.overdue_vouchers_num_tv);
            // The count text comes from getExpireTotal, not from the size of the expiring list.
            overdueNumTv.setText("您有" + couponBean.getExpireTotal() + "张即将过期的券！");

            // Cleared on every response, so a reply with no expiring coupons empties the header
            // list.
            mOverdueCouponList.clear();
            //即将过期并且是代金券和折扣券
            if(!CollectionUtils.isEmpty(couponBean.getExpireCouponList())){
                mOverdueCouponList.addAll(couponBean.getExpireCouponList());
                overdueNumTv.setVisibility(View.VISIBLE);
            }else{
                overdueNumTv.setVisibility(View.GONE);
            }
            //刷新
            overdueCouponAdapter.notifyDataSetChanged();
            //如果列表里面都有数据才向显示
            if(!CollectionUtils.isEmpty(couponBean.getAvailableCouponList()) && !CollectionUtils.isEmpty(couponBean.getExpireCouponList()) ){
                mHeadView.findViewById(R.id.other_coupon_tv).setVisibility(View.VISIBLE);
            }else{
                mHeadView.findViewById(R.id.other_coupon_tv).setVisibility(View.GONE);
            }
            //判断是否显示头部
            if(!CollectionUtils.isEmpty(couponBean.getExpireCouponList())){
                // Whether the header shows depends on the expiring list alone. For example, 2
                // expiring and 0 available still shows the header, while 0 expiring hides it
                // whatever the available list holds.
                setShowHeadViewOrFootView(true);
            }else{
                setShowHeadViewOrFootView(false);
            }

            //加载可用优惠券列表
            executeOnLoadDataSuccess(couponBean.getAvailableCouponList(), NumberUtils.toInt(couponBean.getTotal()), isDrawDown);

        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After this call, no CouponEvent reaches the destroyed fragment. Unbinding then releases
        // the views bound in initView.
        EventBus.getDefault().unregister(this);
        ButterKnife.unbind(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN,sticky = true)
    public void onEvent(CouponEvent couponEvent){
        // The event's type replaces the intent's type for every later request. getData(true) then
        // asks the base fragment to reload with the pull-down flag set.
        mCouponType = couponEvent.getCouponType();
        //刷新，优惠券类型改变
        getData(true);
    }
}
