/*
 * Stand-in routes of the my-orders screens: the order tabs (from the data) with a remind text
 * counted from the signed-in user's paid orders, the user's orders of a status code ("ALL" for
 * any), newest first and paged, and the search of one of the user's orders by its number.
 */
package stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class OrderRoutes {

    static void register(ApiStubServer server) {
        server.routes.put("order/tabs", call -> {
            int paid = ordersOf(server, call.user, "HAS_PAID").size();
            JsonObject answer = new JsonObject();
            answer.addProperty("remind", paid == 0 ? "" : "您有" + paid + "笔订单已付款，到账后可结算");
            answer.add("tabs", server.array("order_tabs"));
            return answer;
        });
        server.routes.put("order/list", call -> {
            List<JsonObject> orders = ordersOf(server, call.user, call.get("status", "ALL"));
            orders.sort((a, b) -> b.get("create_date").getAsString().compareTo(a.get("create_date").getAsString()));
            return ApiStubServer.page(orders, call);
        });
        server.routes.put("order/search", call -> {
            String orderNo = call.get("order_no", "");
            if (orderNo.isEmpty()) {
                throw new ApiStubServer.Refusal("order_no required");
            }
            for (JsonObject order : ordersOf(server, call.user, "ALL")) {
                if (order.get("order_no").getAsString().equals(orderNo)) {
                    return order;
                }
            }
            return null;
        });
    }

    /** The user's orders with the status code ("ALL" for any), each with its goods' title, picture and price. */
    private static List<JsonObject> ordersOf(ApiStubServer server, String user, String status) {
        List<JsonObject> orders = new ArrayList<>();
        for (JsonElement element : server.array("orders")) {
            JsonObject order = element.getAsJsonObject();
            if (order.get("user").getAsString().equals(user)
                    && ("ALL".equals(status) || order.get("status").getAsString().equals(status))) {
                JsonObject goods = ApiStubServer.find(server.array("goods"), "id", order.get("goods_id").getAsString());
                JsonObject row = order.deepCopy();
                row.remove("user");
                row.add("title", goods.get("title"));
                row.add("pic", goods.get("pic"));
                row.add("price", goods.get("price"));
                orders.add(row);
            }
        }
        return orders;
    }
}
