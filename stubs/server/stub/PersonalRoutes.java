/*
 * Stand-in routes of the favourites tab and the personal centre (see ApiStubServer). Favourites
 * are kept per user in "favorites"; one is invalid when its goods is no longer in "goods" (the
 * favourite then keeps the goods as it was). The personal centre answers the user's account
 * ("user_accounts": avatar, points, estimates; sign state and sign points from HomeRoutes) and,
 * for everyone, the first activity picture of "personal_acts" and the three tool grids of
 * "personal_tools".
 */
package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;

class PersonalRoutes {

    static void register(ApiStubServer server) {
        server.routes.put("favorite/list", call -> favorites(server, call));
        server.routes.put("favorite/delete", call -> {
            List<String> ids = Arrays.asList(call.get("ids", "").split(","));
            return remove(server, call, favorite -> ids.contains(favorite.get("goods_id").getAsString()));
        });
        server.routes.put("favorite/clear-invalid", call -> remove(server, call, favorite -> goodsOf(server, favorite) == null));
        server.routes.put("user/center", call -> center(server, call));
    }

    /** The user's favourites, newest first, each as its goods with invalid 0 or 1. */
    private static JsonObject favorites(ApiStubServer server, ApiStubServer.Call call) {
        signedIn(call);
        JsonArray list = new JsonArray();
        int invalid = 0;
        JsonArray favorites = server.array("favorites");
        for (int i = favorites.size() - 1; i >= 0; i--) {
            JsonObject favorite = favorites.get(i).getAsJsonObject();
            if (!favorite.get("user").getAsString().equals(call.user)) {
                continue;
            }
            JsonObject goods = goodsOf(server, favorite);
            JsonObject item = (goods != null ? goods : favorite).deepCopy();
            item.addProperty("id", favorite.get("goods_id").getAsString());
            item.addProperty("invalid", goods == null ? 1 : 0);
            invalid += goods == null ? 1 : 0;
            list.add(item);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("total", list.size());
        answer.addProperty("invalid_num", invalid);
        answer.add("list", list);
        return answer;
    }

    /** Removes the user's favourites that match; answers how many went. */
    private static int remove(ApiStubServer server, ApiStubServer.Call call, Predicate<JsonObject> which) {
        signedIn(call);
        JsonArray favorites = server.array("favorites");
        int removed = 0;
        for (int i = favorites.size() - 1; i >= 0; i--) {
            JsonObject favorite = favorites.get(i).getAsJsonObject();
            if (favorite.get("user").getAsString().equals(call.user) && which.test(favorite)) {
                favorites.remove(i);
                removed++;
            }
        }
        return removed;
    }

    private static JsonObject center(ApiStubServer server, ApiStubServer.Call call) {
        JsonObject answer = new JsonObject();
        JsonArray acts = server.array("personal_acts");
        answer.addProperty("config_act", acts.size() > 0 ? acts.get(0).getAsJsonObject().get("pic").getAsString() : "");
        for (String grid : new String[]{"tk_tools", "activities", "tools"}) {
            JsonArray tools = new JsonArray();
            for (JsonElement tool : server.array("personal_tools")) {
                if (tool.getAsJsonObject().get("grid").getAsString().equals(grid)) {
                    tools.add(tool);
                }
            }
            answer.add(grid, tools);
        }
        JsonObject user = ApiStubServer.find(server.array("users"), "id", call.user);
        answer.addProperty("login", user != null ? 1 : 0);
        if (user != null) {
            JsonObject account = ApiStubServer.find(server.array("user_accounts"), "user", call.user);
            answer.addProperty("name", user.get("name").getAsString());
            answer.addProperty("avatar", account != null ? account.get("avatar").getAsString() : "");
            // The daily sign-in (HomeRoutes) keeps the sign state and adds its points.
            JsonObject sign = (JsonObject) server.routes.get("user/sign-info").apply(call);
            answer.addProperty("points", (account != null ? account.get("points").getAsInt() : 0) + sign.get("points").getAsInt());
            answer.addProperty("estimate_this_month", account != null ? account.get("estimate_this_month").getAsString() : "0");
            answer.addProperty("estimate_last_month", account != null ? account.get("estimate_last_month").getAsString() : "0");
            answer.addProperty("signed", sign.get("signed_today").getAsInt());
        }
        return answer;
    }

    private static JsonObject goodsOf(ApiStubServer server, JsonObject favorite) {
        return ApiStubServer.find(server.array("goods"), "id", favorite.get("goods_id").getAsString());
    }

    private static void signedIn(ApiStubServer.Call call) {
        if ("guest".equals(call.user)) {
            throw new ApiStubServer.Refusal("请先登录");
        }
    }
}
