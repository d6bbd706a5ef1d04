/*
 * Builds and shows a share sheet for a U1CityShareBean, then hands the chosen target to the Umeng
 * social SDK, the Tencent QQ SDK, a Weibo helper, a QR-code dialog, the clipboard or the SMS app.
 * Each public share entry point first rewrites the bean's target URL in normalizeTargetUrl, then
 * picks a ShareDialog constructor and calls bindDialog. bindDialog recomputes the per-platform
 * flags through configurePlatforms and fills the dialog from buildPlatformList. Those flags are
 * instance state, so setter calls made before a share are overwritten once bindDialog runs. The
 * per-platform methods append a platformId parameter to the bean itself, so the bean leaves the
 * helper changed, and initWeiboShare must run before handleIntent.
 */
package app.zalletix.shop.sdk.umeng.share;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15452.core.App;
import app.zalletix.shop.core.ApiConfig;
import app.zalletix.shop.model.javabean.share.CourseBean;
import app.zalletix.shop.model.javabean.share.U1CityShareBean;
import app.zalletix.shop.view.share.ShareDialog;

import com.tencent.connect.auth.QQAuth;
import com.tencent.connect.share.QQShare;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.common.toast.ToastUtils;
import com.sylarix.businessframe.framework.model.image.loader.ImageUrlHelper;
import com.sylarix.module.log.Logger;
import com.sylarix.module.base.BaseActivity;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.util.ArrayList;

public class ShareHelper {
    private BaseActivity activity;
    /**
     * Created on the first QR-code pick and reused for later ones.
     */
    private AlertDialog qrDialog;
    /**
     * Set by initWeiboShare, or created on demand by shareToWeibo; handleIntent dereferences it
     * without a null check.
     */
    private U1CityWeiboShare weiboShare;

    /**
     * Flags read by buildPlatformList and by the showCopy, showMsg and showQRCode calls in
     * bindDialog; all start true and resetPlatformFlags puts them back to true.
     */
    private boolean weixinEnabled = true;
    private boolean sinaEnabled = true;
    private boolean weixinCircleEnabled = true;
    private boolean qqEnabled = true;
    private boolean qzoneEnabled = true;
    private boolean qrCodeEnabled = true;
    private boolean msgEnabled = true;
    private boolean copyEnabled = true;

    private UMShareAPI umShareApi = null;

    /**
     * Path fragments matched with a case-sensitive contains against the target URL in bindDialog;
     * a URL holding any of them keeps the QR-code and SMS options. ARTICLE_DETAIL only matches
     * with its leading slash.
     */
    public static final String ITEM_DETAIL = "itemDetail";
    public static final String HOME = "home?";
    public static final String ITEM_DETAIL_LOCAL = "itemDetail?localItemId=";
    public static final String SPECIAL = "special?";
    public static final String ARTICLE_DETAIL = "/articleDetail?id=";
    public static final String BUSINESS_ITEM_DETAIL = "businessItemDetail";
    public static final String GUIDE_SHOP = "guideShop";
    public static final String DYNAMIC_DETAIL = "dynamicDetail";
    public static final String COUPON_VAC_TO_GET = "coupon/vacToGet?";
    public static final String DOWN_SHARE = "downShare";
    public static final String EASY_AGENT_PROMOTION = "easyAgentPromotion?easyPromotionId=";
    public static final String EASY_PROMOTION_GROUP = "easyPromotionGroup";


    /**
     * The activity is used for dialogs, string resources, preferences, the clipboard and as the
     * host for every SDK call.
     */
    public ShareHelper(BaseActivity activity) {
        this.activity = activity;
        umShareApi = UMShareAPI.get(activity);
    }

    /**
     * A null bean is ignored; otherwise the bean's URL and image are rewritten in place before the
     * dialog opens.
     */
    public void share(U1CityShareBean data, boolean showTips) {
        if (null != data) {
            normalizeTargetUrl(data);
            showShareDialog(data, showTips);
        }
    }

