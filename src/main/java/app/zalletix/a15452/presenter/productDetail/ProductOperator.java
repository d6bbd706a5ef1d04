/*
 * Asks the server whether a product can be bought with the given parameters and turns the server's
 * reply into one interceptor callback; it also builds a form-style cart query string for one item.
 * checkIntercept first rewrites the group id or the group activity id in the passed BuyParams,
 * copies every field into a request map and sends it through EasySupportApi.getNewItemDetail. Its
 * RequestCallback maps success to NOT_INTERCEPTE, error codes to ERROR and failure codes to the
 * other BuyProIntercetor constants, some only when a related id parses to a positive number.
 * getInstance creates a new object each call, and that object keeps the activity for the
 * callbacks.
 */
package app.zalletix.a15452.presenter.productDetail;

import android.content.ContentValues;

import app.zalletix.a15452.api.EasySupportApi;
import app.zalletix.a15452.model.javabean.productDetail.ProDetailBean;

import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.log.Logger;
import com.sylarix.module.common.RequestCallback;
import com.sylarix.module.common.ResponseData;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

public class ProductOperator {
    /**
     * Handed to each RequestCallback that checkIntercept creates.
     */
    private BaseActivity activity;

    /**
     * All values are strings and go into the request unchanged, except groupId and
     * groupActivityId, which checkIntercept overwrites in the caller's object.
     */
    public static class BuyParams{
        /**用户id*/
        public String customerId;
        /**商品id*/
        public String itemId;
        /**拼团id*/
        public String groupId;
        /**商品类型*/
        public String itemType;
        /**购买数量*/
        public String itemCount;
        /**门店id*/
        public String storeId;
        /**商品skuid*/
        public String skuId;
        /**拼团活动id*/
        public String groupActivityId;
        /**是否需要验证开团*/
        public String verifyExistGroupOrder;
    }

    /**
     * Every outcome of checkIntercept arrives here as one of these type codes; the ContentValues
     * may carry "msg", "type", "orderId" and "orderNo", or "groupDetailId", depending on the case.
     */
    public interface BuyProIntercetor{
        int NOT_INTERCEPTE = 0;
        int STORE_NOT_ENOUGH = 1;
        int PRO_SOLD_OUT = 2;
        int COUNT_BREAK_LIMIT = 3;
        int BUY_TOO_MACH = 4;
        int PRESELL_OVER = 5;
        int OPEN_GROUP_ORDER_NOT_PAY = 6;
        int JOIN_GROUP_NOT_PAY = 7;
        int GROUP_FINISHED = 8;
        int WAITTING_GROUP_COMPLETE = 9;
        int GROUP_COMPLETED = 10;
        int GROUP_ACTIVITY_FINISHED = 11;
        int JOIN_GROUP_YET = 12;
        int ERROR = 13;

        void onIntercepte(int type,ContentValues data);
    }

