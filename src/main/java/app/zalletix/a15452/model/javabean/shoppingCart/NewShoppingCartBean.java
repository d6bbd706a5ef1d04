/*
 * Read-only tree that ShoppingCartPresenter parses from the cart Result and passes to the view:
 * the business, its trade-type groups, their activity groups, then the items. Every leaf value is
 * a String kept as received, so the caller must compare flags, counts and amounts as text or parse
 * them first. Lists with no JSON counterpart stay null, since nothing initialises them. There are
 * only getters, so a changed cart means a fresh parse.
 */
package app.zalletix.a15452.model.javabean.shoppingCart;

import java.util.List;

/**
 * 购物车（GetUpdateCartItemList 的 Result）：商家信息与按贸易类型分组的购物车。
 */
public class NewShoppingCartBean {
    /**
     * 是否跨境商家："1" 是，"0" 否
     */
    private String isCrossBorderBusiness;
    private String businessName;
    /**
     * One entry per trade type, including the "4" group of invalid items, so callers should
     * iterate and branch on cartItemTradeType.
     */
    private List<ShoppingCartBean> shoppingCartList;

    public String getIsCrossBorderBusiness() {
        return isCrossBorderBusiness;
    }

    public String getBusinessName() {
        return businessName;
    }

    public List<ShoppingCartBean> getShoppingCartList() {
        return shoppingCartList;
    }

    /**
     * 一个贸易类型的购物车分组（"4" 为失效商品分组）及其金额。
     */
    public static class ShoppingCartBean {
        /**
         * "0" 普通，"1" 保税，"2" 直邮，"4" 失效商品
         */
        private String cartItemTradeType;
        /**
         * Heading text sent by the server. Branch on cartItemTradeType, which carries the code,
         * not on this text.
         */
        private String cartItemTradeTypeTitle;
        /**
         * buyMultiItemTips and taxTips are display text only; no logic here depends on them.
         */
        private String buyMultiItemTips;
        private String taxTips;
        /**
         * The three amounts are separate server strings. Nothing here checks that itemTotalAmount
         * plus taxAmount equals totalAmount, so show them as given rather than recomputing them.
         */
        private String totalAmount;
        private String itemTotalAmount;
        private String taxAmount;
        private List<CartActivityItemBean> cartActivityItemList;

        public String getCartItemTradeType() {
            return cartItemTradeType;
        }

        public String getCartItemTradeTypeTitle() {
            return cartItemTradeTypeTitle;
        }

        public String getBuyMultiItemTips() {
            return buyMultiItemTips;
        }

        public String getTaxTips() {
            return taxTips;
        }

        public String getTotalAmount() {
            return totalAmount;
        }

        public String getItemTotalAmount() {
            return itemTotalAmount;
        }

        public String getTaxAmount() {
            return taxAmount;
        }

        public List<CartActivityItemBean> getCartActivityItemList() {
            return cartActivityItemList;
        }

        /**
         * 一个活动分组（"0" 无活动，"1" 满减，"-1" 失效商品）及其商品。
         */
        public static class CartActivityItemBean {
            /**
             * A text code as listed in the class comment. Compare it with equals, for example
             * "1".equals(type), because == on strings compares references, not contents.
             */
            private String cartActivityItemType;
            private String cartActivityItemSubTitle;
            /**
             * 活动id（满减活动的 fullReduceId）
             */
            private String cartActivityItemTypeId;
            /**
             * The items of this activity group; null when the JSON has none.
             */
            private List<CartItemBean> cartItemList;

            public String getCartActivityItemType() {
                return cartActivityItemType;
            }

            public String getCartActivityItemSubTitle() {
                return cartActivityItemSubTitle;
            }

            public String getCartActivityItemTypeId() {
                return cartActivityItemTypeId;
            }

            public List<CartItemBean> getCartItemList() {
                return cartItemList;
            }

            /**
             * 购物车中的一件商品。
             */
            public static class CartItemBean {
                private String itemCartId;
                private String localItemId;
                private String picUrl;
                private String title;
                private String skuProperty;
                private String invalidCartTypeTips;
                /**
                 * itemNum, storeCount and buyItemNum are numbers held as text. Parse them before
                 * comparing, because as strings "10" sorts before "9".
                 */
                private String itemNum;
                /**
                 * 限购数量，"0" 为不限购
                 */
                private String limitItemNum;
                private String storeCount;
                private String buyItemNum;
                private String isPromotion;
                /**
                 * "1" 选中，"0" 未选中
                 */
                private String isSelected;
                private String isOverLimitItemNum;
                /**
                 * Price text as sent; no formatting or currency is applied here.
                 */
                private String memberPrice;

                public String getItemCartId() {
                    return itemCartId;
                }

                public String getLocalItemId() {
                    return localItemId;
                }

                public String getPicUrl() {
                    return picUrl;
                }

                public String getTitle() {
                    return title;
                }

                public String getSkuProperty() {
                    return skuProperty;
                }

                public String getInvalidCartTypeTips() {
                    return invalidCartTypeTips;
                }

                public String getItemNum() {
                    return itemNum;
                }

                public String getLimitItemNum() {
                    return limitItemNum;
                }

                public String getStoreCount() {
                    return storeCount;
                }

                public String getBuyItemNum() {
                    return buyItemNum;
                }

                public String getIsPromotion() {
                    return isPromotion;
                }

                public String getIsSelected() {
                    return isSelected;
                }

                public String getIsOverLimitItemNum() {
                    return isOverLimitItemNum;
                }

                public String getMemberPrice() {
                    return memberPrice;
                }
            }
        }
    }
}
