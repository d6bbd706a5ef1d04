/*
 * Wraps callback-style EasySupportApi calls in cold RxJava Observables. Each public method binds
 * one API call into a Request. request() sends it only on subscription, then either emits the
 * Result string and completes, or errors with a message. Customer and store ids come from
 * ApiConfig.customer at send time and fall back to empty strings. getGoodsList also parses the
 * Result, saves total and filterName in volatile fields for getGoodsCount and getFilterName, and
 * emits only the item array. Those saved values reflect whichever list response was mapped last.
 */
package app.zalletix.a15452.model.repository.goods;

import android.content.Context;

import app.zalletix.a15452.api.EasySupportApi;
import app.zalletix.shop.core.ApiConfig;
import app.zalletix.shop.center.IntentKeys;
import app.zalletix.shop.model.javabean.CustomerBean;

import com.sylarix.module.common.RequestCallback;
import com.sylarix.module.common.ResponseData;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

/**
 * 商品数据仓库：分类、品牌和分类商品的请求都通过 EasySupportApi 发出，每个请求是一个
 * Observable，成功时发出回复的 Result（JSON 字符串）后结束，失败时以服务器的 Message 报错。
 * 同时记着最近一次商品列表回复的商品总数和分类名。
 */
public class GoodsRepository {

    /**
     * Created lazily, under the class lock, by getInstance.
     */
    private static GoodsRepository instance;

    private final EasySupportApi api;
    /**
     * Written in getGoodsList's map step and read by the getters. volatile makes each write
     * visible across threads, but the two fields are written one after the other, not as a unit.
     */
    private volatile int goodsCount;
    private volatile String filterName;

    private GoodsRepository() {
        api = EasySupportApi.getInstance();
    }

    /**
     * 全局共用一个仓库；请求经 EasySupportApi 用应用的 Context 发出，这里的 context 不保存。
     */
    public static synchronized GoodsRepository getInstance(Context context) {
        // Because the method is synchronized, the null check and the creation happen together, so
        // concurrent first calls still share one instance.
        if (instance == null) {
            instance = new GoodsRepository();
        }
        return instance;
    }

    /**
     * 分类列表；firstLevelId 为 0 时服务器返回第一个一级分类下的分类。
     */
    public Observable<String> getCategoryList(final int firstLevelId) {
        return request(new Request() {
            @Override
            public void send(RequestCallback callback) {
                // Runs on every subscription, so subscribing twice sends two requests, each using
                // the customer and store current at that moment.
                api.getItemCategoryList(getCustomerId(), getStoreId(), String.valueOf(firstLevelId), 0, callback);
            }
        });
    }

    /**
     * 分类页的品牌列表（第一页）。服务器的品牌列表不按 type、parentId 区分，这两个参数不发送。
     */
    public Observable<String> getBrandClassList(int type, int parentId) {
        return request(new Request() {
            @Override
            public void send(RequestCallback callback) {
                // Always asks for page "1" with the shared page size, whatever type and parentId
                // are.
                api.getBrandClassList(getCustomerId(), "1", String.valueOf(IntentKeys.PAGE_SIZE), callback);
            }
        });
    }

    /**
     * 全部品牌。
     */
    public Observable<String> getAllBrands() {
        return request(new Request() {
            @Override
            public void send(RequestCallback callback) {
                api.getAllBrandList(getCustomerId(), "0", callback);
            }
        });
    }

