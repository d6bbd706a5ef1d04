package app.zalletix.shop.model.javabean.share;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * One platform entry of the share menu: its icon, its name and the platform it shares to.
 */
public class CourseBean {
    private int iconRes;
    private String name;
    private SHARE_MEDIA media;

    public CourseBean(int iconRes, String name, SHARE_MEDIA media) {
        this.iconRes = iconRes;
        this.name = name;
        this.media = media;
    }

    public int getIconRes() {
        return iconRes;
    }

    public String getName() {
        return name;
    }

    public SHARE_MEDIA getMedia() {
        return media;
    }
}
