/*
 * Read-only holder for one brand parsed from JSON. Only the id and the name are exposed.
 */
package app.zalletix.a15452.model.javabean.productList;

/**
 * 全部品牌列表（GetAllBrandList 的 Result）中的一个品牌。
 */
public class GoodsAllBrandBean {
    private String brandId;
    private String brandName;
    private String picUrl;

    public String getBrandId() {
        return brandId;
    }

    public String getBrandName() {
        return brandName;
    }
}
