package app.zalletix.shop.sdk.umeng.share;

import android.content.Intent;

import com.sylarix.module.base.BaseActivity;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import app.zalletix.shop.model.javabean.share.U1CityShareBean;

/**
 * Shares to Sina Weibo through the share SDK (platform SINA): the title, and the summary followed
 * by the target URL. The callback hears a finished share, either straight from the SDK or from a
 * result intent handed to handleResponse.
 */
public class U1CityWeiboShare {
    /** Intent extra that a returning Weibo share puts on the activity's intent. */
    private static final String KEY_SHARE_RESULT = "share_result";

    private static U1CityWeiboShare instance;

    private BaseActivity activity;
    private ICallBack callBack;

    public U1CityWeiboShare() {
    }

    public static synchronized U1CityWeiboShare getInstance(BaseActivity activity) {
        if (instance == null) {
            instance = new U1CityWeiboShare();
        }
        return instance;
    }

    /**
     * Remembers the activity a share starts from when share() is given none.
     */
    public void init(BaseActivity activity) {
        this.activity = activity;
    }

    public void share(U1CityShareBean data, BaseActivity activity) {
        BaseActivity from = activity != null ? activity : this.activity;
        if (data == null || from == null) {
            return;
        }
        ShareAction shareAction = new ShareAction(from);
        shareAction.setPlatform(SHARE_MEDIA.SINA);
        shareAction.withTitle(data.getTitle());
        shareAction.withText(data.getSummary());
        shareAction.withTargetUrl(data.getTargeturl());
        shareAction.setCallback(new UMShareListener() {
            @Override
            public void onResult(SHARE_MEDIA platform) {
                if (callBack != null) {
                    callBack.onComplete();
                }
            }

            @Override
            public void onError(SHARE_MEDIA platform, Throwable t) {
            }

            @Override
            public void onCancel(SHARE_MEDIA platform) {
            }
        });
        shareAction.share();
    }

    public void setCallBack(ICallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Tells the handler's callback when the intent carries a share result; any other intent is
     * ignored.
     */
    public void handleResponse(Intent intent, U1CityWeiboShare handler) {
        if (intent == null || handler == null || !intent.hasExtra(KEY_SHARE_RESULT)) {
            return;
        }
        if (handler.callBack != null) {
            handler.callBack.onComplete();
        }
    }

    /**
     * Hears a finished Weibo share.
     */
    public interface ICallBack {
        void onComplete();
    }
}
