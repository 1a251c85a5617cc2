/*
 * Stand-in routes of the rush-buy tab (part of the stand-in API server, see ApiStubServer). The
 * day's rounds are data key "ddq_rounds": each has an id (round), a start time and either a list
 * of goods ids or a rule (goods of a category "cid" and/or at most "max_price", by sales). A
 * round's state follows the clock: the latest round started by now is running, earlier ones have
 * started, later ones are to come.
 */
package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

final class DdqRoutes {
    private static final String[] STATUS_SHOW = {"已开抢", "抢购中", "即将开抢"};

    private DdqRoutes() {
    }

    static void register(ApiStubServer server) {
        server.routes.put("ddq/rounds", call -> rounds(server));
        server.routes.put("ddq/goods-list", call -> goodsList(server, call));
    }

    /** The rounds in order: {round, round_show, status (0 started, 1 running, 2 to come), status_show}. */
    private static JsonArray rounds(ApiStubServer server) {
        JsonArray answer = new JsonArray();
        String running = running(server);
        for (JsonElement element : server.array("ddq_rounds")) {
            JsonObject round = element.getAsJsonObject();
            int status = status(round, running);
            JsonObject row = new JsonObject();
            row.add("round", round.get("round"));
            row.add("round_show", round.get("time"));
            row.addProperty("status", status);
            row.addProperty("status_show", STATUS_SHOW[status]);
            answer.add(row);
        }
        return answer;
    }

    /** A round's goods (parameter round): {current_round, is_started, list, banner}. */
    private static JsonObject goodsList(ApiStubServer server, ApiStubServer.Call call) {
        JsonObject round = ApiStubServer.find(server.array("ddq_rounds"), "round", call.get("round", ""));
        if (round == null) {
            throw new ApiStubServer.Refusal("round not found");
        }
        JsonArray list = new JsonArray();
        if (round.has("goods")) {
            for (JsonElement id : round.getAsJsonArray("goods")) {
                list.add(ApiStubServer.find(server.array("goods"), "id", id.getAsString()));
            }
        } else {
            JsonObject rule = round.getAsJsonObject("rule");
            List<JsonObject> goods = new ArrayList<>();
            for (JsonElement element : server.array("goods")) {
                JsonObject item = element.getAsJsonObject();
                if ((!rule.has("cid") || item.get("cid").getAsString().equals(rule.get("cid").getAsString()))
                        && (!rule.has("max_price") || item.get("price").getAsDouble() <= rule.get("max_price").getAsDouble())) {
                    goods.add(item);
                }
            }
            goods.sort((a, b) -> b.get("sales").getAsInt() - a.get("sales").getAsInt());
            goods.forEach(list::add);
        }
        String running = running(server);
        JsonObject answer = new JsonObject();
        answer.addProperty("current_round", running);
        answer.addProperty("is_started", status(round, running) == 2 ? 0 : 1);
        answer.add("list", list);
        answer.add("banner", new JsonArray());
        return answer;
    }

    /** The id of the latest round started by now (rounds are listed by time), "" before the first. */
    private static String running(ApiStubServer server) {
        String running = "";
        for (JsonElement element : server.array("ddq_rounds")) {
            if (element.getAsJsonObject().get("time").getAsString().compareTo(now()) <= 0) {
                running = element.getAsJsonObject().get("round").getAsString();
            }
        }
        return running;
    }

    private static int status(JsonObject round, String running) {
        if (round.get("round").getAsString().equals(running)) {
            return 1;
        }
        return round.get("time").getAsString().compareTo(now()) <= 0 ? 0 : 2;
    }

    private static String now() {
        return LocalTime.now().format(DateTimeFormatter.ofPattern("HH:mm"));
    }
}
