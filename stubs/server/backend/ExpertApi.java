package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

/** Experts and service cases. Seed: expert.json {experts, examples}. */
public class ExpertApi implements Backend.Api {

    static JsonObject store;

    @Override
    public void routes(Map<String, Backend.Endpoint> routes) {
        store = Backend.seed("expert.json", JsonObject.class);
        routes.put("service/getExpertList", req -> {
            JsonArray rows = new JsonArray();
            for (JsonElement e : store.getAsJsonArray("experts")) {
                JsonObject expert = e.getAsJsonObject();
                String words = req.get("query");
                if ((req.get("categoryId").isEmpty() || req.get("categoryId").equals(expert.get("categoryId").getAsString()))
                        && (expert.get("name").getAsString().contains(words) || expert.get("adept").getAsString().contains(words)))
                    rows.add(expert);
            }
            return Backend.json("resultData", Backend.page(rows, req));
        });
        routes.put("service/getExpertDetail", req -> {
            JsonObject expert = find("experts", req.get("id"));
            return expert == null ? Backend.json("state", "false", "result", "专家不存在")
                    : Backend.json("state", "true", "expertInfo", expert);
        });
        routes.put("service/getServiceExampleDetail", req -> {
            JsonObject example = find("examples", req.get("id"));
            return example == null ? Backend.json("state", "false", "result", "案例不存在")
                    : Backend.json("state", "true", "serviceExample", example);
        });
    }

    static JsonObject find(String kind, String id) {
        for (JsonElement e : store.getAsJsonArray(kind))
            if (e.getAsJsonObject().get("id").getAsString().equals(id))
                return e.getAsJsonObject();
        return null;
    }
}
