/*
 * Holds one module entry as read from the server: a title, a subtitle, a count-down value and a
 * goods list, reachable only through getters. The subtitle reuses all the title's fields by
 * extending TitleBean. The nested NormGoodsBean adds nothing to the shared goods model, so module
 * goods can be handled wherever that model is.
 */
package com.lanrozo.shoppingguide.page.index.home.bean;

import java.util.List;

/**
 * One data entry of a home page module: its styled title and subtitle and its goods.
 */
public class HomePageModulesDataBean {

    private TitleBean title;
    private SubtitleBean subtitle;
    /**
     * Kept as a plain int; nothing here checks its value.
     */
    private int show_count_down;
    /**
     * May be null if the entry has no goods; the getter returns it as is.
     */
    private List<NormGoodsBean> goods_list;

    public TitleBean getTitle() {
        return title;
    }

    public SubtitleBean getSubtitle() {
        return subtitle;
    }

    public int getShow_count_down() {
        return show_count_down;
    }

    public List<NormGoodsBean> getGoods_list() {
        return goods_list;
    }

    /**
     * A text with optional text and background colour gradients.
     */
    public static class TitleBean {
        private String text;
        /**
         * Gradient ends are plain strings as received; nothing here parses them into colours.
         */
        private String color_start;
        private String color_end;
        private String bg_start;
        private String bg_end;

        public String getText() {
            return text;
        }

        public String getColor_start() {
            return color_start;
        }

        public String getColor_end() {
            return color_end;
        }

        public String getBg_start() {
            return bg_start;
        }

        public String getBg_end() {
            return bg_end;
        }
    }

    /**
     * Has no members of its own, so a subtitle carries text, colours and background exactly like a
     * title.
     */
    public static class SubtitleBean extends TitleBean {
    }

    public static class NormGoodsBean extends com.lanrozo.shoppingguide.model.NormGoodsBean {
    }
}
