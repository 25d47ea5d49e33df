// Stands in for the API server's favourites routes (collect/list, collect/delete).
package com.lanrozo.shoppingguide.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.Map;

/**
 * The favourites of each user in collect.json, as goods ids of the catalogue. Both routes take user_id and
 * token; a wrong token gets status 0. collect/list answers the user's goods in the order they were added,
 * collect/delete removes the comma list "ids" and answers how many went.
 */
public class CollectRoutes {

    public static void register(ApiStandIn s) {
        s.route("collect/list", p -> {
            JsonArray ids = favourites(s, p);
            if (ids == null) {
                return refused();
            }
            JsonArray out = new JsonArray();
            for (JsonElement id : ids) {
                for (JsonObject goods : GoodsRoutes.catalogue(s)) {
                    if (goods.get("id").equals(id)) {
                        out.add(goods);
                    }
                }
            }
            return out;
        });
        s.route("collect/delete", p -> {
            JsonArray ids = favourites(s, p);
            if (ids == null) {
                return refused();
            }
            int deleted = 0;
            for (String id : String.valueOf(p.get("ids")).split(",")) {
                deleted += ids.remove(new JsonPrimitive(id)) ? 1 : 0;
            }
            return deleted;
        });
    }

    private static JsonArray favourites(ApiStandIn s, Map<String, String> p) {
        JsonObject user = s.data("collect.json").getAsJsonObject("users").getAsJsonObject(String.valueOf(p.get("user_id")));
        return user != null && user.get("token").getAsString().equals(p.get("token")) ? user.getAsJsonArray("goods") : null;
    }

    private static JsonObject refused() {
        JsonObject out = new JsonObject();
        out.addProperty("status", 0);
        out.addProperty("msg", "not signed in");
        return out;
    }
}
