/*
 * The stand-in server's routes for the nine tab and its gather lists: the tab's navigation and
 * tabs (nine/index), a tab's goods (nine/goods, tab_id) and a gather's goods (nine/gather-goods,
 * tag). A tab or a gather picks the goods of its category (any when it has none) up to its
 * price cap, best sellers first, paged.
 */
package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

class NineRoutes {

    static void register(ApiStubServer server) {
        server.routes.put("nine/index", call -> {
            JsonObject index = new JsonObject();
            index.add("navigation", server.array("nine_navigation"));
            JsonArray tabs = new JsonArray();
            for (JsonElement tab : server.array("nine_tabs")) {
                JsonObject shown = new JsonObject();
                shown.add("id", tab.getAsJsonObject().get("id"));
                shown.add("title", tab.getAsJsonObject().get("title"));
                tabs.add(shown);
            }
            index.add("tabs", tabs);
            return index;
        });
        server.routes.put("nine/goods", call -> goodsOf(server,
                ApiStubServer.find(server.array("nine_tabs"), "id", call.get("tab_id", "")), "tab", call));
        server.routes.put("nine/gather-goods", call -> goodsOf(server,
                ApiStubServer.find(server.array("nine_gathers"), "tag", call.get("tag", "")), "gather", call));
    }

    private static JsonObject goodsOf(ApiStubServer server, JsonObject filter, String what, ApiStubServer.Call call) {
        if (filter == null) {
            throw new ApiStubServer.Refusal(what + " not found");
        }
        String cid = filter.has("cid") ? filter.get("cid").getAsString() : "";
        double maxPrice = filter.get("max_price").getAsDouble();
        List<JsonObject> goods = new ArrayList<>();
        for (JsonElement element : server.array("goods")) {
            JsonObject item = element.getAsJsonObject();
            if ((cid.isEmpty() || item.get("cid").getAsString().equals(cid))
                    && item.get("price").getAsDouble() <= maxPrice) {
                goods.add(item);
            }
        }
        goods.sort((a, b) -> b.get("sales").getAsInt() - a.get("sales").getAsInt());
        return ApiStubServer.page(goods, call);
    }
}
