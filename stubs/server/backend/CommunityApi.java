package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Community activities that members publish with their sign-ups, the
 * sign-up statistics and messages, and members' highlights of them. Seed: community.json (activities, sign-ups).
 * finlstate: 0 in review, 1 rejected, 2 published, 4 draft, 5 withdrawn; projectProgress and
 * applyProgress follow the activity's and the sign-up's times.
 */
public class CommunityApi implements Backend.Api {

    /** Highlights members added to their activities (memberProject/addwfmoments), by id, as projectApp/getDairyDetails sends them. */
    public static final Map<String, JsonObject> MOMENTS = new LinkedHashMap<>();

    private final Map<String, JsonObject> projects = new LinkedHashMap<>();
    /** Sign-ups by project id: {id, wfMemberId, memName, memPhone, idSendSMS}. */
    private final Map<String, JsonArray> enrolled = new LinkedHashMap<>();
    private int count;

    @Override
    public void routes(Map<String, Backend.Endpoint> routes) {
        routes.put("memberProject/addOrupdateMemberProject", this::save);
        routes.put("memberProject/getProjectList", req -> list(req, req.get("wfMember.id"), null));
        routes.put("memberProject/getProjectListByMem", req -> list(req, null, req.get("wfMemberId")));
        routes.put("memberProject/getProjectdetailById", this::detail);
        routes.put("memberProject/removeProject", req -> Backend.json("code",
                store().projects.remove(req.get("projectId")) != null ? "200" : "404"));
        routes.put("memberProject/enroll", this::enroll);
        routes.put("memberProject/getProjectMemberList", this::members);
        routes.put("memberProject/sendSMStoMember", this::sendSms);
        routes.put("memberProject/addwfmoments", this::addMoment);
    }

