// Stands in for the API server's rush-buy routes: the rounds and each round's goods (ddq.json over goods.json).
package com.lanrozo.shoppingguide.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * ddq/rounds: every round (round, round_show, status 0 ended, 1 under way, 2 to come). ddq/goods: for the round
 * given, the round under way, whether the given round has started, and its goods from the catalogue.
 */
public class DdqRoutes {

    public static void register(ApiStandIn s) {
        s.route("ddq/rounds", p -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : s.data("ddq.json").getAsJsonArray("rounds")) {
                JsonObject round = e.getAsJsonObject().deepCopy();
                round.remove("goods");
                out.add(round);
            }
            return out;
        });
        s.route("ddq/goods", p -> {
            JsonObject out = new JsonObject();
            JsonArray list = new JsonArray();
            for (JsonElement e : s.data("ddq.json").getAsJsonArray("rounds")) {
                JsonObject round = e.getAsJsonObject();
                if (round.get("status").getAsInt() == 1) {
                    out.addProperty("current_round", round.get("round").getAsString());
                }
                if (!round.get("round").getAsString().equals(p.get("round"))) {
                    continue;
                }
                out.addProperty("is_started", round.get("status").getAsInt() == 2 ? 0 : 1);
                for (JsonElement id : round.getAsJsonArray("goods")) {
                    JsonObject g = GoodsRoutes.find(s, id.getAsString());
                    JsonObject row = new JsonObject();
                    for (String key : new String[]{"id", "title", "image", "price", "coupon_value", "sell_num", "overdue"}) {
                        row.addProperty(key, g.get(key).getAsString());
                    }
                    row.addProperty("goods_id", g.get("id").getAsString());
                    list.add(row);
                }
            }
            out.add("list", list);
            return out;
        });
    }
}
