// Stands in for the API server's goods routes and its goods detail page, over one goods catalogue (goods.json).
package com.lanrozo.shoppingguide.standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * goods/list: the catalogue filtered by cid, keyword (in the title), max_price and ids, sorted (1 sales, 2 price up,
 * 3 price down, 4 coupon), then paged (page from 1, page_size 20 by default). page/detail: the goods' own page.
 */
public class GoodsRoutes {

    public static void register(ApiStandIn s) {
        s.route("goods/list", p -> list(s, p));
        s.page("detail", p -> {
            JsonObject g = find(s, p.get("id"));
            return g == null ? "<html><body>no such goods</body></html>"
                    : "<html><body><h1>" + g.get("title").getAsString() + "</h1><p>" + g.get("price").getAsString()
                    + "</p></body></html>";
        });
    }

    /** The catalogue, in memory. */
    public static List<JsonObject> catalogue(ApiStandIn s) {
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement e : s.data("goods.json").getAsJsonArray("goods")) {
            all.add(e.getAsJsonObject());
        }
        return all;
    }

    public static JsonObject find(ApiStandIn s, String id) {
        for (JsonObject g : catalogue(s)) {
            if (g.get("id").getAsString().equals(id)) {
                return g;
            }
        }
        return null;
    }

    static List<JsonObject> list(ApiStandIn s, Map<String, String> p) {
        List<JsonObject> out = new ArrayList<>();
        List<String> ids = p.containsKey("ids") ? Arrays.asList(p.get("ids").split(",")) : null;
        for (JsonObject g : catalogue(s)) {
            if ((p.containsKey("cid") && g.get("cid").getAsInt() != Integer.parseInt(p.get("cid")))
                    || (p.containsKey("keyword") && !g.get("title").getAsString().contains(p.get("keyword")))
                    || (p.containsKey("max_price") && g.get("price").getAsFloat() > Float.parseFloat(p.get("max_price")))
                    || (ids != null && !ids.contains(g.get("id").getAsString()))) {
                continue;
            }
            out.add(g);
        }
        String sort = p.getOrDefault("sort", "0");
        Comparator<JsonObject> price = Comparator.comparing(g -> g.get("price").getAsFloat());
        if (sort.equals("1")) {
            out.sort(Comparator.comparing((JsonObject g) -> g.get("sell_num").getAsInt()).reversed());
        } else if (sort.equals("2")) {
            out.sort(price);
        } else if (sort.equals("3")) {
            out.sort(price.reversed());
        } else if (sort.equals("4")) {
            out.sort(Comparator.comparing((JsonObject g) -> g.get("coupon_value").getAsFloat()).reversed());
        }
        int size = Integer.parseInt(p.getOrDefault("page_size", "20"));
        int from = (Integer.parseInt(p.getOrDefault("page", "1")) - 1) * size;
        return out.subList(Math.min(from, out.size()), Math.min(from + size, out.size()));
    }
}