    private synchronized CommunityApi store() throws Exception {
        if (count == 0) {
            JsonObject seed = Backend.seed("community.json", JsonObject.class);
            for (JsonElement e : seed.getAsJsonArray("projects"))
                projects.put(e.getAsJsonObject().get("projectId").getAsString(), e.getAsJsonObject());
            for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("enrolled").entrySet())
                enrolled.put(e.getKey(), e.getValue().getAsJsonArray());
            count = projects.size();
        }
        return this;
    }

    /** id "" adds an activity of the member; otherwise only its owner may change it. */
    private synchronized Object save(Backend.Req req) throws Exception {
        String id = req.get("id"), member = req.get("wfMemberId");
        JsonObject p = store().projects.get(id);
        if (member.isEmpty() || req.get("pjTitle").isEmpty() || !id.isEmpty() && (p == null || !member.equals(str(p, "wfMemberId"))))
            return Backend.json("code", "500", "result", "提交失败");
        if (p == null) {
            id = "cp" + ++count;
            p = Backend.json("projectId", id, "wfMemberId", member, "platId", "3", "pjType", "1", "partWay", "1",
                    "createtime", now(), "icon", "");
            projects.put(id, p);
        }
        for (String[] k : new String[][]{{"title", "pjTitle"}, {"thumbUrl", "thumbPic"}, {"contact", "contact"},
                {"linkman", "linkman"}, {"memberName", "linkman"}, {"finlstate", "finlstate"}, {"startTime", "startTime"},
                {"endTime", "endTime"}, {"applyStartTime", "applyStartTime"}, {"applyEndTime", "applyEndTime"},
                {"projectAddress", "projectAddress"}, {"latitude", "latitude"}, {"longitude", "longitude"},
                {"editorTool", "editorTool"}})
            p.addProperty(k[0], req.get(k[1]));
        p.add("appContent", array(req.get("content")));
        p.add("appApplyContent", array(req.get("applyContent")));
        String attachment = req.get("attachment");
        p.add("wfattament", attachment.isEmpty() ? null : Backend.json("uuid", attachment, "fileOldName",
                attachment.substring(attachment.lastIndexOf('/') + 1), "fileexplain",
                Backend.FILES.containsKey(attachment) ? Backend.url(attachment) : ""));
        if ("2".equals(req.get("finlstate")))
            p.addProperty("pubtime", now());
        return Backend.json("code", "200");
    }

    /** finlstate: a comma list; an owner's or a member's sign-ups when given. */
    private synchronized Object list(Backend.Req req, String owner, String joinedBy) throws Exception {
        List<String> states = Arrays.asList(req.get("finlstate").split(","));
        String sort = req.get("sortType").isEmpty() ? "pubtime" : req.get("sortType");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject p : store().projects.values())
            if (owner != null ? states.contains(str(p, "finlstate")) && (owner.isEmpty() || owner.equals(str(p, "wfMemberId")))
                    : enrolment(str(p, "projectId"), joinedBy, "") != null && str(p, "title").contains(req.get("pjTitle")))
                found.add(p);
        found.sort((a, b) -> str(b, sort).compareTo(str(a, sort)));
        JsonArray items = new JsonArray();
        for (JsonObject p : found) {
            JsonObject item = p.deepCopy();
            item.remove("appContent");
            item.remove("appApplyContent");
            item.addProperty("projectProgress", progress(p, "startTime", "endTime"));
            item.addProperty("projectDate", str(p, "startTime"));
            items.add(item);
        }
        return Backend.json("resultData", Backend.page(items, req));
    }

    private synchronized Object detail(Backend.Req req) throws Exception {
        JsonObject p = store().projects.get(req.get("projectId"));
        if (p == null)
            return Backend.json("code", "404");
        JsonObject d = p.deepCopy();
        d.addProperty("pjTitle", str(p, "title"));
        d.addProperty("projectProgress", progress(p, "startTime", "endTime"));
        d.addProperty("applyProgress", progress(p, "applyStartTime", "applyEndTime"));
        d.addProperty("isEnroll", String.valueOf(!req.get("wfMember").isEmpty()
                && enrolment(str(p, "projectId"), req.get("wfMember"), "") != null));
        return Backend.json("code", "200", "resultData", d);
    }

    /** A member, or a visitor with the SMS code sent to the phone, signs up once while sign-up is open. */
    private synchronized Object enroll(Backend.Req req) throws Exception {
        JsonObject p = store().projects.get(req.get("projectId"));
        String member = req.get("wfMemberId"), name = req.get("memberName"), phone = req.get("phoneNum");
        String error = p == null || !"2".equals(str(p, "finlstate")) ? "活动不存在"
                : !"1".equals(progress(p, "applyStartTime", "applyEndTime")) ? "不在活动报名时间"
                : name.isEmpty() || phone.isEmpty() ? "请填写姓名和手机号码"
                : member.isEmpty() && !req.get("phoneCode").equals(AccountApi.smsCode(phone)) ? "验证码有误"
                : enrolment(req.get("projectId"), member, phone) != null ? "您已报名" : null;
        if (error != null)
            return Backend.json("state", "false", "result", error);
        enrolled.computeIfAbsent(req.get("projectId"), k -> new JsonArray()).add(Backend.json("id", "e" + ++count,
                "wfMemberId", member, "memName", name, "memPhone", phone, "idSendSMS", "0"));
        return Backend.json("state", "true", "result", "报名成功");
    }

    /** idSendSMS: "" everyone, "1" those sent the message, "0" the others. */
    private synchronized Object members(Backend.Req req) throws Exception {
        JsonArray found = new JsonArray();
        for (JsonElement e : store().enrolled.getOrDefault(req.get("projectId"), new JsonArray()))
            if (req.get("idSendSMS").isEmpty() || req.get("idSendSMS").equals(str(e.getAsJsonObject(), "idSendSMS")))
                found.add(e);
        return Backend.json("resultData", Backend.page(found, req));
    }

    private synchronized Object sendSms(Backend.Req req) {
        List<String> ids = Arrays.asList(req.get("proMemberIds").split(","));
        int sent = 0;
        for (JsonElement e : enrolled.getOrDefault(req.get("projectId"), new JsonArray()))
            if (ids.contains(str(e.getAsJsonObject(), "id"))) {
                e.getAsJsonObject().addProperty("idSendSMS", "1");
                sent++;
            }
        return sent == 0 ? Backend.json("state", "false", "result", "发送失败")
                : Backend.json("state", "true", "result", "发送成功");
    }

    /** A member's highlight of an activity (a new one when id is ""); FunctionApi lists and opens it with the official ones. */
    private synchronized Object addMoment(Backend.Req req) throws Exception {
        JsonObject d = MOMENTS.get(req.get("id"));
        if (req.get("title").isEmpty() || !store().projects.containsKey(req.get("xprojectid")) || d == null && !req.get("id").isEmpty())
            return Backend.json("statusCode", "300", "message", "保存失败");
        if (d == null) {
            d = Backend.json("id", "mm" + ++count, "categoryId", "", "mediaType", "text", "summary", "", "url", "",
                    "infoType", "0", "zanCount", 0, "visitCount", 0, "xisopen", "0", "platId", "3", "editorTool", "0", "pubdate", now(),
                    "pics", new JsonArray());
            MOMENTS.put(d.get("id").getAsString(), d);
        }
        for (String k : new String[]{"title", "shoulderTitle", "subTitle", "sourceName", "icon"})
            d.addProperty(k, req.get(k));
        d.addProperty("projectId", req.get("xprojectid"));
        d.addProperty("thumbUrl", req.get("icon"));
        d.add("appContent", array(req.get("xdetail")));
        return Backend.json("statusCode", "200", "message", "保存成功");
    }

    /** The sign-up of a member (by id) or, for a visitor, by phone. */
    private JsonObject enrolment(String projectId, String member, String phone) {
        for (JsonElement e : enrolled.getOrDefault(projectId, new JsonArray())) {
            JsonObject o = e.getAsJsonObject();
            if (member.isEmpty() ? phone.equals(str(o, "memPhone")) && str(o, "wfMemberId").isEmpty() : member.equals(str(o, "wfMemberId")))
                return o;
        }
        return null;
    }

    /** "0" before the start, "1" between start and end (an empty time leaves that side open), "2" after. */
    private static String progress(JsonObject p, String start, String end) {
        String now = now();
        return !str(p, start).isEmpty() && now.compareTo(normal(str(p, start))) < 0 ? "0"
                : !str(p, end).isEmpty() && now.compareTo(normal(str(p, end))) > 0 ? "2" : "1";
    }

    /** "yyyy-MM-dd HH:mm" or a date alone, comparable as text. */
    private static String normal(String time) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new SimpleDateFormat(
                    time.length() > 10 ? "yyyy-MM-dd HH:mm" : "yyyy-MM-dd").parse(time));
        } catch (ParseException e) {
            return time;
        }
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }

    private static JsonArray array(String json) {
        return json.trim().startsWith("[") ? Backend.GSON.fromJson(json, JsonArray.class) : new JsonArray();
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }
}
