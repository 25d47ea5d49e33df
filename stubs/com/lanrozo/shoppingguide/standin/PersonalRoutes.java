// Stands in for the API server's user route (the personal tab's user info).
package com.lanrozo.shoppingguide.standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * user/info: the user of personal.json whose user_id and token match (name, logo, save_money); status 0 otherwise.
 */
public class PersonalRoutes {

    public static void register(ApiStandIn s) {
        s.route("user/info", p -> {
            for (JsonElement e : s.data("personal.json").getAsJsonArray("users")) {
                JsonObject u = e.getAsJsonObject();
                if (u.get("user_id").getAsString().equals(p.get("user_id"))
                        && u.get("token").getAsString().equals(p.get("token"))) {
                    JsonObject info = new JsonObject();
                    info.add("name", u.get("name"));
                    info.add("logo", u.get("logo"));
                    info.add("save_money", u.get("save_money"));
                    return info;
                }
            }
            JsonObject out = new JsonObject();
            out.addProperty("status", 0);
            out.addProperty("msg", "not signed in");
            return out;
        });
    }
}
