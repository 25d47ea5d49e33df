// Stands in for the API server's search routes (search categories, related words) and the shop's web search page.
package com.lanrozo.shoppingguide.standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * search/category: the search categories of search.json. search/related: the words of search.json, then the words
 * of the catalogue's titles, that contain the keyword (at most 10). page/search: the catalogue's goods whose titles
 * contain the keyword.
 */
public class SearchRoutes {

    public static void register(ApiStandIn s) {
        s.route("search/category", p -> s.data("search.json").getAsJsonArray("categories"));
        s.route("search/related", p -> related(s, p.getOrDefault("keyword", "")));
        s.page("search", p -> {
            StringBuilder html = new StringBuilder("<html><body><h1>").append(escape(p.get("keyword"))).append("</h1>");
            for (JsonObject g : GoodsRoutes.list(s, Map.of("keyword", String.valueOf(p.get("keyword"))))) {
                html.append("<p>").append(escape(g.get("title").getAsString())).append("</p>");
            }
            return html.append("</body></html>").toString();
        });
    }

    static List<String> related(ApiStandIn s, String keyword) {
        Set<String> words = new LinkedHashSet<>();
        for (JsonElement w : s.data("search.json").getAsJsonArray("words")) {
            words.add(w.getAsString());
        }
        for (JsonObject g : GoodsRoutes.catalogue(s)) {
            for (String w : g.get("title").getAsString().split("\\s+")) {
                words.add(w);
            }
        }
        List<String> out = new ArrayList<>();
        for (String w : words) {
            if (!keyword.isEmpty() && w.contains(keyword) && out.size() < 10) {
                out.add(w);
            }
        }
        return out;
    }

    private static String escape(String s) {
        return String.valueOf(s).replace("&", "&amp;").replace("<", "&lt;");
    }
}