    /**
     * Sends the buy check and reports the result later through the interceptor, once or not at
     * all, since unknown failure codes produce no callback. The interceptor may be null only on
     * success; the error and failure paths call it without a check.
     */
    public void checkIntercept(BuyParams buyParams,final BuyProIntercetor interceptor){
        int groupId = 0;
        try {
            // A null or non-numeric groupId leaves 0 here, so it counts as no group.
            groupId =  Integer.parseInt(buyParams.groupId);
        } catch (Exception e) {

        }
        //拼团id有效时不传活动id，否则不传拼团id
        if (groupId>0){
            // Example: groupId "15" sets groupActivityId to "0", so the request is about joining
            // that group; groupId null or "abc" sets groupId to "0" and keeps the activity id.
            buyParams.groupActivityId="0";
        }else {
            buyParams.groupId = "0";
        }
        // Keys are the server's parameter names; a null field is stored as a null value.
        Map<String, String> request = new HashMap<>();
        request.put("CustomerId", buyParams.customerId);
        request.put("ItemId", buyParams.itemId);
        request.put("ItemType", buyParams.itemType);
        request.put("ItemCount", buyParams.itemCount);
        request.put("SkuId", buyParams.skuId);
        request.put("StoreId", buyParams.storeId);
        request.put("GroupId", buyParams.groupId);
        request.put("GroupActivityId", buyParams.groupActivityId);
        request.put("IsVerifyExistGroupOrder",buyParams.verifyExistGroupOrder);

        RequestCallback callback = new RequestCallback(activity, false, false) {
            @Override
            public void onSuccess(ResponseData response) {
                if (interceptor!=null){
                    interceptor.onIntercepte(BuyProIntercetor.NOT_INTERCEPTE,new ContentValues());
                }
            }

            @Override
            public void onError(int code) {
                ContentValues data = new ContentValues();
                // The numeric error code goes under "type", and no "msg" is added.
                data.put("type", code);
                interceptor.onIntercepte(BuyProIntercetor.ERROR, data);
            }

            @Override
            public void onFailure(ResponseData response) {
                ContentValues data = new ContentValues();
                final String code = response.getCode();
                // Every failure case gets the server's Message text under "msg".
                data.put("msg", response.optString("Message"));
                // Exact string match: a code not listed, such as "010", falls to default and fires
                // no callback.
                switch (code){
                    case "001":
                        interceptor.onIntercepte(BuyProIntercetor.STORE_NOT_ENOUGH,data);
                        break;
                    case "002":
                        interceptor.onIntercepte(BuyProIntercetor.PRO_SOLD_OUT,data);
                        break;
                    case "003":
                        interceptor.onIntercepte(BuyProIntercetor.COUNT_BREAK_LIMIT,data);
                        break;
                    case "004":
                        int itemCount=0;
                        try {
                            itemCount = Integer.parseInt(buyParams.itemCount);
                        } catch (Exception e) {

                        }
                        // Example: itemCount "3" gives BUY_TOO_MACH; "0" or an unparsable count
                        // gives PRESELL_OVER.
                        interceptor.onIntercepte(itemCount > 0 ?BuyProIntercetor.BUY_TOO_MACH:BuyProIntercetor.PRESELL_OVER,data);
                        break;
                    case "005":  //开团订单未付款
                        int openGroupActivityId = 0;
                        try {
                            openGroupActivityId = Integer.parseInt(buyParams.groupActivityId);
                        } catch (Exception e) {

                        }

                        // Because of the normalization above, a positive groupActivityId here
                        // means the caller sent no valid groupId, that is, it is opening a new
                        // group; otherwise code 005 is dropped silently.
                        if (openGroupActivityId>0){
                            try {
                                // If either key is missing, the error is logged and the callback
                                // still fires with only "msg".
                                data.put("orderId",response.getString("orderId"));
                                data.put("orderNo",response.getString("orderNo"));
                            }catch (Exception e){
                                Logger.error(e.getMessage());
                            }
                            interceptor.onIntercepte(BuyProIntercetor.OPEN_GROUP_ORDER_NOT_PAY,data);
                        }
                        break;
                    case "006":  //参团订单未付款
                        int joinGroupActivityId = 0;
                        try {
                            joinGroupActivityId = Integer.parseInt(buyParams.groupActivityId);
                        } catch (Exception e) {

                        }
                        if (joinGroupActivityId>0){
                            try {
                                data.put("orderId",response.getString("orderId"));
                                data.put("orderNo",response.getString("orderNo"));
                            }catch (Exception e){
                                Logger.error(e.getMessage());
                            }
                            interceptor.onIntercepte(BuyProIntercetor.JOIN_GROUP_NOT_PAY,data);
                        }
                        break;
                    case "007":  //拼团结束
                        int finishedGroupActivityId = 0;
                        try {
                            finishedGroupActivityId = Integer.parseInt(buyParams.groupActivityId);
                        } catch (Exception e) {

                        }

                        // Codes 007 and 008 are likewise reported only in the activity-id
                        // (open-group) case.
                        if (finishedGroupActivityId>0){
                            interceptor.onIntercepte(BuyProIntercetor.GROUP_FINISHED,data);
                        }
                        break;

                    case "008":  //等待拼团完成
                        int waitingGroupActivityId = 0;
                        try {
                            waitingGroupActivityId = Integer.parseInt(buyParams.groupActivityId);
                        } catch (Exception e) {

                        }

                        if (waitingGroupActivityId>0){
                            interceptor.onIntercepte(BuyProIntercetor.WAITTING_GROUP_COMPLETE,data);
                        }
                        break;

                    case "009":  //拼团完成
                        int completedGroupId = 0;
                        try {
                            completedGroupId = Integer.parseInt(buyParams.groupId);
                        } catch (Exception e) {

                        }

                        // Codes 009, 0011 and 0010 test groupId instead, so they are reported only
                        // when joining an existing group.
                        if (completedGroupId>0){
                            interceptor.onIntercepte(BuyProIntercetor.GROUP_COMPLETED,data);
                        }
                        break;

                    case "0011":  //参团订单未付款
                        int unpaidGroupId = 0;
                        try {
                            unpaidGroupId = Integer.parseInt(buyParams.groupId);
                        } catch (Exception e) {

                        }
                        if (unpaidGroupId>0){
                            try {
                                data.put("orderId",response.getString("orderId"));
                                data.put("orderNo",response.getString("orderNo"));
                            }catch (Exception e){
                                Logger.error(e.getMessage());
                            }
                            // Reported with the same type as code 006, so the interceptor cannot
                            // tell the two apart.
                            interceptor.onIntercepte(BuyProIntercetor.JOIN_GROUP_NOT_PAY,data);
                        }
                        break;
                    case "0010":  //已参与该团
                        int joinedGroupId = 0;
                        try {
                            joinedGroupId = Integer.parseInt(buyParams.groupId);
                        } catch (Exception e) {
                        }
                        if (joinedGroupId>0){
                            try {
                                // The group detail id is passed on so the caller can refer to the
                                // group the user already joined; if it is missing, the error is
                                // logged and the callback fires without it.
                                data.put("groupDetailId",response.getString("groupDetailId"));
                            }catch (JSONException e){
                                Logger.error(e.getMessage());
                            }
                            interceptor.onIntercepte(BuyProIntercetor.JOIN_GROUP_YET,data);
                        }
                        break;
                    default:
                        break;
                }
            }
        };
        // The call returns at once, and one of the callback methods above runs when the reply
        // arrives.
        EasySupportApi.getInstance().getNewItemDetail(request,callback);
    }

