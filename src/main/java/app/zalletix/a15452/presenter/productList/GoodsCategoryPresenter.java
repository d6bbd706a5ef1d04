/*
 * Presenter shared by two views: a category-level fragment that loads a filtered, paged goods
 * list, and a category-level activity that loads all brands. The constructor used decides which
 * view and GoodsRepository pair is set; the other pair stays null, so only the matching methods
 * may be called. Each load takes a JSON string from the repository, parses it on the io thread,
 * delivers it on the main thread and is bound to the view's lifecycle. attachView does nothing,
 * because the view is supplied through the constructor.
 */
package app.zalletix.a15452.presenter.productList;

import app.zalletix.a15452.model.repository.goods.GoodsRepository;
import app.zalletix.a15452.model.javabean.GoodsBean;
import app.zalletix.a15452.model.javabean.productList.GoodsAllBrandBean;
import app.zalletix.a15452.view.productList.GoodsCategoryLevelActivity;
import app.zalletix.a15452.view.productList.GoodsCategoryLevelFragment;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.hannesdorfmann.mosby.mvp.MvpView;
import com.sylarix.module.common.JsonParser;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.functions.Action1;
import rx.functions.Func1;

public class GoodsCategoryPresenter<V extends MvpView> implements MvpPresenter<V> {
    private GoodsRepository activityModel;
    /**
     * Set only by the fragment constructor and used by loadGoodsList, getGoodsCount and
     * getFilterName.
     */
    private GoodsRepository fragmentModel;
    private GoodsCategoryLevelActivity activityView;
    private GoodsCategoryLevelFragment fragmentView;

    private static final String TAG = "GoodsSecondPresenter";

    @Override
    public void attachView(V view) {
    }

    /**
     * The repository is obtained from the fragment's host activity, so the fragment must already
     * be attached when this runs.
     */
    public GoodsCategoryPresenter(GoodsCategoryLevelFragment view) {
        fragmentView = view;
        fragmentModel = GoodsRepository.getInstance(fragmentView.getActivity());
    }

    public GoodsCategoryPresenter(GoodsCategoryLevelActivity activity) {
        activityView = activity;
        activityModel = GoodsRepository.getInstance(activityView);
    }

    @Override
    public void detachView(boolean retainInstance) {
        // Only the activity view is cleared; a fragment-based presenter keeps its view reference
        // after detach.
        activityView = null;

    }

    public void loadGoodsList(int categoryId, int brandId, int currentPage, int isAvailableStock, int isDistribution, String pcIdArray, String pcValueIdArray, String propertyArrayString, int performStatus) {
        // All filter and paging arguments are forwarded unchanged; bindToLifecycle on the fragment
        // ends the subscription with the fragment's lifecycle.
        fragmentModel.getGoodsList(categoryId, brandId, currentPage, isAvailableStock, isDistribution, pcIdArray, pcValueIdArray, propertyArrayString, performStatus)
                .map(new Func1<String, List<GoodsBean>>() {
                    @Override
                    public List<GoodsBean> call(String s) {
                        return parseGoodsList(s);
                    }

                    public List<GoodsBean> parseGoodsList(String s) {
                        // The whole response is parsed as a JSON list of GoodsBean; this runs on
                        // the io thread, because observeOn comes after map.
                        return new JsonParser<GoodsBean>().fromJsonList(s, GoodsBean.class);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(fragmentView.<List<GoodsBean>>bindToLifecycle())
                .subscribe(new Action1<List<GoodsBean>>() {
                    @Override
                    public void call(List<GoodsBean> list) {
                        loadGoods(list);
                    }

                    public void loadGoods(List<GoodsBean> list) {
                        // Runs on the main thread, so the fragment may update its widgets
                        // directly.
                        fragmentView.loadThreeGoodsData(list);
                    }
                });
    }

    /**
     * Returns whatever the fragment-side repository currently reports; works only with a
     * fragment-based presenter.
     */
    public int getGoodsCount() {
        return fragmentModel.getGoodsCount();
    }

    public String getFilterName() {
        return fragmentModel.getFilterName();
    }

    public void loadAllBrands() {
        // Needs the activity constructor, because both activityModel and activityView are used.
        activityModel.getAllBrands()
                .map(new Func1<String, List<GoodsAllBrandBean>>() {
                    @Override
                    public List<GoodsAllBrandBean> call(String s) {
                        return parseAllBrands(s);
                    }

                    public List<GoodsAllBrandBean> parseAllBrands(String s) {
                        // Parsed on the io thread as a list of GoodsAllBrandBean.
                        return new JsonParser<GoodsAllBrandBean>().fromJsonList(s, GoodsAllBrandBean.class);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(activityView.<List<GoodsAllBrandBean>>bindToLifecycle())
                .subscribe(new Action1<List<GoodsAllBrandBean>>() {
                    @Override
                    public void call(List<GoodsAllBrandBean> beans) {
                        loadBrands(beans);
                    }

                    public void loadBrands(List<GoodsAllBrandBean> beans) {
                        // The brand list is handed to the activity on the main thread.
                        activityView.loadThreeGoodsData(beans);
                    }
                });
    }

}
