package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * Service providers and women's-home organisations, with their positions.
 * Seed: provider.json {categories, providers, orgs}.
 */
public class ProviderApi implements Backend.Api {

    static JsonObject store;

    @Override
    public void routes(Map<String, Backend.Endpoint> routes) {
        store = Backend.seed("provider.json", JsonObject.class);
        routes.put("provider/getCategory", req -> Backend.json("resultData", store.get("categories")));
        routes.put("provider/getServiceProviderByCategory", req -> {
            JsonArray rows = new JsonArray();
            for (JsonElement e : store.getAsJsonArray("providers")) {
                JsonObject p = e.getAsJsonObject();
                if (is(p, "infoCategoryId", req.get("infoCategoryId")) && is(p, "serviceCategory", req.get("serviceCategory"))
                        && is(p, "areaId", req.get("areaId")) && p.get("serviceName").getAsString().contains(req.get("query"))
                        && near(req, p.get("serviceLat").getAsString(), p.get("serviceLon").getAsString()))
                    rows.add(p);
            }
            return Backend.json("resultData", Backend.page(rows, req));
        });
        routes.put("provider/getServiceProviderByid", req -> find("providers", req.get("serviceId")));
        routes.put("getOrgPageList", req -> {
            JsonArray rows = new JsonArray();
            for (JsonElement e : store.getAsJsonArray("orgs")) {
                JsonObject o = e.getAsJsonObject();
                if (o.get("orgName").getAsString().contains(req.get("query"))
                        && near(req, o.get("orgLat").getAsString(), o.get("orgLon").getAsString()))
                    rows.add(o);
            }
            return Backend.json("resultData", Backend.page(rows, req));
        });
        routes.put("getOrgDetail", req -> {
            JsonArray rows = new JsonArray();
            JsonObject org = find("orgs", req.get("orgId"));
            if (org != null)
                rows.add(org);
            return Backend.json("resultData", rows);
        });
    }

    static JsonObject find(String kind, String id) {
        for (JsonElement e : store.getAsJsonArray(kind))
            if (e.getAsJsonObject().get("id").getAsString().equals(id))
                return e.getAsJsonObject();
        return null;
    }

    private static boolean is(JsonObject item, String key, String value) {
        return value.isEmpty() || value.equals(item.get(key).getAsString());
    }

    /** Within raidus metres of (currentLat, curerntLon), when all three are given and the place has a position. */
    private static boolean near(Backend.Req req, String lat, String lon) {
        if (req.get("raidus").isEmpty() || req.get("currentLat").isEmpty() || req.get("curerntLon").isEmpty())
            return true;
        if (lat.isEmpty() || lon.isEmpty())
            return false;
        double lat1 = Math.toRadians(Double.parseDouble(req.get("currentLat"))), lat2 = Math.toRadians(Double.parseDouble(lat));
        double dLon = Math.toRadians(Double.parseDouble(lon) - Double.parseDouble(req.get("curerntLon")));
        double a = Math.pow(Math.sin((lat2 - lat1) / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLon / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(a)) <= Double.parseDouble(req.get("raidus"));
    }
}
