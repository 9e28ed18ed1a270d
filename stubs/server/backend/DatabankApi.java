package backend;

import static backend.OaApi.filter;
import static backend.OaApi.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * The staff document database. Seed: office.json folders and databank.
 * dataOwn "1" lists the public folders, "2" the user's own; only documents in an own folder can be deleted.
 */
public class DatabankApi implements Backend.Api {

    private final JsonArray folders = OaApi.OFFICE.getAsJsonArray("folders");
    private final JsonArray documents = OaApi.OFFICE.getAsJsonArray("databank");

    @Override
    public void routes(Map<String, Backend.Endpoint> routes) {
        routes.put("app/databank/getDataTypeList", req -> Backend.json("data", Backend.page(filter(folders,
                f -> str(f, "dataOwn").equals(req.get("dataOwn")) && ("1".equals(req.get("dataOwn")) || str(f, "userId").equals(req.get("userId")))
                        && str(f, "dataName").contains(req.get("query"))), req)));
        routes.put("app/databank/getDataBankPage", req -> Backend.json("data", Backend.page(filter(documents,
                d -> str(d, "dataId").equals(req.get("dataId")) && str(d, "name").contains(req.get("query"))), req)));
        routes.put("app/databank/getDataContentDetails", req -> {
            JsonObject document = document(req.get("id"));
            if (document == null)
                return Backend.json("msg", "文档不存在");
            document = document.deepCopy();
            for (JsonElement file : document.getAsJsonArray("files"))
                file.getAsJsonObject().addProperty("fileUrl", Backend.url(str(file, "fileUrl")));
            return Backend.json("data", document);
        });
        routes.put("app/databank/delDataContent", req -> {
            JsonObject document = document(req.get("id"));
            if (document == null)
                return Backend.json("success", false, "msg", "文档不存在");
            if (!"2".equals(str(filter(folders, f -> str(f, "id").equals(str(document, "dataId"))).get(0), "dataOwn")))
                return Backend.json("success", false, "msg", "公共资料不能删除");
            documents.remove(document);
            return Backend.json("success", true, "msg", "删除成功");
        });
    }

    private JsonObject document(String id) {
        JsonArray found = filter(documents, d -> str(d, "id").equals(id));
        return found.size() == 0 ? null : found.get(0).getAsJsonObject();
    }
}
