/*
 * Holds the data of the app/config route, parsed by Gson through the converter that
 * ApiClientFactory installs. IndexActivity passes it to HomeDataCache.setAppConfig. The class has
 * only getters, so its values come only from parsing.
 */
package com.lanrozo.shoppingguide.model;

import java.util.Map;

/**
 * The app config: the home float ad, the link pages by code, the share text, the shop pages and the newest versions.
 */
public class AppConfigBean {

    /**
     * Gson maps JSON keys to these field names as written, so renaming a field breaks parsing. A
     * key the answer lacks leaves its field null.
     */
    private FloatAdBean float_ad;
    /**
     * Keyed by a link code, with the page as the value.
     */
    private Map<String, String> links;
    private String share_text;
    private String share_link;
    private String cart_url;
    private String order_url;
    private VersionBean version_old;
    private VersionBean version_pro;

    public FloatAdBean getFloat_ad() {
        return float_ad;
    }

    public Map<String, String> getLinks() {
        return links;
    }

    public String getShare_text() {
        return share_text;
    }

    public String getShare_link() {
        return share_link;
    }

    public String getCart_url() {
        return cart_url;
    }

    public String getOrder_url() {
        return order_url;
    }

    public VersionBean getVersion_old() {
        return version_old;
    }

    public VersionBean getVersion_pro() {
        return version_pro;
    }

    /**
     * Filled the same way by field name: the float ad's image and its link.
     */
    public static class FloatAdBean {
        private String image;
        private String link;

        public String getImage() {
            return image;
        }

        public String getLink() {
            return link;
        }
    }

    public static class VersionBean {
        private String name;
        private String url;

        public String getName() {
            return name;
        }

        public String getUrl() {
            return url;
        }
    }
}
