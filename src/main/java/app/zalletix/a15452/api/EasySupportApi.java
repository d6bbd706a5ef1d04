/*
 * Builds request parameters for the EasySupport remote methods and hands them to a single
 * ApiRequester, which sends them to ApiConfig.baseUrl under a method name string such as
 * EasySupport.GetCustomerInfo. Most public methods follow one path: fill a fresh JSONObject inside
 * a try, print and swallow any exception, then pass it to request along with the caller's
 * callback. Because of this, a put that fails part way still sends a request carrying only the
 * keys added before the failure. Methods that call sign add the keys sign should see, call sign,
 * add the remaining keys, and finish with requestSigned, so that call order is part of their
 * behaviour. Repeated inline checks send empty strings when a location is zero on both axes, and
 * one private helper fills CurrentCity from saved preferences; callers reach all of this through
 * getInstance and can stop work through cancelByTag.
 */
package app.zalletix.a15452.api;

import app.zalletix.shop.core.ApiConfig;
import app.zalletix.a15452.core.App;
import app.zalletix.a15452.model.javabean.GoodsBean;
import app.zalletix.a15452.model.javabean.order.RefundAccountBean;
import app.zalletix.a15452.utils.LoginHelper;
import app.zalletix.shop.center.IntentKeys;

import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.module.base.ApiRequester;
import com.sylarix.module.callback.RequestHandler;
import com.sylarix.module.callback.RequestListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 通用接口
 */
public class EasySupportApi {
    /**
     * Shared instance handed out by getInstance. It stays null until the first getInstance call
     * and is never cleared afterwards, so the first object created there lives for the rest of the
     * process.
     */
    private static EasySupportApi instance = null;

    /**
     * Requester that carries every call made by this object. Each method hands it the parameters,
     * the remote method name and the callback, and the requester decides how the response reaches
     * that callback.
     */
    private ApiRequester requester;

    /**
     * Each call to this constructor builds its own ApiRequester from App.getContext() at that
     * moment. getInstance calls it once and reuses the result, so callers that go through
     * getInstance all share one requester.
     */
    public EasySupportApi() {
        this.requester = new ApiRequester(App.getContext());
    }

    /**
     * Lazy creation: the first call builds the object, and every later call returns the same
     * reference. No request is sent here, so calling getInstance early only creates the requester.
     */
    public static EasySupportApi getInstance() {
        if (instance == null) {
            instance = new EasySupportApi();
        }
        return instance;
    }

    /**
     * Passes the tag unchanged to ApiRequester.cancel. Which pending requests match the tag is
     * decided inside the requester, not here.
     */
    public void cancelByTag(Object tag) {
        this.requester.cancel(tag);
    }

