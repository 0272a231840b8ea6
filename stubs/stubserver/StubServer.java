// Stands in for the app's HTTP server (index.php?g=..&m=..&a=..) and its cloud file storage (upload tokens, uploads, downloads).
package stubserver;

/*
 * Start:  java -cp <classes and android-all> stubserver.StubServer <port, 0 = free> [data.json]
 *         Listens on 127.0.0.1 only and prints "StubServer listening on 127.0.0.1:<port>".
 *         In-process: StubServer.start(port, dataFilePath), getPort(), getBaseUrl(), logged(what), stop().
 *
 * App API: GET/POST http://127.0.0.1:<port>/appservices/index.php?g=..&m=..&a=..
 *   Parameters come from the query string, url-encoded (or multipart) form fields, and the form
 *   field "data" = Base64(BlockTeaCipher.encrypt(form string, protocolKey(clientKey, 32))) that
 *   HttpUtil.postSecure sends. Replies are JSON: ret (200 = done), retDesc and the fields the
 *   app's callbacks read. getServerIPs replies {"code":1,"data":Base64(encrypt(json, ORIGINAL_KEY))}.
 *   Verification codes are printed to stdout instead of being sent.
 *
 * File storage:
 *   Upload:   POST /upload, either multipart/form-data with the fields "token", "key" (optional)
 *             and "file", or the raw file as the body with ?token=..&key=.. in the query.
 *             The token comes from the Seven/get_token action. Reply {"key":..,"hash":..}
 *             (hash = SHA-1 hex of the bytes; no key means key = hash). A bad token gets HTTP 401
 *             {"error":"invalid token"}.
 *   Download: GET /files/<key> (a query such as ?imageView2/... is ignored). Every file URL the API
 *             hands out (downtoken, avatarUrl, imageLink, lyricLink, photoUrl) points there.
 *
 * Data file: see Actions (musicians, songs, albums, songLists, radios, beats, styles, attrs,
 *   banners, activities, ads, goods, recommends, systemInforms, bannedWords, loginImage, files).
 */

import com.solnelix.lor.utils.BlockTeaCipher;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

public class StubServer {

    static final String ORIGINAL_KEY = "SolnelixLorKey15";
    static final String API_PATH = "/appservices/index.php";

    private final HttpServer http;
    private final Actions actions;
    /** Prints each action and its reply (the start program turns it on). */
    public static boolean log;
    private final Path fileDir;
    private final Map<String, Path> files = new ConcurrentHashMap<>();
    private final Set<String> upTokens = ConcurrentHashMap.newKeySet();
    final String clientKey;
    private final SecureRandom random = new SecureRandom();