    /**
     * 一个分类（二级或三级分类 id）下的商品，第 currentPage 页（从 1 开始），每页 20 件；brandId 大于 0
     * 时只要该品牌。发出的是 itemList 的 JSON 字符串，total 和 filterName 记在仓库里。
     * 库存、分销、属性筛选等参数目前服务器不支持，不发送。
     */
    public Observable<String> getGoodsList(final int categoryId, final int brandId, final int currentPage,
                                           int isAvailableStock, int isDistribution, String pcIdArray,
                                           String pcValueIdArray, String propertyArrayString, int performStatus) {
        return request(new Request() {
            @Override
            public void send(RequestCallback callback) {
                // The category id goes out as a one-element JSON array of a string; for example,
                // categoryId 12 becomes ["12"].
                String jsonCategoryId = new JSONArray().put(String.valueOf(categoryId)).toString();
                // A brandId of 0 or below sends an empty string instead of an empty array. For
                // example, brandId 5 gives ["5"] and brandId 0 gives "".
                String jsonBrandId = brandId > 0 ? new JSONArray().put(String.valueOf(brandId)).toString() : "";
                api.searchProductsByKeywordWithBrand(getCustomerId(), 0, "", currentPage, IntentKeys.PAGE_SIZE,
                        0, 0, jsonBrandId, jsonCategoryId, 0, callback);
            }
        }).map(new Func1<String, String>() {
            @Override
            public String call(String s) {
                JSONObject result;
                try {
                    // A Result that is not a JSON object becomes an IllegalStateException.
                    // RxJava's map catches it and delivers it to onError.
                    result = new JSONObject(s);
                } catch (JSONException e) {
                    throw new IllegalStateException("商品数据有误");
                }
                // optInt and optString return 0 and "" when a key is missing. A response without
                // total therefore resets the count to 0 instead of keeping the previous value.
                goodsCount = result.optInt("total");
                filterName = result.optString("filterName");
                JSONArray itemList = result.optJSONArray("itemList");
                // A missing or non-array itemList becomes "[]", so subscribers still get JSON
                // array text they can parse.
                return itemList == null ? "[]" : itemList.toString();
            }
        });
    }

    /**
     * 最近一次商品列表回复的商品总数。
     */
    public int getGoodsCount() {
        return goodsCount;
    }

    /**
     * 最近一次商品列表回复的分类名。
     */
    public String getFilterName() {
        return filterName;
    }

    /**
     * One API call bound to its arguments, run with the callback that request() supplies.
     */
    private interface Request {
        void send(RequestCallback callback);
    }

    /**
     * 订阅时发出请求。回调在主线程到达，所以订阅者已取消时不再发出任何东西。
     */
    private Observable<String> request(final Request request) {
        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(final Subscriber<? super String> subscriber) {
                request.send(new RequestCallback(null, false, false) {
                    @Override
                    public void onSuccess(ResponseData response) {
                        // Results that arrive after unsubscription are dropped. Otherwise one
                        // onNext is followed by onCompleted.
                        if (subscriber.isUnsubscribed()) {
                            return;
                        }
                        // optString gives "" when Result is missing. A success with no Result
                        // therefore emits an empty string, which getGoodsList's parser turns into
                        // an error.
                        subscriber.onNext(response.optString("Result"));
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onFailure(ResponseData response) {
                        if (!subscriber.isUnsubscribed()) {
                            String message = response.optString("Message");
                            // An empty server Message is replaced with a generic text, so the
                            // error text is not empty.
                            subscriber.onError(new IllegalStateException(message.isEmpty() ? "加载失败" : message));
                        }
                    }

                    @Override
                    public void onError(int code) {
                        if (!subscriber.isUnsubscribed()) {
                            // The numeric code is dropped; every transport error carries the same
                            // text.
                            subscriber.onError(new IllegalStateException("网络异常，请稍后重试"));
                        }
                    }
                });
            }
        });
    }

    /**
     * Returns an empty string when no one is logged in, and requests still go out with that blank
     * id.
     */
    private static String getCustomerId() {
        CustomerBean customer = ApiConfig.customer;
        return customer == null ? "" : customer.getCustomerId();
    }

    private static String getStoreId() {
        CustomerBean customer = ApiConfig.customer;
        // A missing customer and a customer without guide data both give an empty store id.
        if (customer == null || customer.getGuideBean() == null) {
            return "";
        }
        return customer.getGuideBean().getStoreId();
    }
}
