package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Predicate;

/**
 * Attendance and leave of the workers. Seed: office.json, whose users,
 * groups, signs and leaves are kept and changed here; DataContentApi and DatabankApi keep the rest of it.
 * A sign is normal at the group's office (within 500 m) outside working hours; a day counts late when its
 * first sign is after workTime, and left early when it has a later sign that is before offTime.
 */
public class OaApi implements Backend.Api {

    static final JsonObject OFFICE = Backend.seed("office.json", JsonObject.class);

    private final JsonArray groups = OFFICE.getAsJsonArray("groups");
    private final JsonArray signs = OFFICE.getAsJsonArray("signs");
    private final JsonArray leaves = OFFICE.getAsJsonArray("leaves");

    @Override
    public void routes(Map<String, Backend.Endpoint> routes) {
        routes.put("attendance/find_user_group", req -> {
            JsonObject group = groupOf(req.get("userId"));
            if (group == null)
                return Backend.json("code", 1, "msg", "未加入考勤组");
            String today = now("yyyy-MM-dd");
            return Backend.json("code", 0, "msg", "", "data", Backend.json("groupName", str(group, "groupName"),
                    "realName", name(req.get("userId")), "workTime", str(group, "workTime"), "offTime", str(group, "offTime"),
                    "app", filter(signs, s -> str(s, "userId").equals(req.get("userId")) && str(s, "day").equals(today))));
        });
        routes.put("attendance/sign", req -> {
            JsonObject group = groupOf(req.get("userId"));
            if (group == null)
                return Backend.json("code", 1, "msg", "未加入考勤组");
            double lat, lon;
            try {
                lat = Double.parseDouble(req.get("lat"));
                lon = Double.parseDouble(req.get("lon"));
            } catch (NumberFormatException e) {
                return Backend.json("code", 1, "msg", "定位失败，请稍后打卡");
            }
            if (lat == Double.MIN_VALUE && lon == Double.MIN_VALUE)
                return Backend.json("code", 1, "msg", "定位失败，请稍后打卡");
            double dy = (lat - group.get("lat").getAsDouble()) * 110540;
            double dx = (lon - group.get("lon").getAsDouble()) * 111320 * Math.cos(Math.toRadians(lat));
            boolean atOffice = Math.sqrt(dx * dx + dy * dy) <= 500;
            String time = now("HH:mm:ss"), hm = time.substring(0, 5);
            boolean inHours = hm.compareTo(str(group, "workTime")) > 0 && hm.compareTo(str(group, "offTime")) < 0;
            signs.add(Backend.json("userId", req.get("userId"), "day", now("yyyy-MM-dd"), "signTime", time,
                    "status", atOffice && !inHours ? "0" : "1",
                    "address", atOffice ? str(group, "address") : String.format("%.5f,%.5f", lat, lon)));
            return Backend.json("code", 0, "msg", "打卡成功");
        });
        routes.put("attendance/person_month", req -> {
            JsonObject group = groupOf(req.get("userId"));
            if (group == null)
                return Backend.json("code", 1, "msg", "未加入考勤组");
            return Backend.json("code", 0, "data", counts(req.get("userId"), req.get("date"), group));
        });
        routes.put("attendance/group_list", req -> Backend.json("code", "0", "msg", "",
                "data", filter(groups, g -> members(g).contains(req.get("userId")))));
        routes.put("attendance/month_list", req -> {
            JsonArray found = filter(groups, g -> str(g, "groupId").equals(req.get("groupId")));
            if (found.size() == 0)
                return Backend.json("code", 1, "msg", "考勤组不存在");
            JsonObject group = found.get(0).getAsJsonObject();
            JsonArray app = new JsonArray();
            for (String id : members(group)) {
                JsonObject c = counts(id, req.get("date"), group);
                c.addProperty("name", name(id));
                app.add(c);
            }
            return Backend.json("code", 0, "data", Backend.json("groupId", str(group, "groupId"),
                    "groupName", str(group, "groupName"), "groupTotal", app.size(), "app", app));
        });
        routes.put("attendance/group_day", req -> Backend.json("code", 0, "data", Backend.json("app", filter(signs,
                s -> str(s, "userId").equals(req.get("userId")) && str(s, "day").startsWith(req.get("date").replace('.', '-'))))));
        routes.put("attendance/find_sysuser", req -> Backend.json("result", Backend.page(filter(OFFICE.getAsJsonArray("users"),
                u -> !str(u, "id").equals(req.get("userId"))), req)));

        routes.put("leave_api/addLeave", req -> {
            String msg = leaveError(req);
            if (msg != null)
                return Backend.json("code", 1, "msg", msg);
            JsonObject group = groupOf(req.get("userId"));
            JsonObject leave = Backend.json("id", "l" + (leaves.size() + 1), "userId", req.get("userId"),
                    "userName", name(req.get("userId")), "orgId", group == null ? "" : str(group, "groupName"),
                    "leaveType", req.get("leaveType"), "leaveDays", req.get("leaveDays"), "startTime", req.get("startTime"),
                    "endTime", req.get("endTime"), "reason", req.get("reason"), "examineId", req.get("examineId"),
                    "examineName", name(req.get("examineId")), "createTime", now("yyyy-MM-dd HH:mm"), "status", "0");
            leaves.add(leave);
            return Backend.json("code", 0, "msg", "提交成功", "data", leave);
        });
        routes.put("leave_api/findLeavePage/*", req -> {
            String index = req.path.substring(req.path.lastIndexOf('/') + 1), me = req.get("userId");
            // 0 to approve, 1 approved by me; 2 my processed, 3 my pending
            String who = "0".equals(index) || "1".equals(index) ? "examineId" : "userId";
            boolean pending = "0".equals(index) || "3".equals(index);
            JsonArray newestFirst = new JsonArray();
            for (int i = leaves.size() - 1; i >= 0; i--)
                newestFirst.add(leaves.get(i));
            return Backend.json("code", 0, "data", Backend.json("result", Backend.page(filter(newestFirst,
                    l -> str(l, who).equals(me) && "0".equals(str(l, "status")) == pending), req)));
        });
        routes.put("leave_api/findby_id", req -> {
            JsonObject leave = leave(req.get("id"));
            return leave == null ? Backend.json("code", 1, "msg", "请假不存在") : Backend.json("code", 0, "msg", "", "data", leave);
        });
        routes.put("leave_api/examine_leave", req -> {
            JsonObject leave = leave(req.get("id"));
            if (leave == null)
                return Backend.json("code", 1, "msg", "请假不存在");
            if (!"0".equals(str(leave, "status")))
                return Backend.json("code", 1, "msg", "该请假已审批");
            if (!"1".equals(req.get("status")) && !"2".equals(req.get("status")))
                return Backend.json("code", 1, "msg", "审批结果不正确");
            leave.addProperty("status", req.get("status"));
            return Backend.json("code", 0, "msg", "审批成功");
        });
    }

