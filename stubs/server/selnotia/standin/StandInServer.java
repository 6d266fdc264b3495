package selnotia.standin;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Function;

/**
 * Stand-in for the app's community server, which can't be had: one HTTP server on 127.0.0.1.
 * The app reaches it through the JVM's http.proxyHost/http.proxyPort, so every host that the
 * code names lands here. It keeps what the app sends in memory, starting from a seed file, and
 * answers each "action" that the app calls from that store, in the JSON shape of the app's
 * entities ({"ret": true|false, "msg": ...}). An image address gets the bytes of the uploaded picture
 * that it names (img_id, else the file name), a community's QR address (qrcode/) its QR code; one
 * that the store doesn't hold gets a small plain PNG.
 */
public class StandInServer {
    private static final byte[] PNG = java.util.Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGPQ7fkAAAKTAaoGV3bzAAAAAElFTkSuQmCC");

    public final JsonObject store;
    /** The actions asked for so far, in order. */
    public final List<String> called = new CopyOnWriteArrayList<>();
    private final Map<String, Function<Map<String, String>, JsonObject>> actions = new HashMap<>();
    private HttpServer server;
    /** The push stand-in, started with this server, and its port. */
    final PushServer push = new PushServer(this);
    public int pushPort;

    public StandInServer(Reader seed) {
        store = JsonParser.parseReader(seed).getAsJsonObject();
        AccountActions.register(this);
        CommunityActions.register(this);
        ProfileActions.register(this);
        MessageActions.register(this);
        ExploreActions.register(this);
        TaskActions.register(this);
        ChannelActions.registerFirst(this);
        PostActions.register(this);
        PayActions.register(this);
        ManageActions.register(this);
        HomeActions.register(this);
        ChannelActions.register(this);
    }

    /**
     * Answers the given action with the handler, which gets the request's parameters. Several
     * areas may answer one action, each for the records of its own store: a handler returns null
     * for a record that isn't its own, and the one registered next for the action is asked.
     */
    void on(String action, Function<Map<String, String>, JsonObject> handler) {
        Function<Map<String, String>, JsonObject> before = actions.get(action);
        actions.put(action, before == null ? handler : params -> {
            JsonObject result = before.apply(params);
            return result != null ? result : handler.apply(params);
        });
    }

