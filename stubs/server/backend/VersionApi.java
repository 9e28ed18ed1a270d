package backend;

import com.google.gson.JsonObject;

import java.util.Map;

/** Version check and app download. Seed: version.json. */
public class VersionApi implements Backend.Api {

    /**
     * Makes signup/getAppVersion answer {@code versionCode} instead of the seeded one. It is kept in a
     * system property so that it reaches the server from any Robolectric sandbox.
     */
    public static void setVersion(int versionCode) {
        System.setProperty("backend.appversion", String.valueOf(versionCode));
    }

    @Override
    public void routes(Map<String, Backend.Endpoint> routes) {
        JsonObject seed = Backend.seed("version.json", JsonObject.class);
        routes.put("signup/getAppVersion", req -> Backend.json("appversion",
                System.getProperty("backend.appversion", seed.get("appversion").getAsString())));
        routes.put("signup/appDownload", req -> Backend.json("appUrl", Backend.url(seed.get("appUrl").getAsString())));
    }
}
