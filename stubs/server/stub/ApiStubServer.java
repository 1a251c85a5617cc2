/*
 * Stand-in for the app's API server, which cannot be had here. It answers the routes the app
 * calls (parameter "r") from data.json and the state it keeps (sign-ins, saved share pictures),
 * in the envelope {status, msg, data} with status 0 for success. Pictures named in the data are
 * served as plain coloured PNGs under /pic/. Started by the tests and by the README's start
 * command; it listens on 127.0.0.1 only.
 */
package stub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Function;

import javax.imageio.ImageIO;

public class ApiStubServer {
    private final HttpServer http;
    private final JsonObject data;
    /** Route name to handler; each part of the app registers its routes in addRoutes. */
    final Map<String, Function<Call, Object>> routes = new HashMap<>();
    final Map<String, String> sessions = new HashMap<>();
    private final List<JsonObject> sharePics = new ArrayList<>();
    final AtomicInteger sequence = new AtomicInteger();

    /** One request: its parameters and the user its token names ("guest" without one). */
    static class Call {
        final Map<String, String> params;
        final String user;

        Call(Map<String, String> params, String user) {
            this.params = params;
            this.user = user;
        }

        String get(String key, String fallback) {
            String value = params.get(key);
            return value == null || value.isEmpty() ? fallback : value;
        }

        int getInt(String key, int fallback) {
            try {
                return Integer.parseInt(get(key, String.valueOf(fallback)));
            } catch (NumberFormatException e) {
                return fallback;
            }
        }
    }

    /** A refused request: answered with status 1 and the message. */
    static class Refusal extends RuntimeException {
        Refusal(String msg) {
            super(msg);
        }
    }

    public static ApiStubServer start(int port) throws IOException {
        return new ApiStubServer(port);
    }

