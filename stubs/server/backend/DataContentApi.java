package backend;

import static backend.OaApi.filter;
import static backend.OaApi.name;
import static backend.OaApi.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * File review and two lists of documents. Seed: office.json documents and
 * records. A document under review (cstate 4) waits for its current checker, who alone may pass it (5),
 * reject it (2) or forward it (3) to another worker, who then checks it; each decision adds a record.
 */
public class DataContentApi implements Backend.Api {

    private final JsonArray documents = OaApi.OFFICE.getAsJsonArray("documents");
    private final JsonArray records = OaApi.OFFICE.getAsJsonArray("records");

    @Override
    public void routes(Map<String, Backend.Endpoint> routes) {
        // passed documents are open to every worker
        routes.put("dataContent/getDataContentOpenPageApp", req -> list(req, d -> "5".equals(str(d, "cstate"))));
        // my own documents, of one state or all
        routes.put("dataContent/getDataContentPageApp", req -> list(req, d -> str(d, "sponsorId").equals(req.get("appUserId"))
                && (req.get("cstate").isEmpty() || req.get("cstate").equals(str(d, "cstate")))));
        // waiting for me (4), or decided by me as passed, forwarded or rejected
        routes.put("dataContent/dataoperateList/check", req -> list(req, d -> "4".equals(req.get("cstate"))
                ? "4".equals(str(d, "cstate")) && str(d, "checker").equals(req.get("appUserId"))
                : filter(records, r -> str(r, "dataContentId").equals(str(d, "uuid")) && str(r, "xcsrid").equals(req.get("appUserId"))
                && str(r, "xcsstate").equals(req.get("cstate"))).size() > 0));
        routes.put("dataContent/findDataContentById", req -> {
            JsonArray checkers = checkers(req.get("appUserId"));
            return Backend.json("NoChecker", String.valueOf(checkers.size() == 0), "checkerList", checkers,
                    "dataContentMap", document(req.get("id")));
        });
        routes.put("dataContent/getFileList", req -> {
            JsonArray files = new JsonArray();
            JsonObject document = document(req.get("id"));
            if (document != null)
                for (JsonElement f : document.getAsJsonArray("files")) {
                    JsonObject file = f.getAsJsonObject().deepCopy();
                    file.addProperty("fileexplain", Backend.url(str(file, "fileexplain")));
                    files.add(file);
                }
            return Backend.json("list", files);
        });
        routes.put("dataContent/showCheckdetailsApp", req -> Backend.json("data",
                filter(records, r -> str(r, "dataContentId").equals(req.get("uuid")))));
        routes.put("dataContent/listChecker", req -> {
            JsonArray checkers = checkers(req.get("appUserId"));
            return Backend.json("NoChecker", String.valueOf(checkers.size() == 0), "checkerList", checkers);
        });
        routes.put("dataContent/addDataContentCheck", req -> {
            JsonObject document = document(req.get("ids"));
            String me = req.get("appUserId"), cstate = req.get("cstate");
            if (document == null || !"4".equals(str(document, "cstate")) || !str(document, "checker").equals(me))
                return Backend.json("statusCode", "300", "message", "该文件不在您的待审核列表中");
            if (!cstate.matches("[235]"))
                return Backend.json("statusCode", "300", "message", "请选择审核处理方案");
            if ("3".equals(cstate) && (OaApi.user(req.get("checkerId")) == null || req.get("checkerId").equals(me)))
                return Backend.json("statusCode", "300", "message", "请选择审核人");
            String now = OaApi.now("yyyy-MM-dd HH:mm");
            if ("3".equals(cstate))
                document.addProperty("checker", req.get("checkerId"));
            else
                document.addProperty("cstate", cstate);
            if ("5".equals(cstate))
                document.addProperty("copentime", now);
            records.add(Backend.json("id", "r" + (records.size() + 1), "dataContentId", str(document, "uuid"),
                    "dataContentName", str(document, "came"), "xcsrid", me, "xcsrname", name(me),
                    "xopinion", req.get("checkOption "), "xdistime", now, "xcsstate", cstate,
                    "xcreattime", str(document, "creattime"), "xdisman", name(me)));
            return Backend.json("statusCode", "200", "message", "审核成功");
        });
    }

    private JsonObject list(Backend.Req req, java.util.function.Predicate<JsonObject> keep) {
        return Backend.json("resultdata", Backend.page(filter(documents, d -> keep.test(d)
                && str(d, "came").contains(req.get("query"))), req));
    }

    private JsonObject document(String id) {
        JsonArray found = filter(documents, d -> str(d, "uuid").equals(id));
        return found.size() == 0 ? null : found.get(0).getAsJsonObject();
    }

    /** The workers the user may forward a document to. */
    private static JsonArray checkers(String userId) {
        return filter(OaApi.OFFICE.getAsJsonArray("users"), u -> !str(u, "id").equals(userId));
    }
}
