// Stands in for the API server's 9.9 page route; the tabs' goods come from goods/list (GoodsRoutes).
package com.lanrozo.shoppingguide.standin;

/**
 * nine/page: the navigation entries and the goods tabs, from nine.json.
 */
public class NineRoutes {

    public static void register(ApiStandIn s) {
        s.route("nine/page", p -> s.data("nine.json"));
    }
}