    private ApiStubServer(int port) throws IOException {
        try (InputStream in = ApiStubServer.class.getResourceAsStream("data.json")) {
            data = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        addRoutes();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/api", this::handleApi);
        http.createContext("/pic/", this::handlePicture);
        http.createContext("/web/", this::handlePage);
        http.start();
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** The share pictures saved so far, as the server stored them. */
    public synchronized List<JsonObject> savedSharePics() {
        return new ArrayList<>(sharePics);
    }

    private void addRoutes() {
        routes.put("user/login", this::login);
        routes.put("details/save-goods-share-img", this::saveSharePic);
        routes.put("share/goods-statistics", this::shareStatistics);
        routes.put("share/history-list", this::shareHistory);
        routes.put("share/status", this::shareStatus);
        routes.put("goods/list", this::goodsList);
        HomeRoutes.register(this);
        CategoryRoutes.register(this);
        DdqRoutes.register(this);
        NineRoutes.register(this);
        PersonalRoutes.register(this);
        TabbedGoodsRoutes.register(this);
        OrderRoutes.register(this);
    }

    // ---------------------------------------------------------------- routes

    private Object login(Call call) {
        String name = call.get("name", "");
        if (name.isEmpty()) {
            throw new Refusal("name required");
        }
        JsonObject user = find(array("users"), "name", name);
        if (user == null) {
            user = new JsonObject();
            user.addProperty("id", "u" + (array("users").size() + 1));
            user.addProperty("name", name);
            array("users").add(user);
        }
        String token = UUID.randomUUID().toString();
        sessions.put(token, user.get("id").getAsString());
        JsonObject answer = user.deepCopy();
        answer.addProperty("token", token);
        return answer;
    }

    private Object saveSharePic(Call call) {
        String goodsId = call.get("goodsid", "");
        if (find(array("goods"), "id", goodsId) == null) {
            throw new Refusal("goods not found");
        }
        JsonObject pic = new JsonObject();
        pic.addProperty("id", String.valueOf(sequence.incrementAndGet()));
        pic.addProperty("goodsid", goodsId);
        pic.addProperty("imgs", call.get("imgs", ""));
        pic.addProperty("template", call.get("id", ""));
        pic.addProperty("code", call.get("type", ""));
        pic.addProperty("has_quan", call.get("has_quan", "0"));
        pic.addProperty("user", call.user);
        sharePics.add(pic);
        return pic;
    }

    private Object shareStatistics(Call call) {
        List<String> goods = new ArrayList<>();
        int shares = 0;
        for (JsonObject pic : sharePics) {
            if (pic.get("user").getAsString().equals(call.user)) {
                shares++;
                if (!goods.contains(pic.get("goodsid").getAsString())) {
                    goods.add(pic.get("goodsid").getAsString());
                }
            }
        }
        JsonObject stats = new JsonObject();
        stats.addProperty("share_num", shares);
        stats.addProperty("goods_num", goods.size());
        stats.addProperty("order_num", ordersOf(call.user, "ALL", "").size());
        return stats;
    }

    private Object shareHistory(Call call) {
        List<JsonObject> orders = ordersOf(call.user, call.get("status", "ALL"), call.get("date", ""));
        int pageSize = Math.max(1, call.getInt("pageSize", 10));
        int from = (Math.max(1, call.getInt("pageNo", 1)) - 1) * pageSize;
        JsonArray list = new JsonArray();
        for (int i = from; i < Math.min(orders.size(), from + pageSize); i++) {
            JsonObject order = orders.get(i);
            JsonObject row = new JsonObject();
            row.add("order_no", order.get("order_no"));
            row.add("title", find(array("goods"), "id", order.get("goods_id").getAsString()).get("title"));
            row.add("status", order.get("status"));
            row.add("create_date", order.get("create_date"));
            list.add(row);
        }
        JsonObject page = new JsonObject();
        page.addProperty("total", orders.size());
        page.add("list", list);
        return page;
    }

    private Object shareStatus(Call call) {
        JsonObject user = find(array("users"), "id", call.user);
        return user != null && user.has("share_status") ? user.get("share_status").getAsString() : "0";
    }

    /**
     * Goods of a category (cid) or with a keyword in the title, sorted (sort 1: sales, 2: price
     * up, 3: price down, else as listed) and paged.
     */
    private Object goodsList(Call call) {
        String cid = call.get("cid", "");
        String keyword = call.get("keyword", "");
        List<JsonObject> goods = new ArrayList<>();
        for (JsonElement element : array("goods")) {
            JsonObject item = element.getAsJsonObject();
            if ((cid.isEmpty() || item.get("cid").getAsString().equals(cid))
                    && item.get("title").getAsString().contains(keyword)) {
                goods.add(item);
            }
        }
        switch (call.get("sort", "0")) {
            case "1":
                goods.sort((a, b) -> b.get("sales").getAsInt() - a.get("sales").getAsInt());
                break;
            case "2":
                goods.sort((a, b) -> Double.compare(a.get("price").getAsDouble(), b.get("price").getAsDouble()));
                break;
            case "3":
                goods.sort((a, b) -> Double.compare(b.get("price").getAsDouble(), a.get("price").getAsDouble()));
                break;
            default:
                break;
        }
        return page(goods, call);
    }

    // ---------------------------------------------------------------- data

    /** One page of items (parameters page, from 1, and page_size, 10 by default): {total, list}. */
    static JsonObject page(List<JsonObject> items, Call call) {
        int pageSize = Math.max(1, call.getInt("page_size", 10));
        int from = (Math.max(1, call.getInt("page", 1)) - 1) * pageSize;
        JsonArray list = new JsonArray();
        for (int i = from; i < Math.min(items.size(), from + pageSize); i++) {
            list.add(items.get(i));
        }
        JsonObject page = new JsonObject();
        page.addProperty("total", items.size());
        page.add("list", list);
        return page;
    }

    JsonArray array(String name) {
        return data.getAsJsonArray(name);
    }

    static JsonObject find(JsonArray array, String key, String value) {
        for (JsonElement element : array) {
            JsonObject object = element.getAsJsonObject();
            if (object.has(key) && object.get(key).getAsString().equals(value)) {
                return object;
            }
        }
        return null;
    }

    /** The user's orders with the status code ("ALL" for any) and a date starting with date. */
    private List<JsonObject> ordersOf(String user, String status, String date) {
        List<JsonObject> orders = new ArrayList<>();
        for (JsonElement element : array("orders")) {
            JsonObject order = element.getAsJsonObject();
            if (order.get("user").getAsString().equals(user)
                    && ("ALL".equals(status) || order.get("status").getAsString().equals(status))
                    && order.get("create_date").getAsString().startsWith(date)) {
                orders.add(order);
            }
        }
        return orders;
    }

    // ---------------------------------------------------------------- http

    private void handleApi(HttpExchange exchange) throws IOException {
        Map<String, String> params = new LinkedHashMap<>();
        parseForm(exchange.getRequestURI().getRawQuery(), params);
        if ("POST".equals(exchange.getRequestMethod())) {
            parseForm(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), params);
        }
        JsonObject envelope = new JsonObject();
        synchronized (this) {
            String user = sessions.getOrDefault(params.getOrDefault("token", ""), "guest");
            Function<Call, Object> route = routes.get(params.getOrDefault("r", ""));
            try {
                if (route == null) {
                    throw new Refusal("unknown route " + params.get("r"));
                }
                Object answer = route.apply(new Call(params, user));
                envelope.addProperty("status", 0);
                envelope.addProperty("msg", "ok");
                envelope.add("data", new Gson().toJsonTree(answer));
            } catch (Refusal refusal) {
                envelope.addProperty("status", 1);
                envelope.addProperty("msg", refusal.getMessage());
            }
        }
        send(exchange, 200, "application/json; charset=utf-8",
                expandAddresses(envelope.toString()).getBytes(StandardCharsets.UTF_8));
    }

    /** Picture and page names in the data ("pic/…", "web/…") become addresses on this server. */
    private String expandAddresses(String json) {
        return json.replace("\"pic/", "\"" + url() + "pic/").replace("\"web/", "\"" + url() + "web/");
    }

    private void handlePicture(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath();
        BufferedImage image = new BufferedImage(120, 120, BufferedImage.TYPE_INT_RGB);
        Color color = Color.getHSBColor((name.hashCode() & 0xff) / 255f, 0.5f, 0.9f);
        for (int y = 0; y < 120; y++) {
            for (int x = 0; x < 120; x++) {
                image.setRGB(x, y, color.getRGB());
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        send(exchange, 200, "image/png", png.toByteArray());
    }

    /** A web column's page: its title and text from the data's "pages". */
    private void handlePage(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/web/".length());
        JsonObject page = find(array("pages"), "name", name);
        if (page == null) {
            send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String html = "<html><head><meta charset=\"utf-8\"><title>" + page.get("title").getAsString() + "</title></head><body><h1>"
                + page.get("title").getAsString() + "</h1><p>" + page.get("text").getAsString() + "</p></body></html>";
        send(exchange, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    private static void parseForm(String form, Map<String, String> into) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
