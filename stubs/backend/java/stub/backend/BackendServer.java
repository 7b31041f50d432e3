// Part of the backend stand-in for the app's own server (which can't be had here).
// BackendServer: the HTTP side - dispatcher framing (server-api.md §1), urllist.do, the multipart uploads (§3),
// WeChat OAuth look-alikes, and GET of every file/page URL the server hands out (§4). One port serves all.
package stub.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import static stub.backend.Reply.m;

/**
 * Paths: POST (any path, usually /msgHandler.action) with form field data = the dispatcher;
 * /api/common/urllist.do; /upload.action, /uploadHeadImgAction.action, /uploadFBImagesAction.action;
 * /sns/oauth2/access_token, /sns/userinfo; GET /files/img/*.png, /files/audio/*.mp3, /files/up/*, /files/app.apk, /pages/*,
 * /bbt3.0/statement/statement.html (= /pages/statement.html).
 */
public final class BackendServer {
    /** Settings' built-in statement address (used while the url list has not given web2). */
    static final String STATEMENT_PATH = "/bbt3.0/statement/statement.html";
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private final int requestedPort;
    private final Path catalogue;
    private HttpServer http;
    private ExecutorService pool;
    private Store store;
    private File uploadDir;
    private final Map<String, Handler> handlers = new HashMap<String, Handler>();

    public BackendServer(int port) { this(port, null); }

    /** @param catalogue seed file; null = stubs/backend/catalogue.json found from the working directory upwards */
    public BackendServer(int port, Path catalogue) { this.requestedPort = port; this.catalogue = catalogue; }

