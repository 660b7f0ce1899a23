package lunch.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * Stand-in for the lunch service the app talks to (ApiConfig.WEB_HOST and WEB_HOST_H5). It can't be
 * had, so this small replacement is written from the app's callers: plain JDK HTTP server on
 * loopback, in-memory state loaded from stubs/server/lunch-data.json, and the app's protocol:
 * a POST body is the Base64 of a JSON object of the params (plus timeStamp and nonceStr); a logged-in
 * request carries the header sign = SHA1(body + upper(MD5(body + "key=" + token))), which is checked
 * against the tokens login handed out. GET takes ?k=v& params and path variables. Every answer is
 * {code, msg, data}: 0 success, 10002 a refused request with its reason in msg, 10001 a bad sign,
 * 10004 a request that needs a signed-in user but is not signed.
 * Paths are under /wfb-war (API), /wfb-wap (H5 pages) and /img (placeholder pictures).
 *
 * Run: java lunch.server.LunchServer, port from -Dlunch.port (default 18080).
 */
public class LunchServer {

    public static final int OK = 0;
    public static final int BAD_SIGN = 10001;
    public static final int REFUSED = 10002;
    public static final int NOT_LOGGED_IN = 10004;

    /** A request the service refuses, answered as code 10002 with the message. */
    public static class Refused extends RuntimeException {
        final int code;

        public Refused(String msg) {
            this(REFUSED, msg);
        }

