/*
 * Stand-in for the shop's EasySupport server: the shop state (loaded from easysupport/seed.json on
 * the classpath) and the methods computed from it. Not part of the app.
 */
package easysupport;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * One server instance's shop: seed data plus the cart changes made through it.
 */
class SeedShop {
    static final Set<String> METHODS = new HashSet<>(Arrays.asList("GetCustomerCouponList", "GetCouponDetail",
            "GetUpdateCartItemList", "DeleteCartItem", "GetCartItemCountInfo", "SubmitNewShoppingCartCalc",
            "GetFullReduceItemList", "GetItemCategoryList", "GetBrandClassList", "GetAllBrandList",
            "GetNewSearchProductListByKeyword", "GetNewItemDetail"));
    private static final Map<String, String> TRADE_TITLES = Map.of("0", "普通商品", "1", "保税区发货", "2", "海外直邮", "4", "失效商品");

    private final JSONObject seed;
    private final String imgBase;
    private final String customerId;
    private final JSONObject business;
    private final Map<String, JSONObject> goods = new LinkedHashMap<>();
    /** The customer's cart; changed by quantity updates and deletes. */
    private final JSONArray cart;

    SeedShop(String imgBase) {
        try (InputStream in = SeedShop.class.getResourceAsStream("/easysupport/seed.json")) {
            if (in == null) {
                throw new IllegalStateException("easysupport/seed.json is not on the classpath");
            }
            seed = JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        this.imgBase = imgBase;
        customerId = seed.getJSONObject("customer").getString("customerId");
        business = seed.getJSONObject("business");
        for (JSONObject g : list(seed, "goods")) {
            goods.put(g.getString("id"), g);
        }
        cart = seed.getJSONArray("cart");
    }

    JSONObject call(String name, JSONObject p) {
        switch (name) {
            case "GetCustomerCouponList": return couponList(p);
            case "GetCouponDetail": return couponDetail(p);
            case "GetUpdateCartItemList": return cartList(p);
            case "DeleteCartItem": return deleteCart(p);
            case "GetCartItemCountInfo": return changeCount(p);
            case "SubmitNewShoppingCartCalc": return settle(p);
            case "GetFullReduceItemList": return fullReduceItems(p);
            case "GetItemCategoryList": return categories(p);
            case "GetBrandClassList": return brandClasses(p);
            case "GetAllBrandList": return allBrands(p);
            case "GetNewSearchProductListByKeyword": return search(p);
            default: return itemCheck(p);
        }
    }

    // ---- coupons ----

    private JSONObject couponList(JSONObject p) {
        boolean history = "1".equals(str(p, "Type"));
        String type = str(p, "CouponType");
        List<JSONObject> available = new ArrayList<>();
        List<JSONObject> expiring = new ArrayList<>();
        for (JSONObject c : isCustomer(p) ? list(seed, "coupons") : new ArrayList<JSONObject>()) {
            if (!type.isEmpty() && !"0".equals(type) && !type.equals(str(c, "type"))) {
                continue;
            }
            int end = c.getIntValue("end");
            if (history != (end < 0 || "1".equals(str(c, "used")))) {
                continue;
            }
            (!history && end <= 7 ? expiring : available).add(coupon(c));
        }
        JSONObject r = obj();
        r.put("total", String.valueOf(available.size()));
        r.put("availableCouponList", page(available, p));
        r.put("expireTotal", String.valueOf(expiring.size()));
        r.put("expireCouponList", expiring);
        return ok(r);
    }

    private JSONObject couponDetail(JSONObject p) {
        JSONObject c = isCustomer(p) ? find(list(seed, "coupons"), str(p, "RecordId")) : null;
        return c == null ? reply("002", "优惠券不存在", null) : ok(coupon(c));
    }

    private JSONObject coupon(JSONObject c) {
        String term = str(c, "term");
        JSONObject b = obj();
        b.put("recordId", str(c, "id"));
        b.put("couponCode", "CP" + str(c, "id"));
        b.put("couponType", str(c, "type"));
        b.put("useCouponTerminal", term);
        b.put("couponValue", str(c, "value"));
        b.put("title", str(c, "title"));
        b.put("subTitle", str(c, "sub"));
        b.put("startTime", LocalDate.now().plusDays(c.getIntValue("start")).toString());
        b.put("endTime", LocalDate.now().plusDays(c.getIntValue("end")).toString());
        b.put("useCouponTerminalTips", "1".equals(term) ? "限线上商城使用" : "2".equals(term) ? "限门店使用" : "线上线下通用");
        b.put("backPic", c.containsKey("pic") ? pic("g" + str(c, "pic")) : "");
        b.put("couponFrom", str(c, "from"));
        b.put("shareAddValue", c.containsKey("share") ? str(c, "share") : "0");
        b.put("totalIncrementValue", c.containsKey("incr") ? str(c, "incr") : "0");
        b.put("alreadyIncrementCoupon", c.getIntValue("got"));
        b.put("totalIncrementCoupon", c.getIntValue("all"));
        return b;
    }

    // ---- cart ----

    private JSONObject cartList(JSONObject p) {
        Set<String> selected = selection(p);
        if (selected == null) {
            return reply("002", "参数格式错误", null);
        }
        Map<String, List<JSONObject>> byTrade = new TreeMap<>();
        for (JSONObject item : isCustomer(p) ? list(cart) : new ArrayList<JSONObject>()) {
            byTrade.computeIfAbsent(tradeType(item), k -> new ArrayList<>()).add(item);
        }
        JSONArray groups = new JSONArray();
        for (Map.Entry<String, List<JSONObject>> e : byTrade.entrySet()) {
            groups.add(cartGroup(e.getKey(), e.getValue(), selected));
        }
        JSONObject r = obj();
        r.put("isCrossBorderBusiness", str(business, "isCrossBorder"));
        r.put("businessName", str(business, "businessName"));
        r.put("shoppingCartList", groups);
        return ok(r);
    }

    /** One trade-type group: full-reduce activity groups first, then the rest. */
    private JSONObject cartGroup(String trade, List<JSONObject> items, Set<String> selected) {
        Map<String, List<JSONObject>> byActivity = new LinkedHashMap<>();
        for (JSONObject item : items) {
            String act = "4".equals(trade) ? "-1" : str(item, "activityId");
            if (!act.isEmpty()) {
                byActivity.computeIfAbsent(act, k -> new ArrayList<>()).add(item);
            }
        }
        for (JSONObject item : items) {
            if (!"4".equals(trade) && str(item, "activityId").isEmpty()) {
                byActivity.computeIfAbsent("0", k -> new ArrayList<>()).add(item);
            }
        }
        boolean cross = "1".equals(trade) || "2".equals(trade);
        double itemTotal = 0;
        double discount = 0;
        JSONArray activities = new JSONArray();
        for (Map.Entry<String, List<JSONObject>> e : byActivity.entrySet()) {
            String act = e.getKey();
            JSONObject fullReduce = find(list(seed, "fullReduces"), act);
            double sum = 0;
            JSONArray beans = new JSONArray();
            for (JSONObject item : e.getValue()) {
                boolean on = selected.contains(str(item, "itemCartId"));
                if (on && !"4".equals(trade)) {
                    sum += good(item).getDoubleValue("price") * item.getIntValue("itemNum");
                }
                beans.add(cartItem(item, on));
            }
            String subTitle = "";
            if (fullReduce != null) {
                double threshold = fullReduce.getDoubleValue("threshold");
                boolean reached = sum >= threshold;
                if (reached) {
                    discount += fullReduce.getDoubleValue("reduce");
                }
                subTitle = str(fullReduce, "subtitle") + (reached ? "，已减" + money(fullReduce.getDoubleValue("reduce")) + "元"
                        : "，还差" + money(threshold - sum) + "元");
            }
            itemTotal += sum;
            JSONObject activity = obj();
            activity.put("cartActivityItemType", "4".equals(trade) ? "-1" : fullReduce != null ? "1" : "0");
            activity.put("cartActivityItemSubTitle", subTitle);
            activity.put("cartActivityItemTypeId", fullReduce != null ? act : "0");
            activity.put("cartItemList", beans);
            activities.add(activity);
        }
        double rate = business.getDoubleValue("taxRate");
        double tax = cross ? itemTotal * rate : 0;
        JSONObject group = obj();
        group.put("cartItemTradeType", trade);
        group.put("cartItemTradeTypeTitle", TRADE_TITLES.getOrDefault(trade, ""));
        group.put("buyMultiItemTips", cross && itemTotal > 2000 ? "跨境商品单笔订单不能超过2000元，请分开结算" : "");
        group.put("taxTips", cross ? "跨境商品需缴纳跨境电商综合税，税率" + money(rate * 100) + "%" : "");
        group.put("totalAmount", money(itemTotal - discount + tax));
        group.put("itemTotalAmount", money(itemTotal));
        group.put("taxAmount", money(tax));
        group.put("cartActivityItemList", activities);
        return group;
    }

    private JSONObject cartItem(JSONObject item, boolean on) {
        JSONObject g = good(item);
        int num = item.getIntValue("itemNum");
        int limit = g.getIntValue("limit");
        int bought = item.getIntValue("buyItemNum");
        JSONObject b = obj();
        b.put("itemCartId", str(item, "itemCartId"));
        b.put("localItemId", str(item, "itemId"));
        b.put("picUrl", pic("g" + str(item, "itemId")));
        b.put("title", str(g, "title"));
        b.put("skuProperty", str(item, "sku"));
        b.put("invalidCartTypeTips", invalidTips(item));
        b.put("itemNum", String.valueOf(num));
        b.put("limitItemNum", String.valueOf(limit));
        b.put("storeCount", String.valueOf(g.getIntValue("stock")));
        b.put("buyItemNum", String.valueOf(bought));
        b.put("isPromotion", "1".equals(str(g, "promo")) ? "1" : "0");
        b.put("isSelected", on ? "1" : "0");
        b.put("isOverLimitItemNum", limit > 0 && num + bought > limit ? "1" : "0");
        b.put("memberPrice", money(g.getDoubleValue("price")));
        return b;
    }

    private JSONObject deleteCart(JSONObject p) {
        List<JSONObject> doomed = new ArrayList<>();
        for (String id : str(p, "ItemCartIds").split(",")) {
            if (!id.trim().isEmpty()) {
                JSONObject item = cartItem(p, id.trim());
                if (item == null) {
                    return reply("002", "购物车中没有该商品", null);
                }
                doomed.add(item);
            }
        }
        if (doomed.isEmpty()) {
            return reply("002", "请选择要删除的商品", null);
        }
        cart.removeAll(doomed);
        return ok(null);
    }

    private JSONObject changeCount(JSONObject p) {
        JSONObject item = cartItem(p, str(p, "ItemCartId"));
        if (item == null) {
            return reply("002", "购物车中没有该商品", null);
        }
        if (!invalidTips(item).isEmpty()) {
            return reply("002", "商品已失效", null);
        }
        int num = num(p, "ItemNum", Integer.MIN_VALUE);
        int stock = good(item).getIntValue("stock");
        int limit = good(item).getIntValue("limit");
        if (num == Integer.MIN_VALUE) {
            return reply("002", "请输入正确的商品数量", null);
        } else if (num < 1) {
            return reply("002", "商品数量不能少于1件", null);
        } else if (num > stock) {
            return reply("002", "库存不足，仅剩" + stock + "件", null);
        } else if (limit > 0 && num > limit) {
            return reply("002", "该商品限购" + limit + "件", null);
        }
        item.put("itemNum", num);
        return ok(null);
    }

    private JSONObject settle(JSONObject p) {
        Set<String> selected = selection(p);
        if (selected == null) {
            return reply("002", "参数格式错误", null);
        }
        if (selected.isEmpty()) {
            return reply("002", "请选择要结算的商品", null);
        }
        JSONArray refused = new JSONArray();
        for (String id : selected) {
            JSONObject item = cartItem(p, id);
            if (item == null) {
                return reply("002", "购物车中没有该商品", null);
            }
            int stock = good(item).getIntValue("stock");
            String tips = invalidTips(item);
            if (tips.isEmpty() && item.getIntValue("itemNum") > stock) {
                tips = "库存不足，仅剩" + stock + "件";
            }
            if (!tips.isEmpty()) {
                JSONObject b = obj();
                b.put("title", str(good(item), "title"));
                b.put("skuProperty", str(item, "sku"));
                b.put("invalidCartTypeTips", tips);
                b.put("picUrl", pic("g" + str(item, "itemId")));
                b.put("itemNum", String.valueOf(item.getIntValue("itemNum")));
                refused.add(b);
            }
        }
        if (!refused.isEmpty()) {
            JSONObject r = obj();
            r.put("cartItemList", refused);
            return reply("001", "部分商品暂时无法购买", r);
        }
        return ok(null);
    }

    /** The ids in JsonItemCartIds ({"ItemCartIds":[{"itemCartId":"11"}]} or ""); null if unreadable. */
    private static Set<String> selection(JSONObject p) {
        Set<String> ids = new LinkedHashSet<>();
        String text = str(p, "JsonItemCartIds");
        if (text.isEmpty()) {
            return ids;
        }
        try {
            JSONArray array = JSON.parseObject(text).getJSONArray("ItemCartIds");
            for (Object o : array == null ? new JSONArray() : array) {
                ids.add(o instanceof JSONObject ? str((JSONObject) o, "itemCartId") : String.valueOf(o));
            }
            return ids;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private JSONObject cartItem(JSONObject p, String itemCartId) {
        return isCustomer(p) ? find(list(cart), itemCartId, "itemCartId") : null;
    }

    private String tradeType(JSONObject item) {
        String cross = str(good(item), "cross");
        return !invalidTips(item).isEmpty() ? "4" : cross.isEmpty() ? "0" : cross;
    }

    private String invalidTips(JSONObject item) {
        JSONObject g = goods.get(str(item, "itemId"));
        if (!str(item, "invalid").isEmpty()) {
            return str(item, "invalid");
        }
        return g == null ? "商品已下架" : "1".equals(str(g, "soldOut")) ? "商品已售罄" : "";
    }

    private JSONObject good(JSONObject item) {
        JSONObject g = goods.get(str(item, "itemId"));
        return g == null ? new JSONObject() : g;
    }

    // ---- categories, brands, goods ----

    private JSONObject categories(JSONObject p) {
        List<JSONObject> firsts = list(seed, "categories");
        String id = str(p, "FirstLevelId");
        JSONObject chosen = id.isEmpty() || "0".equals(id) ? firsts.get(0) : find(firsts, id);
        if (chosen == null) {
            return reply("002", "分类不存在", null);
        }
        JSONArray firstList = new JSONArray();
        for (JSONObject f : firsts) {
            JSONObject b = obj();
            b.put("firstLevelId", str(f, "id"));
            b.put("firstLevelName", str(f, "name"));
            firstList.add(b);
        }
        JSONArray secondList = new JSONArray();
        for (JSONObject s : list(chosen, "sub")) {
            JSONArray thirdList = new JSONArray();
            for (JSONObject t : list(s, "sub")) {
                JSONObject b = obj();
                b.put("thirdLevelId", str(t, "id"));
                b.put("thirdLevelName", str(t, "name"));
                b.put("picUrl", pic("c" + str(t, "id")));
                thirdList.add(b);
            }
            JSONObject b = obj();
            b.put("secondLevelId", str(s, "id"));
            b.put("secondLevelName", str(s, "name"));
            b.put("picUrl", pic("c" + str(s, "id")));
            b.put("thirdLevelList", thirdList);
            secondList.add(b);
        }
        JSONObject r = obj();
        r.put("displayLevel", chosen.getIntValue("level"));
        r.put("firstLevelList", firstList);
        r.put("secondLevelList", secondList);
        return ok(r);
    }

    private JSONObject brandClasses(JSONObject p) {
        List<JSONObject> brands = new ArrayList<>();
        for (JSONObject b : list(seed, "brands")) {
            brands.add(brand(b));
        }
        JSONObject r = obj();
        r.put("brandList", page(brands, p));
        return ok(r);
    }

    private JSONObject allBrands(JSONObject p) {
        String cls = str(p, "BrandClassId");
        JSONArray brands = new JSONArray();
        for (JSONObject b : list(seed, "brands")) {
            if (cls.isEmpty() || "0".equals(cls) || cls.equals(str(b, "cls"))) {
                brands.add(brand(b));
            }
        }
        return ok(brands);
    }

    private JSONObject brand(JSONObject b) {
        JSONObject r = obj();
        r.put("brandId", str(b, "id"));
        r.put("brandName", str(b, "name"));
        r.put("picUrl", pic("b" + str(b, "id")));
        return r;
    }

    private JSONObject search(JSONObject p) {
        List<String> catIds = ids(p.get("JsonItemCategoryId"));
        List<String> brandIds = ids(p.get("JsonBrandId"));
        Set<String> cats = new HashSet<>();
        for (String id : catIds) {
            JSONObject c = category(id);
            cats.add(id);
            for (JSONObject s : c == null ? new ArrayList<JSONObject>() : list(c, "sub")) {
                cats.add(str(s, "id"));
                for (JSONObject t : list(s, "sub")) {
                    cats.add(str(t, "id"));
                }
            }
        }
        String keyWord = str(p, "KeyWord");
        List<JSONObject> hits = new ArrayList<>();
        for (JSONObject g : goods.values()) {
            if ((cats.isEmpty() || cats.contains(str(g, "cat"))) && (brandIds.isEmpty() || brandIds.contains(str(g, "brand")))
                    && str(g, "title").contains(keyWord)) {
                hits.add(g);
            }
        }
        if ("1".equals(str(p, "OrderType"))) {
            hits.sort(Comparator.comparingDouble(g -> g.getDoubleValue("price")));
            if ("1".equals(str(p, "OrderTypeIndex"))) {
                Collections.reverse(hits);
            }
        }
        String filterName = "";
        if (!catIds.isEmpty() && category(catIds.get(0)) != null) {
            filterName = str(category(catIds.get(0)), "name");
        } else if (!brandIds.isEmpty() && find(list(seed, "brands"), brandIds.get(0)) != null) {
            filterName = str(find(list(seed, "brands"), brandIds.get(0)), "name");
        }
        JSONObject r = obj();
        r.put("total", hits.size());
        r.put("filterName", filterName);
        r.put("itemList", goodsBeans(page(hits, p)));
        return ok(r);
    }

    private JSONObject fullReduceItems(JSONObject p) {
        JSONObject fullReduce = find(list(seed, "fullReduces"), str(p, "FullReduceId"));
        if (fullReduce == null) {
            return reply("002", "满减活动不存在", null);
        }
        List<JSONObject> items = new ArrayList<>();
        for (Object id : fullReduce.getJSONArray("items")) {
            if (goods.containsKey(String.valueOf(id))) {
                items.add(goods.get(String.valueOf(id)));
            }
        }
        JSONObject r = obj();
        r.put("total", items.size());
        r.put("itemList", goodsBeans(page(items, p)));
        return ok(r);
    }

    private JSONArray goodsBeans(List<JSONObject> list) {
        JSONArray beans = new JSONArray();
        for (JSONObject g : list) {
            JSONObject b = obj();
            b.put("localItemId", str(g, "id"));
            b.put("title", str(g, "title"));
            b.put("picUrl", pic("g" + str(g, "id")));
            b.put("price", money(g.getDoubleValue("price")));
            beans.add(b);
        }
        return beans;
    }

    /** A category of any level by id, or null. */
    private JSONObject category(String id) {
        for (JSONObject f : list(seed, "categories")) {
            for (JSONObject c : levels(f)) {
                if (id.equals(str(c, "id"))) {
                    return c;
                }
            }
        }
        return null;
    }

    private List<JSONObject> levels(JSONObject c) {
        List<JSONObject> all = new ArrayList<>();
        all.add(c);
        for (JSONObject s : list(c, "sub")) {
            all.addAll(levels(s));
        }
        return all;
    }

    /** Ids from a JSON array (or its text, or a comma list); "0" and blanks mean no filter. */
    private static List<String> ids(Object value) {
        List<String> ids = new ArrayList<>();
        String text = value == null ? "" : String.valueOf(value).trim();
        Iterable<?> parts = text.startsWith("[") ? JSON.parseArray(text) : Arrays.asList(text.split(","));
        for (Object o : parts) {
            String id = String.valueOf(o).trim();
            if (!id.isEmpty() && !"0".equals(id) && !"null".equals(id)) {
                ids.add(id);
            }
        }
        return ids;
    }

    // ---- buy check ----

    private JSONObject itemCheck(JSONObject p) {
        JSONObject g = goods.get(str(p, "ItemId"));
        if (g == null) {
            return reply("002", "商品不存在或已下架", null);
        }
        int count = num(p, "ItemCount", 0);
        int limit = g.getIntValue("limit");
        if ("1".equals(str(g, "soldOut"))) {
            return reply("002", "商品已售罄", null);
        }
        if (g.containsKey("presale")) {
            int left = g.getIntValue("presale");
            if (left <= 0) {
                return reply("004", "预售已结束", null);
            } else if (count > left) {
                return reply("004", "预售商品仅剩" + left + "件", null);
            }
        } else if (g.getIntValue("stock") <= 0) {
            return reply("002", "商品已售罄", null);
        } else if (count > g.getIntValue("stock")) {
            return reply("001", "库存不足，仅剩" + g.getIntValue("stock") + "件", null);
        }
        if (limit > 0 && count > limit) {
            return reply("003", "该商品限购" + limit + "件", null);
        }
        String customer = str(p, "CustomerId");
        if (num(p, "GroupId", 0) > 0) {
            String groupId = str(p, "GroupId");
            JSONObject group = find(list(seed, "groups"), groupId);
            if (group == null) {
                return reply("007", "该团不存在或已结束", null);
            }
            for (JSONObject o : list(seed, "groupOrders")) {
                if (customer.equals(str(o, "customerId")) && groupId.equals(str(o, "group")) && "0".equals(str(o, "paid"))) {
                    return withOrder(reply("0011", "您在该团有未付款的订单", null), o);
                }
            }
            JSONObject members = group.getJSONObject("members");
            if (members.containsKey(customer)) {
                JSONObject r = reply("0010", "您已参与该团", null);
                r.put("groupDetailId", members.getString(customer));
                return r;
            }
            if (members.size() >= group.getIntValue("need")) {
                return reply("009", "该团已满员", null);
            }
        } else if (num(p, "GroupActivityId", 0) > 0) {
            String actId = str(p, "GroupActivityId");
            JSONObject act = find(list(seed, "groupActs"), actId);
            if (act == null || "1".equals(str(act, "finished"))) {
                return reply("007", "拼团活动已结束", null);
            }
            if ("1".equals(str(p, "IsVerifyExistGroupOrder"))) {
                for (JSONObject o : list(seed, "groupOrders")) {
                    if (customer.equals(str(o, "customerId")) && actId.equals(str(o, "act")) && "0".equals(str(o, "paid"))) {
                        return "open".equals(str(o, "role"))
                                ? withOrder(reply("005", "您有未付款的开团订单", null), o)
                                : withOrder(reply("006", "您有未付款的参团订单", null), o);
                    }
                }
                for (JSONObject group : list(seed, "groups")) {
                    JSONObject members = group.getJSONObject("members");
                    if (actId.equals(str(group, "act")) && members.containsKey(customer) && members.size() < group.getIntValue("need")) {
                        return reply("008", "您已在拼团中，请等待拼团完成", null);
                    }
                }
            }
        }
        return ok(null);
    }

    private static JSONObject withOrder(JSONObject reply, JSONObject order) {
        reply.put("orderId", str(order, "orderId"));
        reply.put("orderNo", str(order, "orderNo"));
        return reply;
    }

    // ---- helpers ----

    static JSONObject reply(String code, String message, Object result) {
        JSONObject r = obj();
        r.put("Code", code);
        r.put("Message", message);
        r.put("Result", result);
        return r;
    }

    private static JSONObject ok(Object result) {
        return reply("000", "成功", result);
    }

    private static JSONObject obj() {
        return new JSONObject(true);
    }

    private boolean isCustomer(JSONObject p) {
        return customerId.equals(str(p, "CustomerId"));
    }

    private String pic(String name) {
        return imgBase + name + ".png";
    }

    private static String str(JSONObject o, String key) {
        String v = o.getString(key);
        return v == null ? "" : v.trim();
    }

    private static int num(JSONObject o, String key, int fallback) {
        try {
            return Integer.parseInt(str(o, key));
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static String money(double v) {
        return String.format(Locale.ROOT, "%.2f", v);
    }

    private static List<JSONObject> list(JSONObject o, String key) {
        return list(o.getJSONArray(key));
    }

    private static List<JSONObject> list(JSONArray array) {
        List<JSONObject> all = new ArrayList<>();
        for (int i = 0; array != null && i < array.size(); i++) {
            all.add(array.getJSONObject(i));
        }
        return all;
    }

    private static JSONObject find(List<JSONObject> all, String id) {
        return find(all, id, "id");
    }

    private static JSONObject find(List<JSONObject> all, String id, String key) {
        for (JSONObject o : all) {
            if (str(o, key).equals(id)) {
                return o;
            }
        }
        return null;
    }

    /** Page PageIndex (1-based) of PageSize rows. */
    private static <T> List<T> page(List<T> all, JSONObject p) {
        int size = num(p, "PageSize", 20);
        size = size < 1 ? 20 : size;
        long from = Math.min(all.size(), (long) (Math.max(1, num(p, "PageIndex", 1)) - 1) * size);
        return new ArrayList<>(all.subList((int) from, (int) Math.min(all.size(), from + size)));
    }
}