    /** Binds 127.0.0.1 (port 0 = any free port), seeds a fresh Store and starts serving. */
    public BackendServer start() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), requestedPort), 0);
        uploadDir = Files.createTempDirectory("stub-backend-uploads").toFile();
        store = Store.load(baseUrl(), catalogue, uploadDir);
        new PeopleApi(store).register(handlers);
        new ContentApi(store).register(handlers);
        http.createContext("/", this::serve);
        pool = Executors.newFixedThreadPool(4);
        http.setExecutor(pool);
        http.start();
        return this;
    }

    public void stop() {
        if (http != null) http.stop(0);
        if (pool != null) pool.shutdownNow();
        if (uploadDir != null) {
            File[] files = uploadDir.listFiles();
            if (files != null) for (File f : files) f.delete();
            uploadDir.delete();
        }
    }

    public int port() { return http != null ? http.getAddress().getPort() : requestedPort; }
    public String baseUrl() { return "http://127.0.0.1:" + port(); }
    public Store store() { return store; }
    /** The type codes the dispatcher answers. */
    public java.util.Set<String> typeCodes() { return new java.util.TreeSet<String>(handlers.keySet()); }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 9091;
        BackendServer s = new BackendServer(port, args.length > 1 ? java.nio.file.Paths.get(args[1]) : null).start();
        System.out.println("backend stand-in on " + s.baseUrl() + " (" + s.handlers.size() + " type codes)");
        Runtime.getRuntime().addShutdownHook(new Thread(s::stop));
        Thread.currentThread().join();
    }

    // ---- routing ----
    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String method = ex.getRequestMethod();
            Map<String, String> query = form(ex.getRequestURI().getRawQuery());
            byte[] body = readAll(ex.getRequestBody());
            if (path.endsWith("/upload.action") || path.endsWith("/uploadHeadImgAction.action") || path.endsWith("/uploadFBImagesAction.action")) {
                upload(ex, path, body);
            } else if (path.endsWith("/api/common/urllist.do")) {
                sendJson(ex, 200, urlList());
            } else if (path.endsWith("/sns/oauth2/access_token")) {
                sendJson(ex, 200, weChatToken(query.get("code")));
            } else if (path.endsWith("/sns/userinfo")) {
                sendJson(ex, 200, weChatUser(query.get("access_token")));
            } else if ((method.equals("GET") || method.equals("HEAD")) && path.startsWith("/files/")) {
                file(ex, path.substring(7), query);
            } else if ((method.equals("GET") || method.equals("HEAD")) && (path.startsWith("/pages/") || path.equals(STATEMENT_PATH))) {
                String html, name = path.equals(STATEMENT_PATH) ? "statement.html" : path.substring(7);
                synchronized (store) { html = Media.page(store, name, query); }
                if (html == null) send(ex, 404, "text/plain; charset=UTF-8", "not found".getBytes(StandardCharsets.UTF_8));
                else send(ex, 200, "text/html; charset=UTF-8", html.getBytes(StandardCharsets.UTF_8));
            } else {
                String data = form(new String(body, StandardCharsets.UTF_8)).get("data");
                if (data == null) data = query.get("data");
                if (data == null) send(ex, 404, "text/plain; charset=UTF-8", "not found".getBytes(StandardCharsets.UTF_8));
                else sendJson(ex, 200, dispatch(data));
            }
        } catch (RuntimeException e) {
            send(ex, 500, "text/plain; charset=UTF-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    /** The dispatcher: envelope in, {errCode, errMsg, msg: "<json string>", uId} out; always HTTP 200. */
    String dispatch(String data) {
        Reply reply;
        String uId = "";
        synchronized (store) {
            Req req = null;
            try { req = Req.parse(data, store); } catch (RuntimeException e) { /* not a JSON object */ }
            if (req == null) reply = Reply.error("请求格式错误");
            else {
                uId = req.uIdText;
                Handler h = handlers.get(req.type);
                reply = h == null ? Reply.error("未知的请求类型: " + req.type) : h.handle(req);
            }
            Map<String, Object> out = m("errCode", reply.errCode, "errMsg", reply.errMsg,
                    "msg", reply.msg == null ? "{}" : GSON.toJson(reply.msg), "uId", reply.uId != null ? reply.uId : uId);
            return GSON.toJson(out);
        }
    }

    // ---- url list, WeChat look-alikes ----
    private String urlList() {
        String[] pages = {"faq.html", "statement.html", "levelInfo.html", "faq2.html", "version.html?v=latest"};
        List<Object> list = new ArrayList<Object>();
        for (int i = 0; i < pages.length; i++) list.add(m("urlid", i + 1, "address", baseUrl() + "/pages/" + pages[i]));
        return GSON.toJson(m("code", "10000", "result", m("dataList", list)));
    }

    static String openIdFor(String code) {
        try {
            byte[] d = MessageDigest.getInstance("SHA-1").digest(code.getBytes(StandardCharsets.UTF_8));
            StringBuilder b = new StringBuilder("o");
            for (int i = 0; i < 12; i++) b.append(String.format("%02x", d[i]));
            return b.toString();
        } catch (java.security.NoSuchAlgorithmException e) { throw new IllegalStateException(e); }
    }

    /** access_token answer; the openid is derived from the code, the token carries the openid. */
    private String weChatToken(String code) {
        // WeChat's own endpoint checks the app id and secret and accepts each code only once. Here
        // any non-empty code passes, and appid, secret and grant_type are never read. The same
        // code always gives the same openid, a hash of the code, and the token is just "AT." plus
        // that openid.
        if (code == null || code.isEmpty()) return GSON.toJson(m("errcode", 40029, "errmsg", "invalid code"));
        String openId = openIdFor(code);
        return GSON.toJson(m("access_token", "AT." + openId, "expires_in", 7200, "refresh_token", "RT." + openId,
                "openid", openId, "scope", "snsapi_userinfo", "unionid", "u" + openId));
    }

    private String weChatUser(String token) {
        // WeChat checks the token against the ones it issued and takes the openid as its own
        // parameter. Here any token that starts with "AT." is accepted and the openid is read back
        // from the token itself. The nickname, sex and avatar URL are derived from the openid, so
        // repeated calls return the same profile.
        if (token == null || !token.startsWith("AT.")) return GSON.toJson(m("errcode", 40001, "errmsg", "invalid credential"));
        String openId = token.substring(3);
        return GSON.toJson(m("openid", openId, "nickname", "微信用户" + openId.substring(openId.length() - 4),
                "sex", (openId.charAt(openId.length() - 1) % 2) + 1, "province", "Guangdong", "city", "Shenzhen", "country", "CN",
                "headimgurl", baseUrl() + "/files/img/wx-" + openId + ".png", "privilege", new ArrayList<Object>(), "unionid", "u" + openId));
    }

    // ---- uploads (bare JSON replies) ----
    private void upload(HttpExchange ex, String path, byte[] body) throws IOException {
        List<Multipart.Part> parts = Multipart.parse(ex.getRequestHeaders().getFirst("Content-Type"), body);
        String uIdText = "";
        for (Multipart.Part p : parts) if ("uId".equals(p.name) && p.filename == null) uIdText = p.text().trim();
        String field = path.endsWith("/upload.action") ? "audioFile" : path.endsWith("/uploadHeadImgAction.action") ? "headImg" : "fbImages";
        List<Store.Upload> saved = new ArrayList<Store.Upload>();
        synchronized (store) {
            for (Multipart.Part p : parts) {
                if (!field.equals(p.name) || p.data.length == 0) continue;
                String kind = field.equals("audioFile") ? "audio" : field.equals("headImg") ? "avatar" : "feedback";
                String ext = field.equals("audioFile") ? ".mp3" : isPng(p.data) ? ".png" : ".jpg";
                Store.Upload u = new Store.Upload();
                u.id = store.newId(); u.kind = kind; u.fileName = p.filename == null ? "" : p.filename; u.size = p.data.length;
                u.contentType = ext.equals(".mp3") ? "audio/mpeg" : ext.equals(".png") ? "image/png" : "image/jpeg";
                u.path = "up/" + u.id + ext;
                u.file = new File(uploadDir, u.id + ext);
                Files.write(u.file.toPath(), p.data);
                store.uploads.put(u.id, u);
                saved.add(u);
            }
            if (saved.isEmpty()) { sendJson(ex, 400, GSON.toJson(m("error", "no " + field + " part"))); return; }
            String reply;
            if (field.equals("audioFile")) reply = GSON.toJson(m("audId", saved.get(0).id));
            else if (field.equals("headImg")) {
                Store.User user = store.findUser(Store.num(uIdText));
                if (user != null) { user.uHeadImageUrl = saved.get(0).path; saved.get(0).uId = user.uId; }
                reply = GSON.toJson(m("uHeadImageUrl", store.url(saved.get(0).path)));
            } else {
                StringBuilder urls = new StringBuilder();
                for (Store.Upload u : saved) urls.append(urls.length() > 0 ? "," : "").append(store.url(u.path));
                reply = GSON.toJson(m("fbImages", urls.toString()));
            }
            sendJson(ex, 200, reply);
        }
    }

    static boolean isPng(byte[] b) { return b.length > 4 && (b[0] & 0xff) == 0x89 && b[1] == 'P' && b[2] == 'N' && b[3] == 'G'; }

    // ---- files ----
    private final Map<String, byte[]> madeFiles = new LinkedHashMap<String, byte[]>();

    private void file(HttpExchange ex, String name, Map<String, String> q) throws IOException {
        byte[] bytes = null;
        String type = "application/octet-stream";
        if (name.startsWith("up/")) {
            Store.Upload u = null;
            synchronized (store) { for (Store.Upload x : store.uploads.values()) if (x.path.equals(name)) u = x; }
            if (u != null) { bytes = Files.readAllBytes(u.file.toPath()); type = u.contentType; }
        } else if (name.startsWith("img/") && name.endsWith(".png")) {
            int w = Math.min(1200, Math.max(1, Store.num(q.getOrDefault("w", "240")))), h = Math.min(1200, Math.max(1, Store.num(q.getOrDefault("h", "240"))));
            String key = name + "@" + w + "x" + h;
            synchronized (madeFiles) { bytes = madeFiles.get(key); if (bytes == null) madeFiles.put(key, bytes = Media.png(name, w, h)); }
            type = "image/png";
        } else if (name.startsWith("audio/") && name.endsWith(".mp3")) {
            bytes = Media.silentMp3(Math.min(600, Store.num(q.getOrDefault("s", "4"))));
            type = "audio/mpeg";
        } else if (name.equals("app.apk")) {
            bytes = Media.emptyZip();
            type = "application/vnd.android.package-archive";
        }
        if (bytes == null) { send(ex, 404, "text/plain; charset=UTF-8", "not found".getBytes(StandardCharsets.UTF_8)); return; }
        String range = ex.getRequestHeaders().getFirst("Range");   // "bytes=a-b" / "bytes=a-" for seeking
        ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        if (range != null && range.startsWith("bytes=") && !range.contains(",")) {
            String[] ab = range.substring(6).split("-", -1);
            long start = ab[0].isEmpty() ? Math.max(0, bytes.length - Long.parseLong(ab[1])) : Long.parseLong(ab[0]);
            long end = ab[0].isEmpty() || ab[1].isEmpty() ? bytes.length - 1 : Math.min(bytes.length - 1, Long.parseLong(ab[1]));
            if (start >= bytes.length || start > end) {
                ex.getResponseHeaders().set("Content-Range", "bytes */" + bytes.length);
                send(ex, 416, type, new byte[0]);
                return;
            }
            byte[] part = new byte[(int) (end - start + 1)];
            System.arraycopy(bytes, (int) start, part, 0, part.length);
            ex.getResponseHeaders().set("Content-Range", "bytes " + start + "-" + end + "/" + bytes.length);
            send(ex, 206, type, part);
            return;
        }
        send(ex, 200, type, bytes);
    }

    // ---- plumbing ----
    private static void sendJson(HttpExchange ex, int status, String json) throws IOException {
        send(ex, status, "application/json; charset=UTF-8", json.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.getResponseHeaders().set("Cache-Control", "no-store");
        boolean head = ex.getRequestMethod().equals("HEAD");
        ex.sendResponseHeaders(status, head || bytes.length == 0 ? -1 : bytes.length);
        if (!head && bytes.length > 0) try (OutputStream o = ex.getResponseBody()) { o.write(bytes); }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    /** Decodes a=b&c=d (URL-encoded UTF-8); null/blank gives an empty map. */
    static Map<String, String> form(String raw) {
        Map<String, String> map = new HashMap<String, String>();
        if (raw == null || raw.isEmpty()) return map;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            try {
                if (eq > 0) map.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            } catch (UnsupportedEncodingException | IllegalArgumentException e) { /* skip a malformed pair */ }
        }
        return map;
    }
}
