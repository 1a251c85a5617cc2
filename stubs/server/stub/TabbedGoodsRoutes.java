/*
 * Stand-in routes of the tabbed goods pages: brand categories with their brands and goods, the
 * discount page's tabs (goods whose price is at most a share of the original price, cheapest
 * share first) and the half-fare rounds with their goods at half price. Computed from data.json.
 */
package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

class TabbedGoodsRoutes {

    static void register(ApiStubServer server) {
        server.routes.put("brand/cates", call -> server.array("brand_cates"));
        server.routes.put("brand/list", call -> brandList(server, call));
        server.routes.put("discount/tabs", call -> withoutKey(server.array("discount_tabs"), "max_rate"));
        server.routes.put("discount/goods", call -> discountGoods(server, call));
        server.routes.put("halffare/rounds", call -> withoutKey(server.array("halffare_rounds"), "goods"));
        server.routes.put("halffare/goods", call -> halfFareGoods(server, call));
    }

    /** The brands of category cid and a page of their goods. */
    private static Object brandList(ApiStubServer server, ApiStubServer.Call call) {
        String cid = call.get("cid", "");
        if (ApiStubServer.find(server.array("brand_cates"), "id", cid) == null) {
            throw new ApiStubServer.Refusal("brand category not found");
        }
        JsonArray brands = new JsonArray();
        List<JsonObject> goods = new ArrayList<>();
        for (JsonElement element : server.array("brands")) {
            JsonObject brand = element.getAsJsonObject();
            if (brand.get("cate").getAsString().equals(cid)) {
                goods.addAll(goodsOf(server, brand));
                brand = brand.deepCopy();
                brand.remove("goods");
                brands.add(brand);
            }
        }
        JsonObject page = ApiStubServer.page(goods, call);
        page.add("brands", brands);
        return page;
    }

    /** Goods of tab id priced at most its max_rate of their original price, best rate first. */
    private static Object discountGoods(ApiStubServer server, ApiStubServer.Call call) {
        JsonObject tab = ApiStubServer.find(server.array("discount_tabs"), "id", call.get("id", ""));
        if (tab == null) {
            throw new ApiStubServer.Refusal("tab not found");
        }
        double maxRate = tab.get("max_rate").getAsDouble();
        List<JsonObject> goods = new ArrayList<>();
        for (JsonElement element : server.array("goods")) {
            if (rate(element.getAsJsonObject()) <= maxRate) {
                goods.add(element.getAsJsonObject());
            }
        }
        goods.sort(Comparator.comparingDouble(TabbedGoodsRoutes::rate));
        return ApiStubServer.page(goods, call);
    }

    /** The goods of round id, each at half its price. */
    private static Object halfFareGoods(ApiStubServer server, ApiStubServer.Call call) {
        JsonObject round = ApiStubServer.find(server.array("halffare_rounds"), "round", call.get("id", ""));
        if (round == null) {
            throw new ApiStubServer.Refusal("round not found");
        }
        List<JsonObject> goods = new ArrayList<>();
        for (JsonElement id : round.getAsJsonArray("goods")) {
            JsonObject item = ApiStubServer.find(server.array("goods"), "id", id.getAsString()).deepCopy();
            BigDecimal half = item.get("price").getAsBigDecimal().divide(BigDecimal.valueOf(2));
            item.addProperty("price", half.stripTrailingZeros().toPlainString());
            goods.add(item);
        }
        return ApiStubServer.page(goods, call);
    }

    private static List<JsonObject> goodsOf(ApiStubServer server, JsonObject brand) {
        List<JsonObject> goods = new ArrayList<>();
        for (JsonElement id : brand.getAsJsonArray("goods")) {
            goods.add(ApiStubServer.find(server.array("goods"), "id", id.getAsString()));
        }
        return goods;
    }

    private static double rate(JsonObject goods) {
        return goods.get("price").getAsDouble() / goods.get("original_price").getAsDouble();
    }

    private static JsonArray withoutKey(JsonArray items, String key) {
        JsonArray copy = items.deepCopy();
        for (JsonElement item : copy) {
            item.getAsJsonObject().remove(key);
        }
        return copy;
    }
}
