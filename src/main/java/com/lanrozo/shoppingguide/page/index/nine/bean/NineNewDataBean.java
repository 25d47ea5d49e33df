package com.lanrozo.shoppingguide.page.index.nine.bean;

import java.util.List;

/**
 * The 9.9 page: the navigation entries above the tabs, and one goods tab per category.
 */
public class NineNewDataBean {

    /**
     * Either list may be null when the answer lacks it. The navigation adapter counts a null list
     * as empty.
     */
    private List<NavigationBean> navigation;
    private List<TabBean> tabs;

    public List<NavigationBean> getNavigation() {
        return navigation;
    }

    public List<TabBean> getTabs() {
        return tabs;
    }

    /**
     * An entry: its icon, its title and the link it jumps to.
     */
    public static class NavigationBean {
        private String icon;
        private String title;
        private String jump;

        public String getIcon() {
            return icon;
        }

        public String getTitle() {
            return title;
        }

        public String getJump() {
            return jump;
        }
    }

    /**
     * A goods tab: the category it lists and its name.
     */
    public static class TabBean {
        /**
         * The tab's list page sends this as its cid parameter.
         */
        private int cid;
        private String name;

        public int getCid() {
            return cid;
        }

        public String getName() {
            return name;
        }
    }
}
