// Stands in for the API server's app routes (hot search words, app config) and the link pages the config names.
package com.lanrozo.shoppingguide.standin;

/**
 * search/hot and app/config answer from app.json; page/link is the page a config link opens.
 */
public class AppRoutes {

    public static void register(ApiStandIn s) {
        s.route("search/hot", p -> s.data("app.json").getAsJsonArray("hot"));
        s.route("app/config", p -> s.data("app.json").getAsJsonObject("config"));
        s.page("link", p -> "<html><body><h1>" + p.get("code") + "</h1></body></html>");
    }
}
