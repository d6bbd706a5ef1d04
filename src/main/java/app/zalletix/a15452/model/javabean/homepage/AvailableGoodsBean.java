/*
 * Read-only holder for one cart item that cannot be checked out, filled by a JSON parser.
 * DisableGoodsBean lists these, and invalidCartTypeTips holds the reason text to display.
 */
package app.zalletix.a15452.model.javabean.homepage;

/**
 * 一件无法结算的商品及其原因。
 */
public class AvailableGoodsBean {
    private String title;
    private String skuProperty;
    private String invalidCartTypeTips;
    private String picUrl;
    private String itemNum;

    public String getTitle() {
        return title;
    }

    public String getSkuProperty() {
        return skuProperty;
    }

    public String getInvalidCartTypeTips() {
        return invalidCartTypeTips;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getItemNum() {
        return itemNum;
    }
}
