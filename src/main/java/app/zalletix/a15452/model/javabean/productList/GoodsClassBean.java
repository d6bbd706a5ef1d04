/*
 * Read-only category tree parsed from JSON: first-level entries, plus second-level entries that
 * each nest their own third-level list. Any list the JSON omits stays null, because no field is
 * initialised here. ThirdLevelList has the only setter, so the view can tag a third-level item
 * with its parent's id before handing it on.
 */
package app.zalletix.a15452.model.javabean.productList;

import java.util.List;

/**
 * 商品分类（GetItemCategoryList 的 Result）：一级分类列表，当前一级分类下的二级分类及其三级分类。
 * displayLevel 为 1 时每个二级分类一行并带三级网格，否则所有二级分类放在一个网格里。
 */
public class GoodsClassBean {
    /**
     * Only 1 selects the per-row layout. An absent field gives 0, which, like any other value,
     * selects the single shared grid.
     */
    private int displayLevel;
    private List<FirstLevelList> firstLevelList;
    private List<SecondLevelList> secondLevelList;

    public int getDisplayLevel() {
        return displayLevel;
    }

    public List<FirstLevelList> getFirstLevelList() {
        return firstLevelList;
    }

    public List<SecondLevelList> getSecondLevelList() {
        return secondLevelList;
    }

    /**
     * 一级分类。
     */
    public static class FirstLevelList {
        private String firstLevelId;
        private String firstLevelName;

        public String getFirstLevelId() {
            return firstLevelId;
        }

        public String getFirstLevelName() {
            return firstLevelName;
        }
    }

    /**
     * 二级分类，带它的三级分类。
     */
    public static class SecondLevelList {
        private String secondLevelId;
        private String secondLevelName;
        private String picUrl;
        /**
         * Nested third-level entries of this second-level entry; null when the JSON omits them.
         */
        private List<ThirdLevelList> thirdLevelList;

        public String getSecondLevelId() {
            return secondLevelId;
        }

        public String getSecondLevelName() {
            return secondLevelName;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public List<ThirdLevelList> getThirdLevelList() {
            return thirdLevelList;
        }
    }

    /**
     * 三级分类；secondLevelIds 不来自服务器，由界面在显示时写入所属二级分类的 id。
     */
    public static class ThirdLevelList {
        private String thirdLevelId;
        private String thirdLevelName;
        private String picUrl;
        private String secondLevelIds;

        public String getThirdLevelId() {
            return thirdLevelId;
        }

        public String getThirdLevelName() {
            return thirdLevelName;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public String getSecondLevelIds() {
            return secondLevelIds;
        }

        /**
         * Stores the parent id exactly as given. getSecondLevelIds returns null until this has
         * been called, so the view must set it before anything reads it.
         */
        public void setSecondLevelIds(String secondLevelIds) {
            this.secondLevelIds = secondLevelIds;
        }
    }
}
