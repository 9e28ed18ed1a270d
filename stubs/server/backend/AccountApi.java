/*
 * Serves the account paths from the JSON seeded out of account.json and edits those objects in
 * place, so each change is held only in memory. A verification code is a random number from 100000
 * to 999999 that is stored per phone and never sent anywhere. A new request for the same phone
 * replaces the stored code. A login's sign is "sig-" followed by the user's id, and profiles are
 * deep copies with the password removed.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Log-in, registration, SMS codes, passwords, phone, profile, uploads, organisations and member
 * certification. Members and workers keep their password
 * beside their profile; the profile is answered without it. Seed: account.json.
 */
public class AccountApi implements Backend.Api {
    private static JsonObject seed;
    private static JsonArray members, workers;
    /** The last code "sent" to each phone. */
    private static final Map<String, String> SMS = new ConcurrentHashMap<>();
    private static final Random RANDOM = new Random();

    /** The code the server last sent to {@code phone} (what the user reads off the SMS); for tests. */
    public static String smsCode(String phone) {
        return SMS.get(phone);
    }

    @Override
    public void routes(Map<String, Backend.Endpoint> routes) {
        seed = Backend.seed("account.json", JsonObject.class);
        members = seed.getAsJsonArray("members");
        workers = seed.getAsJsonArray("workers");
        routes.put("loginwfmber/loginvalidation/wfMember", AccountApi::loginMember);
        routes.put("loginwfmber/loginvalidation/sysUser", req -> {
            JsonObject worker = find(workers, "userName", req.get("userName"));
            if (worker == null || !worker.get("password").getAsString().equals(req.get("userPwd")))
                return Backend.json("type", "false", "result", "用户名或密码错误");
            return loggedIn(worker);
        });
        routes.put("signup/addAppLoginLog", req -> Backend.json("result", "true"));
        routes.put("signup/sendSms", req -> {
            SMS.put(req.get("toUserPhone"), String.valueOf(100000 + RANDOM.nextInt(900000)));
            return Backend.json("result", "true");
        });
        routes.put("signup/validateSmsCode", req -> Backend.json("result", String.valueOf(codeOk(req.get("toUserPhone"), req.get("code")))));
        routes.put("signup/memsignup", AccountApi::register);
        routes.put("signup/retrievePassword", req -> {
            JsonObject member = find(members, "memPhone", req.get("phoneNum"));
            if (!codeOk(req.get("phoneNum"), req.get("code")))
                return state("1004", "验证码错误");
            if (member == null)
                return state("1005", "该手机号未注册");
            member.addProperty("password", req.get("newPassword"));
            return state("0", "密码已重置");
        });
        routes.put("signup/updatePassword", req -> {
            JsonObject user = find(members, "id", req.get("uuid"));
            user = user != null ? user : find(workers, "id", req.get("uuid"));
            if (user == null || !user.get("password").getAsString().equals(req.get("oldPassword")))
                return state("1006", "原密码错误");
            user.addProperty("password", req.get("newPassword"));
            return state("0", "密码修改成功");
        });
        routes.put("signup/updateMemPhone", req -> {
            JsonObject member = find(members, "id", req.get("memberId"));
            if (member == null || !req.get("oldPhone").equals(member.get("memPhone").getAsString()))
                return state("1008", "请先登录");
            if (!codeOk(req.get("oldPhone"), req.get("oldPhoneCode")) || !codeOk(req.get("newPhone"), req.get("newPhoneCode")))
                return state("1004", "验证码错误");
            if (find(members, "memPhone", req.get("newPhone")) != null)
                return state("1001", "手机号已存在");
            member.addProperty("memPhone", req.get("newPhone"));
            return state("0", "手机号已更换");
        });
        routes.put("signup/getMemInfo", req -> {
            JsonObject member = find(members, "id", req.get("memId"));
            return member == null ? new JsonObject() : profile(member);
        });
        routes.put("signup/updateMemberInfo", AccountApi::updateInfo);
        routes.put("signup/uploadPic", req -> {
            Backend.Upload file = req.files.get("Filedata");
            return Backend.json("result", "true", "fileInfo",
                    Backend.json("fileId", file.path, "url", file.path, "newurl", file.path, "vipurl", file.path));
        });
        routes.put("upload/uploadFile", req -> {
            Backend.Upload file = req.files.get("Filedata");
            return Backend.json("result", "true", "data", Backend.json("fileId", file.path, "url", file.url(), "oldName", file.fileName));
        });
        routes.put("signup/verifyMember", req -> {
            JsonObject member = find(members, "id", req.get("id"));
            if (member == null)
                return state("1008", "请先登录");
            for (String key : new String[]{"leader", "leaderPhone", "memType", "license", "authorization", "verifyStatus"})
                member.addProperty(key, req.get(key));
            return state("0", "已提交认证，请等待审核");
        });
        routes.put("loginwfmber/loginvalidation/getVerifyStatus", req -> {
            JsonObject member = find(members, "id", req.get("id"));
            return Backend.json("result", member == null ? "" : member.get("verifyStatus").getAsString());
        });
        routes.put("getOrgList", req -> seed.get("orgs"));
    }