    /**
     * 组建购物车参数
     */
    public String buildCartParams(ProDetailBean proDetailBean,Map<String,String> skuParams,String groupDetailId,String storeId,boolean isGroupBuy){
        // Always describes a single cart entry at index 0; quantity and SKU come from the
        // "PRONNUM" and "SELECTSKUID" entries of skuParams.
        StringBuilder stringBuilder=new StringBuilder();
        stringBuilder.append(String.format("storeCartItems[0].checked=%s","true"));
        stringBuilder.append(String.format("&storeCartItems[0].addQuantity=%s",skuParams.get("PRONNUM")));
        stringBuilder.append(String.format("&storeCartItems[0].skuId=%s",skuParams.get("SELECTSKUID")));
        stringBuilder.append(String.format("&storeCartItems[0].tmallShopId=%s",proDetailBean.getBusinessId()));
        stringBuilder.append(String.format("&storeCartItems[0].localItemId=%s",proDetailBean.getLocalItemId()));
        stringBuilder.append(String.format("&storeId=%s",storeId));
        // Only item type 1 gets the cross-border flag and the promotion and group fields; other
        // types end after storeId.
        if (proDetailBean.getItemType() == 1){
            stringBuilder.append(String.format("&storeCartItems[0].isCrossBorder=%s",proDetailBean.getIsCrossBorderProduct()));
            if (StringUtils.isEmpty(proDetailBean.getGroupActivityId())){
                // Only whether the key is present matters: missing gives isPromotion=1, any value
                // gives isPromotion=0.
                stringBuilder.append(String.format("&isPromotion=%s", skuParams.get("SELECTSKUIDGRISPROMOTION") == null ? "1" : "0"));
            }else {
                if (isGroupBuy){
                    stringBuilder.append(String.format("&groupActivityId=%s",proDetailBean.getGroupActivityId()));
                    int parsedGroupDetailId = 0;
                    try {
                        parsedGroupDetailId = Integer.parseInt(groupDetailId);
                    } catch (Exception e) {
                    }
                    // Example: groupDetailId "42" appends "&groupDetailId=42"; null, "0" or
                    // non-numeric values leave it out, so a new group is opened.
                    if (parsedGroupDetailId>0){
                        stringBuilder.append(String.format("&groupDetailId=%s",groupDetailId));
                    }
                    stringBuilder.append(String.format("&isPromotion=%s", "1"));
                }else {
                    // The raw value is copied; if the key is missing, String.format writes the
                    // text "null".
                    stringBuilder.append(String.format("&isPromotion=%s", skuParams.get("SELECTSKUIDGRISPROMOTION")));
                }
            }
        }
        return stringBuilder.toString();
    }

    /**
     * Not a cached singleton: each call returns a separate ProductOperator bound to the given
     * activity.
     */
    public static ProductOperator getInstance(BaseActivity activity) {
        return newInstance(activity);
    }

    private static synchronized ProductOperator newInstance(BaseActivity activity) {
        return new ProductOperator(activity);
    }

    private ProductOperator(BaseActivity activity) {
        this.activity = activity;
    }



}