    /**
     * Same flow as share, but the title and content reach the dialog through its four-argument
     * constructor.
     */
    public void shareWithParams(U1CityShareBean data, boolean showTips, String title, String content) {
        if (null != data) {
            normalizeTargetUrl(data);
            showShareDialogWithParams(data, showTips, title, content);
        }
    }

    /**
     * Assumes a non-null target URL and a customer with a guide bean in ApiConfig, since each step
     * calls methods on them directly. Example with customer id "" and store id "12":
     * "h/itemDetail?id=9&app=1" loses "&app=1", gains "&shareAgentId=" then "&storeId=12", and the
     * final collapse leaves "h/itemDetail?id=9&storeId=12".
     */
    private void normalizeTargetUrl(U1CityShareBean data) {

        // The image is requested at 150 by 150; an empty result falls back to the configured
        // default image.
        String imageUrl = ImageUrlHelper.getSizedUrl(data.getImageurl(), 150, 150);
        data.setImageurl(StringUtils.isEmpty(imageUrl) ? ApiConfig.getDefaultImageUrl() : imageUrl);
        // Only one form is removed per call: "&app=1" is tried first, and "app=1&" is handled only
        // when the first form is absent.
        if (data.getTargeturl().contains("&app=1")) {
            data.setTargeturl(data.getTargeturl().replace("&app=1", ""));
        } else if (data.getTargeturl().contains("app=1&")) {
            data.setTargeturl(data.getTargeturl().replace("app=1&", ""));
        }
        // 把easyAgentId参数替换为shareAgentId
        if (data.getTargeturl().contains("easyAgentId") && !data.getTargeturl().contains(DOWN_SHARE)) {
            data.setTargeturl(data.getTargeturl().replace("easyAgentId", "shareAgentId"));
        }
        // Added only when the URL has no shareAgentId yet, which also covers URLs renamed from
        // easyAgentId above.
        if (!data.getTargeturl().contains("shareAgentId=")) {
            data.setTargeturl(data.getTargeturl() + "&" + "shareAgentId=" + ApiConfig.customer.getCustomerId());
        }
        // 增加storeId参数
        if (!data.getTargeturl().contains("storeId=")) {
            data.setTargeturl(data.getTargeturl() + "&" + "storeId=" + ApiConfig.customer.getGuideBean().getStoreId());
        }

        // An empty customer id followed by the storeId parameter produces this pattern, which is
        // collapsed to a single ampersand so no blank shareAgentId is sent.
        if (data.getTargeturl().contains("&shareAgentId=&")) {
            data.setTargeturl(data.getTargeturl().replace("&shareAgentId=&", "&"));
        }
        Logger.log(data.toString());

    }

    /**
     * 自定义分享内容
     */
    public void shareWithMessage(U1CityShareBean data, String content) {
        // A null bean is ignored; the dialog always uses its content-only constructor, with no
        // tips check.
        if (null != data) {
            normalizeTargetUrl(data);
            showShareDialogWithMessage(data, content);
        }
    }

    /**
     * 根据需求过滤分享菜单
     */
    public void shareWithType(U1CityShareBean data, String content, int weiboType, boolean showTips) {
        // A null bean is ignored; the tips variant here also needs showTips, and content is used
        // only when that variant is not chosen.
        if (null != data) {
            normalizeTargetUrl(data);
            showShareDialogWithType(data, weiboType, content, showTips);
        }
    }

    /**
     * 初始化微博类
     */
    public void initWeiboShare(Bundle state, int weiboType) {
        // Type 2 gets a fresh instance; any other value shares the instance returned by
        // getInstance.
        if (weiboType == 2) {
            weiboShare = new U1CityWeiboShare();
        } else {
            weiboShare = U1CityWeiboShare.getInstance(activity);
        }
        weiboShare.init(this.activity);
        // A non-null state bundle means the activity is being recreated, so the launching intent
        // is passed to handleResponse to pick up a pending Weibo result.
        if (null != state) {
            weiboShare.handleResponse(activity.getIntent(), weiboShare);
        }
    }

