// Stands in for the editor's-picks web page that the API server's site serves (the editor's-picks tab).
package com.lanrozo.shoppingguide.standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * page/editor: the picks of editor.json, each the goods' title and price from the catalogue with the
 * editor's words, linking to the goods' detail page.
 */
public class EditorRoutes {

    public static void register(ApiStandIn s) {
        s.page("editor", p -> {
            StringBuilder html = new StringBuilder("<html><body><h1>")
                    .append(s.data("editor.json").get("title").getAsString()).append("</h1>");
            for (JsonElement e : s.data("editor.json").getAsJsonArray("picks")) {
                JsonObject pick = e.getAsJsonObject();
                JsonObject g = GoodsRoutes.find(s, pick.get("goods_id").getAsString());
                if (g != null) {
                    html.append("<p><a href=\"{base}page/detail?id=").append(g.get("id").getAsString()).append("\">")
                            .append(g.get("title").getAsString()).append("</a> ¥").append(g.get("price").getAsString())
                            .append("<br>").append(pick.get("say").getAsString()).append("</p>");
                }
            }
            return html.append("</body></html>").toString();
        });
    }
}
