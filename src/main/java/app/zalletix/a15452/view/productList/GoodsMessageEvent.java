/*
 * Holds one tap on the category page for its subscribers. A sender sets threeLevel and then fills
 * only the matching payload, either the tapped third-level item or the second-level position. The
 * other payload keeps its default on a fresh event, null or 0, so readers should branch on
 * isThreeLevel before reading a payload.
 */
package app.zalletix.a15452.view.productList;

import app.zalletix.a15452.model.javabean.productList.GoodsClassBean;

/**
 * 分类页点击事件（粘性事件）：点了三级分类时带着该三级分类，点了二级分类时带着它在二级列表中的位置。
 */
public class GoodsMessageEvent {
    private GoodsClassBean.ThirdLevelList threeLevelList;
    private int position;
    private boolean showThree;
    private boolean showTwoTab;
    private int state;
    private boolean threeLevel;

    public GoodsClassBean.ThirdLevelList getThreeLevelList() {
        return threeLevelList;
    }

    public void setThreeLevelList(GoodsClassBean.ThirdLevelList threeLevelList) {
        this.threeLevelList = threeLevelList;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setShowThree(boolean showThree) {
        this.showThree = showThree;
    }

    public void setShowTwoTab(boolean showTwoTab) {
        this.showTwoTab = showTwoTab;
    }

    public void setState(int state) {
        this.state = state;
    }

    /**
     * true：点的是三级分类（看 getThreeLevelList）；false：点的是二级分类（看 getPosition）。
     */
    public boolean isThreeLevel() {
        return threeLevel;
    }

    public void setThreeLevel(boolean threeLevel) {
        this.threeLevel = threeLevel;
    }
}
