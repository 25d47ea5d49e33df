// Stands in for the API server's rank route: the rank categories (rank.json); each ranking is goods/list by sales.
package com.lanrozo.shoppingguide.standin;

/**
 * rank/categories: the rank categories (cid, name) in their tab order.
 */
public class RankRoutes {

    public static void register(ApiStandIn s) {
        s.route("rank/categories", p -> s.data("rank.json").getAsJsonArray("categories"));
    }
}