    private static Object loginMember(Backend.Req req) {
        String loginType = req.get("loginType");
        JsonObject member = "0".equals(loginType) ? find(members, "memPhone", req.get("memLogin")) : null;
        for (JsonElement e : members)
            if (!"0".equals(loginType) && loginType.equals(get(e, "loginType")) && req.get("loginId").equals(get(e, "loginId")))
                member = e.getAsJsonObject();
        if (member == null)
            return Backend.json("type", "false", "code", "1102", "loginType", loginType, "result", "用户不存在");
        if ("0".equals(loginType) && !member.get("password").getAsString().equals(req.get("memPsd")))
            return Backend.json("type", "false", "code", "1101", "loginType", loginType, "result", "密码错误");
        return loggedIn(member);
    }

    private static Object loggedIn(JsonObject user) {
        return Backend.json("type", "true", "result", "登录成功", "ueseInfo", profile(user), "sign", "sig-" + user.get("id").getAsString());
    }

    private static Object register(Backend.Req req) {
        if (!codeOk(req.get("memPhone"), req.get("phoneCode")))
            return state("1004", "验证码错误");
        if (find(members, "memPhone", req.get("memPhone")) != null)
            return state("1001", "手机号已存在");
        JsonObject member = Backend.json("id", "m" + (members.size() + 1), "password", req.get("memPsd"),
                "memPhone", req.get("memPhone"), "nickname", req.params.getOrDefault("nickname", req.get("memPhone")),
                "picUrl", req.get("picUrl"), "headPicId", "", "isBind", 0, "expertId", "", "verifyStatus", "0",
                "loginType", req.get("loginType"), "loginId", req.get("loginId"));
        members.add(member);
        SMS.remove(req.get("memPhone"));
        return state("0", "注册成功");
    }

    private static Object updateInfo(Backend.Req req) {
        JsonObject member = find(members, "id", req.get("id"));
        if (member == null)
            return state("1008", "请先登录");
        JsonObject other = find(members, "memPhone", req.get("memPhone"));
        if (other != null && other != member)
            return state("1001", "手机号已存在");
        other = req.get("memEmail").isEmpty() ? null : find(members, "memEmail", req.get("memEmail"));
        if (other != null && other != member)
            return state("1002", "邮箱已存在");
        for (Map.Entry<String, String> e : req.params.entrySet())
            if (!e.getKey().matches("id|password|isDel|token|platId|userType|orgId|sflAppVersion"))
                member.addProperty(e.getKey(), e.getValue());
        return state("0", "修改成功");
    }

    private static JsonObject find(JsonArray users, String key, String value) {
        for (JsonElement e : users)
            if (!value.isEmpty() && value.equals(get(e, key)))
                return e.getAsJsonObject();
        return null;
    }

    private static String get(JsonElement user, String key) {
        JsonElement value = user.getAsJsonObject().get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static JsonObject profile(JsonObject user) {
        JsonObject copy = user.deepCopy();
        copy.remove("password");
        return copy;
    }

    private static boolean codeOk(String phone, String code) {
        return !code.isEmpty() && code.equals(SMS.get(phone));
    }

    private static JsonObject state(String stateCode, String result) {
        return Backend.json("stateCode", stateCode, "result", result);
    }
}