        public Refused(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** One request: its params (body or query), path variables and, when signed, the caller. */
    public static class Req {
        public final Map<String, String> params = new LinkedHashMap<>();
        public final Map<String, String> vars = new LinkedHashMap<>();
        public Map<String, Object> caller;
        public String base;

        public String get(String key) {
            String v = params.containsKey(key) ? params.get(key) : vars.get(key);
            return v == null ? "" : v;
        }

        public String need(String key) {
            String v = get(key);
            if (v.isEmpty()) throw new Refused("缺少参数" + key);
            return v;
        }

        public int page() {
            return Store.toInt(get("page"), 1);
        }

        public int rows() {
            return Store.toInt(get("rows"), 10);
        }
    }

    public interface Handler {
        Object handle(Req req);
    }

    public interface PageHandler {
        String handle(Req req);
    }

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    public final Store store;
    public final Sms sms = new Sms();
    private final Map<String, Handler> api = new LinkedHashMap<>();
    private final Map<String, PageHandler> pages = new LinkedHashMap<>();
    private HttpServer http;

    public LunchServer(Store store) {
        this.store = store;
        new CommonApi(this).register();
        new UserApi(this).register();
        new ShopApi(this).register();
        new OrderApi(this).register();
        new MineApi(this).register();
        new CardApi(this).register();
    }

    /** Refused unless the code is the one the SMS gateway sent the phone. */
    void checkCode(String phone, String code) {
        if (!sms.check(phone, code)) throw new Refused("验证码错误");
    }

    /**
     * The signed-in caller, who must be the user the request names (fId, userId or fid) when it
     * names one. Refused when the request is not signed.
     */
    public Map<String, Object> me(Req req) {
        if (req.caller == null) throw new Refused(NOT_LOGGED_IN, "请先登录");
        for (String key : new String[]{"fId", "userId", "fid"}) {
            if (!req.get(key).isEmpty() && !Store.same(req.caller.get("userId"), req.get(key))) throw new Refused("无权操作");
        }
        return req.caller;
    }

    /** Registers an API path under /wfb-war; {name} segments become path variables. */
    public void api(String path, Handler handler) {
        api.put(path, handler);
    }

    /** Registers an H5 page under /wfb-wap. */
    public void page(String name, PageHandler handler) {
        pages.put(name, handler);
    }

    public LunchServer start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newFixedThreadPool(4));
        http.start();
        return this;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String host = ex.getRequestHeaders().getFirst("Host");
        Req req = new Req();
        req.base = "http://" + (host != null ? host : "127.0.0.1:" + port()) + "/";
        parseQuery(ex.getRequestURI().getRawQuery(), req.params);
        try {
            if (path.startsWith("/wfb-war/")) {
                answer(ex, 200, "application/json;charset=UTF-8", callApi(ex, path.substring("/wfb-war".length()), req).getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/wfb-wap/") && pages.containsKey(path.substring(9))) {
                String page;
                synchronized (store) {
                    page = pages.get(path.substring(9)).handle(req);
                }
                answer(ex, 200, "text/html;charset=UTF-8", page.getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/img/")) {
                byte[] upload;
                synchronized (store) {
                    upload = store.uploads.get(path.substring(1));
                }
                answer(ex, 200, upload != null ? "image/jpeg" : "image/png", upload != null ? upload : Pictures.forPath(path));
            } else {
                answer(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            answer(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private String callApi(HttpExchange ex, String path, Req req) throws IOException {
        Handler handler = null;
        for (Map.Entry<String, Handler> e : api.entrySet()) {
            if (match(e.getKey(), path, req.vars)) {
                handler = e.getValue();
                break;
            }
            req.vars.clear();
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        if (handler == null) {
            answer.put("code", 404);
            answer.put("msg", "no such service: " + path);
            return GSON.toJson(answer);
        }
        try {
            String body = null, sign = null;
            if ("POST".equals(ex.getRequestMethod())) {
                body = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8);
                req.params.putAll(decodeBody(body));
                sign = ex.getRequestHeaders().getFirst("sign");
            }
            Object data;
            synchronized (store) {
                if (sign != null) {
                    req.caller = store.userBySign(sign, body);
                    if (req.caller == null) throw new Refused(BAD_SIGN, "签名错误，请重新登录");
                }
                data = handler.handle(req);
            }
            answer.put("code", OK);
            answer.put("msg", "成功");
            if (data != null) answer.put("data", data);
        } catch (Refused r) {
            answer.put("code", r.code);
            answer.put("msg", r.getMessage());
        }
        return GSON.toJson(answer);
    }

    static Map<String, String> decodeBody(String body) {
        if (body.trim().isEmpty()) return new LinkedHashMap<>();
        String json;
        try {
            json = new String(Base64.getMimeDecoder().decode(body.trim()), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            throw new Refused("请求格式错误");
        }
        Map<String, Object> raw = GSON.fromJson(json, new TypeToken<LinkedHashMap<String, Object>>() {}.getType());
        Map<String, String> params = new LinkedHashMap<>();
        for (Map.Entry<String, Object> e : raw.entrySet()) {
            if (e.getValue() != null) params.put(e.getKey(), String.valueOf(e.getValue()));
        }
        return params;
    }

    private static boolean match(String pattern, String path, Map<String, String> vars) {
        String[] p = pattern.split("/");
        String[] a = path.split("/");
        if (p.length != a.length) return false;
        for (int i = 0; i < p.length; i++) {
            if (p[i].startsWith("{") && p[i].endsWith("}")) {
                vars.put(p[i].substring(1, p[i].length() - 1), URLDecoder.decode(a[i], StandardCharsets.UTF_8));
            } else if (!p[i].equals(a[i])) {
                return false;
            }
        }
        return true;
    }

    private static void parseQuery(String query, Map<String, String> into) {
        if (query == null) return;
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                into.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void answer(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /** The app's sign: SHA1(body + upper(MD5(body + "key=" + token))), lowercase hex. */
    public static String sign(String token, String body) {
        return hex("SHA-1", body + hex("MD5", body + "key=" + token).toUpperCase());
    }

    static String hex(String algorithm, String text) {
        try {
            return HexFormat.of().formatHex(MessageDigest.getInstance(algorithm).digest(text.getBytes(StandardCharsets.UTF_8)));
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Slices one page (1-based) of rows as {total, rows}. */
    public static Map<String, Object> paged(List<?> all, Req req) {
        int from = Math.min(all.size(), Math.max(0, (req.page() - 1) * req.rows()));
        int to = Math.min(all.size(), from + Math.max(0, req.rows()));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("total", all.size());
        data.put("rows", new ArrayList<>(all.subList(from, to)));
        return data;
    }

    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(System.getProperty("lunch.port", "18080"));
        LunchServer server = new LunchServer(Store.load()).start(port);
        System.out.println("lunch service stand-in on http://127.0.0.1:" + server.port() + "/");
    }
}
