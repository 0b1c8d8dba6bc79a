// Stand-in for the Khamku store's WordPress/WooCommerce server: a small HTTP server on 127.0.0.1:8089 that
// answers the app's WooCommerce v3, WordPress v2 and JWT-auth calls from stubs/store/catalogue.json.
package store;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.StringJoiner;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Serves the store's REST routes from a catalogue file. start() builds one instance per JVM. Its
 * handler answers with 503 in maintenance mode and serves flat PNG uploads. Otherwise, holding the
 * catalogue's lock, it parses the request, checks OAuth on wc/ paths and matches the path against
 * the route templates in the order they were registered. It then sends the handler's reply, or the
 * Failure thrown, as JSON.
 */
public final class StoreServer {
    public static final int PORT = 8089;
    public static final String BASE = "http://127.0.0.1:" + PORT;
    static final String CONSUMER_KEY = "ck_khamku_store";
    static final String CONSUMER_SECRET = "cs_khamku_store";
    static final Path DIR = Paths.get("stubs", "store");
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static final String NO_ROUTE = "No route was found matching the URL and request method.";

    private static StoreServer running;
    /** WordPress's maintenance mode, as while it updates itself: every request is answered 503 until it ends. */
    private static volatile boolean maintenance;
    /** Counts requests begun and answered (twice each), so that a test can tell when the store has gone quiet. */
    private static final AtomicInteger ANSWERED = new AtomicInteger();

    private final Store store;
    private final List<Route> routes = new ArrayList<>();
    private final Map<String, Long> nonces = new HashMap<>();
    private final ExecutorService pool = Executors.newFixedThreadPool(4, task -> {
        Thread thread = new Thread(task, "store-stand-in");
        thread.setDaemon(true);
        return thread;
    });
    private final HttpServer http;

    /** Starts the stand-in on 127.0.0.1:8089, or returns the one already running in this JVM. */
    public static synchronized StoreServer start() {
        if (running == null) {
            try {
                running = new StoreServer();
            } catch (IOException e) {
                throw new UncheckedIOException("the store stand-in could not start on " + BASE, e);
            }
        }
        return running;
    }

    /** Stops the running stand-in, if any; the next start() loads the catalogue afresh. */
    public static synchronized void stop() {
        if (running != null) {
            running.http.stop(0);
            running.pool.shutdownNow();
            running = null;
        }
    }

    /** Even when every request begun has been answered; it changes with each request begun or answered. */
    public static int activity() {
        return ANSWERED.get();
    }

    /** Puts the store into WordPress's maintenance mode, or takes it out. */
    public static void maintenance(boolean on) {
        maintenance = on;
    }

    public static void main(String[] args) {
        start();
        System.out.println("Store stand-in listening on " + BASE + " with " + DIR.toAbsolutePath());
    }

