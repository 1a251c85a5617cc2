/*
 * Part of the API server stand-in (see ApiStubServer): the home tab's routes (tabs, hot search
 * words, the floating sign-in picture), the daily sign-in and the user's messages.
 */
package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

class HomeRoutes {
    /** Days each user has signed in on, and the messages each user has read. */
    private final Map<String, Set<String>> signDays = new HashMap<>();
    private final Set<String> readMessages = new HashSet<>();
    private final ApiStubServer server;

    private HomeRoutes(ApiStubServer server) {
        this.server = server;
    }

    static void register(ApiStubServer server) {
        HomeRoutes home = new HomeRoutes(server);
        server.routes.put("home/tabs", call -> server.array("home_tabs"));
        server.routes.put("search/hot-words", call -> server.array("hot_words"));
        server.routes.put("home/sign-pic", call -> server.array("config").get(0).getAsJsonObject().get("sign_pic").getAsString());
        server.routes.put("user/sign-info", home::signInfo);
        server.routes.put("user/sign", home::sign);
        server.routes.put("msg/list", home::messages);
    }

    private Object signInfo(ApiStubServer.Call call) {
        Set<String> days = signDays.getOrDefault(call.user, new HashSet<>());
        int unread = 0;
        for (JsonElement element : server.array("messages")) {
            JsonObject message = element.getAsJsonObject();
            if (message.get("user").getAsString().equals(call.user) && !readMessages.contains(message.get("id").getAsString())) {
                unread++;
            }
        }
        JsonObject info = new JsonObject();
        info.addProperty("signed_today", days.contains(LocalDate.now().toString()) ? 1 : 0);
        info.addProperty("sign_days", days.size());
        info.addProperty("points", days.size() * 10);
        info.addProperty("unread", unread);
        return info;
    }

    /** Signs the user in for today: once a day, and only when signed in. */
    private Object sign(ApiStubServer.Call call) {
        if ("guest".equals(call.user)) {
            throw new ApiStubServer.Refusal("请先登录");
        }
        if (!signDays.computeIfAbsent(call.user, user -> new HashSet<>()).add(LocalDate.now().toString())) {
            throw new ApiStubServer.Refusal("今天已签到");
        }
        return signInfo(call);
    }

    /** The user's messages, newest first; listing them marks them read. */
    private Object messages(ApiStubServer.Call call) {
        JsonArray list = new JsonArray();
        for (JsonElement element : server.array("messages")) {
            JsonObject message = element.getAsJsonObject();
            if (message.get("user").getAsString().equals(call.user)) {
                list.add(message);
                readMessages.add(message.get("id").getAsString());
            }
        }
        return list;
    }
}