    /** Why a leave request is refused, or null. */
    private static String leaveError(Backend.Req req) {
        for (String field : new String[]{"userId", "leaveType", "leaveDays", "startTime", "endTime", "reason", "examineId"})
            if (req.get(field).trim().isEmpty())
                return "请完善请假表";
        if (user(req.get("examineId")) == null || req.get("examineId").equals(req.get("userId")))
            return "请选择审批人";
        try {
            if (Double.parseDouble(req.get("leaveDays")) <= 0)
                return "请假天数不正确";
        } catch (NumberFormatException e) {
            return "请假天数不正确";
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        format.setLenient(false);
        try {
            if (!format.parse(req.get("endTime")).after(format.parse(req.get("startTime"))))
                return "结束时间须晚于开始时间";
        } catch (ParseException e) {
            return "请假时间不正确";
        }
        return null;
    }

    /** {onDuty, late, leave} of a user in a month ("yyyy.MM"). */
    private JsonObject counts(String userId, String month, JsonObject group) {
        Map<String, List<String>> days = new TreeMap<>();
        for (JsonElement s : filter(signs, x -> str(x, "userId").equals(userId) && str(x, "day").startsWith(month.replace('.', '-'))))
            days.computeIfAbsent(str(s, "day"), d -> new ArrayList<>()).add(str(s, "signTime").substring(0, 5));
        int late = 0, leave = 0;
        for (List<String> times : days.values()) {
            times.sort(null);
            if (times.get(0).compareTo(str(group, "workTime")) > 0)
                late++;
            if (times.size() > 1 && times.get(times.size() - 1).compareTo(str(group, "offTime")) < 0)
                leave++;
        }
        return Backend.json("onDuty", days.size(), "late", late, "leave", leave);
    }

    private JsonObject groupOf(String userId) {
        JsonArray found = filter(groups, g -> members(g).contains(userId));
        return found.size() == 0 ? null : found.get(0).getAsJsonObject();
    }

    private static List<String> members(JsonObject group) {
        List<String> ids = new ArrayList<>();
        group.getAsJsonArray("members").forEach(m -> ids.add(m.getAsString()));
        return ids;
    }

    private JsonObject leave(String id) {
        JsonArray found = filter(leaves, l -> str(l, "id").equals(id));
        return found.size() == 0 ? null : found.get(0).getAsJsonObject();
    }

    static JsonObject user(String id) {
        JsonArray found = filter(OFFICE.getAsJsonArray("users"), u -> str(u, "id").equals(id));
        return found.size() == 0 ? null : found.get(0).getAsJsonObject();
    }

    static String name(String id) {
        JsonObject user = user(id);
        return user == null ? "" : str(user, "realName");
    }

    static JsonArray filter(JsonArray items, Predicate<JsonObject> keep) {
        JsonArray out = new JsonArray();
        for (JsonElement item : items)
            if (keep.test(item.getAsJsonObject()))
                out.add(item);
        return out;
    }

    static String str(JsonElement o, String key) {
        JsonElement value = o.getAsJsonObject().get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    static String now(String pattern) {
        return new SimpleDateFormat(pattern).format(new Date());
    }
}