    private StoreServer() throws IOException {
        store = new Store(DIR.resolve("catalogue.json"));
        route("GET", "wc/v3", (r, a) -> Reply.ok(index()));
        route("GET", "wc/v3/products", (r, a) -> store.products(r));
        route("GET", "wc/v3/products/categories", (r, a) -> store.categories(r));
        route("GET", "wc/v3/products/reviews", (r, a) -> store.reviews(r));
        route("POST", "wc/v3/products/reviews", (r, a) -> store.addReview(r));
        route("GET", "wc/v3/products/{id}", (r, a) -> store.product(a[0]));
        route("GET", "wc/v3/products/{product_id}/variations", (r, a) -> store.variations(a[0], r));
        route("GET", "wc/v3/customers", (r, a) -> store.customers(r));
        route("POST", "wc/v3/customers", (r, a) -> store.register(r));
        route("GET", "wc/v3/customers/{id}", (r, a) -> store.customer(a[0]));
        route("PUT", "wc/v3/customers/{id}", (r, a) -> store.updateCustomer(a[0], r));
        route("GET", "wc/v3/customers/{customer_id}/downloads", (r, a) -> store.downloads(a[0]));
        route("GET", "wc/v3/coupons", (r, a) -> store.coupons(r));
        route("GET", "wc/v3/orders", (r, a) -> store.orders(r));
        route("POST", "wc/v3/orders", (r, a) -> store.createOrder(r));
        route("GET", "wc/v3/orders/{id}", (r, a) -> store.order(a[0]));
        route("GET", "wc/v3/settings/{group}/{setting}", (r, a) -> store.setting(a[0], a[1]));
        route("GET", "wc/v3/shipping/zones", (r, a) -> store.zones());
        route("GET", "wc/v3/shipping/zones/{zone_id}/methods", (r, a) -> store.zoneMethods(a[0]));
        route("GET", "wp/v2/posts", (r, a) -> store.posts(r));
        route("GET", "wp/v2/posts/{id}", (r, a) -> store.post(a[0], r));
        route("GET", "wp/v2/comments", (r, a) -> store.comments(r));
        route("POST", "wp/v2/comments", (r, a) -> store.addComment(r));
        route("GET", "wp/v2/laonebanner", (r, a) -> store.banners());
        route("POST", "jwt-auth/v1/token", (r, a) -> store.token(r));
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), PORT), 0);
        http.createContext("/", exchange -> {
            ANSWERED.incrementAndGet();
            try {
                handle(exchange);
            } finally {
                ANSWERED.incrementAndGet();
            }
        });
        http.setExecutor(pool);
        http.start();
    }

    // ---------------------------------------------------------------- routing

    private interface Handler {
        Reply handle(Request request, String[] args);
    }

    private static final class Route {
        final String method, template;
        final Pattern pattern;
        final Handler handler;

        Route(String method, String template, Handler handler) {
            this.method = method;
            this.template = template;
            this.handler = handler;
            // {...id} holds digits, any other {name} a slug.
            pattern = Pattern.compile(template.replaceAll("\\{\\w*id\\}", "(\\\\d+)").replaceAll("\\{\\w+\\}", "([\\\\w-]+)"));
        }
    }

    private void route(String method, String template, Handler handler) {
        routes.add(new Route(method, template, handler));
    }

    /** GET /wp-json/wc/v3/: the namespace index, listing the routes served here as WordPress names them. */
    private JsonObject index() {
        JsonObject list = new JsonObject();
        for (Route route : routes) {
            if (!route.template.startsWith("wc/v3")) continue;
            String name = "/" + route.template.replaceAll("\\{(\\w*id)\\}", "(?P<$1>[\\\\d]+)").replaceAll("\\{(\\w+)\\}", "(?P<$1>[\\\\w-]+)");
            // The index lists only each route's namespace and methods, while WordPress's index
            // also gives each route's endpoints with their arguments and links.
            if (!list.has(name)) list.add(name, Store.obj("namespace", "wc/v3", "methods", new JsonArray()));
            list.getAsJsonObject(name).getAsJsonArray("methods").add(route.method);
        }
        return Store.obj("namespace", "wc/v3", "routes", list);
    }

    private void handle(HttpExchange exchange) throws IOException {
        if (maintenance) {
            send(exchange, 503, "text/html; charset=UTF-8", "Briefly unavailable for scheduled maintenance. Check back in a minute."
                    .getBytes(StandardCharsets.UTF_8), Map.of("Retry-After", "600"));
            return;
        }
        String path = exchange.getRequestURI().getPath();
        if (path.startsWith("/wp-content/uploads/") && "GET".equals(exchange.getRequestMethod())) {
            String name = path.substring("/wp-content/uploads/".length());
            Path file = DIR.resolve("images").resolve(name);
            // Only a flat file name ending in .png is served, whereas WordPress serves any upload,
            // including those in year and month folders; any other upload path falls through to
            // the JSON no-route answer below.
            if (name.matches("[\\w-]+\\.png") && Files.isRegularFile(file)) {
                send(exchange, 200, "image/png", Files.readAllBytes(file), null);
                return;
            }
        }
        Reply reply;
        byte[] body;
        synchronized (store) {
            try {
                reply = dispatch(new Request(exchange));
            } catch (Failure failure) {
                reply = failure.reply();
            } catch (RuntimeException e) {
                e.printStackTrace();
                reply = new Failure(500, "internal_server_error", String.valueOf(e)).reply();
            }
            body = GSON.toJson(reply.body).getBytes(StandardCharsets.UTF_8);
        }
        send(exchange, reply.status, "application/json; charset=UTF-8", body, reply.headers);
    }

    private Reply dispatch(Request request) {
        // Any path outside /wp-json/ gets WordPress's JSON no-route error here, where WordPress
        // itself would answer with a theme page, and the ?rest_route= form of a REST address is
        // not recognised.
        if (!request.path.startsWith("/wp-json/")) throw new Failure(404, "rest_no_route", NO_ROUTE);
        String path = request.path.substring("/wp-json/".length()).replaceAll("/+$", "");
        if (path.startsWith("wc/")) authenticate(request, path);
        for (Route route : routes) {
            Matcher matcher = route.pattern.matcher(path);
            if (route.method.equals(request.method) && matcher.matches()) {
                String[] args = new String[matcher.groupCount()];
                for (int i = 0; i < args.length; i++) args[i] = matcher.group(i + 1);
                return route.handler.handle(request, args);
            }
        }
        throw new Failure(404, "rest_no_route", NO_ROUTE);
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body, Map<String, String> headers) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        if (headers != null) for (Map.Entry<String, String> header : headers.entrySet()) exchange.getResponseHeaders().set(header.getKey(), header.getValue());
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    // ---------------------------------------------------------------- WooCommerce authentication

    /**
     * WooCommerce over plain HTTP: OAuth 1.0a, HMAC-SHA1, parameters in the query (RFC 5849 3.4), signed against
     * the site's own URL. Registration (POST customers) may pass the consumer key and secret by HTTP Basic auth instead.
     */
    private void authenticate(Request request, String path) {
        // WooCommerce over plain HTTP accepts only OAuth 1.0a and takes Basic auth only over
        // HTTPS, whereas this stub lets Basic auth through over HTTP for registration.
        if ("POST".equals(request.method) && "wc/v3/customers".equals(path) && request.authorization.startsWith("Basic ")) {
            String[] pair = new String(Base64.getDecoder().decode(request.authorization.substring(6).trim()), StandardCharsets.UTF_8).split(":", 2);
            if (!CONSUMER_KEY.equals(pair[0])) throw authError("Consumer key is invalid.");
            if (pair.length < 2 || !CONSUMER_SECRET.equals(pair[1])) throw authError("Consumer secret is invalid.");
            return;
        }
        Map<String, String> oauth = new HashMap<>();
        for (String[] pair : request.query) if (pair[0].startsWith("oauth_") && !oauth.containsKey(pair[0])) oauth.put(pair[0], pair[1]);
        List<String> missing = new ArrayList<>();
        for (String name : new String[] {"oauth_consumer_key", "oauth_timestamp", "oauth_nonce", "oauth_signature", "oauth_signature_method"}) {
            if (oauth.getOrDefault(name, "").isEmpty()) missing.add(name);
        }
        if (!missing.isEmpty()) throw authError((missing.size() == 1 ? "Missing OAuth parameter " : "Missing OAuth parameters ") + String.join(", ", missing));
        if (!CONSUMER_KEY.equals(oauth.get("oauth_consumer_key"))) throw authError("Consumer key is invalid.");
        // WooCommerce also accepts HMAC-SHA256 signatures, which this stub rejects as an invalid
        // signature method.
        if (!"HMAC-SHA1".equals(oauth.get("oauth_signature_method"))) throw authError("Invalid signature - signature method is invalid.");

        List<String[]> params = new ArrayList<>();
        for (String[] pair : request.query) if (!pair[0].equals("oauth_signature")) params.add(new String[] {encode(pair[0]), encode(pair[1])});
        params.sort(Comparator.comparing((String[] pair) -> pair[0]).thenComparing(pair -> pair[1]));
        StringJoiner normalized = new StringJoiner("&");
        for (String[] pair : params) normalized.add(pair[0] + "=" + pair[1]);
        String baseString = request.method + "&" + encode(BASE + request.rawPath) + "&" + encode(normalized.toString());
        byte[] expected = Base64.getEncoder().encode(hmac("HmacSHA1", encode(CONSUMER_SECRET) + "&", baseString));
        if (!MessageDigest.isEqual(expected, oauth.get("oauth_signature").getBytes(StandardCharsets.UTF_8))) {
            throw authError("Invalid signature - provided signature does not match.");
        }
        long now = System.currentTimeMillis() / 1000;
        long timestamp = oauth.get("oauth_timestamp").matches("\\d{1,12}") ? Long.parseLong(oauth.get("oauth_timestamp")) : -1;
        if (Math.abs(now - timestamp) > 15 * 60) throw authError("Invalid timestamp.");
        nonces.values().removeIf(used -> used < now - 15 * 60);
        if (nonces.put(oauth.get("oauth_nonce"), timestamp) != null) throw authError("Invalid nonce - nonce has already been used.");
    }

    private static Failure authError(String message) {
        return new Failure(401, "woocommerce_rest_authentication_error", message);
    }

    /** RFC 3986 percent-encoding, as RFC 5849 section 3.6 asks. */
    static String encode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8").replace("+", "%20").replace("*", "%2A").replace("%7E", "~");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    static byte[] hmac(String algorithm, String key, String data) {
        try {
            Mac mac = Mac.getInstance(algorithm);
            mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), algorithm));
            return mac.doFinal(data.getBytes(StandardCharsets.UTF_8));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---------------------------------------------------------------- request and reply

    /** One request: its method, path, decoded query pairs and JSON body. */
    static final class Request {
        final String method, path, rawPath, authorization;
        final List<String[]> query = new ArrayList<>();
        final JsonObject body;

        Request(HttpExchange exchange) throws IOException {
            method = exchange.getRequestMethod();
            path = exchange.getRequestURI().getPath();
            rawPath = exchange.getRequestURI().getRawPath();
            pairs(exchange.getRequestURI().getRawQuery(), query);
            authorization = String.valueOf(exchange.getRequestHeaders().getFirst("Authorization"));
            String text = read(exchange.getRequestBody()).trim();
            if (String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type")).startsWith("application/x-www-form-urlencoded")) {
                List<String[]> form = new ArrayList<>();
                pairs(text, form);
                body = new JsonObject();
                // Each form field becomes a plain string, so a bracketed name such as
                // billing[city] stays a flat key, unlike PHP, which builds nested arrays from such
                // names.
                for (String[] pair : form) body.addProperty(pair[0], pair[1]);
                return;
            }
            // Any body that is not a JSON object is rejected here whatever its content type, while
            // WordPress parses the body as JSON only when the content type says it is JSON.
            try {
                JsonElement json = text.isEmpty() ? new JsonObject() : new JsonParser().parse(text);
                if (!json.isJsonObject()) throw new JsonParseException("not an object");
                body = json.getAsJsonObject();
            } catch (JsonParseException e) {
                throw new Failure(400, "rest_invalid_json", "Invalid JSON body passed.");
            }
        }

        private static void pairs(String raw, List<String[]> into) {
            if (raw == null) return;
            for (String part : raw.split("&")) {
                if (part.isEmpty()) continue;
                int eq = part.indexOf('=');
                try {
                    into.add(new String[] {URLDecoder.decode(eq < 0 ? part : part.substring(0, eq), "UTF-8"), eq < 0 ? "" : URLDecoder.decode(part.substring(eq + 1), "UTF-8")});
                } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                    throw new Failure(400, "rest_invalid_param", "Malformed query: " + part);
                }
            }
        }

        private static String read(InputStream in) throws IOException {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }

        String query(String name) {
            for (String[] pair : query) if (pair[0].equals(name)) return pair[1];
            return null;
        }

        /** A parameter as WordPress reads it: from the body first, then from the query. */
        String param(String name) {
            JsonElement value = body.get(name);
            return value != null && value.isJsonPrimitive() ? value.getAsString() : query(name);
        }

        int intParam(String name, int fallback) {
            String value = param(name);
            if (value == null || value.trim().isEmpty()) return fallback;
            try {
                return Integer.parseInt(value.trim());
            } catch (NumberFormatException e) {
                throw Failure.invalidParam(name, name + " is not of type integer.");
            }
        }
    }

    static final class Reply {
        final int status;
        final JsonElement body;
        final Map<String, String> headers = new LinkedHashMap<>();

        Reply(int status, JsonElement body) {
            this.status = status;
            this.body = body;
        }

        static Reply ok(JsonElement body) {
            return new Reply(200, body);
        }

        static Reply created(JsonElement body) {
            return new Reply(201, body);
        }
    }

    /** An error answer, in the shape WordPress gives them: {"code","message","data":{"status"}}. */
    static final class Failure extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;
        final String code;
        final JsonObject data;

        Failure(int status, String code, String message) {
            super(message);
            this.status = status;
            this.code = code;
            this.data = Store.obj("status", status);
        }

        static Failure invalidParam(String name, String detail) {
            Failure failure = new Failure(400, "rest_invalid_param", "Invalid parameter(s): " + name);
            failure.data.add("params", Store.obj(name, detail));
            return failure;
        }

        Reply reply() {
            return new Reply(status, Store.obj("code", code, "message", getMessage(), "data", data));
        }
    }
}
