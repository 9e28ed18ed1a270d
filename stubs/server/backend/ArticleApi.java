/*
 * Holds the articles in an insertion-ordered map that store() fills from article.json on the first
 * call; count -1 marks it as not yet loaded. A new article takes the id "ma" plus the next count,
 * so after a seed of three articles the first new one is "ma4". Contributing sets pubTime and the
 * state once, and a second try is refused. Every change is held only in memory.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Members' own articles and the contribution box. Seed: article.json.
 * An article is written, changed and deleted by its author; contributing puts it in the box once.
 */
public class ArticleApi implements Backend.Api {

    private final Map<String, JsonObject> articles = new LinkedHashMap<>();
    private int count = -1;

    @Override
    public void routes(Map<String, Backend.Endpoint> routes) {
        routes.put("memberArticle/getAllMemberArticle", req -> list(req, false));
        routes.put("memberArticle/getAllContribute", req -> list(req, true));
        routes.put("memberArticle/getByMemberArticleId", req -> store().articles.get(req.get("id")));
        routes.put("memberArticle/saveMemberArticle", this::save);
        routes.put("memberArticle/deleteMemberArticle", req -> state(store().articles.remove(req.get("id")) != null, "删除成功", "删除失败"));
        routes.put("memberArticle/tugaoMemberArticle", this::contribute);
    }

    private synchronized ArticleApi store() throws Exception {
        if (count < 0) {
            JsonObject seed = Backend.seed("article.json", JsonObject.class);
            for (JsonElement e : seed.getAsJsonArray("articles"))
                articles.put(e.getAsJsonObject().get("id").getAsString(), e.getAsJsonObject());
            count = articles.size();
        }
        return this;
    }

    /** The member's articles (newest first), or those of them in the box; title filters by part of the title. */
    private synchronized Object list(Backend.Req req, boolean box) throws Exception {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject a : store().articles.values())
            if (str(a, "author").equals(req.get("memberId")) && str(a, "title").contains(req.get("title"))
                    && (!box || a.has("pubTime")))
                found.add(0, a);
        JsonArray items = new JsonArray();
        for (JsonObject a : found) {
            JsonObject item = a.deepCopy();
            item.remove("appContent");
            JsonArray content = a.getAsJsonArray("appContent");
            item.addProperty("note", content.size() > 0 ? str(content.get(0).getAsJsonObject(), "mediaContent") : "");
            items.add(item);
        }
        return Backend.json("resultData", Backend.page(items, req));
    }

    /** id "" writes a new article; otherwise only its author may change it. */
    private synchronized Object save(Backend.Req req) throws Exception {
        String id = req.get("id"), author = req.get("author");
        JsonObject a = store().articles.get(id);
        if (author.isEmpty() || req.get("title").isEmpty() || !id.isEmpty() && (a == null || !author.equals(str(a, "author"))))
            return state(false, "", "保存失败");
        if (a == null) {
            id = "ma" + ++count;
            a = Backend.json("id", id, "author", author, "subTitle", "", "platId", "3", "createTime", now());
            articles.put(id, a);
        }
        a.addProperty("title", req.get("title"));
        String content = req.get("content");
        a.add("appContent", content.trim().startsWith("[") ? Backend.GSON.fromJson(content, JsonArray.class) : new JsonArray());
        return state(true, "保存成功", "");
    }

    private synchronized Object contribute(Backend.Req req) throws Exception {
        JsonObject a = store().articles.get(req.get("id"));
        if (a == null || a.has("pubTime"))
            return state(false, "", a == null ? "文章不存在" : "该文章已投稿");
        a.addProperty("pubTime", now());
        a.addProperty("state", "待审核");
        return state(true, "投稿成功", "");
    }

    private static JsonObject state(boolean ok, String done, String failed) {
        return Backend.json("state", String.valueOf(ok), "result", ok ? done : failed);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }
}
