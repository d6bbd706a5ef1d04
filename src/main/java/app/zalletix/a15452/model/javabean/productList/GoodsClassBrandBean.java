/*
 * Read-only wrapper for the brand list shown on the category page. Each BrandList entry exposes an
 * id, a name and a picture URL. The list is null if the JSON lacks it, since nothing here
 * initialises it.
 */
package app.zalletix.a15452.model.javabean.productList;

import java.util.List;

/**
 * 分类页的品牌列表（GetBrandClassList 的 Result）。
 */
public class GoodsClassBrandBean {
    private List<BrandList> brandList;

    public List<BrandList> getBrandList() {
        return brandList;
    }

    /**
     * 一个品牌。
     */
    public static class BrandList {
        private String brandId;
        private String brandName;
        private String picUrl;

        public String getBrandId() {
            return brandId;
        }

        public String getBrandName() {
            return brandName;
        }

        public String getPicUrl() {
            return picUrl;
        }
    }
}