    /**
     * 获取客户首页
     *
     * @param customerId
     * @param businessId
     * @param guiderId
     * @param longitude
     * @param latitude
     * @param handler
     */
    public void updateCustomerHome(int customerId, String businessId, int guiderId, double longitude, double latitude, RequestHandler handler) {
        // Sends BusinessId, CustomerId and GuiderId as given, plus a location. When both
        // coordinates are exactly 0 the location counts as absent, so Longitude and Latitude go
        // out as empty strings instead of numbers. A single zero is still sent as a number, so (0,
        // 31.2) stays numeric.
        JSONObject params = new JSONObject();
        try {
            params.put("BusinessId", businessId);
            params.put("CustomerId", customerId);
            params.put("GuiderId", guiderId);
            if (longitude == 0 && latitude == 0) {
                params.put("Longitude", "");
                params.put("Latitude", "");
            } else {
                params.put("Longitude", longitude);
                params.put("Latitude", latitude);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Runs even if a put above threw. The server may then receive only the keys added before
        // the failure, and the handler still gets whatever the requester reports.
        requester.request(ApiConfig.baseUrl, "EasySupport.GetUpdateCustomerHome", params, handler);
    }

    /**
     * 获取客户首页
     *
     * @param customerId 客户id
     * @param longitude  当前经度
     * @param latitude   当前纬度
     * @param version    版本号
     * @param pageIndex  页码
     * @param pageSize   商品数
     * @param handler    请求反馈
     */
    public void getCustomerHome(int customerId, double longitude, double latitude, String version, int pageIndex, int pageSize, RequestHandler handler) {
        // Unlike updateCustomerHome, the page size here comes from the caller and is not
        // IntentKeys.PAGE_SIZE. A Version string is also sent, so the server can tell which client
        // build made the request.
        JSONObject params = new JSONObject();
        try {
            params.put("CustomerId", customerId);
            // Both coordinates exactly 0.0 give empty strings. A NaN or infinite coordinate makes
            // put(String, double) throw JSONException, which lands in the catch below. The request
            // then goes out without Latitude, Version, PageIndex or PageSize.
            if (longitude == 0 && latitude == 0) {
                params.put("Longitude", "");
                params.put("Latitude", "");
            } else {
                params.put("Longitude", longitude);
                params.put("Latitude", latitude);
            }

            params.put("Version", version);
            params.put("PageIndex", pageIndex);
            params.put("PageSize", pageSize);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        requester.request(ApiConfig.baseUrl, "EasySupport.GetCustomerHome", params, handler);
    }

    /**
     * Sends only CustomerId. It takes a RequestListener rather than a RequestHandler and passes it
     * to the listener overload of request without calling prepare first.
     */
    public void getIsNewHome(int customerId, RequestListener listener) {
        JSONObject params = new JSONObject();
        try {
            params.put("CustomerId", customerId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        requester.request(ApiConfig.baseUrl, "EasySupport.GetIsNewHome", params, listener);
    }

    /**
     * The page size is fixed at IntentKeys.PAGE_SIZE, so callers only choose the page index. The
     * key set matches getGuiderAlbumList, and only the remote method name differs.
     */
    public void getNewGuiderInfo(int customerId, int guiderId, int pageIndex, RequestHandler handler) {
        JSONObject params = new JSONObject();
        try {
            params.put("GuiderId", guiderId);
            params.put("CustomerId", customerId);
            params.put("PageIndex", pageIndex);
            params.put("PageSize", IntentKeys.PAGE_SIZE);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        requester.request(ApiConfig.baseUrl, "EasySupport.GetNewGuiderInfo", params, handler);
    }
    /**
     * 顾问大咖专辑
     * @param customerId
     * @param guiderId
     * @param pageIndex
     * @param handler
     */
    public void getGuiderAlbumList(int customerId, int guiderId, int pageIndex, RequestHandler handler) {
        // Same four keys as getNewGuiderInfo, including the fixed IntentKeys.PAGE_SIZE. Only the
        // remote method name changes, to GetGuiderAlbumList.
        JSONObject params = new JSONObject();
        try {
            params.put("GuiderId", guiderId);
            params.put("CustomerId", customerId);
            params.put("PageIndex", pageIndex);
            params.put("PageSize", IntentKeys.PAGE_SIZE);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        requester.request(ApiConfig.baseUrl, "EasySupport.GetGuiderAlbumList", params, handler);
    }

    /**
     * 积分兑换列表
     *
     * @param customerId
     * @param pageIndex
     * @param handler
     */
    public void getPointExchangeList(int customerId, int pageIndex, RequestHandler handler) {
        // Paged with the fixed IntentKeys.PAGE_SIZE and a RequestHandler. getNewPointExchangeList
        // instead takes the page size from the caller and reports through a RequestListener.
        JSONObject params = new JSONObject();
        try {
            params.put("CustomerId", customerId);
            params.put("PageIndex", pageIndex);
            params.put("PageSize", IntentKeys.PAGE_SIZE);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        requester.request(ApiConfig.baseUrl, "EasySupport.GetPointExchangeList", params, handler);
    }

    /**
     * 根据code返回businessId
     *
     * @param businessCode
     * @param customerId
     * @param handler
     */
    public void getBusinessInfoByCode(String businessCode, int customerId, RequestHandler handler) {
        // The code goes under BusinessCode exactly as given. A null businessCode makes org.json
        // drop that key, because put with a null value removes the mapping, and the request then
        // carries only CustomerId.
        JSONObject params = new JSONObject();
        try {
            params.put("CustomerId", customerId);
            params.put("BusinessCode", businessCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        requester.request(ApiConfig.baseUrl, "EasySupport.GetBusinessInfoByCode", params, handler);
    }

    /**
     * 分销客户获取收益列表
     *
     * @param customerId
     * @param handler
     */
    public void getCustomerIncome(int customerId, RequestHandler handler) {

        // Single-key request. The income data only reaches the caller through the handler; nothing
        // is returned or stored here.
        JSONObject params = new JSONObject();
        try {
            params.put("CustomerId", customerId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        requester.request(ApiConfig.baseUrl, "EasySupport.GetCustomerIncome", params, handler);
    }

    public void getCustomerOrderIncomeList(int customerId, int pageIndex, RequestHandler handler) {

        // Paged request whose page size is fixed at IntentKeys.PAGE_SIZE. PageSize is put before
        // PageIndex, but both values are sent whatever their order.
        JSONObject params = new JSONObject();
        try {
            params.put("CustomerId", customerId);
            params.put("PageSize", IntentKeys.PAGE_SIZE);
            params.put("PageIndex", pageIndex);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        requester.request(ApiConfig.baseUrl, "EasySupport.GetCustomerOrderIncomeList", params, handler);
    }


    /**
     * try 登陆／注册
     *
     * @param userNick
     * @param handler
     */
    public void isExistCustomer(String userNick, RequestHandler handler) {

        // sign is called while params is still empty, so UserNick is not in params when sign runs.
        // UserNick is added afterwards and then sent with requestSigned.
        JSONObject params = new JSONObject();
        try {
            requester.sign(params, "EasySupport.IsExistCustomer");
            params.put("UserNick", userNick);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        requester.requestSigned(ApiConfig.baseUrl, "EasySupport.IsExistCustomer", params, handler);
    }

    /**
     * 顾客登陆／注册
     *
     * @param guiderCode       顾问code
     * @param nickName         昵称
     * @param authStatus       验证状态
     * @param avatar           客户头像图片地址
     * @param businessId       会员号
     * @param handler
     */
    public void customerLogin(String guiderCode, String nickName, String authStatus, String avatar, String businessId,
                              RequestHandler handler) {
        // GuiderCode, AuthStatus, Avatar and BusinessId are in params when sign is called, and
        // UserNick is added after it, as the inline note asks. Moving any put across the sign call
        // changes what sign receives. The catch here takes any Exception, so a runtime failure
        // inside sign is also swallowed and requestSigned still runs.
        JSONObject params = new JSONObject();
        try {
            params.put("GuiderCode", guiderCode);
            params.put("AuthStatus", authStatus);
            params.put("Avatar", avatar);
            params.put("BusinessId", businessId);
            requester.sign(params, "EasySupport.GetCustomerLogin");
            params.put("UserNick", nickName);//要放到参与签名的参数的最后
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.requestSigned(ApiConfig.baseUrl, "EasySupport.GetCustomerLogin", params, handler);
    }

    /**
     * 客户获取版本信息
     *
     * @param businessId  会员号
     * @param version     版本号
     * @param moreStoreId
     * @param handler
     */
    public void getCustomerVersionInfo(String businessId, String version, String moreStoreId, RequestHandler handler) {
        // AppType is always the fixed text "android". BusinessId, Version and MoreStoreId come
        // from the caller, and a null for any of them drops that key from the request.
        JSONObject params = new JSONObject();
        try {
            params.put("BusinessId", businessId);
            params.put("Version", version);
            params.put("AppType", "android");
            params.put("MoreStoreId", moreStoreId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.request(ApiConfig.baseUrl, "EasySupport.GetCustomerVersionInfo", params, handler);
    }

    /**
     * 客户获取版本信息
     */
    public void getCustomerVersionInfoTest(String businessId, String version, String moreStoreId, RequestHandler handler) {
        // Builds the same four keys as getCustomerVersionInfo, including the fixed AppType. Only
        // the remote method name, GetCustomerVersionInfoTest, is different.
        JSONObject params = new JSONObject();
        try {
            params.put("BusinessId", businessId);
            params.put("Version", version);
            params.put("AppType", "android");
            params.put("MoreStoreId", moreStoreId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.request(ApiConfig.baseUrl, "EasySupport.GetCustomerVersionInfoTest", params, handler);
    }

    /**
     * 获取淘币
     *
     * @param userId
     * @param codeId
     * @param platformId
     * @param shareId
     * @param shareType
     * @param handler
     */
    public void getTaoCoin(int userId, int codeId, int platformId, int shareId, int shareType, RequestHandler handler) {
        // handler.prepare() runs before the try, so an exception there propagates to the caller
        // and nothing is sent. The remote name uses the IMiniApp prefix rather than EasySupport,
        // but it goes to the same ApiConfig.baseUrl.
        JSONObject params = new JSONObject();
        handler.prepare();
        try {
            params.put("UserId", userId);
            params.put("CodeId", codeId);
            params.put("PlatformId", platformId);
            params.put("ShareId", shareId);
            params.put("ShareType", shareType);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.request(ApiConfig.baseUrl, "IMiniApp.GetTaoCoin", params, handler);
    }


    /**
     * 辅助处理当前的城市
     *
     * @param params
     * @throws JSONException
     */
    private void putCurrentCity(JSONObject params) throws JSONException {
        // Reads the preference key currentCity, falling back to "000000" when it is missing, so an
        // unset preference behaves like the stored placeholder. The method declares JSONException,
        // so each caller's try block absorbs a failed put.
        String currentCity = com.sylarix.androidframe.framework.model.prefs.PreferencesUtils.getString(App.getContext(), "currentCity", "000000");
        // The placeholder check ignores case. A blank value or "000000" sends an empty
        // CurrentCity, while a saved value such as "Shanghai" is sent unchanged.
        if (StringUtils.isBlank(currentCity) || currentCity.equalsIgnoreCase("000000")) {
            params.put("CurrentCity", "");
        } else {
            params.put("CurrentCity", currentCity);
        }
    }

    /**
     * 搜索商品
     *
     * @param customerId
     * @param guiderId
     * @param keyWord
     * @param pageIndex
     * @param orderType
     * @param orderTypeIndex
     * @param handler
     */
    public void searchProductsByKeyword(String customerId,int guiderId, String keyWord, int pageIndex, int pageSize, int orderType,
                                        int orderTypeIndex, RequestHandler handler) {
        // CustomerId is a String and GuiderId an int, and both are put as given. After the seven
        // search keys, putCurrentCity adds CurrentCity from preferences rather than from an
        // argument.
        JSONObject params = new JSONObject();
        try {
            params.put("CustomerId", customerId);
            params.put("GuiderId", guiderId);
            params.put("KeyWord", keyWord);
            params.put("PageIndex", pageIndex);
            params.put("PageSize", pageSize);
            params.put("OrderType", orderType);
            params.put("OrderTypeIndex", orderTypeIndex);

            putCurrentCity(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Uses the same remote method as searchProductsByKeywordWithBrand. This variant leaves out
        // JsonBrandId, JsonItemCategoryId and CategoryPlatformType entirely rather than sending
        // them empty.
        requester.request(ApiConfig.baseUrl, "EasySupport.GetNewSearchProductListByKeyword", params, handler);
    }

    /**
     * 搜索商品
     *
     * @param customerId
     * @param guiderId
     * @param keyWord
     * @param pageIndex
     * @param orderType
     * @param orderTypeIndex
     * @param handler
     */
    public void searchProductsByKeywordWithBrand(String customerId, int guiderId, String keyWord, int pageIndex,
                                                 int pageSize, int orderType, int orderTypeIndex, String jsonBrandId,
                                                 String jsonItemCategoryId, int categoryPlatformType, RequestHandler handler) {
        // The brand and category filters arrive as text the caller has already built, and they are
        // sent as plain strings without being parsed or checked. CategoryPlatformType is an int.
        JSONObject params = new JSONObject();
        try {
            params.put("CustomerId", customerId);
            params.put("GuiderId", guiderId);
            params.put("KeyWord", keyWord);
            params.put("PageIndex", pageIndex);
            params.put("PageSize", pageSize);
            params.put("OrderType", orderType);
            params.put("OrderTypeIndex", orderTypeIndex);
            params.put("JsonBrandId", jsonBrandId);
            params.put("JsonItemCategoryId", jsonItemCategoryId);
            params.put("CategoryPlatformType", categoryPlatformType);
            // CurrentCity comes last and is taken from preferences. A failed put earlier in the
            // block skips it together with any other remaining keys.
            putCurrentCity(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.request(ApiConfig.baseUrl, "EasySupport.GetNewSearchProductListByKeyword", params, handler);
    }

    /**
     * 获取优惠券下可使用的商品列表
     *
     * @param customerId
     * @param pageIndex
     * @param orderType
     * @param orderTypeIndex
     * @param jsonBrandId
     * @param handler
     */
    public void getItemListByCouponRecordId(String customerId, String recordId, int pageIndex, int pageSize,
                                            int orderType, int orderTypeIndex, String jsonBrandId, RequestHandler handler) {
        // The coupon is identified by RecordId. Sorting uses OrderType and OrderTypeIndex, the
        // brand filter is prebuilt text, and the city comes from preferences through
        // putCurrentCity.
        JSONObject params = new JSONObject();
        try {
            params.put("CustomerId", customerId);
            params.put("RecordId", recordId);
            params.put("PageIndex", pageIndex);
            params.put("PageSize", pageSize);
            params.put("OrderType", orderType);
            params.put("OrderTypeIndex", orderTypeIndex);

            params.put("JsonBrandId", jsonBrandId);
            putCurrentCity(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.request(ApiConfig.baseUrl, "EasySupport.GetItemListByCouponRecordId", params, handler);
    }

    /**
     * 根据品牌id获取对应的新商品
     *
     * @param brandId
     * @param storeId
     * @param pageIndex
     * @param orderType
     * @param orderTypeIndex
     * @param jsonItemCategoryId
     * @param handler
     */
    public void getBrandItemList(String brandId, int storeId, String customerId, int pageIndex, int pageSize, int orderType, int orderTypeIndex, String jsonItemCategoryId, RequestHandler handler) {
        // storeId is an int while customerId and brandId are Strings, so they reach the server as
        // a JSON number and JSON strings. The category filter is prebuilt text, and CurrentCity
        // comes from preferences.
        JSONObject params = new JSONObject();
        try {
            params.put("BrandId", brandId);
            params.put("StoreId", storeId);
            params.put("CustomerId", customerId);
            params.put("PageIndex", pageIndex);
            params.put("PageSize", pageSize);
            params.put("OrderType", orderType);
            params.put("OrderTypeIndex", orderTypeIndex);

            params.put("JsonItemCategoryId", jsonItemCategoryId);
            putCurrentCity(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.request(ApiConfig.baseUrl, "EasySupport.GetBrandItemList", params, handler);
    }

    /**
     * 获取客户消息列表
     *
     * @param customerId  客户id
     * @param businessId  会员卡号
     * @param messageFrom 消息来源
     * @param pageIndex   页码
     * @param pageSize    每页数量
     * @param handler
     */
    public void getCustomerMessageList(String customerId, String businessId, String messageFrom, int pageIndex, int pageSize, RequestHandler handler) {
        // All three identifiers are Strings and are sent as JSON strings. Paging uses the caller's
        // pageIndex and pageSize, not IntentKeys.PAGE_SIZE.
        JSONObject params = new JSONObject();
        try {
            params.put("CustomerId", customerId);
            params.put("BusinessId", businessId);
            params.put("MessageFrom", messageFrom);
            params.put("PageSize", pageSize);
            params.put("PageIndex", pageIndex);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.request(ApiConfig.baseUrl, "EasySupport.GetCustomerMessageList", params, handler);
    }

    /**
     * 获取热搜词汇列表
     *
     * @param customerId 客户id
     * @param handler    请求反馈
     */
    public void getHotSearchWordList(int customerId, RequestHandler handler) {
        // Single-key request keyed only by CustomerId. The hot search words come back through the
        // handler.
        JSONObject params = new JSONObject();
        try {
            params.put("CustomerId", customerId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.request(ApiConfig.baseUrl, "EasySupport.GetHotSearchWordList", params, handler);
    }

    /**
     * 获取所有分组消息列表
     *
     * @param customerId
     * @param guiderId
     * @param handler
     */
    public void getCustomerMessageIndexList(String customerId, String guiderId, RequestHandler handler) {
        // The two ids are Strings, and putCurrentCity adds CurrentCity from preferences. A caller
        // cannot pass a city directly to this method.
        JSONObject params = new JSONObject();
        try {
            params.put("CustomerId", customerId);
            params.put("GuiderId", guiderId);
            putCurrentCity(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.request(ApiConfig.baseUrl, "EasySupport.GetCustomerMessageIndexList", params, handler);
    }

    /**
     * 获取客户商品列表分组
     *
     * @param customerId
     * @param businessId
     * @param handler
     */
    public void getCustomerProTypeList(String customerId, String businessId, RequestHandler handler) {
        // Sends the two ids as JSON strings. A null for either one drops that key, because
        // org.json removes a mapping that is given a null value.
        JSONObject params = new JSONObject();
        try {
            params.put("CustomerId", customerId);
            params.put("BusinessId", businessId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.request(ApiConfig.baseUrl, "EasySupport.GetCustomerProTypeList", params, handler);
    }

    /**
     * 获取新客户商品
     *
     * @param customerId
     * @param businessId
     * @param pageIndex
     * @param businessType
     * @param typeId
     * @param orderType
     * @param handler
     */
    public void getNewCustomerProductList(String customerId, int pageIndex, String businessType, String typeId, String businessId, int orderType, RequestHandler handler) {
        // The parameter order differs from the key order: businessType and typeId come between
        // pageIndex and businessId in the signature. Since all four are Strings, swapped
        // positional arguments compile without error. PageSize is fixed at IntentKeys.PAGE_SIZE.
        JSONObject params = new JSONObject();
        try {
            params.put("CustomerId", customerId);
            params.put("BusinessId", businessId);
            params.put("PageIndex", pageIndex);
            params.put("PageSize", IntentKeys.PAGE_SIZE);
            params.put("BusinessType", businessType);
            params.put("TypeId", typeId);
            params.put("OrderType", orderType);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.request(ApiConfig.baseUrl, "EasySupport.GetNewCustomerProductList", params, handler);
    }

    /**
     * 获取客户消息详细信息
     *
     * @param messageId 消息id
     * @param handler   请求反馈
     */
    public void getCustomerMessageDetail(String messageId, RequestHandler handler) {
        // Sends only MessageId, as a String. deleteCustomerMessage sends the same key as an int,
        // so it reaches the server as a JSON number there.
        JSONObject params = new JSONObject();
        try {
            params.put("MessageId", messageId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.request(ApiConfig.baseUrl, "EasySupport.GetCustomerMessageDetail", params, handler);
    }

    /**
     * 获取上新拖货首页商品列表
     *
     * @param customerId 客户id
     * @param guiderId   顾问id
     * @param pageIndex  页码
     */
    public void getUpdateCustomerInfoHome(int customerId, String businessId, int guiderId, int pageIndex, int pagesize, RequestHandler handler) {
        // The same id keys as updateCustomerHome, but with no location. The page size is the
        // caller's pagesize argument.
        JSONObject params = new JSONObject();
        try {
            params.put("BusinessId", businessId);
            params.put("CustomerId", customerId);
            params.put("GuiderId", guiderId);
            params.put("PageIndex", pageIndex);
            params.put("PageSize", pagesize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.request(ApiConfig.baseUrl, "EasySupport.GetUpdateCustomerInfoHome", params, handler);
    }


    /**
     * 根据当前位置获取门店列表
     *
     * @param customerId 客户id
     * @param businessId 会员id
     * @param longitude  当前经度
     * @param latitude   当前纬度
     * @param currentCity 当前城市
     * @param pageIndex  页码
     * @param handler
     */
    public void getStoreListByLocation(int customerId, String businessId, String longitude, String latitude, String currentCity, int pageIndex, int pageSize, RequestHandler handler) {
        // Coordinates arrive as text, and the no-location test compares them with "0". "0" and "0"
        // become empty strings, but "0.0" and "0.0" fail equals and are sent as given. CurrentCity
        // comes from the argument, not from preferences.
        JSONObject params = new JSONObject();
        try {
            params.put("CustomerId", customerId);
            params.put("BusinessId", businessId);
            if ("0".equals(longitude) && "0".equals(latitude)) {
                params.put("Longitude", "");
                params.put("Latitude", "");
            } else {
                params.put("Longitude", longitude);
                params.put("Latitude", latitude);
            }
            params.put("CurrentCity", currentCity);
            params.put("PageIndex", pageIndex);
            params.put("PageSize", pageSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.request(ApiConfig.baseUrl, "EasySupport.GetStoreListByLocation", params, handler);
    }

    /**
     * 根据顾问code查询顾问信息
     *
     * @param guiderCode
     * @param handler
     */
    public void getGuiderInfoByGuiderCode(String guiderCode, String moreStoreId, RequestHandler handler) {
        // MoreStoreId is put before GuiderCode. Both are Strings, and a null for either drops that
        // key.
        JSONObject params = new JSONObject();
        try {
            params.put("MoreStoreId", moreStoreId);
            params.put("GuiderCode", guiderCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.request(ApiConfig.baseUrl, "EasySupport.GetGuiderInfoByGuiderCode", params, handler);
    }

    /**
     * 获取最新活动列表
     *
     * @param customerId 客户id
     * @param businessId 会员号
     * @param pageIndex  页码
     */
    public void getActiveInformationList(int customerId, String businessId, int pageIndex, int pageType, RequestHandler handler) {
        // Paged with the fixed IntentKeys.PAGE_SIZE. PageType is an int the caller chooses, and
        // the remote name is used exactly as written in the string.
        JSONObject params = new JSONObject();
        try {
            params.put("BusinessId", businessId);
            params.put("CustomerId", customerId);
            params.put("PageIndex", pageIndex);
            params.put("PageSize", IntentKeys.PAGE_SIZE);
            params.put("PageType", pageType);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.request(ApiConfig.baseUrl, "EasySupport.GetActiveInfomationList", params, handler);
    }

    /**
     * 提交客户建议
     *
     * @param customerId
     * @param adviseContent
     * @param mobile
     * @param qq
     * @param deviceModel
     * @param deviceSysName
     * @param deviceSysVersion
     * @param appVersion
     * @param handler
     */
    public void submitCustomerAdvise(int customerId, String adviseContent, String mobile, String qq, String deviceModel, String deviceSysName, String deviceSysVersion, String appVersion, RequestHandler handler) {
        // Eight keys taken straight from the arguments. Content, contact fields and device details
        // are not checked here, so any limits on them are enforced only by the server.
        JSONObject params = new JSONObject();
        try {
            params.put("CustomerId", customerId);
            params.put("AdviseContent", adviseContent);
            params.put("Mobile", mobile);
            params.put("QQ", qq);
            params.put("DeviceModel", deviceModel);
            params.put("DeviceSysName", deviceSysName);
            params.put("DeviceSysVersion", deviceSysVersion);
            params.put("AppVersion", appVersion);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.request(ApiConfig.baseUrl, "EasySupport.SubmitCustomerAdvise", params, handler);
    }

    /**
     * 获取客户详细信息
     *
     * @param customerId
     * @param guiderId
     * @param handler
     */
    public void getCustomerInfo(int customerId, int guiderId, RequestHandler handler) {
        // Two int ids, so both are sent as JSON numbers. No page or location data is added.
        JSONObject params = new JSONObject();
        try {
            params.put("CustomerId", customerId);
            params.put("GuiderId", guiderId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.request(ApiConfig.baseUrl, "EasySupport.GetCustomerInfo", params, handler);
    }

    /**
     * 更新客户信息
     *
     * @param customerId
     * @param sex
     * @param province
     * @param city
     * @param area
     * @param mobile
     * @param address
     * @param nickName
     * @param birthDay
     * @param logo
     * @param handler
     */
    public void updateCustomerInfo(String customerId, String sex, String province, String city, String area, String mobile, String address, String nickName,
                                   String realName, String birthDay, String logo, RequestHandler handler) {
        // RealName and NickName are added first, then the optional Mobile, then the remaining
        // profile fields. An exception at any step skips the keys after it, but the request is
        // still sent.
        JSONObject params = new JSONObject();
        try {
            params.put("CustomerId", customerId);
            params.put("RealName", realName);
            params.put("NickName", nickName);
            // Mobile is left out when it contains "*" or is empty: "138****0000" is not sent,
            // while "13800000000" is. contains runs before the empty check, so mobile must not be
            // null; a null throws inside the try, and Sex through Logo are then not added.
            if(!(mobile.contains("*") || StringUtils.isEmpty(mobile))) {
                params.put("Mobile", mobile);
            }
            params.put("Sex", sex);
            params.put("Province", province);
            params.put("City", city);
            params.put("Area", area);
            params.put("Address", address);
            params.put("BirthDay", birthDay);
            params.put("Logo", logo);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.request(ApiConfig.baseUrl, "EasySupport.UpdateCustomerInfo", params, handler);
    }

    /**
     * 获取最新收藏信息
     *
     * @param customerId
     * @param pageIndex
     * @param pageSize
     * @param handler
     */
    public void getNewCustomerFavorList(String customerId, String pageIndex, String pageSize, RequestHandler handler) {
        // Page index and page size are Strings here, so they reach the server as JSON strings (for
        // example "1" rather than 1).
        JSONObject params = new JSONObject();
        try {
            params.put("CustomerId", customerId);
            params.put("PageIndex", pageIndex);
            params.put("PageSize", pageSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.request(ApiConfig.baseUrl, "EasySupport.GetNewCustomerFavorList", params, handler);
    }

    /**
     * 获得品牌收藏列表
     *
     * @param customerId
     * @param pageIndex
     * @param pageSize
     * @param handler
     */
    public void getBrandFavorList(String customerId, String pageIndex, String pageSize, RequestHandler handler) {
        // Same three-key shape as getNewCustomerFavorList, with string paging values. Only the
        // remote method name differs.
        JSONObject params = new JSONObject();
        try {
            params.put("CustomerId", customerId);
            params.put("PageIndex", pageIndex);
            params.put("PageSize", pageSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.request(ApiConfig.baseUrl, "EasySupport.GetBrandFavorList", params, handler);
    }

    /**
     * 提交品牌收藏信息
     *
     * @param customerId
     * @param brandId
     * @param favorType
     * @param handler
     */
    public void submitBrandFavor(String customerId, String brandId, String favorType, RequestHandler handler) {
        // favorType is a String and goes out as a JSON string. submitNewCustomerFavor sends its
        // FavorType as an int.
        JSONObject params = new JSONObject();
        try {
            params.put("CustomerId", customerId);
            params.put("BrandId", brandId);
            params.put("FavorType", favorType);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.request(ApiConfig.baseUrl, "EasySupport.SubmitBrandFavor", params, handler);
    }

    /**
     * 获得国别馆商品列表
     *
     * @param customerId
     * @param countryId
     * @param pageIndex
     * @param pageSize
     * @param handler
     */
    public void getCountryItemList(String customerId, String countryId, String storeID, String pageIndex, String pageSize, RequestHandler handler) {
        // The storeID argument is sent under the key StoreId. All five values are Strings.
        JSONObject params = new JSONObject();
        try {
            params.put("CustomerId", customerId);
            params.put("CountryId", countryId);
            params.put("StoreId", storeID);
            params.put("PageIndex", pageIndex);
            params.put("PageSize", pageSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.request(ApiConfig.baseUrl, "EasySupport.GetCountryItemList", params, handler);
    }

    /**
     * 获得板块商品列表
     *
     * @param customerId
     * @param modularId
     * @param pageIndex
     * @param pageSize
     * @param handler
     */
    public void getModularItemList(String customerId, String modularId, String pageIndex, String pageSize, RequestHandler handler) {
        // Paged with string index and size taken from the caller. ModularId picks the block whose
        // items are requested.
        JSONObject params = new JSONObject();
        try {
            params.put("CustomerId", customerId);
            params.put("ModularId", modularId);
            params.put("PageIndex", pageIndex);
            params.put("PageSize", pageSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.request(ApiConfig.baseUrl, "EasySupport.GetModularItemList", params, handler);
    }

    /**
     * 提交全国收藏
     *
     * @param customerId
     * @param favorTypeId
     * @param favorType
     * @param handler
     */
    public void submitNewCustomerFavor(int itemType, String customerId, String favorTypeId, int favorType, int storeId, RequestHandler handler) {
        // ItemType, FavorType and StoreId are ints, while CustomerId and FavorTypeId are Strings.
        // The request goes out with the five keys in that order.
        JSONObject params = new JSONObject();
        try {
            params.put("ItemType", itemType);
            params.put("CustomerId", customerId);
            params.put("FavorTypeId", favorTypeId);
            params.put("FavorType", favorType);
            params.put("StoreId", storeId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.request(ApiConfig.baseUrl, "EasySupport.SubmitNewCustomerFavor", params, handler);
    }

    /**
     * 获取商品详情
     *
     * @param customerId  客户id
     * @param localItemId 商品id
     * @param listener    请求反馈
     */
    public void getItemInfo(String customerId, String localItemId, RequestListener listener) {
        // Takes a RequestListener and does not call prepare on it. The item is identified by
        // LocalItemId.
        JSONObject params = new JSONObject();
        try {
            params.put("CustomerId", customerId);
            params.put("LocalItemId", localItemId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.request(ApiConfig.baseUrl, "EasySupport.GetItemInfo", params, listener);
    }

    /**
     * 获取商品详情
     *
     * @param customerId 客户id
     * @param barCode    商品对应的code
     * @param listener   请求反馈
     */
    public void getItemInfoByBarCode(String customerId, String barCode, RequestListener listener) {
        // Same shape as getItemInfo, but the item is looked up by BarCode through
        // GetItemInfoByBarCode.
        JSONObject params = new JSONObject();
        try {
            params.put("CustomerId", customerId);
            params.put("BarCode", barCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.request(ApiConfig.baseUrl, "EasySupport.GetItemInfoByBarCode", params, listener);
    }

    /**
     * 获取门店统一推送信息
     * @param storeId
     * @param pageIndex
     * @param longitude
     * @param latitude
     * @param currentCity
     * @param handler
     */
    public void getStoreSaleInfoList(String storeId, String pageIndex,double longitude, double latitude, String currentCity, RequestHandler handler) {
        // The page size is fixed at IntentKeys.PAGE_SIZE, while the page index is a String. A
        // zero-zero location becomes empty strings, and CurrentCity comes from the argument.
        JSONObject params = new JSONObject();
        try {
            params.put("StoreId", storeId);
            params.put("PageIndex", pageIndex);
            params.put("PageSize", IntentKeys.PAGE_SIZE);
            if (longitude == 0 && latitude == 0) {
                params.put("Longitude", "");
                params.put("Latitude", "");
            } else {
                params.put("Longitude", longitude);
                params.put("Latitude", latitude);
            }
            params.put("CurrentCity", currentCity);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.request(ApiConfig.baseUrl, "EasySupport.GetStoreSaleInfoList", params, handler);
    }


    /**
     * 获取门店统一推送信息
     * @param storeId
     * @param pageIndex
     * @param longitude
     * @param latitude
     * @param currentCity
     * @param handler
     */
    public void getStoreSaleInfoListWithBoxedLocation(String storeId, String pageIndex, final String pageSize, Double longitude, Double latitude, String currentCity, RequestHandler handler) {
        // longitude == 0 unboxes the Double. A null longitude throws NullPointerException, and the
        // request then carries only StoreId, PageIndex and PageSize. A null latitude is unboxed
        // only when longitude is 0; otherwise put drops the key, so (120.1, null) sends Longitude
        // without Latitude.
        JSONObject params = new JSONObject();
        try {
            params.put("StoreId", storeId);
            params.put("PageIndex", pageIndex);
            params.put("PageSize", pageSize);
            if (longitude == 0 && latitude == 0) {
                params.put("Longitude", "");
                params.put("Latitude", "");
            } else {
                params.put("Longitude", longitude);
                params.put("Latitude", latitude);
            }
            params.put("CurrentCity", currentCity);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Calls the same remote method as getStoreSaleInfoList. This variant adds a caller-chosen
        // page size and boxed coordinates.
        requester.request(ApiConfig.baseUrl, "EasySupport.GetStoreSaleInfoList", params, handler);
    }

    /**
     * 获取积分明细列表
     *
     * @param customerId
     * @param pointType
     * @param pageIndex
     * @param pageSize
     */
    public void getPointDetailList(final String customerId, final String pointType, int pageIndex, final String pageSize, RequestHandler handler) {
        // pointType and pageSize are Strings and pageIndex is an int, so the server receives one
        // numeric and two string values for these keys.
        JSONObject params = new JSONObject();
        try {
            params.put("CustomerId", customerId);
            params.put("PointType", pointType);
            params.put("PageIndex", pageIndex);
            params.put("PageSize", pageSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.request(ApiConfig.baseUrl, "EasySupport.GetPointDetailList", params, handler);
    }

    /**
     * 获得抢购信息
     *
     * @param customerId
     * @param guiderId
     * @param pageIndex
     * @param handler
     */
    public void getNewPromotionProductList(int customerId, int guiderId, int pageIndex, RequestHandler handler) {
        // Paged with the fixed IntentKeys.PAGE_SIZE. The key set matches getUpdateProductList.
        JSONObject params = new JSONObject();
        try {
            params.put("CustomerId", customerId);
            params.put("GuiderId", guiderId);
            params.put("PageIndex", pageIndex);
            params.put("PageSize", IntentKeys.PAGE_SIZE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.request(ApiConfig.baseUrl, "EasySupport.GetNewPromotionProductList", params, handler);
    }


    /**
     * 获取替换商品列表
     *
     * @param customerId
     * @param guiderId
     * @param pageIndex
     * @param callBack
     */
    public void getUpdateProductList(int customerId, int guiderId, int pageIndex, RequestHandler callBack) {
        // Same four keys as getNewPromotionProductList. Only the remote name changes, to
        // GetUpdateProductList.
        JSONObject params = new JSONObject();
        try {
            params.put("CustomerId", customerId);
            params.put("GuiderId", guiderId);
            params.put("PageIndex", pageIndex);
            params.put("PageSize", IntentKeys.PAGE_SIZE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.request(ApiConfig.baseUrl, "EasySupport.GetUpdateProductList", params, callBack);
    }

    /**
     * 签到
     *
     * @param customerId
     * @param callBack
     */
    public void getCustomerSignPoint(int customerId, RequestHandler callBack) {
        // Uses a RequestHandler and the GetCustomerSignPoint name. submitCustomerSignPoint sends
        // the same key through a listener, calls prepare first, and uses a different remote name.
        JSONObject params = new JSONObject();
        try {
            params.put("CustomerId", customerId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.request(ApiConfig.baseUrl, "EasySupport.GetCustomerSignPoint", params, callBack);
    }

    /**
     * 获取优惠券详情
     *
     * @param customerId
     * @param couponId
     * @param callBack
     */
    public void getCouponInfo(int customerId, String couponId, RequestHandler callBack) {
        // CustomerId is an int and CouponId a String. submitCoupon sends the same pair to a
        // different remote method.
        JSONObject params = new JSONObject();
        try {
            params.put("CustomerId", customerId);
            params.put("CouponId", couponId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.request(ApiConfig.baseUrl, "EasySupport.GetCouponInfo", params, callBack);
    }

    /**
     * 领取优惠券
     *
     * @param customerId
     * @param couponId
     * @param callBack
     */
    public void submitCoupon(int customerId, String couponId, RequestHandler callBack) {
        // Same two keys as getCouponInfo, sent to SubmitCoupon instead.
        JSONObject params = new JSONObject();
        try {
            params.put("CustomerId", customerId);
            params.put("CouponId", couponId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.request(ApiConfig.baseUrl, "EasySupport.SubmitCoupon", params, callBack);
    }

    /**
     * 商品领取优惠券
     *
     * @param customerId
     * @param couponId
     * @param localItemId
     * @param storeId
     * @param listener
     */
    public void submitItemCoupon(int customerId, String couponId, String localItemId, String storeId, RequestListener listener) {
        // Extends the coupon claim with LocalItemId and StoreId, both Strings. It reports through
        // a RequestListener without calling prepare.
        JSONObject params = new JSONObject();
        try {
            params.put("CustomerId", customerId);
            params.put("CouponId", couponId);
            params.put("LocalItemId", localItemId);
            params.put("StoreId", storeId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.request(ApiConfig.baseUrl, "EasySupport.SubmitItemCoupon", params, listener);
    }

    /**
     * 获得我的显示内容
     *
     * @param customerId
     * @param callBack
     */
    public void getNewCustomerMineInfo(int customerId, RequestHandler callBack) {
        // Single-key request. The result comes back through the handler passed as callBack.
        JSONObject params = new JSONObject();
        try {
            params.put("CustomerId", customerId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.request(ApiConfig.baseUrl, "EasySupport.GetNewCustomerMineInfo", params, callBack);
    }

    /**
     * 添加门店
     *
     * @param customerId
     * @param businessId
     * @param storeId
     * @param callBack
     */
    public void addStore(int customerId, String businessId, int storeId, RequestHandler callBack) {
        // StoreId is an int here. removeStore, the matching removal call, takes String ids and
        // sends no StoreId.
        JSONObject params = new JSONObject();
        try {
            params.put("CustomerId", customerId);
            params.put("BusinessId", businessId);
            params.put("StoreId", storeId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.request(ApiConfig.baseUrl, "EasySupport.AddStore", params, callBack);
    }

    /**
     * 获取积分兑换列表
     *
     * @param customerId
     * @param pageIndex
     * @param pageSize
     * @param callBack
     */
    public void getNewPointExchangeList(final String customerId, final int pageIndex, final int pageSize, RequestListener callBack) {
        // Page index and size are ints chosen by the caller, unlike getPointExchangeList, which
        // fixes the size. It reports through a RequestListener.
        JSONObject params = new JSONObject();
        try {

            params.put("CustomerId", customerId);
            params.put("PageIndex", pageIndex);
            params.put("PageSize", pageSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.request(ApiConfig.baseUrl, "EasySupport.GetNewPointExchaneList", params, callBack);
    }

    /**
     * 兑换商品
     *
     * @param customerId
     * @param exchangeId
     */
    public void submitPointExchange(String customerId, String exchangeId, RequestListener callBack) {
        // Sends the customer and exchange ids as Strings under the keys written here. The outcome
        // reaches the caller through the listener.
        JSONObject params = new JSONObject();
        try {
            params.put("CustomerId", customerId);
            params.put("ExchageId", exchangeId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.request(ApiConfig.baseUrl, "EasySupport.SubmitPointExchane", params, callBack);
    }

    /**
     * 附近门店
     *
     * @param businessId
     * @param customerId
     * @param currentCity
     * @param longitude
     * @param latitude
     * @param pageIndex
     * @param pageSize
     * @param callBack
     */
    public void getMoreStoreList(String businessId, String customerId, String currentCity, String longitude, String latitude,
                                 int pageIndex, int pageSize, RequestHandler callBack) {
        // PageIndex is added before the location and PageSize after CurrentCity. As elsewhere,
        // only the exact text "0" for both coordinates turns them into empty strings.
        JSONObject params = new JSONObject();
        try {
            params.put("BusinessId", businessId);
            params.put("CustomerId", customerId);
            params.put("PageIndex", pageIndex);
            if ("0".equals(longitude) && "0".equals(latitude)) {
                params.put("Longitude", "");
                params.put("Latitude", "");
            } else {
                params.put("Longitude", longitude);
                params.put("Latitude", latitude);
            }
            params.put("CurrentCity", currentCity);
            params.put("PageSize", pageSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.request(ApiConfig.baseUrl, "EasySupport.GetMoreStoreList", params, callBack);
    }

    /**
     * 手机号登陆
     *
     * @param guiderCode
     * @param mobile
     * @param type
     * @param password
     * @param businessId
     * @param moreStoreId
     * @param callBack
     */
    public void mobileLogin(String guiderCode, String mobile, int type, String password,
                            String businessId, String moreStoreId, RequestHandler callBack) {
        // Six keys, including Password and the int Type. Location keys may be added below,
        // depending on type and businessId.
        JSONObject params = new JSONObject();
        try {
            params.put("GuiderCode", guiderCode);
            params.put("Mobile", mobile);
            params.put("Password", password);
            params.put("Type", type);
            params.put("BusinessId", businessId);
            params.put("MoreStoreId", moreStoreId);
            // saveMobile runs while params are still being built, before any request is sent. The
            // number is therefore stored locally whatever the server answers, and it is skipped
            // only if an earlier put threw.
            LoginHelper.saveMobile(mobile);
            // Coordinates are read from the app context at call time and added only when type is
            // 0 and the business id is not the placeholder "0" or "000". Both zero again means
            // empty strings.
            if(type==0&& (!"000".equals(businessId)&&!"0".equals(businessId))) {
                double longitude = App.getContext().customerLng;
                double latitude = App.getContext().customerLat;
                if (longitude == 0 && latitude == 0) {
                    params.put("Longitude", "");
                    params.put("Latitude", "");
                } else {
                    params.put("Longitude", longitude);
                    params.put("Latitude", latitude);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.request(ApiConfig.baseUrl, "EasySupport.GetMobileLogin", params, callBack);
    }

    /**
     * 获取验证码
     *
     * @param mobile
     * @param type
     * @param businessId
     * @param moreStoreId
     * @param callBack
     */
    public void getVerifyCode(String mobile, int type, String businessId,
                              String moreStoreId, RequestHandler callBack) {
        // Type is an int, and the other three values are Strings passed through unchanged. No
        // location or signing is involved.
        JSONObject params = new JSONObject();
        try {
            params.put("Mobile", mobile);
            params.put("Type", type);
            params.put("BusinessId", businessId);
            params.put("MoreStoreId", moreStoreId);

        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.request(ApiConfig.baseUrl, "EasySupport.GetVerifyCode", params, callBack);
    }

    /**
     * 绑定用户昵称和手机号
     *
     * @param customerId
     * @param mobile
     * @param nickName
     * @param avatar
     * @param password
     * @param callBack
     */
    public void bindNickAndMobile(int customerId, String mobile, String nickName,
                                  String avatar, String password, RequestHandler callBack) {
        // Unlike most methods here, the request is sent inside the try. If a put before it throws,
        // nothing is passed to the requester at all. Avatar is added only when it is non-empty.
        JSONObject params = new JSONObject();
        try {
            params.put("CustomerId", customerId);
            params.put("Mobile", mobile);
            if (!StringUtils.isEmpty(avatar)) {
                params.put("Avatar", avatar);
            }
            params.put("Password", password);
            // An empty nickName selects a plain request carrying CustomerId, Mobile, Password and
            // possibly Avatar. Otherwise those keys are in params when sign runs, UserNick is
            // added afterwards, and requestSigned sends them. For example "" gives request, while
            // "abc" gives the signed path.
            if (StringUtils.isEmpty(nickName)) {
                requester.request(ApiConfig.baseUrl, "EasySupport.BindNickAndMobile", params, callBack);
            } else {
                requester.sign(params, "EasySupport.BindNickAndMobile");
                params.put("UserNick", nickName);
                requester.requestSigned(ApiConfig.baseUrl, "EasySupport.BindNickAndMobile", params, callBack);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 修改用户密码
     *
     * @param mobile
     * @param password
     * @param businessId
     * @param moreStoreId
     * @param callBack
     */
    public void getMobileUpdatePassword(String mobile, String password, String businessId,
                                        String moreStoreId, RequestHandler callBack) {
        // Shares the remote name GetMobileUpatePwd with resetMobilePassword. This variant also
        // sends BusinessId and MoreStoreId.
        JSONObject params = new JSONObject();
        try {
            params.put("Mobile", mobile);
            params.put("Password", password);
            params.put("BusinessId", businessId);
            params.put("MoreStoreId", moreStoreId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.request(ApiConfig.baseUrl, "EasySupport.GetMobileUpatePwd", params, callBack);
    }

    /**
     * 修改用户密码
     *
     * @param mobile
     * @param password
     * @param callBack
     */
    public void resetMobilePassword(String mobile, String password, RequestHandler callBack) {
        // Only Mobile and Password, sent to the same remote method as getMobileUpdatePassword
        // without the business and store keys.
        JSONObject params = new JSONObject();
        try {
            params.put("Mobile", mobile);
            params.put("Password", password);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.request(ApiConfig.baseUrl, "EasySupport.GetMobileUpatePwd", params, callBack);
    }

    /**
     * 获取分享内容提示
     *
     * @param customerId
     * @param callBack
     */
    public void getShareTips(int customerId, RequestHandler callBack) {
        // Single-key request. The share text comes back through callBack.
        JSONObject params = new JSONObject();
        try {
            params.put("CustomerId", customerId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.request(ApiConfig.baseUrl, "EasySupport.GetShareTips", params, callBack);
    }

    /**
     * 删除门店
     *
     * @param businessId
     * @param customerId
     * @param callBack
     */
    public void removeStore(String businessId, String customerId, RequestHandler callBack) {
        // Both ids are Strings. Compared with addStore, no StoreId is sent.
        JSONObject params = new JSONObject();
        try {
            params.put("BusinessId", businessId);
            params.put("CustomerId", customerId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.request(ApiConfig.baseUrl, "EasySupport.RemoveStore", params, callBack);
    }

    /**
     * 删除通知消息
     *
     * @param customerId
     * @param messageId
     * @param callBack
     */
    public void deleteCustomerMessage(String customerId, int messageId, RequestHandler callBack) {
        // messageId is an int here, so it goes out as a JSON number, while
        // getCustomerMessageDetail sends MessageId as a String.
        JSONObject params = new JSONObject();
        try {
            params.put("CustomerId", customerId);
            params.put("MessageId", messageId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.request(ApiConfig.baseUrl, "EasySupport.DeleteCustomerMessage", params, callBack);
    }

    /**
     * 获取优惠券适用的门店
     *
     * @param couponId
     * @param businessId
     * @param longitude
     * @param latitude
     * @param callBack
     */
    public void getStoreListByCoupon(String couponId, String businessId, Double longitude, Double latitude,
                                     String customerId, RequestHandler callBack) {
        // The coordinates are boxed. A null longitude throws on unboxing, leaving only CouponId
        // and BusinessId, because CustomerId is put after the location. Both equal to 0 gives
        // empty strings.
        JSONObject params = new JSONObject();
        try {
            params.put("CouponId", couponId);
            params.put("BusinessId", businessId);
            if (longitude == 0 && latitude == 0) {
                params.put("Longitude", "");
                params.put("Latitude", "");
            } else {
                params.put("Longitude", longitude);
                params.put("Latitude", latitude);
            }
            params.put("CustomerId", customerId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.request(ApiConfig.baseUrl, "EasySupport.GetStoreListByCoupon", params, callBack);
    }

    /**
     * Coordinates are text and are compared with "0". The listener is passed through without
     * prepare.
     */
    public void getStoreListByBusinessId(String storeId, String businessId, String longitude, String latitude, RequestListener listener) {
        JSONObject params = new JSONObject();
        try {
            params.put("StoreId", storeId);
            params.put("BusinessId", businessId);
            if ("0".equals(longitude) && "0".equals(latitude)) {
                params.put("Longitude", "");
                params.put("Latitude", "");
            } else {
                params.put("Longitude", longitude);
                params.put("Latitude", latitude);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.request(ApiConfig.baseUrl, "EasySupport.GetStoreListByBusinessId", params, listener);
    }

    /**
     * 品牌馆优惠券
     *
     * @param customerId
     * @param couponType
     * @param pageIndex
     * @param pageSize
     * @param handler
     */
    public void getNewCouponList(String customerId, int couponType, int pageIndex, int pageSize, RequestHandler handler) {
        // couponType and the paging values are ints supplied by the caller, so all three reach the
        // server as JSON numbers.
        JSONObject params = new JSONObject();
        try {
            params.put("CustomerId", customerId);
            params.put("CouponType", couponType);
            params.put("PageIndex", pageIndex);
            params.put("PageSize", pageSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.request(ApiConfig.baseUrl, "EasySupport.GetNewCouponList", params, handler);
    }

    /**
     * 获取客户优惠券信息
     * @param customerId
     * @param handler
     */
    public void getCustomerNewCouponInfo(int customerId, RequestHandler handler) {
        // Single-key request. The coupon summary is delivered through the handler.
        JSONObject params = new JSONObject();
        try {
            params.put("CustomerId", customerId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.request(ApiConfig.baseUrl, "EasySupport.GetCustomerNewCouponInfo", params, handler);
    }

    /**
     * 判断客户是否绑定手机号
     *
     * @param customerId
     * @param handler
     */
    public void isCustomerBindMobile(int customerId, RequestHandler handler) {
        // Single-key request. The bound or unbound answer reaches the caller only through the
        // handler.
        JSONObject params = new JSONObject();
        try {
            params.put("CustomerId", customerId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.request(ApiConfig.baseUrl, "EasySupport.IsCustomerBindMobile", params, handler);
    }

    /**
     * 提交图片
     *
     * @param imageData
     * @param imageName
     * @param handler
     */
    public void postImage(String imageData, String imageName, RequestHandler handler) {
        // Uses a HashMap of strings instead of a JSONObject, with the Map overloads of sign and
        // requestSigned. ImageName is in the map when sign runs, and ImageData is added
        // afterwards. A HashMap keeps no defined key order.
        Map<String, String> map = new HashMap<String, String>();
        try {
            map.put("ImageName", imageName);
            requester.sign(map, "EasySupport.PostEasyPostImageTwoUrl");
            map.put("ImageData", imageData);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.requestSigned(ApiConfig.baseUrl, "EasySupport.PostEasyPostImageTwoUrl", map, handler);
    }

    /**
     * 根据顾问id获取顾问手机号码
     * @param guiderId
     * @param handler
     */
    public void getGuiderMobile(int guiderId, RequestHandler handler) {
        // Only GuiderId, as an int. The phone number comes back through the handler.
        JSONObject params = new JSONObject();
        try {
            params.put("GuiderId", guiderId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.request(ApiConfig.baseUrl, "EasySupport.GetGuiderMobile", params, handler);
    }


    /**
     * 获得优惠福利的优惠券列表
     * @param customerId
     * @param pageIndex
     * @param pageSize
     * @param handler
     */
    public void getCouponWelfareList(String customerId,int pageIndex,int pageSize, RequestHandler handler){
        // Paging values are ints from the caller, and CustomerId is a String. The remote name is
        // used exactly as written.
        JSONObject params = new JSONObject();
        try {
            params.put("CustomerId",customerId);
            params.put("PageIndex",pageIndex);
            params.put("PageSize",pageSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.request(ApiConfig.baseUrl, "EasySupport.GetConponaWelfareList", params, handler);
    }

    /**
     * 获得优惠券详情
     *
     * @param customerId
     * @param recordId
     * @param handler
     */
    public void getCouponDetail(int customerId, int recordId, double longitude, double latitude, RequestHandler handler) {
        // recordId is an int. The coordinates are doubles, and both equal to 0.0 are sent as empty
        // strings, as in the other double-based methods.
        JSONObject params = new JSONObject();
        try {
            params.put("CustomerId", customerId);
            params.put("RecordId", recordId);
            if (longitude == 0 && latitude == 0) {
                params.put("Longitude", "");
                params.put("Latitude", "");
            } else {
                params.put("Longitude", longitude);
                params.put("Latitude", latitude);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.request(ApiConfig.baseUrl, "EasySupport.GetCouponDetail", params, handler);
    }

    /**
     * 获取最新优惠券列表
     *
     * @param customerId
     * @param couponType
     * @param handler
     */
    public void getUpdateCouponList(String customerId, int type, int couponType, int pageIndex, int pageSize, RequestHandler handler) {
        // Type and CouponType are ints and sent as numbers. getCustomerCouponList sends the same
        // keys as Strings.
        JSONObject params = new JSONObject();
        try {
            params.put("CustomerId", customerId);
            params.put("Type", type);
            params.put("CouponType", couponType);
            params.put("PageIndex", pageIndex);
            params.put("PageSize", pageSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.request(ApiConfig.baseUrl, "EasySupport.GetUpdateCouponList", params, handler);
    }



    /**
     * Every argument is a String, so Type, CouponType and the paging values reach the server as
     * JSON strings. It reports through a listener without prepare.
     */
    public void getCustomerCouponList(String customerId, String type, String couponType, String pageIndex, String pageSize, RequestListener listener) {
        JSONObject params = new JSONObject();
        try {
            params.put("CustomerId", customerId);
            params.put("Type", type);
            params.put("CouponType", couponType);
            params.put("PageIndex", pageIndex);
            params.put("PageSize", pageSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.request(ApiConfig.baseUrl, "EasySupport.GetCustomerCouponList", params, listener);
    }

    /**
     * 获取所有订单列表
     * @param customerId
     * @param pageIndex
     * @param pageSize
     * @param handler
     */
    public void getAllOrderList(int customerId,int pageIndex,int pageSize,int dataType, RequestHandler handler) {
        // DataType is an int chosen by the caller. Paging values come from the caller, not
        // IntentKeys.PAGE_SIZE.
        JSONObject params = new JSONObject();
        try {
            params.put("CustomerId", customerId);
            params.put("DataType", dataType);
            params.put("PageIndex", pageIndex);
            params.put("PageSize", pageSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.request(ApiConfig.baseUrl, "EasySupport.GetNewCustomerAllOrderList", params, handler);
    }
    /**
     * 获取门店订单列表
     * @param customerId
     * @param pageIndex
     * @param pageSize
     * @param handler
     */
    public void getCustomerStoreOrderList(int customerId,int pageIndex,int pageSize, RequestHandler handler) {
        // Paged list of store orders. All three values are ints, sent as JSON numbers.
        JSONObject params = new JSONObject();
        try {
            params.put("CustomerId", customerId);
            params.put("PageIndex", pageIndex);
            params.put("PageSize", pageSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.request(ApiConfig.baseUrl, "EasySupport.GetCustomerStoreOrderList", params, handler);
    }
    /**
     * 取消订单
     * @param customerId
     * @param orderId
     * @param handler
     */
    public void cancelOrder(int customerId,String orderId, RequestHandler handler) {
        // orderId is a String. The remote name is SubmitCancleOrder, exactly as written in the
        // string.
        JSONObject params = new JSONObject();
        try {
            params.put("CustomerId", customerId);
            params.put("OrderId", orderId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.request(ApiConfig.baseUrl, "EasySupport.SubmitCancleOrder", params, handler);
    }
    /**
     * 获取订单物流信息列表
     * @param customerId
     * @param orderId
     * @param handler
     */
    public void getExpressInfoList(int customerId,String orderId,RequestHandler handler){
        // PackageId is always sent as an empty string. getExpressInfoByPackage calls the same
        // remote method with a real package id.
        JSONObject params = new JSONObject();
        try {
            params.put("CustomerId", customerId);
            params.put("OrderId", orderId);
            params.put("PackageId", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.request(ApiConfig.baseUrl, "EasySupport.GetExpressInfoList", params, handler);
    }

    /**
     * 获取包裹物流信息
     * @param customerId
     * @param orderId
     * @param packageId
     * @param listener
     */
    public void getExpressInfoByPackage(int customerId, String orderId, String packageId, RequestListener listener) {
        // Same remote method as getExpressInfoList, but it fills PackageId from the caller and
        // reports through a listener.
        JSONObject params = new JSONObject();
        try {
            params.put("CustomerId", customerId);
            params.put("OrderId", orderId);
            params.put("PackageId", packageId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.request(ApiConfig.baseUrl, "EasySupport.GetExpressInfoList", params, listener);
    }

    /**
     * ExpressRemark is added after sign, while the other six keys are in params when sign runs.
     * expressId is an int, and the other ids are Strings.
     */
    public void submitReturnGoodsExpress(int customerId,String orderId,String expressName,String expressNo,
                                         String expressRemark,int expressId,String returnGoodsId, RequestHandler handler) {
        JSONObject params = new JSONObject();
        try {
            params.put("CustomerId", customerId);
            params.put("OrderId", orderId);
            params.put("ExpressName", expressName);
            params.put("ExpressNo", expressNo);
            params.put("ReturnGoodsId", returnGoodsId);
            params.put("ExpressId",expressId);
            requester.sign(params, "EasySupport.SubmitReturnGoodExpressInfo");
            params.put("ExpressRemark", expressRemark);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.requestSigned(ApiConfig.baseUrl, "EasySupport.SubmitReturnGoodExpressInfo", params, handler);
    }
    /**
     * 获取客户申请退款内容
     * @param customerId
     * @param reasonType
     * @param handler
     */
    public void getReasonList(int customerId,int reasonType,RequestHandler handler){
        JSONObject params = new JSONObject();
        try {
            params.put("CustomerId", customerId);
            params.put("ReasonType", reasonType);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.request(ApiConfig.baseUrl, "EasySupport.GetReasonList", params, handler);
    }

    /**
     * 提交退货申请
     * @param customerId
     * @param orderId
     * @param reasonId
     * @param reasonRemark
     * @param jsonItemInfo
     * @param picInfo
     * @param returnType
     * @param returnGoodsId
     * @param businessId
     * @param refundAccount
     * @param handler
     */
    public void submitApplyReturnGoods(int customerId, String orderId, String reasonId, String reasonRemark, String jsonItemInfo,
                                       String picInfo, String returnType, String returnGoodsId,
                                       String businessId, RefundAccountBean refundAccount,RequestHandler handler) {
        // The six refund-account fields are copied from refundAccount before sign. JsonItemInfo
        // and ReasonRemark are added after it. refundAccount must not be null: the first getter
        // would throw, sign would be skipped, and requestSigned would still run.
        JSONObject params = new JSONObject();
        try {
            params.put("CustomerId", customerId);
            params.put("OrderId", orderId);
            params.put("ReasonId", reasonId);
            params.put("PicInfo", picInfo);
            params.put("ReturnType", returnType);
            params.put("ReturnGoodsId", returnGoodsId);
            params.put("BusinessId", businessId);
            params.put("RefundAccountType",refundAccount.getAccountType());
            params.put("AlipayAccount",refundAccount.getAlipayAccount());
            params.put("AlipayRealName",refundAccount.getAlipayRealName());
            params.put("BankRealName",refundAccount.getBankRealName());
            params.put("BankName",refundAccount.getBankName());
            params.put("BankCardNo",refundAccount.getBankCardNo());
            requester.sign(params, "EasySupport.SubmitApplyReturnGoods");
            params.put("JsonItemInfo", jsonItemInfo);
            params.put("ReasonRemark", reasonRemark);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.requestSigned(ApiConfig.baseUrl, "EasySupport.SubmitApplyReturnGoods", params, handler);
    }
    /**
     * 提交订单申请退款
     * @param customerId
     * @param orderId
     * @param reasonId
     * @param reasonRemark
     * @param refundType 退款类型
     * @param moneyId  货款id
     * @param refundAccount  退货账号
     * @param handler
     */
    public void submitApplyRefund(String customerId, String orderId, String reasonId,
                                  String reasonRemark,String refundType,String moneyId,RefundAccountBean refundAccount, RequestHandler handler) {
        // prepare runs before anything else, outside the try. ReasonRemark is the only key added
        // after sign; the refund type, money id and six account fields are in params before it.
        JSONObject params = new JSONObject();
        handler.prepare();
        try {
            params.put("CustomerId", customerId);
            params.put("OrderId", orderId);
            params.put("ReasonId", reasonId);
            params.put("RefundType", refundType);
            params.put("MoneyId", moneyId);
            params.put("RefundAccountType",refundAccount.getAccountType());
            params.put("AlipayAccount",refundAccount.getAlipayAccount());
            params.put("AlipayRealName",refundAccount.getAlipayRealName());
            params.put("BankRealName",refundAccount.getBankRealName());
            params.put("BankName",refundAccount.getBankName());
            params.put("BankCardNo",refundAccount.getBankCardNo());
            requester.sign(params,"EasySupport.SubmitApplyRefund");
            params.put("ReasonRemark", reasonRemark);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.requestSigned(ApiConfig.baseUrl, "EasySupport.SubmitApplyRefund", params, handler);
    }

    /**
     * 提交退款申请（不需要退货账号）
     * @param customerId
     * @param orderId
     * @param reasonId
     * @param reasonRemark
     * @param refundType
     * @param moneyId
     * @param handler
     */
    public void submitRefundWithoutAccount(String customerId, String orderId, String reasonId,
                                           String reasonRemark,String refundType,String moneyId,RequestHandler handler) {
        // Same remote method and keys as submitApplyRefund, but RefundAccountType is fixed at 5
        // and the five account fields are empty strings. No RefundAccountBean is needed for this
        // variant.
        JSONObject params = new JSONObject();
        handler.prepare();
        try {
            params.put("CustomerId", customerId);
            params.put("OrderId", orderId);
            params.put("ReasonId", reasonId);
            params.put("RefundType", refundType);
            params.put("MoneyId", moneyId);
            params.put("RefundAccountType",5);
            params.put("AlipayAccount","");
            params.put("AlipayRealName","");
            params.put("BankRealName","");
            params.put("BankName","");
            params.put("BankCardNo","");
            requester.sign(params, "EasySupport.SubmitApplyRefund");
            params.put("ReasonRemark", reasonRemark);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.requestSigned(ApiConfig.baseUrl, "EasySupport.SubmitApplyRefund", params, handler);
    }









    /**
     * 获取订单退款信息
     * @param customerId
     * @param orderId
     * @param returnGoodsId 货款id
     * @param handler
     */
    public void getRefundInfoByOrder(String customerId, String orderId,String returnGoodsId, RequestHandler handler) {
        // Calls prepare first, then sends three String ids. The key set matches
        // getExpressInfoByOrderId.
        JSONObject params = new JSONObject();
        handler.prepare();
        try {
            params.put("CustomerId", customerId);
            params.put("OrderId", orderId);
            params.put("ReturnGoodsId", returnGoodsId);

        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.request(ApiConfig.baseUrl, "EasySupport.GetRefundInfoByOrder", params, handler);
    }
    /**
     * 根据订单id获取物流信息
     * @param customerId
     * @param orderId
     * @param returnGoodsId 货款id
     * @param handler
     */
    public void getExpressInfoByOrderId(String customerId, String orderId,String returnGoodsId, RequestHandler handler) {
        // Same three keys as getRefundInfoByOrder. Only the remote method,
        // GetExpressInfoByOrderId, differs.
        JSONObject params = new JSONObject();
        handler.prepare();
        try {
            params.put("CustomerId", customerId);
            params.put("OrderId", orderId);
            params.put("ReturnGoodsId", returnGoodsId);

        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.request(ApiConfig.baseUrl, "EasySupport.GetExpressInfoByOrderId", params, handler);
    }
    /**
     * 获取订单退货信息
     * @param customerId
     * @param moneyId 货款id
     * @param handler
     */
    public void getReturnGoodsInfoByMoneyId(String customerId, String moneyId, RequestHandler handler) {
        // prepare, then CustomerId and MoneyId as Strings. getRefundInfoByMoneyId sends the same
        // pair to a different remote method.
        JSONObject params = new JSONObject();
        handler.prepare();
        try {
            params.put("CustomerId", customerId);
            params.put("MoneyId", moneyId);

        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.request(ApiConfig.baseUrl, "EasySupport.GetReturnGoodsInfoByMoneyId", params, handler);
    }

    /**
     * 获取订单退货退款账号
     * @param customerId
     * @param orderType
     * @param typeId
     * @param itemId
     * @param handler
     */
    public void getNewCustomerRefundAccount(String customerId, int orderType,String typeId, String itemId, RequestHandler handler) {
        // CustomerId, OrderType and TypeId are in params when sign runs. The itemId argument is
        // sent under JsonItemInfo and added after signing.
        JSONObject params = new JSONObject();
        handler.prepare();
        try {
            params.put("CustomerId", customerId);
            params.put("OrderType", orderType);
            params.put("TypeId", typeId);
            requester.sign(params,"EasySupport.GetNewCustomerRefundAccount");
            params.put("JsonItemInfo", itemId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.requestSigned(ApiConfig.baseUrl, "EasySupport.GetNewCustomerRefundAccount", params, handler);
    }

    /**
     * 设置用户退款账号
     * @param customerId
     * @param refundAccount
     * @param handler
     */
    public void submitCustomerRefundAccount(String customerId,RefundAccountBean refundAccount, RequestHandler handler) {
        // Unsigned request: the six account fields from the bean go through plain request. A null
        // refundAccount makes the first getter throw, and only CustomerId is sent.
        JSONObject params = new JSONObject();
        handler.prepare();
        try {
            params.put("CustomerId", customerId);
            params.put("RefundAccountType",refundAccount.getAccountType());
            params.put("AlipayAccount",refundAccount.getAlipayAccount());
            params.put("AlipayRealName",refundAccount.getAlipayRealName());
            params.put("BankRealName",refundAccount.getBankRealName());
            params.put("BankName",refundAccount.getBankName());
            params.put("BankCardNo",refundAccount.getBankCardNo());
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.request(ApiConfig.baseUrl, "EasySupport.SubmitCustomerRefundAccount", params, handler);
    }

    /**
     * 设置商品退款账号
     * @param customerId
     * @param orderId
     * @param returnGoodsId
     * @param refundAccount
     * @param handler
     */
    public void submitRefundAccountByGoodsId(String customerId,String orderId,String returnGoodsId ,RefundAccountBean refundAccount, RequestHandler handler) {
        // Like submitCustomerRefundAccount, but it ties the account to an OrderId and
        // ReturnGoodsId. It uses no signing.
        JSONObject params = new JSONObject();
        handler.prepare();
        try {
            params.put("CustomerId", customerId);
            params.put("OrderId",orderId);
            params.put("ReturnGoodsId",returnGoodsId);
            params.put("RefundAccountType",refundAccount.getAccountType());
            params.put("AlipayAccount",refundAccount.getAlipayAccount());
            params.put("AlipayRealName",refundAccount.getAlipayRealName());
            params.put("BankRealName",refundAccount.getBankRealName());
            params.put("BankName",refundAccount.getBankName());
            params.put("BankCardNo",refundAccount.getBankCardNo());
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.request(ApiConfig.baseUrl, "EasySupport.SubmitRefundAccountByGoodsId", params, handler);
    }
    /**
     * 设置货款退款账号
     * @param customerId
     * @param orderId
     * @param moneyId
     * @param refundAccount
     * @param handler
     */
    public void submitRefundAccountByMoneyId(String customerId,String orderId, String moneyId,RefundAccountBean refundAccount, RequestHandler handler) {
        // Same as submitRefundAccountByGoodsId, but keyed by MoneyId instead of ReturnGoodsId.
        JSONObject params = new JSONObject();
        handler.prepare();
        try {
            params.put("CustomerId", customerId);
            params.put("OrderId",orderId);
            params.put("MoneyId",moneyId);
            params.put("RefundAccountType",refundAccount.getAccountType());
            params.put("AlipayAccount",refundAccount.getAlipayAccount());
            params.put("AlipayRealName",refundAccount.getAlipayRealName());
            params.put("BankRealName",refundAccount.getBankRealName());
            params.put("BankName",refundAccount.getBankName());
            params.put("BankCardNo",refundAccount.getBankCardNo());
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.request(ApiConfig.baseUrl, "EasySupport.SubmitRefundAccountByMoneyId", params, handler);
    }
    /**
     * 根据货款id获取退款账号和信息
     * @param customerId
     * @param moneyId
     * @param handler
     */
    public void getRefundInfoByMoneyId(String customerId, String moneyId, RequestHandler handler) {
        // Calls prepare first. Sends the same two keys as getReturnGoodsInfoByMoneyId to
        // GetRefundInfoByMoneyId.
        JSONObject params = new JSONObject();
        handler.prepare();
        try {
            params.put("CustomerId", customerId);
            params.put("MoneyId", moneyId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.request(ApiConfig.baseUrl, "EasySupport.GetRefundInfoByMoneyId", params, handler);
    }
    /**
     * 根据商品id获取退货信息
     * @param customerId
     * @param goodsId
     * @param handler
     */
    public void getReturnGoodsInfoByGoodsId(String customerId, String goodsId, RequestHandler handler) {
        // The goods id is sent under GoodsId. Note the separate ReturnGoodsId key used by the
        // other return methods.
        JSONObject params = new JSONObject();
        handler.prepare();
        try {
            params.put("CustomerId", customerId);
            params.put("GoodsId", goodsId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.request(ApiConfig.baseUrl, "EasySupport.GetReturnGoodsInfoByGoodsId", params, handler);
    }
    /**
     * 获取快递公司名称列表
     * @param customerId
     * @param handler
     */
    public void getExpressNameList(String customerId, RequestHandler handler) {
        // Calls prepare first, then sends only CustomerId. The courier names come back through the
        // handler.
        JSONObject params = new JSONObject();
        handler.prepare();
        try {
            params.put("CustomerId", customerId);

        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.request(ApiConfig.baseUrl, "EasySupport.GetExpressNameList", params, handler);
    }

    /**
     * paymentType is sent under the key Type, and orderNo is a String. prepare runs before the
     * try.
     */
    public void getOrderInfoByOrderNo(int paymentType, String orderNo, RequestHandler handler) {
        JSONObject params = new JSONObject();
        handler.prepare();
        try {
            params.put("Type", paymentType);
            params.put("OrderNo", orderNo);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.request(ApiConfig.baseUrl, "EasySupport.GetOrderInfoByOrderNo", params, handler);
    }

    /**
     * 获取待支付的订单详情
     * @param customerId
     * @param orderId
     * @param handler
     */
    public void getWaitPayOrderInfo(int customerId, String orderId, RequestHandler handler) {
        // IsTabaoOrder is always 0 here. orderId is a String.
        JSONObject params = new JSONObject();
        handler.prepare();
        try {
            params.put("CustomerId", customerId);
            params.put("OrderId", orderId);
            params.put("IsTabaoOrder", 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.request(ApiConfig.baseUrl, "EasySupport.GetWaitPayOrderInfoByOrderId", params, handler);
    }

    /**
     * 获取购物车数量
     *
     * @param customerId
     * @param callBack
     */
    public void getCartItemCount(String customerId, String itemCartId, String itemNum, int storeId, RequestHandler callBack) {
        // ItemCartId and ItemNum are Strings and StoreId is an int, so the server receives two
        // JSON strings and one number for these keys.
        JSONObject params = new JSONObject();
        try {
            params.put("CustomerId", customerId);
            params.put("ItemCartId", itemCartId);
            params.put("ItemNum", itemNum);
            params.put("StoreId", storeId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.request(ApiConfig.baseUrl, "EasySupport.GetCartItemCountInfo", params, callBack);
    }

    /**
     * 删除商品
     *
     * @param customerId  客户id.
     * @param itemCartIds 购物车商品id字符串.
     * @param handler
     */
    public void deleteCartItem(String customerId, String itemCartIds, RequestHandler handler) {
        // itemCartIds is a single String holding every id to delete. This method does not split or
        // check it.
        JSONObject params = new JSONObject();
        try {
            params.put("CustomerId", customerId);
            params.put("ItemCartIds", itemCartIds);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.request(ApiConfig.baseUrl, "EasySupport.DeleteCartItem", params, handler);
    }

    /**
     * 获取天猫购物车商家数量和订单数量
     *
     * @param customerId
     * @param businessId
     * @param pageIndex
     * @param pageSize
     * @param longitude  经度
     * @param latitude   纬度
     * @param handler
     */
    public void getTmallShopInfo(int customerId, int businessId, int pageIndex,
                                 int pageSize, String longitude, String latitude, RequestHandler handler) {
        // BusinessId is an int. The coordinates are text, and the exact pair "0", "0" becomes
        // empty strings.
        JSONObject params = new JSONObject();
        handler.prepare();
        try {
            params.put("CustomerId", customerId);
            params.put("BusinessId", businessId);
            params.put("PageIndex", pageIndex);
            params.put("PageSize", pageSize);
            if ("0".equals(longitude) && "0".equals(latitude)) {
                params.put("Longitude", "");
                params.put("Latitude", "");
            } else {
                params.put("Longitude", longitude);
                params.put("Latitude", latitude);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.request(ApiConfig.baseUrl, "EasySupport.GetCustomerTmallShopInfo", params, handler);
    }

    /**
     * 获取购物车数量
     *
     * @param customerId
     * @param businessId
     * @param storeId
     * @param handler
     */
    public void getShopCartCount(int customerId, int businessId, int storeId, RequestHandler handler) {
        // Calls prepare first. All three ids are ints.
        JSONObject params = new JSONObject();
        handler.prepare();
        try {
            params.put("CustomerId", customerId);
            params.put("BusinessId", businessId);
            params.put("StoreId", storeId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.request(ApiConfig.baseUrl, "EasySupport.GetShopCartCount", params, handler);
    }

    /**
     * 获取客户特权列表
     * @param customerId
     * @param handler
     */
    public void getPrivilegeInfo(int customerId,RequestHandler handler){
        // Single key, sent to GetUpdateCustomerPrivilegeInfo after prepare.
        JSONObject params = new JSONObject();
        handler.prepare();
        try {
            params.put("CustomerId", customerId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.request(ApiConfig.baseUrl, "EasySupport.GetUpdateCustomerPrivilegeInfo", params, handler);
    }

    /**
     * 获取升级项目套餐列表
     * @param customerId
     * @param handler
     */
    public void getPackageByLevelList(int customerId, int vipLevel, RequestHandler handler) {
        // vipLevel is sent under VIPLevel. submitUpdateLevelByPoint uses the same two keys with a
        // different remote method.
        JSONObject params = new JSONObject();
        handler.prepare();
        try {
            params.put("CustomerId", customerId);
            params.put("VIPLevel", vipLevel);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.request(ApiConfig.baseUrl, "EasySupport.GetPackageByLevelList", params, handler);
    }

    /**
     * 提交升级信息
     * @param customerId
     * @param vipLevel
     * @param handler
     */
    public void submitUpdateLevelByPoint(int customerId, int vipLevel, RequestHandler handler) {
        // Same keys as getPackageByLevelList, sent to SubmitUpdateLevelByPoint.
        JSONObject params = new JSONObject();
        handler.prepare();
        try {
            params.put("CustomerId", customerId);
            params.put("VIPLevel", vipLevel);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.request(ApiConfig.baseUrl, "EasySupport.SubmitUpdateLevelByPoint", params, handler);
    }


    /**
     * 结算提交数据合法性验证.
     *
     * @param customerId
     * @param itemCartIds
     * @param handler
     */
    public void submitShoppingCartCalc(String customerId, String itemCartIds, int storeId, RequestHandler handler) {
        // Unsigned checkout check. StoreId is an int, and itemCartIds is one String.
        JSONObject params = new JSONObject();
        try {
            params.put("CustomerId", customerId);
            params.put("ItemCartIds", itemCartIds);
            params.put("StoreId", storeId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.request(ApiConfig.baseUrl, "EasySupport.SubmitShoppingCartCalc", params, handler);
    }

    /**
     * 购物车结算
     *
     * @param customerId
     * @param jsonItemCartIds
     * @param businessId
     * @param storeId
     * @param handler
     */
    public void submitNewShoppingCartCalc(String customerId, String jsonItemCartIds, String businessId, String storeId, RequestListener handler) {
        // CustomerId, BusinessId and StoreId are in params when sign runs, and JsonItemCartIds is
        // added afterwards. It is sent with requestSigned to a listener.
        JSONObject params = new JSONObject();

        try {
            params.put("CustomerId", customerId);
            params.put("BusinessId", businessId);
            params.put("StoreId", storeId);
            requester.sign(params, "EasySupport.SubmitNewShoppingCartCalc");
            params.put("JsonItemCartIds", jsonItemCartIds);

        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.requestSigned(ApiConfig.baseUrl, "EasySupport.SubmitNewShoppingCartCalc", params, handler);
    }

    /**
     * 产品评价
     * @param customerId
     * @param evaluationType
     * @param pageSize
     * @param pageIndex
     * @param handler
     */
    public void getItemOrderEvaluationList(String customerId,int evaluationType,int pageSize,int pageIndex, RequestHandler handler) {
        // Calls prepare first. EvaluationType and the paging values are ints, put with PageSize
        // before PageIndex.
        JSONObject params = new JSONObject();
        handler.prepare();
        try {
            params.put("CustomerId", customerId);
            params.put("EvaluationType", evaluationType);
            params.put("PageSize", pageSize);
            params.put("PageIndex", pageIndex);

        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.request(ApiConfig.baseUrl, "EasySupport.GetItemOrderEvaluationList", params, handler);
    }

    /**
     * 提交评价
     * @param customerId
     * @param localItemId
     * @param itemOrderId
     * @param evaluationContent 评价内容
     * @param picUrls 图片路径
     * @param handler
     */
    public void submitItemEvaluation(String customerId,String localItemId,String itemOrderId,String evaluationContent,String picUrls, RequestHandler handler) {
        // PicUrls is among the keys present at sign time. EvaluationContent is added after sign.
        JSONObject params = new JSONObject();
        try {
            params.put("CustomerId", customerId);
            params.put("LocalItemId", localItemId);
            params.put("ItemOrderId", itemOrderId);
            params.put("PicUrls", picUrls);
            requester.sign(params,"EasySupport.SubmitItemEvaluation");
            params.put("EvaluationContent", evaluationContent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.requestSigned(ApiConfig.baseUrl, "EasySupport.SubmitItemEvaluation", params, handler);
    }

    /**
     * 按关键字搜索换品商品
     * @param customerId
     * @param businessId
     * @param keyWord
     * @param pageIndex
     * @param pageSize
     * @param orderType
     * @param orderTypeIndex
     * @param businessType
     * @param typeId
     * @param handler
     */
    public void searchUpdateProducts(String customerId, int businessId, String keyWord, int pageIndex,
                                     int pageSize, int orderType, int orderTypeIndex, int businessType,
                                     int typeId, RequestHandler handler) {
        // businessId, businessType and typeId are ints here, unlike getNewCustomerProductList,
        // where they are Strings. CurrentCity comes from preferences.
        JSONObject params = new JSONObject();
        try {
            params.put("CustomerId", customerId);
            params.put("BusinessId", businessId);
            params.put("KeyWord", keyWord);
            params.put("PageIndex", pageIndex);
            params.put("PageSize", pageSize);
            params.put("OrderType",orderType);
            params.put("OrderTypeIndex",orderTypeIndex);
            params.put("BusinessType",businessType);
            params.put("TypeId",typeId);
            putCurrentCity(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.request(ApiConfig.baseUrl, "EasySupport.GetUpdateSearchProductListByKeyword", params, handler);
    }

    /**
     * Delegates to postEasySupportMap. A null map or listener means nothing is sent and no
     * callback is made.
     */
    public void getNewItemDetail(Map<String, String> map, RequestListener listener) {
        postEasySupportMap("EasySupport.GetNewItemDetail", map, listener);
    }


    /**
     * Delegates to postEasySupportMap with GetItemEvaluationList. The map supplies every key.
     */
    public void getItemEvaluationList(Map<String, String> map, RequestListener listener) {
        postEasySupportMap("EasySupport.GetItemEvaluationList", map, listener);
    }

    /**
     * 加入购物车
     * @param map
     * @param listener
     */
    public void addShoppingCart(Map<String, String> map, RequestListener listener) {
        // Delegates to postEasySupportMap. Every key of the cart entry comes from the caller's
        // map.
        postEasySupportMap("EasySupport.AddShoppingCart", map, listener);
    }

    /**
     * 提交商品购买信息
     * @param map
     * @param listener
     */
    public void submitBuyItem(Map<String, String> map, RequestListener listener) {
        // Delegates to postEasySupportMap with SubmitBuyItem. As in the other map callers, nothing
        // is sent when the map or listener is null.
        postEasySupportMap("EasySupport.SubmitBuyItem", map, listener);
    }

    /**
     * Copies a caller-built map into a JSONObject and sends it under any remote name. A null map
     * or listener returns silently, with no request and no callback.
     */
    public void postEasySupportMap(String api, Map<String, String> map, RequestListener listener) {
        if (map == null || listener == null) {
            return;
        }
        JSONObject params = new JSONObject();
        try {
            // Copies the entries one by one in the map's iteration order. An entry with a null
            // value is not sent, because org.json removes a mapping that is given null.
            for (Map.Entry<String, String> entry : map.entrySet()) {
                params.put(entry.getKey(), entry.getValue());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        requester.request(ApiConfig.baseUrl, api, params, listener);
    }
    /**
     * Passes the map itself to the Map overload of request, without copying it into a JSONObject.
     * It has the same null guard as postEasySupportMap.
     */
    public void postRawMap(String api, Map<String, String> map, RequestListener listener) {
        if (map == null || listener == null) {
            return;
        }
        requester.request(ApiConfig.baseUrl, api, map, listener);
    }


    /**
     * 获取迷你购物车列表
     *
     * @param customerId      客户id
     * @param businessId      会员id
     * @param storeId         门店id
     * @param jsonItemCartIds 选中的购物车商品id的json
     * @param handler         请求反馈
     */
    public void getNewCartItemList(String customerId, String businessId, String storeId, String jsonItemCartIds, RequestListener handler) {
        // CustomerId, BusinessId and StoreId are in params when sign runs. JsonItemCartIds is
        // added after signing and sent through requestSigned.
        JSONObject params = new JSONObject();
        try {
            params.put("CustomerId", customerId);
            params.put("BusinessId", businessId);
            params.put("StoreId", storeId);
            requester.sign(params, "EasySupport.GetNewCartItemList");
            params.put("JsonItemCartIds", jsonItemCartIds);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.requestSigned(ApiConfig.baseUrl, "EasySupport.GetNewCartItemList", params, handler);
    }


    /**
     * 获取购物车列表
     *
     * @param customerId      客户id
     * @param storeId         门店id
     * @param jsonItemCartIds 选中的购物车商品id的json
     * @param handler         请求反馈
     */
    public void getUpdateCartItemList(String customerId,String storeId, String jsonItemCartIds, RequestListener handler) {
        // Like getNewCartItemList, but without BusinessId. JsonItemCartIds is again the only key
        // added after sign.
        JSONObject params = new JSONObject();
        try {
            params.put("CustomerId", customerId);
            params.put("StoreId", storeId);
            requester.sign(params, "EasySupport.GetUpdateCartItemList");
            params.put("JsonItemCartIds", jsonItemCartIds);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.requestSigned(ApiConfig.baseUrl, "EasySupport.GetUpdateCartItemList", params, handler);
    }

    /**
     * 获取订单详情
     *
     * @param customerId   客户id
     * @param orderId      订单id
     * @param listener
     *        请求反馈
     */
    public void getOrderDetailByOrderId(String customerId, String orderId ,RequestListener listener) {
        // listener.prepare runs first, and IsTabaoOrder is fixed at 0, matching
        // getWaitPayOrderInfo.
        JSONObject params = new JSONObject();
        listener.prepare();
        try {
            params.put("CustomerId", customerId);
            params.put("OrderId", orderId);
            params.put("IsTabaoOrder",0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.request(ApiConfig.baseUrl, "EasySupport.GetOrderDetailByOrderId", params, listener);
    }


    /**
     * 根据图片地址获取二维码url
     * @param customerId
     * @param qrCode
     * @param listener
     */
    public void getQRCodeUrl(String customerId, String qrCode, RequestListener listener) {
        // Calls prepare first. The qrCode text is sent under QRCode.
        JSONObject params = new JSONObject();
        listener.prepare();
        try {
            params.put("CustomerId", customerId);
            params.put("QRCode", qrCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.request(ApiConfig.baseUrl, "EasySupport.GetQRCodeUrl", params, listener);
    }

    /**
     * 获取动态详情
     * @param map 请求参数
     * @param listener
     */
    public void getDynamicDetail(Map<String,String> map, RequestListener listener) {
        // Delegates to postEasySupportMap with GetDynamicDetail. The map supplies every key.
        postEasySupportMap("EasySupport.GetDynamicDetail",map,listener);
    }

    /**
     * 是否存在IM账号
     * @param customerId
     * @param listener
     */
    public void isExistIMAccount(int customerId, RequestListener listener) {
        // Calls prepare first, then sends only CustomerId. The yes or no answer comes back through
        // the listener.
        JSONObject params = new JSONObject();
        listener.prepare();
        try {
            params.put("CustomerId",customerId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.request(ApiConfig.baseUrl, "EasySupport.IsExistIMAccount", params, listener);
    }

    /**
     * 发现页数据获取
     * @param customerId
     * @param businessId
     * @param longitude
     * @param latitude
     * @param currentCity
     * @param pageIndex
     * @param pageSize
     * @param listener
     */
    public void getNewCustomerFound(final String customerId,final String businessId,String longitude,String latitude,String currentCity,final int pageIndex, final int pageSize,RequestListener listener){
        // Text coordinates are compared with "0". CurrentCity comes from the argument, and paging
        // values from the caller.
        JSONObject params = new JSONObject();
        listener.prepare();
        try{
            params.put("CustomerId",customerId);
            params.put("BusinessId", businessId);
            if ("0".equals(longitude) && "0".equals(latitude)) {
                params.put("Longitude", "");
                params.put("Latitude", "");
            } else {
                params.put("Longitude", longitude);
                params.put("Latitude", latitude);
            }
            params.put("CurrentCity", currentCity);
            params.put("PageIndex", pageIndex);
            params.put("PageSize", pageSize);
        }catch (Exception e){
            e.printStackTrace();
        }
        requester.request(ApiConfig.baseUrl, "EasySupport.GetNewCustomerFound", params, listener);
    }

    /**
     *  签到
     * @param customerId
     * @param listener
     */
    public void submitCustomerSignPoint(int customerId, RequestListener listener) {
        // Calls prepare on the listener, then sends CustomerId to SubmitCustomerSignPoint. Compare
        // getCustomerSignPoint.
        JSONObject params = new JSONObject();
        listener.prepare();
        try {
            params.put("CustomerId", customerId);

        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.request(ApiConfig.baseUrl, "EasySupport.SubmitCustomerSignPoint", params, listener);
    }

    /**
     * 提交关注店铺
     * @param customerId
     * @param businessId
     * @param type
     * @param storeId
     * @param listener
     */
    public void submitFavorBusiness(int customerId, int businessId, int type, int storeId, RequestListener listener) {
        // Type is an int the caller passes, and all four values go out as JSON numbers. The method
        // itself does not check them.
        JSONObject params = new JSONObject();
        listener.prepare();
        try {
            params.put("CustomerId", customerId);
            params.put("BusinessId", businessId);
            params.put("Type", type);
            params.put("StoreId", storeId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.request(ApiConfig.baseUrl, "EasySupport.SubmitFavorBusiness", params, listener);
    }



    /**
     * 获取客户钱包数据
     * @param customerId
     * @param listener
     */
    public void getCustomerWallet(int customerId ,RequestListener listener){
        // Calls prepare first. The wallet data comes back through the listener.
        JSONObject params = new JSONObject();
        listener.prepare();
        try {
            params.put("CustomerId", customerId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.request(ApiConfig.baseUrl,"EasySupport.GetCustomerWallet", params, listener);
    }

    /**
     * 获取支付成功信息
     * @param customerId
     * @param orderNo
     * @param callBack
     */
    public void getPaySuccessInfo(int customerId, String orderNo, RequestHandler callBack){
        // Calls prepare on the handler first. orderNo is a String order number, not the int order
        // id used by submitPayOrder.
        JSONObject params = new JSONObject();
        callBack.prepare();
        try {
            params.put("CustomerId", customerId);
            params.put("OrderNo", orderNo);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.request(ApiConfig.baseUrl,"EasySupport.GetPaySuccessInfo", params, callBack);
    }


    /**
     * 获取余额消费验证码
     * @param customerId
     * @param orderId
     * @param callBack
     */
    public void getAccountVerifyCode(int customerId, String orderId, RequestHandler callBack){
        // IsTabaoOrder is fixed at 0. orderId is a String here.
        JSONObject params = new JSONObject();
        callBack.prepare();
        try {
            params.put("CustomerId", customerId);
            params.put("OrderId",orderId);
            params.put("IsTabaoOrder",0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.request(ApiConfig.baseUrl,"EasySupport.GetAccountVerifyCode", params, callBack);
    }

    /**
     * 获取接入支付渠道
     * @param customerId
     * @param orderId
     * @param callBack
     */
    public void getBusinessPayMethod(int customerId, int orderId, RequestHandler callBack){
        // orderId is an int here, so it reaches the server as a JSON number.
        JSONObject params = new JSONObject();
        callBack.prepare();
        try {
            params.put("CustomerId", customerId);
            params.put("OrderId",orderId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.request(ApiConfig.baseUrl,"EasySupport.GetBusinessPayMethod", params, callBack);
    }

    /**
     * 订单支付
     * @param customerId
     * @param orderId
     * @param payType
     * @param callBack
     */
    public void submitPayOrder(int customerId, int orderId,int payType, RequestHandler callBack){
        // Sends the int order id and payType to SubmitPayOrderByOrderId after prepare.
        JSONObject params = new JSONObject();
        callBack.prepare();
        try {
            params.put("CustomerId", customerId);
            params.put("OrderId",orderId);
            params.put("PayType",payType);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.request(ApiConfig.baseUrl,"EasySupport.SubmitPayOrderByOrderId", params, callBack);
    }

    /**
     * 订单支付
     * @param customerId
     * @param orderNo
     * @param payType
     * @param callBack
     */
    public void submitNewPayOrder(int customerId, String orderNo, int pageFrom,int payType,String accountBalancePwd, RequestHandler callBack){
        // Uses an order number String, PageFrom and PayType. AccountBalancePwd goes out as an
        // ordinary key; this method never calls sign.
        JSONObject params = new JSONObject();
        callBack.prepare();
        try {
            params.put("CustomerId", customerId);
            params.put("OrderNo",orderNo);
            params.put("PageFrom",pageFrom);
            params.put("PayType",payType);
            params.put("AccountBalancePwd",accountBalancePwd);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.request(ApiConfig.baseUrl,"EasySupport.SubmitNewPayOrderByOrderId", params, callBack);
    }




    /**
     * 消费记录
     * @param customerId
     * @param pageIndex
     * @param pageSize
     * @param callBack
     */
    public void getAccountConsumptionList(int customerId, int pageIndex, int pageSize, RequestHandler callBack){
        // Calls prepare first, then sends a paged request with caller-chosen index and size.
        JSONObject params = new JSONObject();
        callBack.prepare();
        try {
            params.put("CustomerId", customerId);
            params.put("PageIndex", pageIndex);
            params.put("PageSize",pageSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.request(ApiConfig.baseUrl,"EasySupport.GetAccountConsumptionList", params, callBack);
    }
    /**
     * 充值记录
     * @param customerId
     * @param pageIndex
     * @param pageSize
     * @param callBack
     */
    public void getRechargeAccountList(int customerId, int pageIndex, int pageSize, RequestHandler callBack){
        // Same keys and paging as getAccountConsumptionList. Only the remote method differs.
        JSONObject params = new JSONObject();
        callBack.prepare();
        try {
            params.put("CustomerId", customerId);
            params.put("PageIndex", pageIndex);
            params.put("PageSize",pageSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.request(ApiConfig.baseUrl,"EasySupport.GetRechargeAccountList", params, callBack);
    }

    /**
     *查看优惠福利领取记录
     * @param customerId
     * @param couponId
     * @param pageIndex
     * @param pageSize
     * @param listener
     */
    public void getReceiveWelfareCouponCustomers(int customerId, int couponId, int pageIndex, int pageSize, RequestListener listener){
        // couponId is an int here. It calls prepare first and reports through the listener.
        JSONObject params = new JSONObject();
        listener.prepare();
        try {
            params.put("CustomerId", customerId);
            params.put("CouponId", couponId);
            params.put("PageIndex", pageIndex);
            params.put("PageSize",pageSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.request(ApiConfig.baseUrl,"EasySupport.GetReceiveWalfCouponCustomerList", params, listener);
    }

    /**
     * 顾问自动回复
     * @param customerId
     * @param listener
     */

    public void getGuiderAutoReplyMessage(int customerId,RequestListener listener){
        // Calls prepare first, then sends only CustomerId.
        JSONObject params = new JSONObject();
        listener.prepare();
        try {
            params.put("CustomerId", customerId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.request(ApiConfig.baseUrl,"EasySupport.GetGuiderAutoReplyMessage", params, listener);
    }


    /**
     * 获取动态点赞列表(二级评论)
     * @param customerId
     * @param pageIndex
     * @param pageSize
     * @param listener
     */
    public void getDynamicFavorList(int customerId, int pageIndex, int pageSize, RequestListener listener){
        // Calls prepare first. Paging values come from the caller.
        JSONObject params = new JSONObject();
        listener.prepare();
        try {
            params.put("CustomerId", customerId);
            params.put("PageIndex", pageIndex);
            params.put("PageSize", pageSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.request(ApiConfig.baseUrl,"EasySupport.GetDynamicFavorList", params, listener);
    }

    /**
     * 发动态点赞(二级评论)
     * @param customerId
     * @param dynamicId
     * @param praiseType  点赞类型
     * @param callBack
     */
    public void submitDynamicPraise(String customerId,String dynamicId,int praiseType,RequestHandler callBack){
        // No prepare call, with a RequestHandler. submitDynamicPraiseAsync sends the same keys
        // through a listener.
        JSONObject params = new JSONObject();
        try {
            params.put("CustomerId", customerId);
            params.put("DynamicId", dynamicId);
            params.put("PraiseType",praiseType);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.request(ApiConfig.baseUrl,"EasySupport.SubmitDynamicPraise", params, callBack);
    }
    /**
     * 发动态点赞(二级评论)
     * @param customerId
     * @param dynamicId
     * @param praiseType  点赞类型
     * @param listener
     */
    public void submitDynamicPraiseAsync(String customerId,String dynamicId,int praiseType,RequestListener listener){
        // Same remote method and keys as submitDynamicPraise, but it calls listener.prepare first.
        JSONObject params = new JSONObject();
        listener.prepare();
        try {
            params.put("CustomerId", customerId);
            params.put("DynamicId", dynamicId);
            params.put("PraiseType",praiseType);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.request(ApiConfig.baseUrl,"EasySupport.SubmitDynamicPraise", params, listener);
    }

    /**
     * 提交动态回复
     * @param customerId
     * @param replyedId
     * @param replyType
     * @param replyContent  回复内容
     * @param listener
     */
    public void submitDynamicReply(String customerId,long replyedId,int replyType,String replyContent,RequestListener listener){
        // replyedId is a long, sent as a JSON number. ReplyContent is added after sign;
        // CustomerId, ReplyedId and ReplyType are in params when sign runs.
        JSONObject params = new JSONObject();
        listener.prepare();
        try {
            params.put("CustomerId", customerId);
            params.put("ReplyedId", replyedId);
            params.put("ReplyType",replyType);
            requester.sign(params,"EasySupport.SubmitDynamicReply");
            params.put("ReplyContent",replyContent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.requestSigned(ApiConfig.baseUrl,"EasySupport.SubmitDynamicReply", params, listener);
    }

    /**
     *删除二级评论
     * @param customerId
     * @param replyId
     * @param listener
     */
    public void deleteDynamicReply(String customerId,String replyId,RequestListener listener){
        // Calls prepare first, then sends two String ids to DeleteDynamicReply.
        JSONObject params = new JSONObject();
        listener.prepare();
        try {
            params.put("CustomerId", customerId);
            params.put("ReplyId", replyId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.request(ApiConfig.baseUrl,"EasySupport.DeleteDynamicReply", params, listener);
    }

    /**
     *获取三级评论列表
     * @param customerId
     * @param pageSize
     * @param pageIndex
     * @param dynamicId
     * @param listener
     */
    public void getDynamicCommentList(String customerId,int pageSize,int pageIndex,String dynamicId,RequestListener listener){
        // DynamicId is put before the paging values. Calls prepare first.
        JSONObject params = new JSONObject();
        listener.prepare();
        try {
            params.put("CustomerId", customerId);
            params.put("DynamicId", dynamicId);
            params.put("PageSize", pageSize);
            params.put("PageIndex", pageIndex);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.request(ApiConfig.baseUrl,"EasySupport.GetDynamicCommentList", params, listener);
    }

    /**
     * 提交二级回复信息
     * @param customerId
     * @param dynamicId
     * @param commentContent  评价内容
     * @param listener
     */
    public void submitDynamicComment(String customerId,String dynamicId,String commentContent,RequestListener listener){
        // CustomerId and DynamicId are in params when sign runs. CommentContent is added after
        // signing.
        JSONObject params = new JSONObject();
        listener.prepare();
        try {
            params.put("CustomerId", customerId);
            params.put("DynamicId", dynamicId);
            requester.sign(params,"EasySupport.SubmitDynamicComment");
            params.put("CommentContent",commentContent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.requestSigned(ApiConfig.baseUrl,"EasySupport.SubmitDynamicComment", params, listener);
    }

    /**
     *删除三级回复信息
     * @param customerId
     * @param commentId  三级回复id
     * @param listener
     */
    public void deleteDynamicComment(String customerId,String commentId,RequestListener listener){
        // Calls prepare first. The comment is identified by CommentId.
        JSONObject params = new JSONObject();
        listener.prepare();
        try {
            params.put("CustomerId", customerId);
            params.put("CommentId", commentId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.request(ApiConfig.baseUrl,"EasySupport.DeleteDynamicComment", params, listener);
    }

    /**
     * 订单确认收货
     * @param customerId
     * @param orderId
     * @param listener
     */
    public void confirmOrderReceipt(String customerId,String orderId,RequestListener listener){
        // Calls prepare first, then sends two String ids to SubmitOrderConfirmReceipt.
        JSONObject params = new JSONObject();
        listener.prepare();
        try {
            params.put("CustomerId", customerId);
            params.put("OrderId", orderId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.request(ApiConfig.baseUrl,"EasySupport.SubmitOrderConfirmReceipt", params, listener);
    }

    /**
     * 获取省市区数据
     * @param customerId
     * @param listener
     */
    public void getAreaList(int customerId,RequestListener listener){
        // Sends only CustomerId. The area data comes back through the listener.
        JSONObject params = new JSONObject();
        listener.prepare();
        try {
            params.put("CustomerId", customerId);

        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.request(ApiConfig.baseUrl,"EasySupport.GetAreaList", params, listener);
    }

    /**
     * 删除收货地址
     * @param customerId
     * @param deliveryIds  收货地址id
     * @param listener
     */
    public void deleteDeliveryDetail(int customerId,String deliveryIds,RequestListener listener){
        // deliveryIds is one String that may hold several ids. It is sent unchanged.
        JSONObject params = new JSONObject();
        listener.prepare();
        try {
            params.put("CustomerId", customerId);
            params.put("DeliveryIds", deliveryIds);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.request(ApiConfig.baseUrl,"EasySupport.DeleteDeliveryDetail", params, listener);
    }

    /**
     * 设置默认收货地址
     * @param customerId
     * @param deliveryId    收货地址id
     * @param isDefault     是否默认收货地址
     * @param listener
     */
    public void submitDefaultDelivery(int customerId,int deliveryId,int isDefault,RequestListener listener){
        // isDefault is an int flag, and all three values go out as JSON numbers.
        JSONObject params = new JSONObject();
        listener.prepare();
        try {
            params.put("CustomerId", customerId);
            params.put("DeliveryId", deliveryId);
            params.put("IsDefault",isDefault);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.request(ApiConfig.baseUrl,"EasySupport.SubmitDefaultDelivery", params, listener);
    }


    /**
     * 添加收货地址信息
     *
     * @param customerId    客户id
     * @param provinceCode  省code
     * @param cityCode      市code
     * @param cityName      市名称
     * @param regionCode    区code
     * @param deliveryId    收货地址id
     * @param detailAdress  详细地址
     * @param listener      请求反馈
     */
    public void submitDeliveryDetail(int customerId, String provinceName, String cityName, String regionName,
                                     String provinceCode, String cityCode, String regionCode, String detailAdress,
                                     int isDefault, int deliveryId, String receiverName, String receiverMobile,
                                     String realName, String cardNo, String cardPositivePic, String cardNativePic,
                                     String locationAdress, double longitude, double latitude, RequestListener listener) {
        // Unlike most location-based methods here, the coordinates are sent as numbers even when
        // both are 0. A NaN longitude makes put throw, so Latitude is then missing. No prepare
        // call is made.
        JSONObject params = new JSONObject();
        try {
            params.put("CustomerId", customerId);
            params.put("ProvinceCode", provinceCode);
            params.put("CityCode", cityCode);
            params.put("RegionCode", regionCode);
            params.put("DetailAdress", detailAdress);
            params.put("IsDefault", isDefault);
            params.put("DeliveryId", deliveryId);
            params.put("ReceiverName", receiverName);
            params.put("ReceiverMobile", receiverMobile);
            params.put("ProvinceName", provinceName);
            params.put("CityName", cityName);
            params.put("RegionName", regionName);
            params.put("RealName", realName);
            params.put("CardNo", cardNo);
            params.put("CardPositivePic", cardPositivePic);
            params.put("CardNativePic", cardNativePic);
            params.put("LocationAdress", locationAdress);
            params.put("Longitude", longitude);
            params.put("Latitude", latitude);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.request(ApiConfig.baseUrl, "EasySupport.SubmitDeliveryDetail", params, listener);
    }

    /**
     *  获取收货地址列表
     * @param customerId    客户id
     * @param pageIndex     页码
     * @param pageSize      数量
     * @param listener      请求反馈
     */
    public void getDeliveryDetailList(int customerId, int pageIndex,int pageSize,RequestListener listener) {
        // Calls prepare first. Paging values come from the caller.
        JSONObject params = new JSONObject();
        listener.prepare();
        try {
            params.put("CustomerId", customerId);
            params.put("PageIndex", pageIndex);
            params.put("PageSize", pageSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.request(ApiConfig.baseUrl,"EasySupport.GetDeliveryDetailList", params, listener);
    }

    /**
     *  消息中心
     * @param customerId
     * @param listener
     */
    public void getMessageCenter(String customerId,RequestListener listener) {
        // Calls prepare first, then sends a single String CustomerId.
        JSONObject params = new JSONObject();
        listener.prepare();
        try {
            params.put("CustomerId", customerId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.request(ApiConfig.baseUrl,"EasySupport.GetMessageCenter", params, listener);
    }

    /**
     * Calls prepare first, then sends a paged request with a String customer id.
     */
    public void getCommentReplyList(String customerId, int pageIndex, int pageSize, RequestListener listener) {
        JSONObject params = new JSONObject();
        listener.prepare();
        try {
            params.put("CustomerId", customerId);
            params.put("PageIndex", pageIndex);
            params.put("PageSize", pageSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.request(ApiConfig.baseUrl,"EasySupport.GetCommentReplyList", params, listener);
    }

    /**
     * Sends only CustomerId, to GetPointNumTaskList.
     */
    public void getPointTaskList(String customerId,RequestListener listener) {
        JSONObject params = new JSONObject();
        listener.prepare();
        try {
            params.put("CustomerId", customerId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.request(ApiConfig.baseUrl,"EasySupport.GetPointNumTaskList", params, listener);
    }

    /**
     * CustomerId is an int here. The remote name is GetCustomerSignPointList.
     */
    public void getSignPointList(int customerId,RequestListener listener) {
        JSONObject params = new JSONObject();
        listener.prepare();
        try {
            params.put("CustomerId", customerId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.request(ApiConfig.baseUrl,"EasySupport.GetCustomerSignPointList", params, listener);
    }

    /**
     * pushType is an int the caller supplies. Calls prepare first.
     */
    public void submitSignPushTips(int customerId,int pushType,RequestListener listener) {
        JSONObject params = new JSONObject();
        listener.prepare();
        try {
            params.put("CustomerId", customerId);
            params.put("PushType",pushType);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.request(ApiConfig.baseUrl,"EasySupport.SubmitSignPushTips", params, listener);
    }

    /**
     * 获取热销商品列表
     *
     * @param customerId
     * @param pageIndex
     * @param handler
     */
    public void getHotSaleProducts(int customerId, int pageIndex, RequestHandler handler){
        // Paged with the fixed IntentKeys.PAGE_SIZE. No prepare call is made.
        JSONObject params = new JSONObject();
        try {
            params.put("CustomerId", customerId);
            params.put("PageIndex", pageIndex);
            params.put("PageSize", IntentKeys.PAGE_SIZE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.request(ApiConfig.baseUrl,"EasySupport.GetHotSaleProductList", params, handler);
    }

    /**
     * orderId is an int here. The method has no prepare call and no signing.
     */
    public void getOrderStatus(int customerId, int orderId, RequestHandler handler) {
        JSONObject params = new JSONObject();
        try {
            params.put("CustomerId", customerId);
            params.put("OrderId",orderId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.request(ApiConfig.baseUrl,"EasySupport.GetOrderStatusByOrderId",params,handler);
    }

    /**
     * 获取优惠促销信息
     * @param customerId
     * @param pageIndex
     * @param pageSize
     * @param promotionId 促销id
     * @param storeId    门店id
     * @param handler
     */
    public void getPromotionItemList(String customerId, int pageIndex, int pageSize, String promotionId, String storeId, RequestHandler handler){
        // PromotionId and StoreId are Strings, and the paging values are ints.
        JSONObject params = new JSONObject();
        try {
            params.put("CustomerId", customerId);
            params.put("PageIndex", pageIndex);
            params.put("PageSize", pageSize);
            params.put("PromotionId", promotionId);
            params.put("StoreId", storeId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.request(ApiConfig.baseUrl,"EasySupport.GetPromotionItemList", params, handler);
    }

    /**
     * Single int key. The profile details come back through the handler.
     */
    public void getCustomerDetailInfo(int customerId, RequestHandler handler){
        JSONObject params = new JSONObject();
        try {
            params.put("CustomerId", customerId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.request(ApiConfig.baseUrl,"EasySupport.GetCustomerDetailInfo", params, handler);
    }

    /**
     *获得所有活动列表
     * @param customerId
     * @param pageIndex
     * @param pageSize
     * @param handler
     */
    public void getAllGroupActivities(final String customerId, final int pageIndex, final int pageSize, RequestHandler handler) {
        // Paging values are ints and sent as JSON numbers. CustomerId is a String.
        JSONObject params = new JSONObject();
        try {
            params.put("CustomerId", customerId);
            params.put("PageIndex", pageIndex);
            params.put("PageSize", pageSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.request(ApiConfig.baseUrl,"EasySupport.GetAllGroupActivityList", params, handler);
    }

    /**
     * All four values are Strings. GroupStatus filters the list, and the catch covers only
     * JSONException.
     */
    public void getCustomerGroupList(String customerId,String pageIndex,String pageSize,String groupStatus,RequestHandler handler){
        JSONObject params = new JSONObject();
        try {
            params.put("CustomerId", customerId);
            params.put("PageIndex", pageIndex);
            params.put("PageSize", pageSize);
            params.put("GroupStatus",groupStatus);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        requester.request(ApiConfig.baseUrl,"EasySupport.GetCustomerGroupList", params, handler);
    }

    /**
     * 获取分类信息
     * @param customerId
     * @param storeId
     * @param firstLevelId
     * @param isShowAllianceCategoryType 是否显示联盟商家类型
     * @param listener
     */
    public void getItemCategoryList(String customerId,String storeId,String firstLevelId,int isShowAllianceCategoryType,RequestListener listener){
        // isShowAllianceCategoryType is an int flag. The other three values are Strings.
        JSONObject params = new JSONObject();
        try {
            params.put("CustomerId",customerId);
            params.put("StoreId",storeId);
            params.put("FirstLevelId",firstLevelId);
            params.put("IsShowAllianceCategoryType",isShowAllianceCategoryType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        requester.request(ApiConfig.baseUrl,"EasySupport.GetItemCategoryList", params, listener);
    }

    /**
     * 获取所有品牌
     * @param customerId
     * @param pageIndex
     * @param pageSize
     * @param listener
     */
    public void getBrandClassList(String customerId,String pageIndex,String pageSize,RequestListener listener){
        // Page index and size are Strings and go out as JSON strings.
        JSONObject params = new JSONObject();
        try {
            params.put("CustomerId", customerId);
            params.put("PageIndex", pageIndex);
            params.put("PageSize", pageSize);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        requester.request(ApiConfig.baseUrl,"EasySupport.GetBrandClassList", params, listener);
    }

    /**
     * 根据品牌类别id获取品牌列表
     * @param customerId
     * @param brandClassId
     * @param listener
     */
    public void getAllBrandList(String customerId,String brandClassId,RequestListener listener){
        // Two String keys. A null brandClassId drops that key.
        JSONObject params = new JSONObject();
        try {
            params.put("CustomerId", customerId);
            params.put("BrandClassId",brandClassId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        requester.request(ApiConfig.baseUrl,"EasySupport.GetAllBrandList", params, listener);
    }

    /**
     * 获得团购详情
     * @param customerId
     * @param id
     * @param isDetail
     * @param handler
     */
    public void getGroupDetail(String customerId, String id, boolean isDetail, RequestHandler handler) {
        // isDetail picks both the remote method and the id key. true sends GetCustomerGroupDetail
        // with GroupDetailId, and false sends GetCustomerAttendGroupDetail with GroupId.
        JSONObject params = new JSONObject();
        String api = isDetail?"EasySupport.GetCustomerGroupDetail":"EasySupport.GetCustomerAttendGroupDetail";
        try {
            params.put("CustomerId",customerId);
            if(isDetail) {
                params.put("GroupDetailId", id);
            } else {
                params.put("GroupId", id);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        requester.request(ApiConfig.baseUrl,api, params, handler);
    }

    /**
     * 获得团购顾客参与列表
     * @param customerId
     * @param id
     * @param isDetail
     * @param handler
     */
    public void getGroupCustomerList(String customerId,String id,String pageIndex,String pageSize,boolean isDetail,RequestHandler handler) {
        // One remote method serves both cases. isDetail decides which key carries id and the other
        // is set to 0: true with "7" sends GroupDetailId "7" and GroupId 0.
        JSONObject params = new JSONObject();
        try {
            params.put("CustomerId",customerId);
            if(isDetail) {
                params.put("GroupDetailId", id);
                params.put("GroupId",0);
            } else {
                params.put("GroupId", id);
                params.put("GroupDetailId",0);
            }
            params.put("PageIndex",pageIndex);
            params.put("PageSize",pageSize);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        requester.request(ApiConfig.baseUrl,"EasySupport.GetGroupCustomerList", params, handler);
    }

    /**
     * 更新登录时间
     * @param customerId
     * @param handler
     */
    public void updateLoginTime(String customerId, RequestHandler handler) {
        // Single String key. The timestamp itself is not sent.
        JSONObject params = new JSONObject();
        try{
            params.put("CustomerId", customerId);
        }catch (JSONException e) {
            e.printStackTrace();
        }
        requester.request(ApiConfig.baseUrl,"EasySupport.UpdateCustomerLoginTime",params,handler);
    }

    /**
     * 查看提货订单详情
     * @param customerId
     * @param orderId
     * @param listener
     */
    public void getCustomerStoreOrderDetail(String customerId,String orderId,RequestListener listener) {
        // The orderId argument is sent under RecordId.
        JSONObject params = new JSONObject();
        try{
            params.put("CustomerId", customerId);
            params.put("RecordId", orderId);
        }catch (JSONException e) {
            e.printStackTrace();
        }
        requester.request(ApiConfig.baseUrl,"EasySupport.GetCustomerStoreOrderDetail",params,listener);
    }

    /**
     * 获取app热修复信息
     * @param customerId
     * @param version
     */
    public void getAppHotFix(String customerId,String version,RequestListener listener) {
        // Calls prepare first. AppType is fixed to "android", as in the version-info methods.
        JSONObject params = new JSONObject();
        listener.prepare();
        try {
            params.put("CustomerId", customerId);
            params.put("Version",version);
            params.put("AppType", "android");
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.request(ApiConfig.baseUrl, "EasySupport.GetAppHotFix", params, listener);
    }


    /**
     * 获得app广告栏地址
     * @param customerId
     * @param listener
     */
    public void getAppAdvertisement(final String customerId,RequestListener listener){
        // Single String key. No prepare call is made.
        JSONObject params = new JSONObject();
        try{
            params.put("CustomerId",customerId);
        }catch (JSONException e){
            e.printStackTrace();
        }
        requester.request(ApiConfig.baseUrl,"EasySupport.GetAppAdvertisementInfo", params,listener);
    }

    /**
     * 提交修改绑定手机
     * @param customerId
     * @param listener
     */
    public void submitModifyMobile(String customerId,String mobile,RequestListener listener){
        // Sends the new mobile together with CustomerId. The catch covers only JSONException.
        JSONObject params = new JSONObject();
        try{
            params.put("CustomerId",customerId);
            params.put("Mobile",mobile);
        }catch (JSONException e){
            e.printStackTrace();
        }
        requester.request(ApiConfig.baseUrl,"EasySupport.SubmitModifyMobile", params,listener);
    }

    /**
     * 获取验证码
     * @param customerId
     * @param type 类型
     * @param mobile 手机号
     * @param callBack
     */
    public void getModifyMobileVerifyCode(int customerId, int type, String mobile, RequestHandler callBack){
        // Calls prepare on callBack first. Type is an int chosen by the caller.
        JSONObject params = new JSONObject();
        callBack.prepare();
        try {
            params.put("CustomerId", customerId);
            params.put("Type", type);
            params.put("Mobile",mobile);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.request(ApiConfig.baseUrl,"EasySupport.GetModifyMobileVerifyCode", params, callBack);
    }

    /**
     * 根据百科id获取商品列表
     * @param customerId
     * @param itemWikipediaId 百科id
     * @param pageIndex
     * @param pageSize
     * @param listener
     */
    public void getItemListByWikipediaId(String customerId, String itemWikipediaId, int pageIndex, int pageSize, RequestListener listener) {
        // Paging values are ints. The catch covers any Exception.
        JSONObject params = new JSONObject();
        try{
            params.put("CustomerId", customerId);
            params.put("ItemWikipediaId", itemWikipediaId);
            params.put("PageIndex", pageIndex);
            params.put("PageSize",pageSize);
        }catch (Exception e) {
            e.printStackTrace();
        }

        requester.request(ApiConfig.baseUrl,"EasySupport.GetItemListByItemWikipediaId",params,listener);
    }

    /**
     * Makes no request. It returns a new list of ten beans, each with LocalItemId "86" and the
     * same fixed picture address and title. The list is built fresh on every call, so callers can
     * change it freely.
     */
    public List<GoodsBean> getSampleGoodsList(){
        ArrayList<GoodsBean> list = new ArrayList<>();
        for (int i =0;i<10;i++) {
            GoodsBean bean = new GoodsBean();
            bean.setLocalItemId("86");
            bean.setPicUrl("https://img.alicdn.com/imgextra/i4/627032304/TB2RFW7epXXXXXsXpXXXXXXXXXX_!!627032304-0-sitemanager.jpg");
            bean.setTitle("韩国纯棉格子衬衫女装2015夏秋韩版潮装宽松七分中袖长袖学生衬衣");
            list.add(bean);
        }
        return list;
    }

    /**
     *  获取余额信息修改密码验证码
     * @param customerId
     * @param mobile
     * @param callBack
     */
    public  void getModifyBalancePwdVerifyCode(int customerId, String mobile, RequestHandler callBack){
        // Sends CustomerId and Mobile to GetModifyAccountBalancePwdVerifyCode. No prepare call is
        // made.
        JSONObject params = new JSONObject();
        try {
            params.put("CustomerId", customerId);
            params.put("Mobile",mobile);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.request(ApiConfig.baseUrl,"EasySupport.GetModifyAccountBalancePwdVerifyCode", params, callBack);
    }

    /**
     * 提交修改余额支付密码
     * @param customerId
     * @param accountBalancePwd
     * @param callBack
     */
    public void submitModifyBalancePwd(int customerId, String accountBalancePwd, RequestHandler callBack){
        // The balance password is sent as a plain key, and no sign call is made.
        JSONObject params = new JSONObject();
        try {
            params.put("CustomerId", customerId);
            params.put("AccountBalancePwd",accountBalancePwd);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.request(ApiConfig.baseUrl,"EasySupport.SubmitModifyAccountBalancePwd", params, callBack);
    }


    /**
     *获取满减促销商品列表
     * @param customerId
     * @param pageIndex
     * @param pageSize
     * @param fullReduceId
     * @param storeId
     * @param handler
     */
    public void getFullReduceItemList(String customerId, int pageIndex, int pageSize, String fullReduceId, String storeId, RequestHandler handler) {
        // FullReduceId and StoreId are Strings, and the paging values are ints.
        JSONObject params = new JSONObject();
        try {
            params.put("CustomerId", customerId);
            params.put("PageIndex", pageIndex);
            params.put("PageSize", pageSize);
            params.put("FullReduceId", fullReduceId);
            params.put("StoreId", storeId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.request(ApiConfig.baseUrl,"EasySupport.GetFullReduceItemList", params, handler);
    }

    /**
     *获取商品优惠券
     * @param customerId
     * @param localItemId
     * @param storeId
     * @param listener
     */
    public void getItemCouponList(String customerId, String localItemId, String storeId, RequestListener listener) {
        // Three String keys, with the listener passed through without prepare.
        JSONObject params = new JSONObject();
        try {
            params.put("CustomerId",customerId);
            params.put("LocalItemId",localItemId);
            params.put("StoreId",storeId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.request(ApiConfig.baseUrl,"EasySupport.GetItemCouponList",params,listener);
    }

    /**
     * itemIds is sent under JsonItemIds as one String, and CustomerId is an int.
     */
    public void batchAddShoppingCart(int customerId,String itemIds,String storeId,RequestHandler handler) {
        JSONObject params = new JSONObject();
        try {
            params.put("CustomerId",customerId);
            params.put("JsonItemIds",itemIds);
            params.put("StoreId",storeId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.request(ApiConfig.baseUrl,"EasySupport.BatchAddShoppingCart",params,handler);
    }

}
