package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

/** Policy materials: types, a page of a type's materials, a material's body. Seed: material.json. */
public class MaterialApi implements Backend.Api {

    @Override
    public void routes(Map<String, Backend.Endpoint> routes) {
        JsonObject seed = Backend.seed("material.json", JsonObject.class);
        routes.put("datacenter/getDatacentertypelist", req -> seed.get("types"));
        routes.put("datacenter/getDatacenterlist", req -> {
            JsonArray list = new JsonArray();
            for (JsonElement m : seed.getAsJsonArray("materials"))
                if (req.get("id").isEmpty() || req.get("id").equals(((JsonObject) m).get("typeId").getAsString()))
                    list.add(m);
            return Backend.json("resultData", Backend.page(list, req));
        });
        routes.put("datacenter/getDatacenterDetailsJson", req -> {
            for (JsonElement m : seed.getAsJsonArray("materials"))
                if (req.get("id").equals(((JsonObject) m).get("id").getAsString()))
                    return m;
            return null;
        });
    }
}
