package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A stand-in for the app's backend (the server behind Urls.URL_API_HOST), which cannot be had here.
 * A small HTTP server on the loopback address, started once per JVM by the tests; Urls reads its
 * address from the system properties set by {@link #start()}. Each area of the API is one {@link Api}
 * class listed in {@link #APIS}. What is posted stays in memory; each area is seeded from {@code backend/<area>.json}.
 * Paths are served in this order: an area's route, an uploaded file, a file under backend/static/, else 404.
 */
public final class Backend {
    public static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    /** The API areas: one class each, registered here. */
    private static final Api[] APIS = {new VersionApi(), new AccountApi(), new InfoApi(), new MaterialApi(), new FunctionApi(), new CommunityApi(), new ArticleApi(), new InteractApi(), new ExpertApi(), new ProviderApi(), new SearchApi(), new LiveApi(), new OaApi(), new DataContentApi(), new DatabankApi()};

    /** Uploaded files by path (relative to the base URL). */
    public static final Map<String, byte[]> FILES = new ConcurrentHashMap<>();
    private static final Map<String, Endpoint> ROUTES = new HashMap<>();
    /** The last request to each path once it has been answered, for tests to see what the app sent. */
    public static final Map<String, Req> LAST = new ConcurrentHashMap<>();

    /** Answers one path. Return a JSON-able object (JsonElement, Map, List, bean), a String as it is, bytes, or null for 404. */
    public interface Endpoint {
        Object handle(Req req) throws Exception;
    }

    /**
     * An area of the API: puts its endpoints into {@code routes}, keyed by path (what follows the host's "/").
     * A key ending in "/*" answers any last path segment (a path parameter; read it from {@link Req#path}).
     */
    public interface Api {
        void routes(Map<String, Endpoint> routes);
    }

    /**
     * Starts the server unless this JVM has one already (its address is kept in the system properties,
     * which all Robolectric sandboxes share) and returns the base URL, ending in "/".
     */
    public static synchronized String start() throws IOException {
        if (System.getProperty("womenhouse.host") == null) {
            for (Api api : APIS)
                api.routes(ROUTES);
            HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            server.createContext("/", Backend::serve);
            server.start();
            System.setProperty("womenhouse.http", "http://");
            System.setProperty("womenhouse.host", server.getAddress().getAddress().getHostAddress()
                    + ":" + server.getAddress().getPort());
        }
        return url("");
    }

    /** The absolute URL of a path on this server. */
    public static String url(String path) {
        return System.getProperty("womenhouse.http") + System.getProperty("womenhouse.host") + "/" + path;
    }

    /** {"k1":v1,"k2":v2,…}; values go through Gson. */
    public static JsonObject json(Object... keysAndValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < keysAndValues.length; i += 2)
            o.add((String) keysAndValues[i], GSON.toJsonTree(keysAndValues[i + 1]));
        return o;
    }

    /** Answers a path from inside the server (one area asking another), as JSON; null when no area serves it. */
    public static JsonElement call(String path, Map<String, String> params) throws Exception {
        Endpoint endpoint = ROUTES.get(path);
        Object body = endpoint == null ? null : endpoint.handle(new Req(path, params));
        return body == null ? null : body instanceof String ? GSON.fromJson((String) body, JsonElement.class) : GSON.toJsonTree(body);
    }

    /** The requested page of {@code items}: 1-based pageNo (or pageNum), pageSize (or numPerPage); empty past the end. */
    public static JsonArray page(JsonArray items, Req req) {
        int size = req.num(10, "pageSize", "numPerPage"), no = req.num(1, "pageNo", "pageNum");
        JsonArray page = new JsonArray();
        for (int i = (no - 1) * size; i < Math.min(items.size(), no * size); i++)
            page.add(items.get(i));
        return page;
    }

    private static void serve(HttpExchange ex) throws IOException {
        int code = 200;
        String type = "application/json; charset=utf-8";
        byte[] out;
        try {
            Req req = new Req(ex);
            Endpoint endpoint = ROUTES.getOrDefault(req.path, ROUTES.get(req.path.replaceFirst("[^/]*$", "*")));
            Object body = endpoint != null ? endpoint.handle(req) : FILES.containsKey(req.path) ? FILES.get(req.path)
                    : req.path.isEmpty() || req.path.endsWith("/") ? null : resource("static/" + req.path);
            LAST.put(req.path, req);
            if (body == null) {
                code = 404;
                out = ("not found: " + req.path).getBytes(StandardCharsets.UTF_8);
            } else if (body instanceof byte[]) {
                out = (byte[]) body;
                type = URLConnection.guessContentTypeFromName(req.path);
                type = type == null ? "application/octet-stream" : type;
            } else {
                out = (body instanceof String ? (String) body : GSON.toJson(body)).getBytes(StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            e.printStackTrace();
            code = 500;
            out = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, out.length == 0 ? -1 : out.length);
        ex.getResponseBody().write(out);
        ex.close();
    }

    /** A file from the test class path under backend/, or null. */
    public static byte[] resource(String name) throws IOException {
        try (InputStream in = Backend.class.getResourceAsStream("/backend/" + name)) {
            return in == null ? null : readAll(in);
        }
    }

    /** A seed file under backend/, read as JSON of the given type. */
    public static <T extends JsonElement> T seed(String name, Class<T> type) {
        try {
            return GSON.fromJson(new String(resource(name), StandardCharsets.UTF_8), type);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) != -1; )
            out.write(buf, 0, n);
        return out.toByteArray();
    }

    /** One request: query and form fields in {@link #params}, multipart file parts in {@link #files}. */
    public static final class Req {
        public final String path;
        public final Map<String, String> params = new HashMap<>();
        public final Map<String, Upload> files = new HashMap<>();

        Req(String path, Map<String, String> params) {
            this.path = path;
            this.params.putAll(params);
        }

        Req(HttpExchange ex) throws IOException {
            path = ex.getRequestURI().getPath().substring(1);
            parseForm(ex.getRequestURI().getRawQuery());
            byte[] body = readAll(ex.getRequestBody());
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if (type.startsWith("multipart/form-data"))
                parseMultipart(new String(body, StandardCharsets.ISO_8859_1), type.substring(type.indexOf("boundary=") + 9));
            else
                parseForm(new String(body, StandardCharsets.UTF_8));
        }

        /** The field's value, or "" when it was not sent. */
        public String get(String name) {
            return params.getOrDefault(name, "");
        }

        /** The first of the named fields that was sent, as a number, else {@code def}. */
        public int num(int def, String... names) {
            for (String name : names)
                if (!get(name).trim().isEmpty())
                    return Integer.parseInt(get(name).trim());
            return def;
        }

        private void parseForm(String form) throws IOException {
            if (form != null && !form.isEmpty())
                for (String pair : form.split("&")) {
                    String[] kv = pair.split("=", 2);
                    params.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
                }
        }

        /** {@code body} holds the raw bytes as ISO-8859-1 chars, so that file parts keep their bytes. */
        private void parseMultipart(String body, String boundary) {
            for (String part : body.split(Pattern.quote("--" + boundary))) {
                int headEnd = part.indexOf("\r\n\r\n");
                if (part.startsWith("--") || headEnd < 0)
                    continue;
                String head = part.substring(0, headEnd);
                byte[] data = part.substring(headEnd + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
                String name = find(head, "name=\"([^\"]*)\""), fileName = find(head, "filename=\"([^\"]*)\"");
                if (fileName == null)
                    params.put(name, new String(data, StandardCharsets.UTF_8));
                else
                    files.put(name, new Upload(fileName, find(head, "(?i)content-type: *(\\S+)"), data));
            }
        }

        private static String find(String text, String regex) {
            Matcher m = Pattern.compile(regex).matcher(text);
            return m.find() ? m.group(1) : null;
        }
    }

    /** An uploaded file; kept in {@link #FILES} and served back at {@link #url()}. */
    public static final class Upload {
        private static int count;
        public final String fileName, contentType, path;
        public final byte[] data;

        Upload(String fileName, String contentType, byte[] data) {
            this.fileName = new String(fileName.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
            this.contentType = contentType;
            this.data = data;
            synchronized (Upload.class) {
                path = "upload/" + ++count + "/" + this.fileName.replaceAll("[^A-Za-z0-9._-]", "_");
            }
            FILES.put(path, data);
        }

        public String url() {
            return Backend.url(path);
        }
    }
}
