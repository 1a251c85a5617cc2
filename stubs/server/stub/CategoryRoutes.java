/*
 * The category tab's routes on the stand-in server. list/cates: every first-level category of
 * data key "categories" (its image when it has one, else "") with its second-level categories
 * from key "sub_categories" (those whose pid is its id), in the order of the data.
 */
package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class CategoryRoutes {

    static void register(ApiStubServer server) {
        server.routes.put("list/cates", call -> {
            JsonArray answer = new JsonArray();
            for (JsonElement element : server.array("categories")) {
                JsonObject category = element.getAsJsonObject();
                String id = category.get("id").getAsString();
                JsonObject level1 = new JsonObject();
                level1.addProperty("id", id);
                level1.add("name", category.get("name"));
                level1.addProperty("image", category.has("image") ? category.get("image").getAsString() : "");
                JsonArray children = new JsonArray();
                for (JsonElement sub : server.array("sub_categories")) {
                    JsonObject level2 = sub.getAsJsonObject().deepCopy();
                    if (level2.remove("pid").getAsString().equals(id)) {
                        children.add(level2);
                    }
                }
                level1.add("children", children);
                answer.add(level1);
            }
            return answer;
        });
    }
}
