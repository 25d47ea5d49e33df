/*
 * Plain holder for the category route's answer: a status code and a list of level-1 categories,
 * each holding a list of sub-classes. Nothing here checks the status or turns the categories into
 * the CategoryLevel2 rows shown on a page; getters return the stored values and lists as they are.
 */
package com.lanrozo.shoppingguide.page.index.category.bean;

import java.util.List;

/**
 * Answer of the category route: a status and the level-1 categories, each with its sub-classes.
 */
public class ResponseCategoryPro {

    /**
     * Stored and returned unchanged; no value is interpreted in this class.
     */
    private int status;
    /**
     * Null until setData is called, so callers of getData must handle null as well as an empty
     * list.
     */
    private List<DataBean> data;

    /**
     * Returns the stored list itself, so changes made through it are seen by every other holder of
     * this response.
     */
    public List<DataBean> getData() {
        return data;
    }

    public int getStatus() {
        return status;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * A level-1 category. jump_type 1 searches jump_value as a keyword, 2 opens jump_value as a link.
     */
    public static class DataBean {

        /**
         * Category id as received; nothing here ties it to CategoryLevel1.c_id or
         * CategoryLevel2.c_id.
         */
        private int cid;
        private String name;
        private String banner;
        private int jump_type;
        private String jump_value;
        /**
         * This class has no setter for it, so getSub_class stays null unless the field is filled
         * some other way.
         */
        private List<SubClassBean> sub_class;

        public String getBanner() {
            return banner;
        }

        public int getCid() {
            return cid;
        }

        public int getJump_type() {
            return jump_type;
        }

        public String getJump_value() {
            return jump_value;
        }

        public String getName() {
            return name;
        }

        /**
         * May return null; check before iterating.
         */
        public List<SubClassBean> getSub_class() {
            return sub_class;
        }

        public void setBanner(String banner) {
            this.banner = banner;
        }

        public void setCid(int cid) {
            this.cid = cid;
        }

        public void setJump_type(int jump_type) {
            this.jump_type = jump_type;
        }

        public void setJump_value(String jump_value) {
            this.jump_value = jump_value;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * A sub-class shown as an icon with its name; jumps like its category.
         */
        public static class SubClassBean {

            /**
             * SubClassBean has setters for name and the jump pair but none for icon, so getIcon
             * stays null unless the field is filled some other way.
             */
            private String name;
            private String icon;
            private int jump_type;
            private String jump_value;

            public String getIcon() {
                return icon;
            }

            public int getJump_type() {
                return jump_type;
            }

            public String getJump_value() {
                return jump_value;
            }

            public String getName() {
                return name;
            }

            public void setJump_type(int jump_type) {
                this.jump_type = jump_type;
            }

            public void setJump_value(String jump_value) {
                this.jump_value = jump_value;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