    /** Starts on 127.0.0.1 at the given port (0: any free one) and returns the port. */
    public int start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
        try {
            pushPort = push.start();
        } catch (InterruptedException e) {
            throw new IOException(e);
        }
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        push.stop();
        if (https != null) {
            https.stop(0);
            try {
                proxy.close();
            } catch (IOException ignored) {
                // already closed
            }
        }
    }

    private com.sun.net.httpserver.HttpsServer https;
    private java.net.ServerSocket proxy;

    /**
     * Answers https requests too, for the code's own clients that ask https hosts: an HTTPS proxy on
     * 127.0.0.1 that tunnels each CONNECT to an HTTPS server of these same actions. Its certificate
     * (for the given host names, made by the JDK's keytool) is in the returned PKCS12 store (password
     * "standin"), which the run trusts (javax.net.ssl.trustStore); the proxy's port is https.proxyPort.
     */
    public int startHttps(java.nio.file.Path keyStore, String... hosts) throws Exception {
        if (!Files.exists(keyStore)) {
            new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "keytool").toString(), "-genkeypair", "-alias", "standin",
                    "-keyalg", "RSA", "-validity", "3650", "-dname", "CN=" + hosts[0], "-ext", "SAN=dns:" + String.join(",dns:", hosts),
                    "-keystore", keyStore.toString(), "-storetype", "PKCS12", "-storepass", "standin", "-keypass", "standin")
                    .inheritIO().start().waitFor();
        }
        java.security.KeyStore keys = java.security.KeyStore.getInstance("PKCS12", "SUN");
        try (InputStream in = Files.newInputStream(keyStore)) {
            keys.load(in, "standin".toCharArray());
        }
        // the TLS of the run's clients: Conscrypt where the run has it (Robolectric installs it), else the JDK's
        java.security.Provider provider = java.security.Security.getProvider("SunJSSE");
        try {
            provider = (java.security.Provider) Class.forName("org.conscrypt.Conscrypt").getMethod("newProvider").invoke(null);
        } catch (ClassNotFoundException e) {
            // the JDK's
        }
        javax.net.ssl.KeyManagerFactory factory = javax.net.ssl.KeyManagerFactory.getInstance("PKIX", provider);
        factory.init(keys, "standin".toCharArray());
        javax.net.ssl.SSLContext tls = javax.net.ssl.SSLContext.getInstance("TLS", provider);
        tls.init(factory.getKeyManagers(), null, null);
        https = com.sun.net.httpserver.HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        https.setHttpsConfigurator(new com.sun.net.httpserver.HttpsConfigurator(tls));
        https.createContext("/", this::handle);
        https.start();
        int target = https.getAddress().getPort();
        proxy = new java.net.ServerSocket(0, 50, java.net.InetAddress.getLoopbackAddress());
        Thread accept = new Thread(() -> {
            while (!proxy.isClosed()) {
                try {
                    java.net.Socket client = proxy.accept();
                    InputStream in = client.getInputStream();
                    // the CONNECT request's head, up to its blank line
                    for (int last = 0, c; (c = in.read()) != -1 && !(c == '\n' && last == '\n'); last = c == '\r' ? last : c) {
                    }
                    java.net.Socket server = new java.net.Socket(java.net.InetAddress.getLoopbackAddress(), target);
                    client.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                    pipe(in, server.getOutputStream(), server);
                    pipe(server.getInputStream(), client.getOutputStream(), client);
                } catch (IOException e) {
                    return;
                }
            }
        });
        accept.setDaemon(true);
        accept.start();
        return proxy.getLocalPort();
    }

    private static void pipe(InputStream from, OutputStream to, java.net.Socket closing) {
        Thread copy = new Thread(() -> {
            try {
                from.transferTo(to);
            } catch (IOException ignored) {
                // the other side closed
            } finally {
                try {
                    closing.close();
                } catch (IOException ignored) {
                    // already closed
                }
            }
        });
        copy.setDaemon(true);
        copy.start();
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        parse(exchange.getRequestURI().getRawQuery(), params);
        try (InputStream in = exchange.getRequestBody()) {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            in.transferTo(body);
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                parse(body.toString(StandardCharsets.UTF_8), params);
            } else if (type != null && type.startsWith("multipart/form-data")) {
                parts(body.toString(StandardCharsets.ISO_8859_1), type.replaceFirst(".*boundary=", ""), params);
            }
        }
        String path = exchange.getRequestURI().getPath();
        byte[] answer;
        String contentType = "application/json; charset=utf-8";
        if (path.matches(".*\\.(png|jpg|jpeg|gif)$") || path.contains("img")) {
            String id = params.getOrDefault("img_id", path.replaceFirst(".*/", "").replaceFirst("\\.[a-z]+$", ""));
            JsonElement picture = store.has("pictures") ? store.getAsJsonObject("pictures").get(id) : null;
            byte[] code = path.contains("/qrcode/") ? ManageActions.qrCode(this, id) : null;
            answer = code != null ? code : picture == null ? PNG : java.util.Base64.getDecoder().decode(picture.getAsString());
            contentType = "image/png";
        } else if ("sns/get_audio_mp3".equals(params.get("action"))) {
            called.add("sns/get_audio_mp3");
            answer = PostActions.audio(this, params.get("id"));
            contentType = "audio/wav";
        } else {
            // a service without an action parameter names its action by the path (e.g. pay/unifiedorder); as a web server
            // does, it takes repeated slashes as one (the app joins its stored host, ending in "/", and "/notice/...")
            params.putIfAbsent("action", path.replaceFirst("^/+(app_service/)?", ""));
            called.add(String.valueOf(params.get("action")));
            Function<Map<String, String>, JsonObject> action = actions.get(params.get("action"));
            JsonObject result = action == null ? fail("未知的操作: " + params.get("action")) : action.apply(params);
            if (result == null) {
                result = fail("记录不存在");
            }
            answer = new Gson().toJson(result).getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(200, answer.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer);
        }
    }

    private static void parse(String query, Map<String, String> into) {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            // a repeated parameter (a list, e.g. img_ids) keeps all its values, joined by commas
            into.merge(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8), (a, b) -> a + "," + b);
        }
    }

    /** A multipart form's parts by name; a file part's bytes as ISO-8859-1 text. */
    private static void parts(String body, String boundary, Map<String, String> into) {
        for (String part : body.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int end = part.indexOf("\r\n\r\n");
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(part);
            if (end > 0 && name.find() && name.start() < end) {
                String value = part.substring(end + 4, Math.max(end + 4, part.length() - 2));
                boolean file = part.substring(0, end).contains("filename=");
                into.put(name.group(1), file ? value : new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    static JsonObject ok() {
        JsonObject result = new JsonObject();
        result.addProperty("ret", true);
        result.addProperty("msg", "成功");
        return result;
    }

    static JsonObject fail(String msg) {
        JsonObject result = new JsonObject();
        result.addProperty("ret", false);
        result.addProperty("msg", msg);
        return result;
    }

    /** The form that the app sends as one JSON "key" field. */
    static JsonObject key(Map<String, String> params) {
        return JsonParser.parseString(params.getOrDefault("key", "{}")).getAsJsonObject();
    }

    JsonObject findUser(String field, String value) {
        for (JsonElement user : store.getAsJsonArray("users")) {
            JsonElement own = user.getAsJsonObject().get(field);
            if (own != null && own.getAsString().equals(value)) {
                return user.getAsJsonObject();
            }
        }
        return null;
    }

    /** A user's level: how many of the store's "level_exp" thresholds the user's experience has reached. */
    int level(JsonObject user) {
        int exp = user != null && user.has("exp") ? user.get("exp").getAsInt() : 0;
        int level = 0;
        for (JsonElement threshold : store.getAsJsonArray("level_exp")) {
            level += exp >= threshold.getAsInt() ? 1 : 0;
        }
        return level;
    }

    /** The user's profile without the password, as the app's profile entities read it. */
    static JsonObject profile(JsonObject user) {
        JsonObject result = ok();
        for (Map.Entry<String, JsonElement> field : user.entrySet()) {
            if (!field.getKey().equals("pwd")) {
                result.add(field.getKey(), field.getValue());
            }
        }
        return result;
    }

    /** Runs the server until it is killed: java ... StandInServer [port] [seed.json]. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8099;
        String seed = args.length > 1 ? args[1] : "stubs/server/seed.json";
        try (Reader reader = Files.newBufferedReader(Paths.get(seed), StandardCharsets.UTF_8)) {
            StandInServer server = new StandInServer(reader);
            System.out.println("stand-in server on 127.0.0.1:" + server.start(port) + ", push on 127.0.0.1:" + server.pushPort);
        }
    }
}
