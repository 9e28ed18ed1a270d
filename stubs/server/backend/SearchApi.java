package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Search everything: the titles of what each area keeps, read through the
 * areas' own list routes (areas that are not served are skipped), and the service cases.
 */
public class SearchApi implements Backend.Api {

    /** type, list route, id key, then the route's parameters as key/value pairs. */
    private static final String[][] SOURCES = {
            {"zx_information", "message/getMessagePage", "id", "pubPlatId", "3", "infoCategoryId", "", "mediaType", ""},
            {"wf_project", "projectApp/getProjectFirst", "projectId", "num", "5", "pubPlatId", "3"},
            {"wf_projectdairy", "projectApp/getProjectDairyPage", "id", "projectId", "", "categoryId", "", "mediaType", ""},
            {"b_questions", "questions/getQuestionsList", "id", "commentId", "0"},
            {"s_expert", "service/getExpertList", "id", "categoryId", ""},
            {"oa_serviceProvider", "provider/getServiceProviderByCategory", "id"},
    };

    @Override
    public void routes(Map<String, Backend.Endpoint> routes) {
        routes.put("esearch/getDocumentPage", req -> {
            String words = req.get("searchStr");
            JsonArray hits = new JsonArray();
            for (String[] source : SOURCES) {
                Map<String, String> params = new HashMap<>();
                params.put("pageSize", "1000");
                params.put("pageNo", "1");
                for (int i = 3; i < source.length; i += 2)
                    params.put(source[i], source[i + 1]);
                JsonElement list = Backend.call(source[1], params);
                if (list != null && list.isJsonObject() && list.getAsJsonObject().has("resultData"))
                    for (JsonElement e : list.getAsJsonObject().getAsJsonArray("resultData"))
                        hit(hits, words, source[0], e.getAsJsonObject().get(source[2]), e.getAsJsonObject().get(
                                e.getAsJsonObject().has("title") ? "title" : e.getAsJsonObject().has("name") ? "name" : "serviceName"));
            }
            for (JsonElement e : ExpertApi.store.getAsJsonArray("examples"))
                hit(hits, words, "s_example", e.getAsJsonObject().get("id"), e.getAsJsonObject().get("title"));
            return Backend.json("array", Backend.page(hits, req));
        });
    }

    private static void hit(JsonArray hits, String words, String type, JsonElement id, JsonElement title) {
        if (id != null && title != null && !words.isEmpty() && title.getAsString().contains(words)) {
            JsonObject source = Backend.json("uuid", id, "type", type, "title", title);
            hits.add(Backend.json("source", source, "_source", source));
        }
    }
}
