/*
 * Holds the app's shared string keys and integer codes as compile-time constants: action names for
 * broadcasts, extra names for Intents, keys for stored values, and numeric codes for page, order,
 * refund, coupon, cart and message kinds. Senders and receivers match on the string values, not on
 * the constant names, so both sides must go through the same constant. Several values differ in
 * spelling, underscores or case from their names. Every field is static final and set from a
 * literal, so javac copies the values into callers, and changing one means recompiling every class
 * that uses it.
 */
package app.zalletix.shop.center;

/**
 * Has no instance fields or methods and is only used through its static constants.
 */
public class IntentKeys {
    public static final int PAGE_SIZE = 20;
    public static final int ITEM_TYPE_COUPON = 11;
    public static final String EXTRA_HAS_REQUEST_LOCATION = "EXTRA_HAS_REQUEST_LOCATION";
    public static final String EXTRA_WEB_PAGE_BEAN = "WEB_PAGE_BEAN";
    public static final String EXTRA_GUIDE_MESSAGE = "EXTRA_GUIDE_MESSAGE";
    public static final String EXTRA_TMALLSHOP_MESSAGE = "EXTRA_TMALLSHOP_MESSAGE";
    public static final String EXTRA_INTENT_FROM = "EXTRA_INTENT_FROM";
    public static final String ACTION_REFRESH_VOUCHERS = "ACTION_REFRESH_VOUCHERS";
    /**
     * A separate action from ACTION_REFRESH_VOUCHERS above: IntentFilter action matching is exact
     * string equality, so a receiver registered for one never gets the other.
     */
    public static final String ACTION_REFRESH_VOUCHERS_HIS = "ACTION_REFRESH_VOUCHERS_HIS";
    public static final String ACTION_REFRESH_MAINACTIVITY = "ACTION_REFRESH_MAINACTIVITY";
    public static final String ACTION_REFRESH_FOUND = "ACTION_REFRESH_FOUND";
    public static final String ACTION_REFRESH_ME = "ACTION_REFRESH_ME";
    // 刷新消息列表
    public static final String REFRESH_MSG_LIST = "REFRESH_MSG_LIST";
    public static final String ACTION_REFRESH_CUSTOMER_HOME = "ACTION_REFRESH_CUSTOMER_HOME";
    public static final String ACTION_REFRESH_SHOP_CAR_NUM = "ACTION_REFRESH_SHOP_CAR_NUM";
    /**
     * The value has a double underscore after CHANGELINE, unlike the constant name.
     * RefreshBroadcasts.sendLineShopCarNumRefresh sends this exact string, so a receiver filter
     * has to use the constant rather than retype the name.
     */
    public static final String ACTION_CHANGELINE_REFRESH_SHOP_CAR_NUM = "ACTION_CHANGELINE_REFRESH__SHOP_CAR_NUM";
    public static final String ACTION_REFRESH_PRODETAILINFO = "ACTION_REFRESH_PRODETAILINFO";
    public static final String ACTION_REFRESH_FAVOR_NUM = "ACTION_REFRESH_FAVOR_NUM";
    public static final String ACTION_CLOSE_LOGIN_TAOBAO = "ACTION_CLOSE_LOGIN_TAOBAO";
    // 关闭加载条
    public static final String ACTION_CLOSE_PROGRESSBAR = "ACTION_CLOSE_PROGRESSBAR";
    /**
     * A fully qualified class name in the app.zalletix.a15452 package, not this class's package.
     * Because it is a plain string, the compiler does not catch it if that class is renamed or
     * moved.
     */
    public static final String MY_INFO_ACTIVITY_CLASS_NAME = "app.zalletix.a15452.MyInfoActivity";
    /**
     * These action values are lower case, while most others here are upper case. Action matching
     * is case-sensitive, so the case has to stay exactly as written.
     */
    public static final String ACTION_ADD_BRAND_SUCCESS = "action_add_brand_success";
    public static final String ACTION_ORDER_GOTO = "action_order_goto";
    public static final String ACTION_IM_HAS_READ = "action_im_has_read";
    public static final String ACTION_IM_HAS_UN_READ = "action_im_has_un_read";
    public static final String UN_READ_COUNT = "UN_READ_COUNT";
    /**
     * RefreshBroadcasts.sendOrderTabRefresh sends this action with an int extra under
     * EXTRA_ORDER_TAB_ID.
     */
    public static final String ACTION_REFRESH_ORDER = "action_refresh_order";
    public static final String ACTION_REFRESH_EVALUATE_LIST = "action_refresh_evaluate_list";
    public static final String PROSKU_CHANGESKUSTATE = "PROSKU_CHANGESKUSTATE";
    /**
     * Also carries EXTRA_ORDER_TAB_ID, the same extra key that ACTION_REFRESH_ORDER uses, so the
     * two are told apart only by their action.
     */
    public static final String ACTION_CHANGE_ORDER_TAB = "ACTION_CHANGE_ORDER_TAB";
    public static final String ACTION_CHANGE_ORDER_TO_SEND = "ACTION_CHANGE_ORDER_TO_SEND";
    public static final String ACTION_REFRESH_FOR_ROB_WELFARE = "ACTION_REFRESH_FOR_ROB_WELFARE";
    public static final String ACTION_REFRESH_GOODS_CATEGORY = "ACTION_REFRESH_GOODS_CATEGORY";
    public static final String ACTION_REFRESH_GOODS_BRAND = "ACTION_REFRESH_GOODS_BRAND";
    public static final String ACTION_REFRESH_GOODS_ALL_BRAND = "ACTION_REFRESH_GOODS_ALL_BRAND";
    public static final String ACTION_REFRESH_DYNAMIC_WELFARE = "ACTION_REFRESH_DYNAMIC_WELFARE";
    public static final String ACTION_REFRESH_PHOTOS_WELFARE = "ACTION_REFRESH_PHOTOS_WELFARE";
    public static final String ACTION_CLOSE_GUIDER_CODE = "ACTION_CLOSE_GUIDER_CODE";
    public static final String REFRESH_RETURN_GOODS_EXPRESS_INFO = "REFRESH_RETURN_GOODS_EXPRESS_INFO";
    public static final String REFRESH_RETURN_GOODS_DETAIL = "REFRESH_RETURN_GOODS_DETAIL";
    public static final String REFRESH_REFUND_DETAIL = "REFRESH_REFUND_DETAIL";
    /**
     * The value begins with DETELE rather than the name's DELETE, and DELETE_DYNAMIC_REPLY below
     * does the same. Matching uses these exact strings.
     */
    public static final String DELETE_DYNAMIC_COMMENT = "DETELE_DYNAMIC_COMMENT";
    public static final String DELETE_DYNAMIC_REPLY = "DETELE_DYNAMIC_REPLY";
    public static final String REPLY_DYNAMIC_COMMENT = "REPLY_DYNAMIC_COMMENT";
    public static final String REPLY_DYNAMIC = "REPLY_DYNAMIC";
    public static final String UPDATE_LIKE_NUM = "UPDATE_LIKE_NUM";
    public static final String UPDATE_FIRST_COMMENT = "UPDATE_FIRST_COMMENT";
    public static final String ACTION_REFRESH_GOODS_THREE = "ACTION_REFRESH_GOODS_THREE";
    /**
     * Order type codes are declared out of numeric order. Together they form the set 1, 2, 4, 5
     * and 6, with no 3.
     */
    public static final int ORDER_TYPE_FOUR = 4;
    public static final int ORDER_TYPE_FIVE = 5;
    public static final int ORDER_TYPE_SIX = 6;
    public static final int ORDER_TYPE_ONE = 1;
    public static final int ORDER_TYPE_TWO = 2;
    /**
     * ORDER_STATE_FIVE and ORDER_STATUS_FIVE further down are both 5. They are separate constants
     * with equal values, so a comparison that mixes the two groups compiles and matches.
     */
    public static final int ORDER_STATE_FIVE = 5;
    public static final int ORDER_STATE_FOURTEEN = 14;
    /**
     * A dotted, package-style action under a prefix other than this app's, unlike the plain
     * upper-case actions elsewhere. A receiver must filter on this full string.
     */
    public static final String ACTION_PUSH_NOTIFICATION = "com.android.u1city.shop.push.notification";
    public static final String ACTION_EXIT_NOTIFICATION = "com.android.u1city.shop.exit.notification";
    public static final String EXTRA_BROADCAST_TYPE = "extra_broadcast_type";
    public static final String EXTRA_TAB_STATE = "extra_tab_state";
    /**
     * The value is "CurrentLocation" with a capital C, while the city keys below start in lower
     * case. Stored-value keys are case-sensitive, so each key must be copied exactly.
     */
    public static final String KEY_CURRENT_LOCATION = "CurrentLocation";
    // 用户当前所选城市
    public static final String KEY_CURRENT_CITY = "currentCity";
    // 用户当前所选城市代码
    public static final String KEY_CURRENT_CITY_CODE = "currentCityCode";
    /**
     * Kept as a six-character String of zeros rather than an int, so the leading zeros survive and
     * it compares as text with equals.
     */
    public static final String DEFAULT_CITY_CODE = "000000";
    public static final String KEY_RECOMMEND_END_TIME = "recommend_end_time";
    public static final String KEY_RECOMMEND_START_TIME = "recommend_start_time";
    public static final String KEY_CITY_PLATFORM_NO = "cityPlatFormNo";
    public static final String KEY_IS_GUIDE = "isGuide";
    /**
     * The value ends in REFREASH, which differs from the constant name.
     */
    public static final String EXTRA_HAS_TO_CALL_REFRESH = "EXTRA_HAS_TO_CALL_REFREASH";
    /**
     * Register code types 0, 1 and 2 are contiguous. COMPLETE_INFO_DIALOG_TYPE below is also 2 but
     * belongs to a different code set.
     */
    public static final int REGISTER_CODE_TYPE_ZERO = 0;
    public static final int REGISTER_CODE_TYPE_ONE = 1;
    public static final int REGISTER_CODE_TYPE_TWO = 2;
    public static final int COMPLETE_INFO_DIALOG_TYPE = 2;
    public static final String EXTRA_CASH_COUPON_BEAN = "CashCouponBean";
    public static final String EXTRA_DETAIL_SUBBRANCH_INFO = "detail_subbranch_info";
    public static final String EXTRA_GUIDER_PHONE = "guider_phone";
    public static final String EXTRA_DISTANCE = "distance";
    public static final String EXTRA_VIP_LEVEL = "EXTRA_VIP_LEVEL";
    public static final String EXTRA_GIFT_LIST_MODEL = "EXTRA_GIFT_LIST_MODEL";
    public static final String IS_FROM_REFUND_ORDER = "IS_FROM_REFUND_ORDER";
    public static final String KEY_IS_FIRST_VISIT = "is_first_visit";
    public static final String KEY_TOTAL_DYNAMIC_NUM = "total_dynamic_num";
    public static final String PREFERENCES_GIFT_LIST_MODEL = "PREFERENCES_GIFT_LIST_MODEL";
    /**
     * The single-image code is 1 and the carousel code is 2, even though the carousel is declared
     * first.
     */
    public static final int BACKGROUND_TYPE_CAROUSEL = 2;
    public static final int BACKGROUND_TYPE_SINGLE_IMAGE = 1;
    public static final int CLICK_TYPE_NONE = 0;
    public static final int CLICK_TYPE_GOODS_LIST = 1;
    public static final int CLICK_TYPE_GOODS_DETAIL = 2;
    /**
     * Link types cover 0 to 3, with 3 declared before 2. The CLICK_TYPE codes above reuse 1 and 2
     * with other meanings, so values from the two sets must not be compared against each other.
     */
    public static final int LINK_TYPE_URL = 0;
    public static final int LINK_TYPE_CATEGORY_GOODS = 1;
    public static final int LINK_TYPE_GOODS_DETAIL = 3;
    public static final int LINK_TYPE_GOODS_LIST = 2;
    public static final int APPLY_STORE_BUSINESS_TYPE_TWO = 2;
    /**
     * The value drops every underscore that appears in the constant name.
     */
    public static final String KEY_APPLY_STORE_BUSINESS_TYPE = "APPLYSTOREBUSINESSTYPE";
    public static final int COUPON_MODULE_TYPE_ZERO = 0;
    public static final int COUPON_MODULE_TYPE_ONE = 1;
    /**
     * These ids are strings, so checks against them need equals. "0" and "-1" here never equal an
     * int 0 or -1.
     */
    public static final String ID_ZERO = "0";
    public static final String ID_NONE = "-1";
    /**
     * The badge caps pair with their labels: 99 goes with MAX_UNREAD_TEXT "99+" and 9 goes with
     * MAX_UNREAD_TEXT_SMALL "9+". If one value in a pair changes, the other must change with it.
     */
    public static final int MAX_UNREAD_COUNT = 99;
    public static final int MAX_UNREAD_COUNT_SMALL = 9;
    public static final String MAX_UNREAD_TEXT = "99+";
    public static final String MAX_UNREAD_TEXT_SMALL = "9+";
    /**
     * Tab index two is declared before one. Both are plain ints with no bounds check here.
     */
    public static final int MAIN_TAB_INDEX_TWO = 2;
    public static final int MAIN_TAB_INDEX_ONE = 1;
    /**
     * A string flag, so it matches "1" through equals, not the int 1.
     */
    public static final String FLAG_YES = "1";
    public static final int SCAN_SOURCE_ZERO = 0;
    public static final int SCAN_SOURCE_ONE = 1;
    public static final int SCAN_SOURCE_TWO = 2;
    public static final int SCAN_SOURCE_THREE = 3;
    /**
     * Message types are 1, 3 and 4, with no 2. The MSG_TYPE codes further down are a separate set
     * running from 0 to 3.
     */
    public static final int MESSAGE_TYPE_ONE = 1;
    public static final int MESSAGE_TYPE_THREE = 3;
    public static final int MESSAGE_TYPE_FOUR = 4;
    /**
     * The value reads couponExipre. Any sender or parser must use this exact text.
     */
    public static final String MSG_COUPON_EXPIRE = "couponExipre";
    public static final String MSG_SEND_COUPON = "sendCoupon";
    public static final String MSG_GET_INTEGRAL = "getIntegral";
    public static final String MSG_BIRTHDAY = "birthday";
    public static final int REQUEST_CODE_ONE = 1;
    public static final int REQUEST_CODE_TWO = 2;
    public static final int ACCOUNT_TYPE_ZERO = 0;
    public static final int ACCOUNT_TYPE_ONE = 1;
    public static final int ORDER_LIST_TYPE_ZERO = 0;
    public static final int ORDER_LIST_TYPE_ONE = 1;
    public static final String EXTRA_ORDER_TYPE = "order_type";
    public static final int ORDER_SOURCE_ZERO = 0;
    public static final int ORDER_SOURCE_ONE = 1;
    public static final String EXTRA_ORDER_TAB_ID = "EXTRA_ORDER_TAB_ID";
    public static final String EXTRA_STORE_ORDER = "store_order";
    public static final String EXTRA_MODEL_ORDER = "model_order";
    public static final String EXTRA_ORDER_ID = "order_id";
    public static final String EXTRA_MULTI_PACKAGE = "multi_package";
    public static final String EXTRA_FROM_REFUND_LIST = "from_refund_list";
    public static final String FROM_RETURN_GOODS_DETAIL = "FROM_RETURN_GOODS_DETAIL";
    public static final String EXTRA_ENABLE_MODIFY = "EXTRA_ENABLE_MODIFY";
    public static final String ORDER_REFUND_APPLY_SUCCESS = "ORDER_REFUND_APPLY_SUCCESS";
    /**
     * RefreshBroadcasts.sendOrderRefundApplySuccess stores an int under this key and a String
     * under ORDER_REFUND_ID, so receivers must read them with the matching getters.
     */
    public static final String ORDER_REFUND_TYPE = "ORDER_REFUND_TYPE";
    public static final String ORDER_REFUND_ID = "ORDER_REFUND_ID";
    public static final String REFUND_ACCOUNT_UPDATE_SUCCESS = "REFUND_ACCOUNT_UPDATE_SUCCESS";
    public static final String EXTRA_REFUND_TYPE_FROM = "refund_type_from";
    public static final String EXTRA_RETURN_GOODS_ID = "return_goods_id";
    /**
     * This holds the same value, "order_id", as EXTRA_ORDER_ID above. An extra written under
     * either constant is read back by the other, and setting both on one Intent keeps only the
     * last.
     */
    public static final String EXTRA_REFUND_ORDER_ID = "order_id";
    public static final String EXTRA_MONEY_ID = "money_id";
    public static final String EXTRA_REFUND_ACCOUNT_MODEL = "refund_account_model";
    public static final String EXTRA_CUSTOMER_ID = "EXTRA_CUSTOMER_ID";
    public static final int REFUND_TYPE_MONEY = 1;
    public static final int REFUND_TYPE_GOODS = 2;
    /**
     * Equal to EXTRA_MONEY_ID, and KEY_RETURN_GOODS_ID below is equal to EXTRA_RETURN_GOODS_ID. In
     * each pair the two names reach the same slot.
     */
    public static final String KEY_MONEY_ID = "money_id";
    public static final String KEY_RETURN_GOODS_ID = "return_goods_id";
    /**
     * A fixed count of 9 that is not derived from the refund state codes below, which run from 1
     * to 12.
     */
    public static final int REFUND_STATE_COUNT = 9;
    public static final int REFUND_STATE_ONE = 1;
    public static final int REFUND_STATE_TWO = 2;
    public static final int REFUND_STATE_THREE = 3;
    public static final int REFUND_STATE_FOUR = 4;
    public static final int REFUND_STATE_FIVE = 5;
    public static final int REFUND_STATE_SIX = 6;
    public static final int REFUND_STATE_SEVEN = 7;
    public static final int REFUND_STATE_EIGHT = 8;
    public static final int REFUND_STATE_NINE = 9;
    public static final int REFUND_STATE_TEN = 10;
    public static final int REFUND_STATE_ELEVEN = 11;
    public static final int REFUND_STATE_TWELVE = 12;
    public static final int DETAIL_TYPE_ONE = 1;
    public static final int DETAIL_TYPE_TWO = 2;
    public static final int QUERY_TYPE_ZERO = 0;
    public static final int QUERY_TYPE_ONE = 1;
    public static final int QUERY_TYPE_TWO = 2;
    public static final int QUERY_TYPE_THREE = 3;
    public static final int MSG_TYPE_ZERO = 0;
    public static final int MSG_TYPE_ONE = 1;
    public static final int MSG_TYPE_TWO = 2;
    public static final int MSG_TYPE_THREE = 3;
    public static final int PREVIEW_TYPE_ZERO = 0;
    public static final int PREVIEW_TYPE_ONE = 1;
    /**
     * Order status codes here are 3, 5, 8 and 9, kept apart from the ORDER_STATE and ORDER_TYPE
     * groups even where the values overlap.
     */
    public static final int ORDER_STATUS_THREE = 3;
    public static final int ORDER_STATUS_FIVE = 5;
    public static final int ORDER_STATUS_EIGHT = 8;
    public static final int ORDER_STATUS_NINE = 9;
    public static final int RECEIVE_TYPE_ALL = 0;
    public static final int RECEIVE_TYPE_UNIT = 1;
    public static final int RECEIVE_TYPE_SPECIAL = 2;
    public static final int PLATFORM_TYPE_ANDROID = 1;
    public static final int PAGE_BACK_TYPE = 4;
    public static final int PAGE_FROM_QUERY = 1;
    public static final int PAGE_FROM_RECEIVE = 2;
    public static final int VERIFY_TYPE_ONE = 1;
    public static final int VERIFY_TYPE_TWO = 2;
    public static final int SERVICE_TYPE_ONE = 1;
    public static final int SERVICE_TYPE_TWO = 2;
    public static final int SERVICE_TYPE_THREE = 3;
    /**
     * Accept states are 1, 2, 10 and 11, with 11 declared before 10.
     */
    public static final int ACCEPT_STATE_ONE = 1;
    public static final int ACCEPT_STATE_TWO = 2;
    public static final int ACCEPT_STATE_ELEVEN = 11;
    public static final int ACCEPT_STATE_TEN = 10;
    public static final String REFUND_APPLY_TYPE = "REFUND_APPLY_TYPE";
    public static final String CANCEL_APPLY_PAGE_TYPE = "CANCEL_APPLY_PAGE_TYPE";
    public static final int APPLY_PAGE_TYPE_ZERO = 0;
    public static final int APPLY_PAGE_TYPE_ONE = 1;
    public static final int APPLY_PAGE_TYPE_TWO = 2;
    public static final int APPLY_PAGE_TYPE_THREE = 3;
    public static final int APPLY_PAGE_TYPE_FOUR = 4;
    // 刷新购物车页面
    public static final String REFRESH_SHOPPING_CART = "REFRESH_SHOPPING_CART";
    /**
     * The values drop the underscore before ID and NAME, for example GOODS_TYPE_SELECT_PARENTID.
     */
    public static final String GOODS_TYPE_SELECT_POSITION = "GOODS_TYPE_SELECT_POSITION";
    public static final String GOODS_TYPE_SELECT_PARENT_ID = "GOODS_TYPE_SELECT_PARENTID";
    public static final String GOODS_TYPE_SELECT_CHILD_ID = "GOODS_TYPE_SELECT_CHILDID";
    public static final String GOODS_TYPE_SELECT_TYPE_NAME = "GOODS_TYPE_SELECT_TYPENAME";
    public static final String FROM_PAY_FAIL = "FROM_PAY_FAIL";
    public static final String IM_ACCOUNT_HAS_CREATE = "IM_ACCOUNT_HAS_CREATE";
    public static final String ACTION_REFRESH_SHOP_STORE_LIST = "ACTION_REFRESH_SHOP_STORE_LIST";
    /**
     * As with the goods-type keys, the values drop an underscore that the names have: PAGETYPE and
     * ORDERNO.
     */
    public static final String ORDER_PAY_PARAM_PAGE_TYPE = "ORDER_PAY_PARAM_PAGETYPE";
    public static final String ORDER_PAY_SUCCEED_PARAM_ORDER_NO = "ORDER_PAY_SUCCEED_PARAM_ORDERNO";
    public static final String IS_ORDERLIST_INTO_PAY = "IS_ORDERLIST_INTO_PAY";
    /**
     * Pay page codes run from 0 to 14 with no gaps, which makes fifteen values.
     */
    public static final int PAY_PAGE_TYPE_ZERO = 0;
    public static final int PAY_PAGE_TYPE_ONE = 1;
    public static final int PAY_PAGE_TYPE_TWO = 2;
    public static final int PAY_PAGE_TYPE_THREE = 3;
    public static final int PAY_PAGE_TYPE_FOUR = 4;
    public static final int PAY_PAGE_TYPE_FIVE = 5;
    public static final int PAY_PAGE_TYPE_SIX = 6;
    public static final int PAY_PAGE_TYPE_SEVEN = 7;
    public static final int PAY_PAGE_TYPE_EIGHT = 8;
    public static final int PAY_PAGE_TYPE_NINE = 9;
    public static final int PAY_PAGE_TYPE_TEN = 10;
    public static final int PAY_PAGE_TYPE_ELEVEN = 11;
    public static final int PAY_PAGE_TYPE_TWELVE = 12;
    public static final int PAY_PAGE_TYPE_THIRTEEN = 13;
    public static final int PAY_PAGE_TYPE_FOURTEEN = 14;
    public static final String CURRENT_STORE_ID = "CURRENT_STORE_ID";
    public static final int STORE_TYPE_ONE = 1;
    public static final String CURRENT_BRAND_ID = "CURRENT_BRAND_ID";
    /**
     * The value ends in STOREID without an underscore.
     */
    public static final String CURRENT_BRAND_STORE_ID = "CURRENT_BRAND_STOREID";
    /*高德定位保存key*/
    public static final String AMAP_LAT = "AMAP_LAT";
    public static final String AMAP_LNG = "AMAP_LNG";
    public static final String AMAP_ADDRESS = "AMAP_ADDRESS";
    public static final String ACTION_ORDER_STATE_CHANGE_REFRESH = "ACTION_ORDER_STATE_CHANGE_REFRESH";
    /*签到成功后广播更新*/
    public static final String ACTION_SIGN_IN_SUCCESS_REFRESH = "ACTION_SIGNINSUCCESS_REFRESH";
    public static final String ACTION_REFRESH_INTEGRAL_TASK = "ACTION_REFRESH_INTEGRAL_TASK";
    public static final String ACTION_TO_GOODS_FRAGMENT = "ACTION_TO_GOODS_FRAGMENT";
    public static final String ACTION_TO_HOME_FRAGMENT = "ACTION_TO_HOME_FRAGMENT";
    public static final int FRAGMENT_INDEX_ONE = 1;
    public static final String ACTION_IM_REINIT = "ACTION_IM_REINIT";
    public static final String EXTRA_PRO_ID = "EXTRA_PRO_ID";
    public static final String ACTION_REFRESH_INTEGRAL_PARADISE = "ACTION_REFRESH_INTEGRAL_PARADISE";
    /**
     * The value is ACTION_REFRESH_DELIVERYLIST, with no underscore before LIST.
     */
    public static final String ACTION_REFRESH_DELIVERY_LIST = "ACTION_REFRESH_DELIVERYLIST";
    /**
     * Page source codes cover 0 to 8 with no gaps, though SEVEN and EIGHT are declared before SIX.
     */
    public static final int PAGE_SOURCE_ZERO = 0;
    public static final int PAGE_SOURCE_ONE = 1;
    public static final int PAGE_SOURCE_TWO = 2;
    public static final int PAGE_SOURCE_THREE = 3;
    public static final int PAGE_SOURCE_FOUR = 4;
    public static final int PAGE_SOURCE_FIVE = 5;
    public static final int PAGE_SOURCE_SEVEN = 7;
    public static final int PAGE_SOURCE_EIGHT = 8;
    public static final int PAGE_SOURCE_SIX = 6;
    public static final String STORE_PHONE = "STORE_PHONE";
    public static final String CUSTOMER_SERVICE_NICK = "CUSTOMER_SERVICE_NICK";
    public static final String IS_OPEN_CUSTOMER_SERVICE = "IS_OPEN_CUSTOMER_SERVICE";
    public static final String KEY_LOGIN_PHONE = "login_phone";
    public static final String KEY_CHANGE_LOGIN = "change_login";
    /**
     * The value is LASTEST_VISIT_GOODS, which differs from the constant name.
     */
    public static final String LATEST_VISIT_GOODS = "LASTEST_VISIT_GOODS";
    public static final String IS_FROM_PRODUCT = "IS_FROM_PRODUCT";
    /**
     * Coupon type codes are 0, 1, 3, 4 and 5, with no 2.
     */
    public static final String KEY_COUPON_TYPE = "CouponType";
    public static final int COUPON_TYPE_ZERO = 0;
    public static final int COUPON_TYPE_ONE = 1;
    public static final int COUPON_TYPE_THREE = 3;
    public static final int COUPON_TYPE_FOUR = 4;
    public static final int COUPON_TYPE_FIVE = 5;
    public static final String KEY_RECORD_ID = "recordId";
    public static final String KEY_COUPON_ID = "couponId";
    public static final String KEY_BUSINESS_MOBILE = "businessMobile";
    public static final String KEY_GUIDER_ALIAS = "guiderAlias";
    public static final String IS_OPEN_BRAND = "IS_OPEN_BRAND";
    public static final String IS_OPEN_FOUND = "IS_OPEN_FOUND";
    public static final String IS_OPEN_NEW_ITEM = "IS_OPEN_NEW_ITEM";
    public static final String IS_OPEN_BRAND_FILTER = "IS_OPEN_BRAND_FILTER";
    public static final String OPEN_REFUND_LIST = "OPEN_REFUND_LIST";
    public static final String IS_NEW_HOME = "IS_NEW_HOME";
    public static final String CACHE_NEW_HOME = "CACHE_NEW_HOME";
    public static final int CART_MODE_ONE = 1;
    public static final int CART_MODE_NORMAL = 0;
    /**
     * CART_MODE_ONE and CART_MODE_CLOSED are both 1. A switch cannot list both as case labels,
     * because duplicate labels are a compile error, and a test against one also matches the other.
     */
    public static final int CART_MODE_CLOSED = 1;
    public static final int CART_MODE_OUT_OF_RANGE = 2;
    public static final int CART_MODE_NOT_LOGIN = 3;
    public static final int GOODS_TYPE_GOODS = 0;
    public static final int GOODS_TYPE_RECOMMEND = 1;
    public static final int GOODS_TYPE_COUPON = 2;
    public static final int GOODS_TYPE_STORE_ACTIVITY = 3;
    public static final String EXTRA_FROM_H5 = "EXTRA_FROM_H5";
    /**
     * The value is EXTRA_FROM_CASHONDELIVERY, with no underscores inside CASHONDELIVERY.
     */
    public static final String EXTRA_FROM_CASH_ON_DELIVERY = "EXTRA_FROM_CASHONDELIVERY";
    public static final String ACTION_OPEN_ORDER_LIST = "ACTION_OPEN_ORDER_LIST";
    public static final String EXTRA_GOODS_TAG = "EXTRA_GOODS_TAG";
    public static final String EXTRA_GUIDER_APP_KEY = "EXTRA_GUIDER_APP_KEY";
    public static final String GUIDER_USE_UNION_SERVICE_ONLY = "GUIDER_USE_UNION_SERVICE_ONLY";
    public static final String REFRESH_WEB_VIEW = "REFRESH_WEB_VIEW";
    public static final int H5_PAGE_TYPE_ZERO = 0;
    public static final int H5_PAGE_TYPE_ONE = 1;
    /**
     * Category keys use camelCase values. There is a name key for the first and second level, but
     * the third level has only THREE_LEVEL_ID.
     */
    public static final String FIRST_LEVEL_ID = "firstLevelId";
    public static final String FIRST_LEVEL_NAME = "firstLevelName";
    public static final String SECOND_LEVEL_ID = "secondLevelId";
    public static final String THREE_LEVEL_ID = "threeLevelId";
    public static final String SECOND_LEVEL_NAME = "secondLevelName";
    public static final String TICKET_DETAIL = "ticketDetail";
}
