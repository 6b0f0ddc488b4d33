/*
 * Replacement of the app's backend, which cannot be had: a small working HTTP JSON server on
 * 127.0.0.1 (JDK HttpServer, a free port) that answers the calls the app makes, with real state
 * kept in memory and the catalogue read from seed.json. Routes on the path plus `act`, `s`
 * (module prefix fdc|shop|mall|app ignored) or `objectName`+`action`; the host is ignored.
 * start() sets the `fdc.server` setting, so every request the app sends goes here.
 */
package fdcserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

public class FdcServer {

    /** One request: the query and the form body merged, and the raw body. */
    public static class Req {
        public final String path;
        public final Map<String, String> params = new HashMap<>();
        public byte[] body;
        public String contentType;

        Req(String path) {
            this.path = path;
        }

        public String get(String name) {
            String v = params.get(name);
            return v == null ? "" : v;
        }

        public int getInt(String name, int def) {
            try {
                return Integer.parseInt(get(name));
            } catch (NumberFormatException e) {
                return def;
            }
        }
    }

    private static FdcServer instance;

    public final JsonObject seed;
    public final State state = new State();
    private final Map<String, Function<Req, Object>> routes = new HashMap<>();
    private final HttpServer http;
    public final String base;

    private FdcServer(HttpServer http) throws IOException {
        this.http = http;
        base = "http://127.0.0.1:" + http.getAddress().getPort();
        // image and page URLs of the seed point at this server
        String text = new String(readAll(FdcServer.class.getResourceAsStream("seed.json")), StandardCharsets.UTF_8);
        seed = JsonParser.parseString(text.replace("${base}", base)).getAsJsonObject();
        uploads();
        Catalogue.register(this);
        Accounts.register(this);
        Certify.register(this);
        Stores.register(this);
        Cart.register(this);
        Orders.register(this);
        FindCloth.register(this);
        LegacyShop.register(this);
        LegacyAccount.register(this);
    }

    /** Starts the server once per JVM and points the app at it through `fdc.server`. */
    public static synchronized FdcServer start() throws IOException {
        if (instance == null) {
            FdcServer s = new FdcServer(HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0));
            s.http.createContext("/", s::handle);
            s.http.start();
            instance = s;
        }
        System.setProperty("fdc.server", instance.base);
        return instance;
    }

    /** Images that OssUtils uploads: name → bytes, served back under /upload/files/. */
    public final Map<String, byte[]> uploads = new HashMap<>();

    private void uploads() {
        route("/upload/image", r -> {
            String name = uploads.size() + 1 + "_" + r.get("file_name");
            uploads.put(name, java.util.Base64.getDecoder().decode(r.get("file_data")));
            JsonObject data = new JsonObject();
            data.addProperty("url", base + "/upload/files/" + name);
            return state(200, "上传成功", data);
        });
    }

    public void route(String key, Function<Req, Object> handler) {
        routes.put(key, handler);
    }

    /** The route key of a request: act=, s= (without its module), tobject or authority, else the path. */
    static String key(Req r) {
        if (r.path.endsWith(".php") && r.params.containsKey("act") && !r.path.endsWith("index.php")) {
            return "act:" + r.get("act");
        }
        if (r.params.containsKey("s")) {
            String[] parts = r.get("s").split("/");
            StringBuilder k = new StringBuilder("s:");
            int from = parts.length > 2 && parts[0].matches("fdc|shop|mall|app") ? 1 : 0;
            for (int i = from; i < parts.length; i++) {
                k.append(i > from ? "/" : "").append(parts[i].replace("app.Hsome", "app.Store"));
            }
            return k.toString();
        }
        if (r.path.endsWith("servlet/tobject")) {
            return "tobject:" + r.get("objectName") + "/" + r.get("action");
        }
        if (r.path.endsWith("servlet/authority")) {
            return "authority:" + r.get("command");
        }
        return r.path;
    }

    private void handle(HttpExchange ex) throws IOException {
        Req r = new Req(ex.getRequestURI().getPath());
        if (r.path.startsWith("/upload/files/") && uploads.containsKey(r.path.substring(14))) {
            byte[] file = uploads.get(r.path.substring(14));
            ex.sendResponseHeaders(200, file.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(file);
            }
            return;
        }
        parse(ex.getRequestURI().getRawQuery(), r.params);
        r.body = readAll(ex.getRequestBody());
        r.contentType = ex.getRequestHeaders().getFirst("Content-Type");
        if (r.contentType != null && r.contentType.startsWith("application/x-www-form-urlencoded")) {
            parse(new String(r.body, StandardCharsets.UTF_8), r.params);
        }
        String k = key(r);
        Function<Req, Object> h = routes.get(k);
        int status = 200;
        String out;
        if (h == null) {
            status = 404;
            out = "{\"code\":\"404\",\"msg\":\"no route " + k + "\"}";
        } else {
            Object o;
            synchronized (this) {
                o = h.apply(r);
            }
            out = o instanceof String ? (String) o : new Gson().toJson(o);
        }
        byte[] bytes = out.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", (out.startsWith("<") ? "text/html" : "application/json") + "; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    private static void parse(String s, Map<String, String> into) throws IOException {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(name, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    // ---- the four envelopes of the app's backend ----

    /** Old API (group_user.php): code "10000" and the payload at the top level. */
    public static JsonObject old(String code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        return o;
    }

    /** New API (index.php?s=): state, msg, data. */
    public static JsonObject state(int state, String msg, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("state", state);
        o.addProperty("msg", msg);
        o.add("data", data);
        return o;
    }

    /** The page of a list, `size` rows a page, pages counted from 1. */
    public static JsonArray page(JsonArray all, int page, int size) {
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * size; i >= 0 && i < all.size() && i < page * size; i++) {
            out.add(all.get(i).deepCopy());
        }
        return out;
    }
}
