/*
 * Plain data holder for one goods entry, filled from server JSON. Title, picture URL and local
 * item id have setters, but price is only read, and it stays text as received.
 */
package app.zalletix.a15452.model.javabean;

/**
 * 商品列表中的一件商品（分类商品、满减商品等列表共用）。
 */
public class GoodsBean {
    private String localItemId;
    private String title;
    private String picUrl;
    private String price;

    public String getLocalItemId() {
        return localItemId;
    }

    public void setLocalItemId(String localItemId) {
        this.localItemId = localItemId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getPrice() {
        return price;
    }
}