    private void showShareDialog(U1CityShareBean data, boolean showTips) {
        ShareDialog dialog;
        // The tips variant is chosen only when the customer's flag is "1" and no tip data is
        // stored yet.
        if (ApiConfig.customer.getIsShareTips().equals("1") && ApiConfig.getShareTipsData().isEmpty()) {
            dialog = new ShareDialog(activity, true);
        } else {
            dialog = new ShareDialog(activity, false);
        }
        bindDialog(dialog, data);
        dialog.show();
    }

    private void showShareDialogWithParams(U1CityShareBean data, boolean showTips, String title, String content) {
        ShareDialog dialog;
        if (ApiConfig.customer.getIsShareTips().equals("1") && ApiConfig.getShareTipsData().isEmpty()) {
            dialog = new ShareDialog(activity, true, title, content);
        } else {
            dialog = new ShareDialog(activity, false, title, content);
        }
        bindDialog(dialog, data);
        dialog.show();
    }

    /**
     * Mutates the bean's URL (platformNo) and the shared platform flags, then binds click routing;
     * the order of the three blocks matters because the later ones rebuild the list.
     */
    private void bindDialog(ShareDialog dialog, final U1CityShareBean data) {
        // URLs matching the whitelist keep all options; any other URL loses the QR-code and SMS
        // options.
        if (data.getTargeturl().contains(EASY_PROMOTION_GROUP) || data.getTargeturl().contains(EASY_AGENT_PROMOTION) ||
                data.getTargeturl().contains(DOWN_SHARE) || data.getTargeturl().contains(COUPON_VAC_TO_GET)
                || data.getTargeturl().contains(ARTICLE_DETAIL) || data.getTargeturl().contains(DYNAMIC_DETAIL)
                || data.getTargeturl().contains(GUIDE_SHOP) || data.getTargeturl().contains(ITEM_DETAIL)
                || data.getTargeturl().contains(HOME) || data.getTargeturl().contains(ITEM_DETAIL_LOCAL)
                || data.getTargeturl().contains(BUSINESS_ITEM_DETAIL) || data.getTargeturl().contains(SPECIAL)) {
            // The stored platform number defaults to "000000", which counts as unset, so nothing
            // is appended in that case or when the URL already has platformNo.
            String cityPlatFormNo = com.sylarix.androidframe.framework.model.prefs.PreferencesUtils.getString(activity, "cityPlatFormNo", "000000");
            if (!StringUtils.isEmpty(cityPlatFormNo) && !cityPlatFormNo.equalsIgnoreCase("000000") && !data.getTargeturl().contains("platformNo")) {
                data.setTargeturl(data.getTargeturl() + "&platformNo=" + cityPlatFormNo);
            }
            configurePlatforms();
            dialog.setData(buildPlatformList());
        } else {
            configurePlatforms();
            // Set after configurePlatforms, because configurePlatforms resets every flag to true
            // first.
            setQrCodeEnabled(false);
            setMsgEnabled(false);

            dialog.setData(buildPlatformList());
        }

        // shareBill链接补充platformNo
        if (data.getTargeturl().contains("shareBill") && !data.getTargeturl().contains("platformNo")) {
            String cityPlatFormNo = com.sylarix.androidframe.framework.model.prefs.PreferencesUtils.getString(activity, "cityPlatFormNo", "000000");
            if (!StringUtils.isEmpty(cityPlatFormNo) && !cityPlatFormNo.equalsIgnoreCase("000000")) {
                data.setTargeturl(data.getTargeturl() + "&platformNo=" + cityPlatFormNo);
            }
        }

        // A URL with easyPromotionGroupDetail also matches EASY_PROMOTION_GROUP, so the first
        // block ran; the flags are recomputed and the list rebuilt without the Moments entry.
        if (data.getTargeturl().contains("easyPromotionGroupDetail")) {
            configurePlatforms();
            setWeixinCircleEnabled(false);

            dialog.setData(buildPlatformList());
        }
        // These three visibilities use whichever flag values the blocks above left.
        dialog.showCopy(copyEnabled);
        dialog.showMsg(msgEnabled);
        dialog.showQRCode(qrCodeEnabled);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);

