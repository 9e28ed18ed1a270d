package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Q&A and expert comments. Questions, answers
 * (commentId = the question's id) and comments (commentType 5, not listed among the questions) are one store,
 * newest first. Seed: interact.json.
 */
public class InteractApi implements Backend.Api {

    static final List<JsonObject> ITEMS = new ArrayList<>();
    private static int seq = 1000;

    @Override
    public void routes(Map<String, Backend.Endpoint> routes) {
        for (JsonElement e : Backend.seed("interact.json", JsonArray.class))
            ITEMS.add(e.getAsJsonObject());
        routes.put("questions/getQuestionsList", req -> {
            String commentId = req.get("commentId").isEmpty() ? "0" : req.get("commentId");
            JsonArray rows = new JsonArray();
            for (JsonObject q : ITEMS)
                if (q.get("commentId").getAsString().equals(commentId) && !"5".equals(q.get("commentType").getAsString())
                        && is(q, "commentType", req.get("commentType"))
                        && is(q, "objId", req.get("objId")) && has(q, req.get("query")))
                    rows.add(row(q, req.get("memberId")));
            return Backend.json("resultData", Backend.page(rows, req));
        });
        routes.put("questions/getMyQuestionsList", req -> {
            String member = req.get("memberId"), receiver = req.get("receiveId"), which = req.get("question");
            JsonArray rows = new JsonArray();
            for (JsonObject q : ITEMS) {
                boolean mine = receiver.isEmpty() ? !member.isEmpty() && member.equals(q.get("memberId").getAsString())
                        && q.get("commentId").getAsString().equals("0") == !"myAnswer".equals(which)
                        : receiver.equals(q.get("receiveId").getAsString()) && q.get("commentId").getAsString().equals("0");
                String day = q.get("pubdate").getAsString().substring(0, 10);
                if (mine && has(q, req.get("query")) && (req.get("startTime").isEmpty() || day.compareTo(req.get("startTime")) >= 0)
                        && (req.get("endTime").isEmpty() || day.compareTo(req.get("endTime")) <= 0)) {
                    JsonObject row = row(q, member);
                    row.addProperty("answerCount", answers(q).size());
                    JsonObject parent = find(q.get("commentId").getAsString());
                    row.add("question", Backend.json("title", parent == null ? "" : parent.get("title").getAsString()));
                    rows.add(row);
                }
            }
            return Backend.json("resultData", Backend.page(rows, req));
        });
        routes.put("questions/getQuestionsDetail", req -> detail(find(req.get("itemId")), req.get("memberId")));
        routes.put("questions/getAnswerDetail", req -> {
            JsonObject answer = find(req.get("itemId"));
            return answer == null ? new JsonObject() : detail(find(answer.get("commentId").getAsString()), req.get("memberId"));
        });
        routes.put("questions/dzQuestion", req -> {
            JsonObject q = find(req.get("itemId"));
            if (q == null || req.get("memberId").isEmpty())
                return Backend.json("state", "false", "result", q == null ? "内容不存在" : "请先登录");
            JsonArray zan = q.getAsJsonArray("zan");
            JsonElement member = Backend.GSON.toJsonTree(req.get("memberId"));
            boolean liked = !zan.remove(member);
            if (liked)
                zan.add(member);
            return Backend.json("state", String.valueOf(liked), "zanCount", zan.size());
        });
        routes.put("questions/saveQuestions", req -> {
            String commentId = req.get("commentId").isEmpty() ? "0" : req.get("commentId");
            JsonObject parent = find(commentId);
            if (req.get("memberId").isEmpty())
                return Backend.json("state", "false", "result", "请先登录");
            if ("0".equals(commentId) ? req.get("title").trim().isEmpty() : parent == null)
                return Backend.json("state", "false", "result", "0".equals(commentId) ? "请填写标题" : "问题不存在");
            JsonArray contents = contents(req.get("content"));
            if (!"0".equals(commentId) && contents.size() == 0)
                return Backend.json("state", "false", "result", "请填写回答");
            add(commentId, parent == null ? req.get("title").trim() : parent.get("title").getAsString(),
                    req.get("commentType"), req.get("objId"), req.get("receiveId"), req.get("memberId"), contents);
            return Backend.json("state", "true", "result", "提交成功");
        });
        routes.put("comment/getCommenglist", req -> {
            JsonArray rows = new JsonArray();
            for (JsonObject q : ITEMS)
                if (is(q, "commentType", req.get("commentType")) && is(q, "objId", req.get("objId")) && has(q, req.get("query")))
                    rows.add(Backend.json("id", q.get("id"), "content", text(q), "pubdate", q.get("pubdate")));
            return Backend.json("resultData", Backend.page(rows, req));
        });
        routes.put("comment/sendComment", req -> {
            JsonArray contents = contents(req.get("content"));
            if (req.get("memberId").isEmpty() || contents.size() == 0)
                return Backend.json("state", "false", "result", req.get("memberId").isEmpty() ? "请先登录" : "请填写内容");
            add("0", "", req.get("commentType"), req.get("objId"), "", req.get("memberId"), contents);
            return Backend.json("state", "true", "result", "提交成功");
        });
    }

    private static void add(String commentId, String title, String commentType, String objId, String receiveId,
                            String memberId, JsonArray contents) {
        JsonObject q = Backend.json("id", "q" + ++seq, "title", title, "commentId", commentId, "commentType", commentType,
                "objId", objId, "receiveId", receiveId, "memberId", memberId,
                "pubdate", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()), "contents", contents, "zan", new JsonArray());
        ITEMS.add(0, q);
    }

    /** A question (or answer) as the lists read it: InteractModle item. */
    private static JsonObject row(JsonObject q, String member) throws Exception {
        JsonObject author = author(q.get("memberId").getAsString());
        JsonArray zan = q.getAsJsonArray("zan");
        return Backend.json("id", q.get("id"), "title", q.get("title"), "pubdate", q.get("pubdate"), "pauthor", author,
                "contents", q.get("contents"), "zanCount", zan.size(),
                "zanState", String.valueOf(zan.contains(Backend.GSON.toJsonTree(member))));
    }

    /** InteractQAndAModle: the question with its author, and its answers. */
    private static JsonObject detail(JsonObject q, String member) throws Exception {
        if (q == null)
            return new JsonObject();
        JsonObject question = row(q, member);
        question.add("qauthor", question.remove("pauthor"));
        JsonArray rows = new JsonArray();
        for (JsonObject a : answers(q)) {
            JsonObject answer = row(a, member);
            answer.add("aauthor", answer.remove("pauthor"));
            rows.add(answer);
        }
        return Backend.json("resultQuestion", question, "resultAnswer", rows);
    }

    private static List<JsonObject> answers(JsonObject q) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject a : ITEMS)
            if (a.get("commentId").getAsString().equals(q.get("id").getAsString()))
                list.add(a);
        Collections.reverse(list);
        return list;
    }

    /** The member's nickname and picture, from the account area (signup/getMemInfo). */
    static JsonObject author(String memberId) throws Exception {
        JsonElement info = Backend.call("signup/getMemInfo", Collections.singletonMap("memId", memberId));
        JsonObject o = info != null && info.isJsonObject() ? info.getAsJsonObject() : new JsonObject();
        return Backend.json("nickname", o.has("nickname") ? o.get("nickname") : Backend.GSON.toJsonTree("会员"),
                "picUrl", o.has("picUrl") ? o.get("picUrl") : Backend.GSON.toJsonTree(""));
    }

    static JsonObject find(String id) {
        for (JsonObject q : ITEMS)
            if (q.get("id").getAsString().equals(id))
                return q;
        return null;
    }

    /** The posted HTML as content blocks: each paragraph's text, each image. */
    private static JsonArray contents(String html) {
        JsonArray out = new JsonArray();
        Matcher m = Pattern.compile("<img[^>]*src=\"([^\"]*)\"|<p[^>]*>([^<]*)").matcher(html);
        while (m.find())
            if (m.group(1) != null)
                out.add(Backend.json("type", "image", "mediaContent", m.group(1)));
            else if (!m.group(2).trim().isEmpty())
                out.add(Backend.json("type", "text", "mediaContent", m.group(2).trim()));
        if (out.size() == 0 && !html.trim().isEmpty() && !html.contains("<"))
            out.add(Backend.json("type", "text", "mediaContent", html.trim()));
        return out;
    }

    static String text(JsonObject q) {
        for (JsonElement c : q.getAsJsonArray("contents"))
            if ("text".equals(c.getAsJsonObject().get("type").getAsString()))
                return c.getAsJsonObject().get("mediaContent").getAsString();
        return "";
    }

    private static boolean is(JsonObject q, String key, String value) {
        return value.isEmpty() || value.equals(q.get(key).getAsString());
    }

    static boolean has(JsonObject q, String words) {
        return words.isEmpty() || q.get("title").getAsString().contains(words) || text(q).contains(words);
    }
}
