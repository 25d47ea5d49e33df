// Stands in for the API server's category routes (the super-category page) and its topic pages.
package com.lanrozo.shoppingguide.standin;

/**
 * home/agg-class: the level-1 categories with their sub-classes, from category.json (every type gets all).
 */
public class CategoryRoutes {

    public static void register(ApiStandIn s) {
        s.route("home/agg-class", p -> s.data("category.json").getAsJsonArray("categories"));
        s.page("topic", p -> "<html><body><h1>"
                + String.valueOf(p.get("title")).replace("&", "&amp;").replace("<", "&lt;")
                + "</h1></body></html>");
    }
}
