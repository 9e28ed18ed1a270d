package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * News: info categories, news pages and details, comments, likes and favourites, and the convenience
 * links. Seed: info.json ("{host}" there stands for this server's base URL).
 * The stand-in has no moderator, so a comment is listed as soon as it is posted.
 */
public class InfoApi implements Backend.Api {

    private JsonObject seed;
    private final Map<String, JsonObject> categories = new HashMap<>(), items = new LinkedHashMap<>();
    private final Map<String, String> parents = new HashMap<>();
    private final Map<String, JsonArray> comments = new HashMap<>();
    /** "uuid/infoId" of each like and favourite. */
    private final Set<String> likes = new HashSet<>(), favourites = new HashSet<>();

    @Override
    public void routes(Map<String, Backend.Endpoint> routes) {
        routes.put("message/getInfoCategory", req -> children(req.get("rootCategoryId")));
        routes.put("message/getMessagePage", this::page);
        routes.put("message/getMessageDetailsJson", req -> store().items.get(req.get("id")));
        routes.put("comment/getCommentInfoByNo", this::comment);
        routes.put("comment/favoritelist", req -> req.get("memberid").isEmpty() ? Backend.json("stateCode", "1008", "result", "未登录")
                : Backend.json("stateCode", "0", "resultData", Backend.page(mine(favourites, req.get("memberid"), req.get("title")), req)));
        routes.put("comment/zanList", req -> Backend.json("state", "true",
                "resultData", Backend.page(mine(likes, req.get("memberId"), req.get("title")), req)));
        routes.put("wohomeweb/js/convernateUrl.json", req -> store().seed.get("links"));
    }

    /** Reads the seed on first use, when the server's address is known. */
    private synchronized InfoApi store() throws Exception {
        if (seed == null) {
            String text = new String(Backend.resource("info.json"), StandardCharsets.UTF_8).replace("{host}", Backend.url(""));
            seed = Backend.GSON.fromJson(text, JsonObject.class);
            index(seed.getAsJsonArray("categories"), null);
            for (JsonElement e : seed.getAsJsonArray("items")) {
                JsonObject item = e.getAsJsonObject();
                item.addProperty("type", "1");
                if (!item.has("imgs"))
                    item.add("imgs", new JsonArray());
                items.put(item.get("id").getAsString(), item);
            }
        }
        return this;
    }

    private void index(JsonArray nodes, String parent) {
        for (JsonElement e : nodes) {
            JsonObject node = e.getAsJsonObject();
            String id = node.get("id").getAsString();
            if (!node.has("children"))
                node.add("children", new JsonArray());
            categories.put(id, node);
            parents.put(id, parent);
            index(node.getAsJsonArray("children"), id);
        }
    }

    /** The child categories of a root ("" = the top level; an unknown id has none). */
    private synchronized JsonArray children(String root) throws Exception {
        store();
        return root.isEmpty() ? seed.getAsJsonArray("categories")
                : categories.containsKey(root) ? categories.get(root).getAsJsonArray("children") : new JsonArray();
    }

    /** Items in any of the listed categories or below them, matching the search key, pinned-only and media type. */
    private synchronized Object page(Backend.Req req) throws Exception {
        store();
        Set<String> ids = new HashSet<>(Arrays.asList(req.get("infoCategoryId").split(",")));
        ids.remove("");
        JsonArray list = new JsonArray();
        for (JsonObject item : items.values()) {
            boolean inCategory = ids.isEmpty();
            for (String c = str(item, "categoryId"); c != null && !inCategory; c = parents.get(c))
                inCategory = ids.contains(c);
            if (inCategory && str(item, "title").contains(req.get("content"))
                    && (!"1".equals(req.get("topInfo")) || "1".equals(str(item, "topInfo")))
                    && (req.get("mediaType").isEmpty() || req.get("mediaType").equals(str(item, "mediaType"))))
                list.add(item);
        }
        return Backend.json("resultData", Backend.page(list, req));
    }

    /** type2: browseNum = a view (and a page of comments), zan / favorites = toggle, comment = add; the last three need a user. */
    private synchronized Object comment(Backend.Req req) throws Exception {
        String id = req.get("id"), uuid = req.get("uuid"), key = uuid + "/" + id, content = req.get("content").trim();
        JsonObject item = store().items.get(id);
        if (item == null)
            return null;
        JsonArray list = comments.computeIfAbsent(id, k -> new JsonArray());
        switch (uuid.isEmpty() && !"browseNum".equals(req.get("type2")) ? "" : req.get("type2")) {
            case "browseNum":
                add(item, 1, "pageviewNum", "visitCount");
                break;
            case "zan":
                add(item, likes.remove(key) ? -1 : likes.add(key) ? 1 : 0, "zanCount");
                break;
            case "favorites":
                add(item, favourites.remove(key) ? -1 : favourites.add(key) ? 1 : 0, "collectCount");
                break;
            case "comment":
                if (!content.isEmpty()) {
                    JsonObject author = InteractApi.author(uuid);
                    list.add(Backend.json("type", "comment", "mediaContent", content, "content", content, "sender", author.get("nickname"),
                            "picUrl", author.get("picUrl"), "createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date())));
                    add(item, 1, "commentCount");
                }
                break;
            default:
                break;
        }
        return Backend.json("stateCodepl", "0", "stateCodedz", "0", "stateCodeshc", "0",
                "collinfo", Backend.json("dztype", likes.contains(key) ? "1" : "0", "sctype", favourites.contains(key) ? "1" : "0",
                        "oaMemberId", uuid, "itemsId", id),
                "commentInfo", Backend.json("browseNumber", num(item, "pageviewNum"), "favorites", num(item, "collectCount"),
                        "zanNum", num(item, "zanCount")),
                "resultData", Backend.page(list, req), "totalCount", list.size(),
                "pageNo", req.num(1, "pageNo"), "pageSize", req.num(10, "pageSize"));
    }

    /** The items a user liked or favourited, whose title contains {@code title}. */
    private synchronized JsonArray mine(Set<String> marks, String uuid, String title) throws Exception {
        store();
        JsonArray list = new JsonArray();
        for (JsonObject item : items.values())
            if (marks.contains(uuid + "/" + str(item, "id")) && str(item, "title").contains(title))
                list.add(item);
        return list;
    }

    private static void add(JsonObject item, int delta, String... counters) {
        for (String counter : counters)
            item.addProperty(counter, num(item, counter) + delta);
    }

    private static int num(JsonObject o, String key) {
        return o.has(key) ? o.get(key).getAsInt() : 0;
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) ? o.get(key).getAsString() : "";
    }
}