        dialog.setOnPlatformClickListener(new ShareDialog.OnSharePlatformClick() {

            @Override
            public void onPlatformClick(SHARE_MEDIA platform, CourseBean item) {
                com.sylarix.androidframe.common.app.AppChecker appChecker = new com.sylarix.androidframe.common.app.AppChecker();
                // FACEBOOK opens the QR-code dialog, EMAIL copies the link and SMS opens the
                // messaging app; the WeChat branches have no install check.
                switch (platform) {
                    case SINA:
                        // The share is attempted before the install check, so a missing app only
                        // adds a toast.
                        shareToWeibo(data);
                        if (!appChecker.isInstalled(App.getContext(), "com.sina.weibo")) {
                            //没有装微博客户端进行提示
                            ToastUtils.show(App.getContext(), "请先下载安装新浪微博应用");
                        }
                        break;
                    case QZONE:
                        shareToQzone(platform, data);
                        if (!appChecker.isInstalled(App.getContext(), "com.tencent.mobileqq")) {
                            //没有装QQ客户端进行提示
                            ToastUtils.show(App.getContext(), "请先下载安装QQ应用");
                        }
                        break;
                    case WEIXIN_CIRCLE:
                        shareToWeixinCircle(data);
                        break;
                    case QQ:
                        shareToQq(data);
                        if (!appChecker.isInstalled(App.getContext(), "com.tencent.mobileqq")) {
                            //没有装QQ客户端进行提示
                            ToastUtils.show(App.getContext(), "请先下载安装QQ应用");
                        }
                        break;
                    case WEIXIN:
                        shareToWeixin(data);
                        break;
                    case FACEBOOK:
                        showQrDialog(data);
                        break;
                    case EMAIL:
                        copyLink(data);
                        break;
                    case SMS:
                        shareBySms(data);
                        break;
                    default:
                        break;
                }
                // The sheet is dismissed after every pick, including platforms that fall to
                // default.
                dialog.dismiss();
            }
        });
    }

    /**
     * Unlike showShareDialog, the tips variant also requires showTips to be true.
     */
    private void showShareDialogWithType(U1CityShareBean data, int weiboType, String content, boolean showTips) {
        ShareDialog dialog;
        if (ApiConfig.customer.getIsShareTips().equals("1") && showTips && ApiConfig.getShareTipsData().isEmpty()) {
            dialog = new ShareDialog(activity, true);
        } else {
            dialog = new ShareDialog(activity, false, content);
        }

        bindDialog(dialog, data);
        dialog.show();
    }

    private void showShareDialogWithMessage(U1CityShareBean data, String content) {
        ShareDialog dialog = new ShareDialog(activity, content);
        bindDialog(dialog, data);
        dialog.show();
    }

    public void setWeixinEnabled(boolean weixinEnabled) {
        this.weixinEnabled = weixinEnabled;
    }

    public void setSinaEnabled(boolean sinaEnabled) {
        this.sinaEnabled = sinaEnabled;
    }

    public void setWeixinCircleEnabled(boolean weixinCircleEnabled) {
        this.weixinCircleEnabled = weixinCircleEnabled;
    }


    /**
     * Every channel starts enabled; configurePlatforms then disables the ones whose keys are
     * invalid.
     */
    private void resetPlatformFlags() {
        //默认是开启分享渠道的，如果是自定义则根据API的配置进行排除
        setWeixinCircleEnabled(true);
        setWeixinEnabled(true);
        setMsgEnabled(true);
        setQrCodeEnabled(true);
        setCopyEnabled(true);
        setQqEnabled(true);
        setQzoneEnabled(true);
        setSinaEnabled(true);
    }


    public void setQqEnabled(boolean qqEnabled) {
        this.qqEnabled = qqEnabled;
    }

    public void setQzoneEnabled(boolean qzoneEnabled) {
        this.qzoneEnabled = qzoneEnabled;
    }

    public void setQrCodeEnabled(boolean qrCodeEnabled) {
        this.qrCodeEnabled = qrCodeEnabled;
    }

    public void setMsgEnabled(boolean msgEnabled) {
        this.msgEnabled = msgEnabled;
    }

    public void setCopyEnabled(boolean copyEnabled) {
        this.copyEnabled = copyEnabled;
    }

    /**
     * Reads app keys from string resources; QQ and Qzone share one flag and WeChat and Moments
     * share another. On a custom channel, a WeChat id or secret or a Weibo key equal to the
     * literal compared here counts as missing, while the QQ rule is the same on both branches.
     * Copy, QR and SMS flags stay true after the reset.
     */
    public void configurePlatforms() {
        resetPlatformFlags();
        boolean custom = ApiConfig.isCustomChannel();
        String appId = this.activity.getString(R.string.APP_ID);
        String appSecret = this.activity.getString(R.string.WEICHAT_SECRET);
        String qqAppKey = this.activity.getString(R.string.QQ_APP_KEY);
        String qZoneAppId = this.activity.getString(R.string.QZ_APP_ID);
        String xinAppKey = this.activity.getString(R.string.XL_APPKEY);
        boolean weixinCanShow;
        boolean qqCanShow;
        boolean sinaCanShow;
        //自定义渠道时，默认配置值也视为无效
        if (custom) {
            weixinCanShow =
                    !("WECHAT_APP_ID_PLACEHOLDER".equals(appId) || StringUtils.isEmpty(appId)
                            || "WECHAT_SECRET_PLACEHOLDER".equals(appSecret) || StringUtils.isEmpty(appSecret));
            qqCanShow = !(StringUtils.isEmpty(qqAppKey) || StringUtils.isEmpty(qZoneAppId));
            //当APPKEY等于默认值或为空时代表配置无效
            sinaCanShow = !("WEIBO_APP_KEY_PLACEHOLDER".equals(xinAppKey) || StringUtils.isEmpty(xinAppKey));
        } else {
            weixinCanShow = !(StringUtils.isEmpty(appId) || StringUtils.isEmpty(appSecret));
            qqCanShow = !(StringUtils.isEmpty(qqAppKey) || StringUtils.isEmpty(qZoneAppId));
            sinaCanShow = !StringUtils.isEmpty(xinAppKey);
        }
        setQqEnabled(qqCanShow);
        setQzoneEnabled(qqCanShow);
        setWeixinEnabled(weixinCanShow);
        setWeixinCircleEnabled(weixinCanShow);
        setSinaEnabled(sinaCanShow);
    }

    /**
     * Entries are added in a fixed order: WeChat, Moments, QQ, Qzone, Weibo, so the list holds
     * zero to five items.
     */
    private ArrayList<CourseBean> buildPlatformList() {
        ArrayList<CourseBean> shareList = new ArrayList<>();
        if (weixinEnabled) {
            shareList.add(new CourseBean(R.drawable.ic_wechat, "微信", SHARE_MEDIA.WEIXIN));
        }
        if (weixinCircleEnabled) {
            shareList.add(new CourseBean(R.drawable.ic_wechat_circle, "朋友圈", SHARE_MEDIA.WEIXIN_CIRCLE));
        }
        if (qqEnabled) {
            shareList.add(new CourseBean(R.drawable.ic_qq, "QQ", SHARE_MEDIA.QQ));
        }
        if (qzoneEnabled) {
            shareList.add(new CourseBean(R.drawable.ic_qq_space, "QQ空间", SHARE_MEDIA.QZONE));
        }
        if (sinaEnabled) {
            shareList.add(new CourseBean(R.drawable.ic_weibo, "新浪微博", SHARE_MEDIA.SINA));
        }
        if (qrCodeEnabled) {
        }
        if (msgEnabled) {
        }
        if (copyEnabled) {
        }
        return shareList;
    }

    /**
     * Requires weiboShare to exist, set by initWeiboShare or an earlier shareToWeibo.
     */
    public void handleIntent(Intent intent) {
        weiboShare.handleResponse(intent, weiboShare);
    }

    /**
     * The content view is set after show, as the window only then exists, so each call re-applies
     * the layout and rebinds the views.
     */
    private void showQrDialog(U1CityShareBean data) {
        if (qrDialog == null) {
            qrDialog = new AlertDialog.Builder(activity).create();
        }
        qrDialog.show();
        qrDialog.getWindow().setContentView(R.layout.dialog_share_qr);
        qrDialog.setCanceledOnTouchOutside(true);
        ImageView imgClose = qrDialog.getWindow().findViewById(R.id.qr_colse);
        ImageView imgQrImg = qrDialog.getWindow().findViewById(R.id.qr_img);
        TextView qrText = qrDialog.getWindow().findViewById(R.id.qr_title);
        // The QR code encodes the URL as it stands, without any platformId parameter.
        if (!StringUtils.isEmpty(data.getTargeturl())) {
            new com.sylarix.businessframe.Component.ZXingScanner.QrCodeGenerator().generate(data.getTargeturl(), imgQrImg);
        }
        // The remark replaces the title text only when it is non-empty.
        if (!StringUtils.isEmpty(data.getRemark())) {
            qrText.setText(data.getRemark());
        }
        imgClose.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (qrDialog.isShowing()) {
                    qrDialog.dismiss();
                }
            }
        });
    }

    /**
     * 分享到QQ
     */
    private void shareToQq(U1CityShareBean data) {
        // Appended to the bean itself; a later pick on the same bean appends again to the
        // already-extended URL.
        data.setTargeturl(data.getTargeturl() + "&platformId=1");
        // Uses the QQ app id held in ApiConfig, not the resource strings checked by
        // configurePlatforms.
        QQAuth qqAuth = QQAuth.createInstance(ApiConfig.qqAppId, this.activity);
        QQShare qqShare = new QQShare(this.activity, qqAuth.getQQToken());
        final Bundle params = new Bundle();
        params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
        params.putString(QQShare.SHARE_TO_QQ_TITLE, data.getTitle());
        params.putString(QQShare.SHARE_TO_QQ_SUMMARY, data.getSummary());
        params.putString(QQShare.SHARE_TO_QQ_IMAGE_URL, data.getImageurl());
        params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, data.getTargeturl());
        // The callbacks only log the outcome; nothing is reported back to the caller.
        qqShare.shareToQQ(this.activity, params, new IUiListener() {

            @Override
            public void onError(UiError error) {
                Logger.error("onError");
            }

            @Override
            public void onComplete(Object response) {
                Logger.log("onComplete");
            }

            @Override
            public void onCancel() {
                Logger.log("onCancel");
            }

        });
    }

    /**
     * 分享到QQ空间
     */
    private void shareToQzone(SHARE_MEDIA platform, final U1CityShareBean data) {
        // Shared through Umeng; the bean's title goes into the text and its summary into the
        // title.
        data.setTargeturl(data.getTargeturl() + "&platformId=2");
        UMImage image = new UMImage(this.activity, data.getImageurl());
        ShareAction shareAction = new ShareAction(this.activity);
        shareAction.setPlatform(SHARE_MEDIA.QZONE);
        shareAction.withText(data.getTitle());
        shareAction.withTitle(data.getSummary());
        shareAction.setCallback(shareListener);
        shareAction.withMedia(image);
        shareAction.withTargetUrl(data.getTargeturl());
        shareAction.share();
    }

    /**
     * 分享到微信
     */
    private void shareToWeixin(U1CityShareBean data) {
        // Same title and summary mapping as Qzone, with platformId 3.
        data.setTargeturl(data.getTargeturl() + "&platformId=3");
        UMImage image = new UMImage(this.activity, data.getImageurl());
        ShareAction shareAction = new ShareAction(this.activity);
        shareAction.setPlatform(SHARE_MEDIA.WEIXIN);
        shareAction.withText(data.getTitle());
        shareAction.withTitle(data.getSummary());
        shareAction.setCallback(shareListener);
        shareAction.withMedia(image);
        shareAction.withTargetUrl(data.getTargeturl());
        shareAction.share();
    }

    /**
     * 分享到微信朋友圈
     */
    private void shareToWeixinCircle(U1CityShareBean data) {
        data.setTargeturl(data.getTargeturl() + "&platformId=4");
        UMImage image = new UMImage(this.activity, data.getImageurl());
        ShareAction shareAction = new ShareAction(this.activity);
        shareAction.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE);
        // shareType为2时标题与摘要互换
        if (data.getShareType() == 2) {
            shareAction.withText(data.getTitle());
            shareAction.withTitle(data.getSummary());
        } else {
            shareAction.withText(data.getSummary());
            shareAction.withTitle(data.getTitle());
        }

        shareAction.setCallback(shareListener);
        shareAction.withMedia(image);
        shareAction.withTargetUrl(data.getTargeturl());
        shareAction.share();
    }

    /**
     * Shared by the Qzone, WeChat and Moments actions; it only logs successful results.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
            Log.d("plat", "platform" + platform);
            if (platform.name().equals("WEIXIN_FAVORITE")) {
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
        }
    };

    /**
     * 分享到微博
     */
    protected void shareToWeibo(U1CityShareBean shareData) {
        // A null bean is ignored; the shared Weibo instance is created here when initWeiboShare
        // was never called, and the callback is attached after share is issued.
        if (shareData != null) {
            Logger.debug("shareData", shareData.toString());
            shareData.setTargeturl(shareData.getTargeturl() + "&platformId=5");
            if (weiboShare == null) {

                weiboShare = U1CityWeiboShare.getInstance(activity);
            }
            weiboShare.share(shareData, this.activity);
            weiboShare.setCallBack(new U1CityWeiboShare.ICallBack() {
                @Override
                public void onComplete() {
                }
            });
        }
    }

    /**
     * 复制连接
     */
    private void copyLink(U1CityShareBean data) {
        // The platformId 7 suffix is added only to the copied text; the bean's URL stays
        // unchanged.
        ClipboardManager clip = (ClipboardManager) this.activity.getSystemService(Context.CLIPBOARD_SERVICE);
        clip.setText(data.getTargeturl() + "&platformId=7");
        ToastUtils.show(this.activity, "链接已复制");
    }

    /**
     * Opens the messaging app with the body prefilled and request code 1002; the bean is not
     * modified here.
     */
    private void shareBySms(U1CityShareBean shareData) {
        Uri uri = Uri.parse("smsto:");
        Intent sendIntent = new Intent(Intent.ACTION_VIEW, uri);
        String url = shareData.getTargeturl();
        String platformId = "?platformId=8";
        // The separator depends on an existing query: "h/a?x=1" becomes "h/a?x=1&platformId=8",
        // while "h/a" becomes "h/a?platformId=8".
        if (shareData.getTargeturl().contains("?")) {
            platformId = "&platformId=8";
        }
        String msgBody = "我刚发现一个很棒的东东，你可以看看。链接地址:";
        // A non-empty SMS head from the bean replaces the default lead-in text before the URL.
        if (!StringUtils.isEmpty(shareData.getSmsHead())) {
            msgBody = shareData.getSmsHead();
        }
        msgBody += url + platformId;
        sendIntent.putExtra("sms_body", msgBody);
        sendIntent.setType("vnd.android-dir/mms-sms");
        this.activity.startActivityForResult(sendIntent, 1002);
    }

}
