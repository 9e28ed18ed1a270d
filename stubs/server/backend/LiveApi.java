package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

/**
 * Live streams and their covers, chat rooms and their chat records.
 * Seed: live.json.
 * A room gets two IM group ids when created (roomId1 live, roomId2 discussion); records are kept
 * by group id. Relative media paths in the live list are answered as urls on this server.
 */
public class LiveApi implements Backend.Api {

    private JsonObject seed;
    private JsonArray lives, rooms, records;
    private int roomCount;

    @Override
    public void routes(Map<String, Backend.Endpoint> routes) {
        seed = Backend.seed("live.json", JsonObject.class);
        lives = seed.getAsJsonArray("lives");
        rooms = seed.getAsJsonArray("rooms");
        records = seed.getAsJsonArray("records");
        roomCount = rooms.size();
        routes.put("oa/livetreaming/getLivetreamingList", this::liveList);
        routes.put("oa/livetreaming/createLivetreaming", req -> {
            lives.add(Backend.json("id", String.valueOf(lives.size() + 1), "subject", req.get("subject"),
                    "createdate", req.get("createdate"), "LTurl", req.get("LTurl"), "pathUrl", "", "channel", "",
                    "userID", req.get("userID"), "activityID", req.get("activityID"), "enddate", "", "delstate", 0, "liveIcon", ""));
            return Backend.json("state", "true", "result", "创建成功");
        });
        routes.put("upload/getFileJson", req -> {
            JsonArray files = new JsonArray();
            for (String id : req.get("ids").split(","))
                if (Backend.FILES.containsKey(id) || Backend.resource("static/" + id) != null)
                    files.add(Backend.json("fileId", id, "newurl", Backend.url(id)));
            return files;
        });
        routes.put("comment/getManagerList", req -> Backend.json("resultData", seed.get("teachers")));
        routes.put("comment/getChatRoomList", req -> {
            JsonArray found = new JsonArray();
            for (int i = rooms.size() - 1; i >= 0; i--)
                if (matches(rooms.get(i).getAsJsonObject(), req, "title", "roomId1", "roomId2", "createMan", "manager", "createManName", "chatRoomType"))
                    found.add(rooms.get(i));
            return Backend.json("state", "true", "resultData", Backend.page(found, req));
        });
        routes.put("comment/createChatRoom", this::createRoom);
        routes.put("comment/deleteChatRoom", req -> {
            for (int i = 0; i < rooms.size(); i++)
                if (req.get("roomId").equals(rooms.get(i).getAsJsonObject().get("roomId1").getAsString())) {
                    rooms.remove(i);
                    return Backend.json("state", "true", "result", "删除成功");
                }
            return Backend.json("state", "false", "result", "聊天室不存在");
        });
        routes.put("chat/record/getChatContent", req -> {
            records.add(Backend.json("msgId", req.get("msgId"), "groupId", req.get("peer"), "contentType", req.get("msgType"),
                    "msgContent", req.get("msgContent"), "senderName", req.get("senderName"),
                    "createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date())));
            return Backend.json("result", "true");
        });
        routes.put("chat/record/deleteChatRecord", req -> {
            for (int i = 0; i < records.size(); i++)
                if (req.get("msgId").equals(records.get(i).getAsJsonObject().get("msgId").getAsString())) {
                    records.remove(i);
                    return Backend.json("result", "true");
                }
            return Backend.json("result", "false");
        });
        routes.put("chat/record/uploadFile", req -> Backend.json("result", "true", "newurl", req.files.get("Filedata").path));
        routes.put("chat/record/getChatRecordPage", req -> {
            JsonArray found = new JsonArray();
            for (JsonElement record : records)
                if (req.get("groupId").equals(record.getAsJsonObject().get("groupId").getAsString()))
                    found.add(record);
            return Backend.json("chatArray", Backend.page(found, req));
        });
    }

    /** type "0": streams still live; else replays (ended, with a recording). Optionally of one activity. */
    private Object liveList(Backend.Req req) {
        boolean replays = !"0".equals(req.get("type"));
        JsonArray found = new JsonArray();
        for (JsonElement e : lives) {
            JsonObject live = e.getAsJsonObject().deepCopy();
            if (replays == live.get("enddate").getAsString().isEmpty() || !matches(live, req, "activityID"))
                continue;
            for (String key : new String[]{"LTurl", "pathUrl"}) {
                String url = live.get(key).getAsString();
                if (!url.isEmpty() && !url.startsWith("http"))
                    live.addProperty(key, Backend.url(url));
            }
            found.add(live);
        }
        return Backend.page(found, req);
    }

    /** A room needs a title, a teacher and its creator; it gets the group ids of its two chats. */
    private Object createRoom(Backend.Req req) {
        if (req.get("title").isEmpty() || req.get("manager").isEmpty() || req.get("createMan").isEmpty())
            return Backend.json("state", "false", "result", "标题、讲师不能为空", "resultData", new JsonArray());
        int n = ++roomCount;
        JsonObject room = Backend.json("roomId1", "room" + n + "-live", "roomId2", "room" + n + "-discuss",
                "title", req.get("title"), "img", req.get("img").replace(Backend.url(""), ""), "introduce", req.get("introduce"), "createMan", req.get("createMan"),
                "createManName", req.get("createManName"), "manager", req.get("manager"), "chatRoomType", req.get("chatRoomType"));
        rooms.add(room);
        JsonArray created = new JsonArray();
        created.add(room);
        return Backend.json("state", "true", "result", "创建成功", "resultData", created);
    }

    /** Every one of the named fields that the request gives (non-empty) equals the item's. */
    private static boolean matches(JsonObject item, Backend.Req req, String... fields) {
        for (String field : fields)
            if (!req.get(field).isEmpty() && !req.get(field).equals(item.has(field) ? item.get(field).getAsString() : ""))
                return false;
        return true;
    }
}