    private StubServer(int port, String dataFilePath) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        fileDir = Files.createTempDirectory("stubserver");
        clientKey = randomHex(16);
        JSONObject data = new JSONObject();
        if (dataFilePath != null) {
            try {
                data = new JSONObject(new String(Files.readAllBytes(Paths.get(dataFilePath)), StandardCharsets.UTF_8));
            } catch (org.json.JSONException e) {
                throw new IOException("bad data file " + dataFilePath + ": " + e.getMessage(), e);
            }
            JSONObject preload = data.optJSONObject("files");
            if (preload != null) {
                for (String key : preload.keySet()) {
                    Path src = Paths.get(preload.optString(key));
                    if (!src.isAbsolute()) src = Paths.get(dataFilePath).toAbsolutePath().getParent().resolve(src);
                    storeFile(key, Files.readAllBytes(src));
                }
            }
        }
        actions = new Actions(this, data);
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newFixedThreadPool(4));
    }

    public static StubServer start(int port, String dataFilePath) throws IOException {
        StubServer server = new StubServer(port, dataFilePath);
        server.http.start();
        return server;
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    /** The URL the app uses as its server address (AppConfig.currentServerUrl). */
    public String getBaseUrl() {
        return "http://127.0.0.1:" + getPort() + API_PATH;
    }

    /** The last verification code "sent" to an account (what its owner reads off the SMS or mail). */
    public String verificationCode(String account) {
        return actions.codes.get(account);
    }

    /** What the server logged under a name ("feedback", "report", "app error"): what, userId, params, time. */
    public java.util.List<JSONObject> logged(String what) {
        return actions.logged(what);
    }

    public void stop() {
        http.stop(0);
        ((java.util.concurrent.ExecutorService) http.getExecutor()).shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        if (args.length < 1) {
            System.err.println("usage: StubServer <port, 0 = free> [data.json]");
            System.exit(2);
        }
        log = true;
        StubServer server = start(Integer.parseInt(args[0]), args.length > 1 ? args[1] : null);
        System.out.println("StubServer listening on 127.0.0.1:" + server.getPort());
        System.out.println("StubServer API " + server.getBaseUrl());
    }

    // ---- request protocol ----

    /** The native library's getProtocolKey: FNV-1a over ORIGINAL_KEY then clientKey, then an LCG per character. */
    static String protocolKey(String clientKey, int length) {
        int h = fnv1a(fnv1a(0x811c9dc5, ORIGINAL_KEY), clientKey == null ? "" : clientKey);
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < length; i++) {
            h = h * 1103515245 + 12345;
            out.append("0123456789abcdef".charAt((h >>> 16) & 15));
        }
        return out.toString();
    }

    private static int fnv1a(int h, String s) {
        for (byte b : s.getBytes(StandardCharsets.UTF_8)) {
            h ^= (b & 0xff);
            h *= 16777619;
        }
        return h;
    }

    static String encryptForIpList(String json) {
        byte[] data = BlockTeaCipher.encrypt(json.getBytes(StandardCharsets.UTF_8), ORIGINAL_KEY.getBytes(StandardCharsets.UTF_8));
        return Base64.getMimeEncoder().encodeToString(data);
    }

    static void parseForm(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath();
            if (path.startsWith("/files/")) {
                serveFile(ex, URLDecoder.decode(path.substring(7), StandardCharsets.UTF_8));
            } else if (path.equals("/upload")) {
                upload(ex);
            } else if (path.endsWith("index.php")) {
                api(ex);
            } else {
                reply(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            reply(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private void api(HttpExchange ex) throws Exception {
        Map<String, String> params = new LinkedHashMap<>();
        parseForm(ex.getRequestURI().getRawQuery(), params);
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/")) {
            for (Map.Entry<String, byte[]> e : parseMultipart(type, body).entrySet()) {
                params.put(e.getKey(), new String(e.getValue(), StandardCharsets.UTF_8));
            }
        } else {
            parseForm(new String(body, StandardCharsets.UTF_8), params);
        }
        String data = params.remove("data");
        if (data != null && !data.isEmpty()) {
            byte[] plain = null;
            try {
                plain = BlockTeaCipher.decrypt(Base64.getMimeDecoder().decode(data.trim()),
                        protocolKey(clientKey, 32).getBytes(StandardCharsets.UTF_8));
            } catch (RuntimeException ignored) {
            }
            if (plain == null) {
                sendJson(ex, Actions.fail(1202, "请求数据无法解密，请重新获取服务器地址"));
                return;
            }
            parseForm(new String(plain, StandardCharsets.UTF_8), params);
        }
        String m = params.getOrDefault("m", "Index");
        String a = params.getOrDefault("a", "");
        Object out = actions.call(m + "/" + a, new Actions.P(params));
        if (out instanceof String) {
            reply(ex, 200, "text/html;charset=utf-8", ((String) out).getBytes(StandardCharsets.UTF_8));
        } else {
            if (log) {
                String shown = out.toString();
                System.out.println("[StubServer] " + m + "/" + a + " -> " + (shown.length() > 300 ? shown.substring(0, 300) + "..." : shown));
            }
            sendJson(ex, (JSONObject) out);
        }
    }

    private void sendJson(HttpExchange ex, JSONObject json) throws IOException {
        reply(ex, 200, "application/json;charset=utf-8", json.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void reply(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(body);
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    /** Field name to content of each part of a multipart/form-data body. */
    static Map<String, byte[]> parseMultipart(String contentType, byte[] body) {
        Map<String, byte[]> parts = new LinkedHashMap<>();
        int bi = contentType.indexOf("boundary=");
        if (bi < 0) return parts;
        String boundary = contentType.substring(bi + 9).replace("\"", "").split(";")[0].trim();
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, delim, start);
            if (headEnd < 0 || next < 0) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            int ni = head.indexOf("name=\"");
            if (ni >= 0) {
                String name = head.substring(ni + 6, head.indexOf('"', ni + 6));
                int end = next - 2; // the CRLF before the delimiter
                byte[] content = new byte[Math.max(0, end - (headEnd + 4))];
                System.arraycopy(body, headEnd + 4, content, 0, content.length);
                parts.put(name, content);
            }
            pos = next;
        }
        return parts;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }

    // ---- file storage ----

    String newUploadToken() {
        String token = "up-" + randomHex(20);
        upTokens.add(token);
        return token;
    }

    String uploadUrl() {
        return "http://127.0.0.1:" + getPort() + "/upload";
    }

    String fileUrl(String key) {
        if (key == null || key.isEmpty()) return "";
        if (key.startsWith("http://") || key.startsWith("https://")) return key;
        return "http://127.0.0.1:" + getPort() + "/files/" + key;
    }

    boolean hasFile(String key) {
        return key != null && files.containsKey(key);
    }

    String storeFile(String key, byte[] content) throws IOException {
        String hash = hex(sha1(content));
        if (key == null || key.isEmpty()) key = hash;
        Path p = fileDir.resolve(hex(sha1(key.getBytes(StandardCharsets.UTF_8))));
        Files.write(p, content);
        files.put(key, p);
        return hash;
    }

    private void upload(HttpExchange ex) throws IOException {
        Map<String, String> q = new LinkedHashMap<>();
        parseForm(ex.getRequestURI().getRawQuery(), q);
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        byte[] content = body;
        if (type != null && type.startsWith("multipart/")) {
            Map<String, byte[]> parts = parseMultipart(type, body);
            content = parts.getOrDefault("file", new byte[0]);
            for (String f : new String[]{"token", "key"}) {
                if (parts.containsKey(f)) q.put(f, new String(parts.get(f), StandardCharsets.UTF_8));
            }
        }
        if (!"POST".equals(ex.getRequestMethod()) || !upTokens.contains(q.getOrDefault("token", ""))) {
            reply(ex, 401, "application/json", "{\"error\":\"invalid token\"}".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String key = q.get("key");
        String hash = storeFile(key, content);
        sendJson(ex, Actions.j("key", key == null || key.isEmpty() ? hash : key, "hash", hash));
    }

    private void serveFile(HttpExchange ex, String key) throws IOException {
        Path p = files.get(key);
        if (p == null) {
            reply(ex, 404, "application/json", "{\"error\":\"file not found\"}".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String k = key.toLowerCase();
        String type = k.endsWith(".mp3") ? "audio/mpeg" : k.endsWith(".jpg") || k.endsWith(".jpeg") ? "image/jpeg"
                : k.endsWith(".png") ? "image/png" : k.endsWith(".txt") || k.endsWith(".lrc") ? "text/plain;charset=utf-8"
                : "application/octet-stream";
        reply(ex, 200, type, Files.readAllBytes(p));
    }

    String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        return hex(b);
    }

    private static byte[] sha1(byte[] data) {
        try {
            return MessageDigest.getInstance("SHA-1").digest(data);
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] b) {
        StringBuilder s = new StringBuilder();
        for (byte x : b) s.append(String.format("%02x", x & 0xff));
        return s.toString();
    }
}
