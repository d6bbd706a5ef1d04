/*
 * Presenter for the goods-class fragment that loads category data and brand-class data. attachView
 * must run before any load: it stores the view as a GoodsClassFragment and gets a GoodsRepository
 * from the fragment's activity. Each load shows progress with the caller's progressType and
 * fetches a JSON string. The string is parsed into one bean on the io thread and handed back to
 * the fragment on the main thread together with the same progressType. detachView clears the view,
 * so a load after it fails at the first view call.
 */
package app.zalletix.a15452.presenter.productList;

import app.zalletix.a15452.model.repository.goods.GoodsRepository;
import app.zalletix.a15452.model.javabean.productList.GoodsClassBean;
import app.zalletix.a15452.model.javabean.productList.GoodsClassBrandBean;
import app.zalletix.a15452.view.productList.GoodsClassFragment;
import app.zalletix.a15452.view.productList.IGoodsView;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.sylarix.module.log.Logger;
import com.sylarix.module.common.JsonParser;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.functions.Action1;
import rx.functions.Func1;

public class GoodsClassPresenter<V extends IGoodsView> implements MvpPresenter<V> {
    private GoodsRepository dataModel;
    private GoodsClassFragment view;

    private static final String TAG = "GoodsPresenter";

    @Override
    public void attachView(V view) {
        // Delegates to bindView, which does the actual setup.
        bindView(view);
    }

    public void bindView(V view) {
        // The cast means any IGoodsView that is not a GoodsClassFragment throws ClassCastException
        // here.
        this.view = (GoodsClassFragment) view;
        // The repository comes from the fragment's host activity, so the fragment must be
        // attached.
        dataModel = GoodsRepository.getInstance(this.view.getActivity());
    }

    @Override
    public void detachView(boolean retainInstance) {
        view = null;
    }

    public void loadCategoryList(final int progressType, int categoryId) {
        Logger.debug(TAG, "----------------getItemCategoryList------------->");
        // Progress is shown before the request starts; the same progressType is passed back with
        // the result.
        view.showProgress(progressType);
        // The request is bound to the fragment's lifecycle through bindToLifecycle further down
        // the chain.
        dataModel.getCategoryList(categoryId)
                .map(new Func1<String, GoodsClassBean>() {
                    @Override
                    public GoodsClassBean call(String s) {
                        return parseCategory(s);
                    }

                    public GoodsClassBean parseCategory(String s) {
                        // Parses the response as a single GoodsClassBean object, not a list.
                        return new JsonParser<GoodsClassBean>().fromJson(s, GoodsClassBean.class);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(view.<GoodsClassBean>bindToLifecycle())
                .subscribe(new Action1<GoodsClassBean>() {
                    @Override
                    public void call(GoodsClassBean bean) {
                        loadCategory(bean);
                    }

                    public void loadCategory(GoodsClassBean bean) {
                        // Runs on the main thread; the fragment gets the bean and the progressType
                        // captured from the call.
                        view.loadCategoryData(bean, progressType);
                    }
                });
    }

    public void loadBrandList(int type, int parentId, final int progressType) {
        Logger.debug(TAG, "----------------getBrandClassList------------->");
        view.showProgress(progressType);
        // type and parentId are forwarded unchanged to the repository.
        dataModel.getBrandClassList(type, parentId)
                .map(new Func1<String, GoodsClassBrandBean>() {
                    @Override
                    public GoodsClassBrandBean call(String s) {
                        return parseBrandClass(s);
                    }

                    public GoodsClassBrandBean parseBrandClass(String s) {
                        // Parsed on the io thread as one GoodsClassBrandBean.
                        return new JsonParser<GoodsClassBrandBean>().fromJson(s, GoodsClassBrandBean.class);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(view.<GoodsClassBrandBean>bindToLifecycle())
                .subscribe(new Action1<GoodsClassBrandBean>() {
                    @Override
                    public void call(GoodsClassBrandBean bean) {
                        loadBrand(bean);
                    }

                    public void loadBrand(GoodsClassBrandBean bean) {
                        // Delivered on the main thread with the progressType given to
                        // loadBrandList.
                        view.loadBrandData(bean, progressType);
                    }
                });
    }

}
