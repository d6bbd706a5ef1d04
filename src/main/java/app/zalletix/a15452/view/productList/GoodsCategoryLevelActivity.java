/*
 * Hosts one category's goods page: the title comes from the passed name, and the brand row and
 * goods list sit in the same screen. On first creation, a GoodsCategoryLevelFragment gets all
 * intent extras as its arguments, and the presenter loads all brands. loadThreeGoodsData builds
 * one clickable label per brand, and each click forwards that brand's id to the fragment's
 * filterByBrand, so brand filtering lives in the fragment. bindToLifecycle returns a transformer
 * that ends a stream when onDestroy fires mDestroySubject. It also turns an error into a toast and
 * an empty stream.
 */
package app.zalletix.a15452.view.productList;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.shop.center.IntentKeys;
import app.zalletix.a15452.model.javabean.productList.GoodsAllBrandBean;
import app.zalletix.a15452.presenter.productList.GoodsCategoryPresenter;

import butterknife.ButterKnife;

import com.hannesdorfmann.mosby.mvp.MvpView;
import com.jakewharton.rxbinding.view.RxView;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.common.toast.ToastUtils;
import com.sylarix.androidframe.common.util.NumberUtils;
import com.sylarix.module.base.BaseActivity;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.subjects.PublishSubject;

/**
 * 一个分类的商品页：标题是分类名，上面一排品牌，下面是该分类的商品列表（GoodsCategoryLevelFragment）。
 * Intent 带 IntentKeys 的 FIRST_LEVEL_ID、FIRST_LEVEL_NAME、SECOND_LEVEL_ID、THREE_LEVEL_ID（点的是二级分类时没有）
 * 和 SECOND_LEVEL_NAME（所点分类的名称）；从品牌进入时只带 FIRST_LEVEL_ID、FIRST_LEVEL_NAME、品牌名 SECOND_LEVEL_NAME
 * 和 CURRENT_BRAND_ID。点品牌条里的品牌只列该品牌的商品，再点一次列回全部品牌。
 */
public class GoodsCategoryLevelActivity extends BaseActivity {

    /**
     * Title text view; onCreate sets it from the name extra.
     */
    private TextView mTitleTv;
    /**
     * Horizontal scroller around the brand row, shown or hidden as a whole.
     */
    private View mBrandHsv;
    /**
     * Container that receives one label per brand.
     */
    private LinearLayout mBrandLl;

    /**
     * Created with this activity; it starts the brand load in onCreate and is detached in
     * onDestroy.
     */
    private GoodsCategoryPresenter<MvpView> mPresenter;
    /**
     * Emits once in onDestroy; the takeUntil in bindToLifecycle listens to it to end any stream
     * still running.
     */
    private final PublishSubject<Void> mDestroySubject = PublishSubject.create();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_category_level);
        mTitleTv = ButterKnife.findById(this, R.id.goods_category_title_tv);
        mBrandHsv = ButterKnife.findById(this, R.id.goods_category_brand_hsv);
        mBrandLl = ButterKnife.findById(this, R.id.goods_category_brand_ll);

        String name = getIntent().getStringExtra(IntentKeys.SECOND_LEVEL_NAME);
        // A null or empty name falls back to a generic title.
        mTitleTv.setText(StringUtils.isEmpty(name) ? "商品列表" : name);
        RxView.clicks(findViewById(R.id.goods_category_back_tv)).throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        finish();
                    }
                });

        // On recreation, the fragment manager restores the existing fragment, so adding another
        // one would put a second list in the container.
        if (savedInstanceState == null) {
            GoodsCategoryLevelFragment fragment = new GoodsCategoryLevelFragment();
            // Passing every extra lets the fragment read category and brand ids under the same
            // IntentKeys the caller used.
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.goods_category_fragment_fl, fragment)
                    .commit();
        }

        mPresenter = new GoodsCategoryPresenter<>(this);
        mPresenter.loadAllBrands();
    }

    @Override
    protected void onDestroy() {
        // Emitting first completes the streams wrapped by bindToLifecycle before the presenter
        // loses its view.
        mDestroySubject.onNext(null);
        mPresenter.detachView(false);
        super.onDestroy();
    }

    /**
     * 请求结果在页面销毁后不再送达；请求失败时提示服务器的消息。
     */
    public <T> Observable.Transformer<T, T> bindToLifecycle() {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                // takeUntil completes the stream when mDestroySubject emits. onErrorResumeNext
                // shows the error message, or a generic text when it is empty, and replaces the
                // error with an empty stream. Subscribers then see completion instead of onError.
                return observable.takeUntil(mDestroySubject)
                        .onErrorResumeNext(new Func1<Throwable, Observable<? extends T>>() {
                            @Override
                            public Observable<? extends T> call(Throwable throwable) {
                                String message = throwable.getMessage();
                                ToastUtils.show(GoodsCategoryLevelActivity.this,
                                        StringUtils.isEmpty(message) ? "加载失败" : message);
                                return Observable.empty();
                            }
                        });
            }
        };
    }

    /**
     * 显示全部品牌（一排品牌名）。
     */
    public void loadThreeGoodsData(List<GoodsAllBrandBean> brands) {
        // Cleared first so each call replaces the row instead of appending. A null or empty list
        // hides the whole strip.
        mBrandLl.removeAllViews();
        if (brands == null || brands.isEmpty()) {
            mBrandHsv.setVisibility(View.GONE);
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(this);
        for (GoodsAllBrandBean brand : brands) {
            TextView tv = (TextView) inflater.inflate(R.layout.item_goods_category_brand, mBrandLl, false);
            tv.setText(brand.getBrandName());
            // Converted once per label; the captured int is what filterByBrand compares with the
            // current filter to toggle it.
            final int brandId = NumberUtils.toInt(brand.getBrandId());
            // The fragment is looked up in the container at click time, so it is the restored
            // instance after recreation. Clicks within 500 ms of the first are dropped.
            RxView.clicks(tv).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
                @Override
                public void call(Void aVoid) {
                    ((GoodsCategoryLevelFragment) getSupportFragmentManager()
                            .findFragmentById(R.id.goods_category_fragment_fl)).filterByBrand(brandId);
                }
            });
            // Labels are added in list order, so the row keeps the server's brand order.
            mBrandLl.addView(tv);
        }
        // Shown only after at least one label has been added.
        mBrandHsv.setVisibility(View.VISIBLE);
    }
}
