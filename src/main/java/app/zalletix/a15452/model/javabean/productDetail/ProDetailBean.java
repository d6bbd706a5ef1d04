package app.zalletix.a15452.model.javabean.productDetail;

/**
 * The product details that the cart parameters are built from.
 */
public class ProDetailBean {
    private String businessId;
    private String localItemId;
    private String isCrossBorderProduct;
    /** 1 = an item of the shop's own goods, which carries the cross-border and promotion flags. */
    private int itemType;
    private String groupActivityId;

    public String getBusinessId() {
        return businessId;
    }

    public String getLocalItemId() {
        return localItemId;
    }

    public String getIsCrossBorderProduct() {
        return isCrossBorderProduct;
    }

    public int getItemType() {
        return itemType;
    }

    public String getGroupActivityId() {
        return groupActivityId;
    }
}
