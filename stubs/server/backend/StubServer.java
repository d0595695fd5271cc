package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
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
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A stand-in for the app's backend, own code written from the app's api interfaces: it answers the
 * Retrofit calls of both bases (baseUrl + "api/" and baseUrl + "news/") from seed.json kept in
 * memory, and serves the images (/img/), uploads (/upload/) and simple HTML pages (/page/) that its
 * replies point at.
 */
public class StubServer {
    static final Path DIR = Paths.get("stubs", "server");
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private final HttpServer http;
    private final ExecutorService pool;
    private final String baseUrl;
    private final Backend backend;

    private StubServer(HttpServer http, ExecutorService pool, Backend backend, String baseUrl) {
        this.http = http;
        this.pool = pool;
        this.backend = backend;
        this.baseUrl = baseUrl;
    }

    /** Binds 127.0.0.1:port (0 picks a free port) with state fresh from stubs/server/seed.json. */
    public static StubServer start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        String baseUrl = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        Backend backend;
        try (Reader seed = Files.newBufferedReader(DIR.resolve("seed.json"), StandardCharsets.UTF_8)) {
            backend = new Backend(seed, baseUrl, Files.createTempDirectory("stub-upload"));
        }
        ExecutorService pool = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        StubServer server = new StubServer(http, pool, backend, baseUrl);
        http.createContext("/", server::handle);
        http.setExecutor(pool);
        http.start();
        return server;
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public String baseUrl() {
        return baseUrl;
    }

    /** The partner applications kept so far (uid, name, phone, city). */
    public List<Map<String, String>> partners() {
        return backend.partners();
    }

    /** The orders kept so far (order_num, uid, type, g_data). */
    public List<Map<String, String>> orders() {
        return backend.orders();
    }

    public static void main(String[] args) throws IOException {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8360);
        System.out.println("stub backend at " + server.baseUrl());
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String method = ex.getRequestMethod();
            if ("GET".equals(method) && path.startsWith("/img/")) {
                sendFile(ex, DIR.resolve("img"), path.substring(5));
            } else if ("GET".equals(method) && path.startsWith("/upload/")) {
                sendFile(ex, backend.uploads, path.substring(8));
            } else if ("GET".equals(method) && path.startsWith("/page/")) {
                String html = backend.page(path.substring(6));
                send(ex, html == null ? 404 : 200, "text/html; charset=utf-8",
                        (html == null ? Backend.html("未找到", "页面不存在") : html).getBytes(StandardCharsets.UTF_8));
            } else if ("POST".equals(method)) {
                byte[] body = readAll(ex.getRequestBody());
                String type = ex.getRequestHeaders().getFirst("Content-Type");
                Map<String, String> form = new LinkedHashMap<>();
                parseForm(ex.getRequestURI().getRawQuery(), form);
                if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                    parseForm(new String(body, StandardCharsets.UTF_8), form);
                }
                Object reply = backend.post(path, form, ex.getRequestHeaders().getFirst("token"), body, type);
                if (reply == null) {
                    sendJson(ex, 404, Backend.envelope(0, "接口不存在: " + path, null));
                } else {
                    sendJson(ex, 200, reply);
                }
            } else {
                sendJson(ex, 404, Backend.envelope(0, "接口不存在: " + path, null));
            }
        } catch (RuntimeException e) {
            sendJson(ex, 500, Backend.envelope(0, "服务器错误: " + e, null));
        } finally {
            ex.close();
        }
    }

    private static void parseForm(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    private static void sendFile(HttpExchange ex, Path dir, String name) throws IOException {
        Path file = dir.resolve(name).normalize();
        if (name.isEmpty() || name.contains("/") || name.contains("\\") || !file.startsWith(dir.normalize())
                || !Files.isRegularFile(file)) {
            sendJson(ex, 404, Backend.envelope(0, "文件不存在", null));
            return;
        }
        String type = name.endsWith(".png") ? "image/png"
                : name.endsWith(".jpg") || name.endsWith(".jpeg") ? "image/jpeg" : "application/octet-stream";
        send(ex, 200, type, Files.readAllBytes(file));
    }

    private static void sendJson(HttpExchange ex, int status, Object reply) throws IOException {
        send(ex, status, "application/json; charset=utf-8", GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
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
}
