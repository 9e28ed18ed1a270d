package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Official activities ("projects"), their highlights ("dairies"), albums and sign-up,
 * and like states of highlights and providers. Seed: backend/function.json. Media paths in the seed
 * are relative to this server and go out as absolute URLs.
 */
public class FunctionApi implements Backend.Api {

    /** The highlights of the official activities. */
    private static final JsonArray DAIRIES = new JsonArray();
    private JsonArray projects, albums;
    /** Enrolments: projectId -> member id -> what was posted. */
    private final Map<String, Map<String, Map<String, String>>> enrolments = new HashMap<>();
    /** Like states: itemType|itemId|type|member. */
    private final Set<String> likes = new HashSet<>();

    @Override
    public void routes(Map<String, Backend.Endpoint> routes) {
        JsonObject seed;
        seed = Backend.seed("function.json", JsonObject.class);
        projects = withDefaults(seed.getAsJsonArray("projects"), seed.getAsJsonObject("projectDefaults"));
        DAIRIES.addAll(withDefaults(seed.getAsJsonArray("dairies"), seed.getAsJsonObject("dairyDefaults")));
        albums = seed.getAsJsonArray("albums");
        routes.put("projectApp/getProjectFirst", req -> {
            String num = req.get("num");
            JsonArray list = new JsonArray();
            for (JsonElement e : projects) {
                JsonObject p = e.getAsJsonObject();
                boolean shown = "0".equals(num) ? p.get("live").getAsBoolean()
                        : num.matches("[123]") ? num.equals(str(p, "progress")) : true;
                if (shown && str(p, "title").contains(req.get("content"))
                        && (!"4".equals(req.get("recommend")) || "4".equals(str(p, "recommend"))))
                    list.add(withUrls(p, "icon"));
            }
            return Backend.json("resultData", Backend.page(list, req));
        });
        routes.put("projectApp/getStyleByProjectId", req -> {
            JsonObject p = find(projects, "projectId", req.get("projectId"));
            return p == null ? Backend.json("code", 1, "msg", "活动不存在")
                    : Backend.json("code", 0, "msg", "", "data", Backend.json("style", str(p, "style")));
        });
        routes.put("projectApp/getProjectdetail", req -> {
            JsonObject p = find(projects, "projectId", req.get("projectId"));
            return p == null ? new JsonObject() : withUrls(p, "icon");
        });
        routes.put("projectApp/getMomentCategoryList", req -> {
            JsonObject p = find(projects, "projectId", req.get("projectId"));
            return Backend.json("list", p == null ? new JsonArray() : p.get("categories"));
        });
        routes.put("projectApp/getProjectDairyPage", req -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement e : dairies()) {
                JsonObject d = e.getAsJsonObject();
                if (matches(d, req, "projectId") && matches(d, req, "categoryId") && matches(d, req, "mediaType")
                        && ("-1".equals(req.get("xisopen")) || matches(d, req, "xisopen")))
                    list.add(withUrls(d, "icon", "thumbUrl", "url"));
            }
            if (!req.get("sortType").isEmpty())
                list.sort((a, b) -> str(b, "pubdate").compareTo(str(a, "pubdate")));
            return Backend.json("resultData", Backend.page(Backend.GSON.toJsonTree(list).getAsJsonArray(), req));
        });
        routes.put("projectApp/getDairyDetails", req -> {
            JsonObject d = find(dairies(), "id", req.get("projectDairyId"));
            if (d == null)
                return new JsonObject();
            d.addProperty("visitCount", num(d, "visitCount") + 1);
            JsonObject out = withUrls(d, "icon", "thumbUrl", "url");
            for (JsonElement m : out.getAsJsonArray("appContent"))
                if (!"text".equals(str(m.getAsJsonObject(), "type")))
                    m.getAsJsonObject().addProperty("mediaContent", abs(str(m.getAsJsonObject(), "mediaContent")));
            if (out.has("pics"))
                for (JsonElement pic : out.getAsJsonArray("pics"))
                    pic.getAsJsonObject().addProperty("url", abs(str(pic.getAsJsonObject(), "url")));
            return out;
        });
        routes.put("projectApp/pageAlbum", req -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : albums) {
                JsonObject a = e.getAsJsonObject();
                JsonArray photos = a.getAsJsonArray("photos");
                if (str(a, "projectId").equals(req.get("projectId")) && photos.size() > 0)
                    list.add(Backend.json("count", photos.size(),
                            "photo", photo(a, 0), "photoAlbum", Backend.json("id", str(a, "id"), "albumTitle", str(a, "albumTitle"))));
            }
            return Backend.json("resultData", Backend.page(list, req));
        });
        routes.put("projectApp/getPagePhotoAlbum", req -> {
            JsonObject a = find(albums, "id", req.get("albumId"));
            JsonArray list = new JsonArray();
            for (int i = 0; a != null && i < a.getAsJsonArray("photos").size(); i++)
                list.add(photo(a, i));
            return Backend.json("albumTitle", a == null ? "" : str(a, "albumTitle"), "resultData", Backend.page(list, req));
        });
        routes.put("project/validateEcroll", req -> Backend.json("state",
                enrolled(req.get("projectId")).containsKey(req.get("id")) ? "false" : "true"));
        routes.put("project/enroll", req -> {
            String id = req.get("id"), projectId = req.get("projectId");
            if (id.isEmpty() || !"wfMember".equals(req.get("userType")))
                return state(false, "会员帐号可以进行活动报名");
            if (find(projects, "projectId", projectId) == null)
                return state(false, "活动不存在");
            for (String field : Arrays.asList("memName", "memPhone", "memIDnumber"))
                if (req.get(field).trim().isEmpty())
                    return state(false, "报名信息不完整");
            if (enrolled(projectId).containsKey(id))
                return state(false, "您已报名该活动");
            enrolled(projectId).put(id, new HashMap<>(req.params));
            return state(true, "报名成功");
        });
        routes.put("memberProject/deletewfmoments", req -> {
            boolean removed = false;
            for (String id : req.get("ids").split(",")) {
                JsonObject d = find(dairies(), "id", id);
                removed |= d != null && (DAIRIES.remove(d) || CommunityApi.MOMENTS.remove(id) != null);
            }
            return removed ? Backend.json("statusCode", "200", "message", "删除成功")
                    : Backend.json("statusCode", "300", "message", "精彩片段不存在");
        });
        routes.put("comment/validateRecordState", req -> req.get("oaMemberId").isEmpty() ? state(false, "未登录")
                : Backend.json("state", "true", "result", Arrays.asList(Backend.json("state", String.valueOf(likes.contains(likeKey(req)))))));
        routes.put("comment/updateRecordState", req -> {
            boolean add = "add".equals(req.get("opType"));
            if (req.get("oaMemberId").isEmpty())
                return state(false, "未登录");
            if (add ? !likes.add(likeKey(req)) : !likes.remove(likeKey(req)))
                return state(false, add ? "已经点过赞了" : "尚未点赞");
            JsonObject d = "6".equals(req.get("itemType")) ? find(dairies(), "id", req.get("itemId")) : null;
            if (d != null)
                d.addProperty("zanCount", num(d, "zanCount") + (add ? 1 : -1));
            return state(true, add ? "点赞成功" : "已取消点赞");
        });
    }

    /** The official activities' highlights, and those members added to their own (CommunityApi.MOMENTS). */
    private static JsonArray dairies() {
        JsonArray all = new JsonArray();
        all.addAll(DAIRIES);
        CommunityApi.MOMENTS.values().forEach(all::add);
        return all;
    }

    private static int num(JsonObject o, String name) {
        return str(o, name).isEmpty() ? 0 : Integer.parseInt(str(o, name));
    }

    /** The enrolments of a project, by member id. */
    private Map<String, Map<String, String>> enrolled(String projectId) {
        return enrolments.computeIfAbsent(projectId, k -> new HashMap<>());
    }

    private static String likeKey(Backend.Req req) {
        return req.get("itemType") + "|" + req.get("itemId") + "|" + req.get("type") + "|" + req.get("oaMemberId");
    }

    private static JsonObject state(boolean ok, String result) {
        return Backend.json("state", String.valueOf(ok), "result", result);
    }

    /** A filter sent empty matches everything. */
    private static boolean matches(JsonObject o, Backend.Req req, String name) {
        return req.get(name).isEmpty() || req.get(name).equals(str(o, name));
    }

    private static JsonObject photo(JsonObject album, int i) {
        String url = abs(album.getAsJsonArray("photos").get(i).getAsString());
        return Backend.json("id", str(album, "id") + "_" + i, "photo", url, "photoThum", url);
    }

    /** A copy whose named fields hold absolute URLs. */
    private static JsonObject withUrls(JsonObject o, String... fields) {
        JsonObject copy = o.deepCopy();
        for (String f : fields)
            copy.addProperty(f, abs(str(o, f)));
        return copy;
    }

    private static String abs(String path) {
        return path.isEmpty() || path.startsWith("http") ? path : Backend.url(path);
    }

    private static String str(JsonObject o, String name) {
        return o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsString() : "";
    }

    private static JsonObject find(JsonArray items, String key, String value) {
        for (JsonElement e : items)
            if (str(e.getAsJsonObject(), key).equals(value))
                return e.getAsJsonObject();
        return null;
    }

    private static JsonArray withDefaults(JsonArray items, JsonObject defaults) {
        for (JsonElement e : items)
            for (Map.Entry<String, JsonElement> d : defaults.entrySet())
                if (!e.getAsJsonObject().has(d.getKey()))
                    e.getAsJsonObject().add(d.getKey(), d.getValue().deepCopy());
        return items;
    }
}
