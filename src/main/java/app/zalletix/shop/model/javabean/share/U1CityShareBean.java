/*
 * Holds one share's content as plain fields read and written through accessors. U1CityWeiboShare
 * sends its title, summary and target URL to Weibo. smsHead and shareType have getters but no
 * setters, so on an object built with new they stay null and 0.
 */
package app.zalletix.shop.model.javabean.share;

/**
 * What is shared: title, summary, image URL, target URL, the QR dialog's remark, the SMS head
 * text and the share type (2 swaps title and summary for WeChat Moments).
 */
public class U1CityShareBean {
    private String title;
    private String summary;
    private String imageurl;
    private String targeturl;
    private String remark;
    private String smsHead;
    private int shareType;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getImageurl() {
        return imageurl;
    }

    public void setImageurl(String imageurl) {
        this.imageurl = imageurl;
    }

    public String getTargeturl() {
        return targeturl;
    }

    public void setTargeturl(String targeturl) {
        this.targeturl = targeturl;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getSmsHead() {
        return smsHead;
    }

    public int getShareType() {
        return shareType;
    }

    /**
     * Lists every field in declaration order for logging; a null field prints as the word null
     * through string concatenation.
     */
    @Override
    public String toString() {
        return "U1CityShareBean{title=" + title + ", summary=" + summary + ", imageurl=" + imageurl
                + ", targeturl=" + targeturl + ", remark=" + remark + ", smsHead=" + smsHead
                + ", shareType=" + shareType + "}";
    }
}
