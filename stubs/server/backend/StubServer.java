// Stand-in for the app's REST backend, for tests and the local start: a small HTTP server
// (JDK HttpServer + Gson) answering the endpoints of ServerService/Endpoints.kt under /api/...
// from the data in StubStore, and serving placeholder media files under /media/.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class StubServer {
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final HttpServer server;
    private final ExecutorService pool;
    private final StubStore store;
    private final Path mediaDir;

    /** A response: status, content type and body. */
    private record Reply(int status, String type, byte[] body) {
        static Reply json(int status, JsonElement body) {
            return new Reply(status, "application/json; charset=utf-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
        }
        static Reply message(int status, String message) {
            JsonObject o = new JsonObject();
            o.addProperty("message", message);
            return json(status, o);
        }
        static Reply data(JsonElement data) {
            JsonObject o = new JsonObject();
            o.add("data", data);
            return json(200, o);
        }
    }

    private StubServer(int port, Path dataFile, Path mediaDir) throws IOException {
        this.store = new StubStore(dataFile);
        this.mediaDir = mediaDir.toAbsolutePath().normalize();
        this.server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        this.pool = Executors.newFixedThreadPool(4);
        server.setExecutor(pool);
        server.createContext("/", this::handle);
    }

    public static StubServer start(int port, Path dataFile, Path mediaDir) throws IOException {
        StubServer s = new StubServer(port, dataFile, mediaDir);
        s.server.start();
        return s;
    }

    public String url() { return "http://127.0.0.1:" + server.getAddress().getPort() + "/"; }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    public List<String> comments(int lessonId) { return store.comments(lessonId); }

    public int savedSeconds(String userPhone, int lessonId) { return store.savedSeconds(userPhone, lessonId); }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        Path data = Paths.get(args.length > 1 ? args[1] : "stubs/data.json");
        Path media = Paths.get(args.length > 2 ? args[2] : "stubs/media");
        StubServer s = start(port, data, media);
        Runtime.getRuntime().addShutdownHook(new Thread(s::stop));
        System.out.println(s.url());
        // the server's own (non-daemon) threads keep the JVM running
    }

    // ---- request handling ----

    private void handle(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            reply = route(ex);
        } catch (IllegalArgumentException e) {   // e.g. a malformed %-escape in a form or query
            reply = Reply.message(400, "bad request: " + e.getMessage());
        } catch (RuntimeException e) {
            reply = Reply.message(500, "server error: " + e);
        }
        ex.getResponseHeaders().set("Content-Type", reply.type());
        ex.sendResponseHeaders(reply.status(), reply.body().length == 0 ? -1 : reply.body().length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(reply.body());
        }
    }

    private Reply route(HttpExchange ex) throws IOException {
        String method = ex.getRequestMethod();
        String path = ex.getRequestURI().getPath();
        Map<String, String> q = parseForm(ex.getRequestURI().getRawQuery());
        if (method.equals("GET") && path.startsWith("/media/")) return media(path.substring("/media/".length()));

        if (method.equals("POST")) {
            Map<String, String> f = parseForm(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            JsonObject user = store.userFor(ex.getRequestHeaders().getFirst("Authorization"));
            switch (path) {
                case "/api/v1/login": return login(f);
                case "/api/v2/get-categories": return Reply.data(store.categories(num(f, "course_id", -1)));
                case "/api/v2/by-category-get-lessons": {
                    JsonObject o = new JsonObject();
                    o.addProperty("statusCode", 200);
                    o.add("data", store.lessonsOfCategory(user, num(f, "course_category_id", -1)));
                    return Reply.json(200, o);
                }
                case "/api/v2/comment": return comment(user, f);
                case "/api/v2/save-time": return saveTime(user, f);
                default: return Reply.message(404, "not found");
            }
        }
        if (!method.equals("GET")) return Reply.message(404, "not found");

        JsonObject tokenUser = store.userFor(ex.getRequestHeaders().getFirst("token"));
        switch (path) {
            case "/api/version": return Reply.json(200, store.section("version"));
            case "/api/v1/setting": return Reply.json(200, store.section("settings"));
            case "/api/v1/question-answers": return Reply.json(200, store.section("questions"));
            case "/api/v1/courses": return Reply.data(store.courses(tokenUser, num(q, "free", 0), num(q, "page", 1)));
            case "/api/v1/my-courses":
                if (tokenUser == null) return Reply.message(401, "Жүйеге кіріңіз");
                return Reply.data(store.myCourses(tokenUser, num(q, "page", 1)));
            case "/api/v1/lessons": {
                JsonObject user = store.userFor(ex.getRequestHeaders().getFirst("Authorization"));
                return Reply.json(200, store.lessonsOfCourse(user, num(q, "course_id", -1)));
            }
            case "/api/v1/lesson": {
                int id = num(q, "lesson_id", -1);
                if (!store.lessonExists(id)) return Reply.message(404, "Сабақ табылмады");
                if (!store.lessonAllowed(tokenUser, id)) return Reply.message(403, "Бұл сабақ сізге қолжетімсіз");
                return Reply.json(200, store.lesson(id));
            }
            case "/api/v1/posts": return Reply.data(store.posts(num(q, "page", 1)));
            case "/api/v1/post": {
                JsonObject post = store.viewPost(num(q, "post_id", -1));
                return post == null ? Reply.message(404, "Жаңалық табылмады") : Reply.json(200, post);
            }
            default: return Reply.message(404, "not found");
        }
    }

    private Reply login(Map<String, String> f) {
        JsonObject user = store.login(f.getOrDefault("phone", ""), f.getOrDefault("password", ""));
        if (user != null) return Reply.json(200, user);
        return new Reply(401, "text/plain; charset=utf-8", "Телефон немесе құпия сөз қате".getBytes(StandardCharsets.UTF_8));
    }

    private Reply comment(JsonObject user, Map<String, String> f) {
        if (user == null) return Reply.message(401, "Жүйеге кіріңіз");
        int lessonId = num(f, "lesson_id", -1);
        String text = f.getOrDefault("comment", "").trim();
        if (text.isEmpty()) return Reply.message(422, "Пікір бос болмауы керек");
        if (!store.lessonExists(lessonId)) return Reply.message(404, "Сабақ табылмады");
        store.addComment(user, lessonId, text);
        return Reply.message(200, "ok");
    }

    private Reply saveTime(JsonObject user, Map<String, String> f) {
        if (user == null) return Reply.message(401, "Жүйеге кіріңіз");
        int lessonId = num(f, "lesson_id", -1);
        int time = num(f, "time", -1);
        if (time < 0) return Reply.message(422, "time must be a whole number of seconds");
        if (!store.lessonExists(lessonId)) return Reply.message(404, "Сабақ табылмады");
        store.addSeconds(user, lessonId, time);
        return Reply.message(200, "ok");
    }

    private Reply media(String name) throws IOException {
        Path file = mediaDir.resolve(name).normalize();
        if (name.isEmpty() || !file.startsWith(mediaDir) || !Files.isRegularFile(file))
            return Reply.message(404, "not found");
        String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
        String type = switch (ext) {
            case "png" -> "image/png";
            case "jpg", "jpeg" -> "image/jpeg";
            case "wav" -> "audio/wav";
            case "mp3" -> "audio/mpeg";
            case "pdf" -> "application/pdf";
            default -> "application/octet-stream";
        };
        return new Reply(200, type, Files.readAllBytes(file));
    }

    // ---- small helpers ----

    /** Parses "a=1&b=x" (query string or url-encoded form body), URL-decoding UTF-8. */
    private static Map<String, String> parseForm(String raw) {
        Map<String, String> out = new HashMap<>();
        if (raw == null || raw.isEmpty()) return out;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            out.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return out;
    }

    private static int num(Map<String, String> params, String key, int fallback) {
        try {
            return Integer.parseInt(params.getOrDefault(key, "").trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
