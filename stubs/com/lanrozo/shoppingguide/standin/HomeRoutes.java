// Stands in for the API server's home routes: the category tabs, the home modules and the pick goods (home.json).
package com.lanrozo.shoppingguide.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * home/tabs: the tabs, the "pick" tab first. home/modules: the modules, each data entry's goods_ids
 * replaced by those goods from the catalogue (goods_list). home/pick-goods: the goods named by pick_ids
 * and the saving total, the sum of coupon value times sold count over them.
 */
public class HomeRoutes {

    public static void register(ApiStandIn s) {
        s.route("home/tabs", p -> home(s).getAsJsonArray("tabs"));
        s.route("home/modules", p -> {
            JsonArray modules = home(s).getAsJsonArray("modules").deepCopy();
            for (JsonElement module : modules) {
                JsonArray data = module.getAsJsonObject().getAsJsonArray("module_data");
                for (int i = 0; data != null && i < data.size(); i++) {
                    JsonObject entry = data.get(i).getAsJsonObject();
                    entry.add("goods_list", goods(s, entry.remove("goods_ids").getAsJsonArray()));
                }
            }
            return modules;
        });
        s.route("home/pick-goods", p -> {
            JsonArray list = goods(s, home(s).getAsJsonArray("pick_ids"));
            long saving = 0;
            for (JsonElement g : list) {
                saving += Math.round(g.getAsJsonObject().get("coupon_value").getAsDouble() * g.getAsJsonObject().get("sell_num").getAsInt());
            }
            JsonObject out = new JsonObject();
            out.add("list", list);
            out.addProperty("saving", saving);
            return out;
        });
    }

    private static JsonObject home(ApiStandIn s) {
        return s.data("home.json");
    }

    private static JsonArray goods(ApiStandIn s, JsonArray ids) {
        JsonArray out = new JsonArray();
        for (JsonElement id : ids) {
            JsonObject g = GoodsRoutes.find(s, id.getAsString());
            if (g != null) {
                out.add(g);
            }
        }
        return out;
    }
}
