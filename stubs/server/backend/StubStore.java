// Stand-in for the data side of the app's REST backend, for tests and the local start:
// holds the courses, lessons, posts, users etc. loaded from one JSON data file, plus what
// clients send while it runs (sign-in tokens, comments, watched seconds), and builds the
// JSON shapes the app expects. All state is in memory; the data file is only read.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class StubStore {
    static final int PAGE_SIZE = 10;

    private final JsonObject root;
    private final Map<Integer, JsonObject> courses = new LinkedHashMap<>();
    private final Map<Integer, JsonObject> categories = new HashMap<>();
    private final Map<Integer, JsonObject> lessons = new HashMap<>();
    private final Map<Integer, JsonObject> courseOfLesson = new HashMap<>();
    private final Map<Integer, JsonObject> posts = new LinkedHashMap<>();
    private final Map<String, JsonObject> tokens = new HashMap<>();            // token -> user
    private final Map<Integer, List<String[]>> comments = new HashMap<>();     // lesson -> {phone, text}
    private final Map<String, Integer> seconds = new HashMap<>();              // "phone#lesson" -> sum
    private final SecureRandom random = new SecureRandom();

    StubStore(Path dataFile) throws IOException {
        root = new JsonParser().parse(Files.readString(dataFile, StandardCharsets.UTF_8)).getAsJsonObject();
        for (JsonElement c : root.getAsJsonArray("courses")) {
            JsonObject course = c.getAsJsonObject();
            courses.put(id(course), course);
            for (JsonElement k : course.getAsJsonArray("categories")) {
                JsonObject category = k.getAsJsonObject();
                categories.put(id(category), category);
                for (JsonElement l : category.getAsJsonArray("lessons")) {
                    lessons.put(id(l.getAsJsonObject()), l.getAsJsonObject());
                    courseOfLesson.put(id(l.getAsJsonObject()), course);
                }
            }
        }
        for (JsonElement p : root.getAsJsonArray("posts")) posts.put(id(p.getAsJsonObject()), p.getAsJsonObject());
    }

    private static int id(JsonObject o) { return o.get("id").getAsInt(); }

    // ---- users and tokens ----

    /** Returns the signed-in user JSON with a fresh token, or null for a wrong phone/password. */
    synchronized JsonObject login(String phone, String password) {
        for (JsonElement u : root.getAsJsonArray("users")) {
            JsonObject user = u.getAsJsonObject();
            if (user.get("phone").getAsString().equals(phone.trim())
                    && user.get("password").getAsString().equals(password)) {
                byte[] bytes = new byte[16];
                random.nextBytes(bytes);
                StringBuilder token = new StringBuilder();
                for (byte b : bytes) token.append(String.format("%02x", b));
                tokens.put(token.toString(), user);
                JsonObject out = new JsonObject();
                out.addProperty("name", user.get("name").getAsString());
                out.addProperty("phone", user.get("phone").getAsString());
                out.addProperty("token", token.toString());
                return out;
            }
        }
        return null;
    }

    /** The user for a header value (bare token or "Bearer <token>"); null means signed out. */
    synchronized JsonObject userFor(String header) {
        if (header == null) return null;
        String token = header.trim();
        if (token.regionMatches(true, 0, "Bearer ", 0, 7)) token = token.substring(7).trim();
        if (token.isEmpty() || token.equals("no_val")) return null;
        return tokens.get(token);
    }

    private static boolean bought(JsonObject user, JsonObject course) {
        if (user == null) return false;
        for (JsonElement id : user.getAsJsonArray("courses")) if (id.getAsInt() == id(course)) return true;
        return false;
    }

    private static boolean open(JsonObject user, JsonObject course) {
        return course.get("price").getAsInt() == 0 || bought(user, course);
    }

    // ---- courses, categories, lessons ----

    /** free: 1 = free courses only, 2 = priced only, anything else = all. */
    synchronized JsonArray courses(JsonObject user, int free, int page) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : courses.values()) {
            boolean isFree = c.get("price").getAsInt() == 0;
            if (free == 1 && !isFree || free == 2 && isFree) continue;
            list.add(courseJson(user, c));
        }
        return page(list, page);
    }

    synchronized JsonArray myCourses(JsonObject user, int page) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : courses.values()) if (bought(user, c)) list.add(courseJson(user, c));
        return page(list, page);
    }

    private JsonObject courseJson(JsonObject user, JsonObject c) {
        int lessonCount = 0;
        for (JsonElement k : c.getAsJsonArray("categories")) lessonCount += k.getAsJsonObject().getAsJsonArray("lessons").size();
        JsonObject out = new JsonObject();
        out.addProperty("id", id(c));
        out.add("title", c.get("title"));
        out.add("description", c.get("description"));
        out.add("image", c.get("image"));
        out.addProperty("index", lessonCount);
        out.add("price", c.get("price"));
        out.addProperty("isSelected", open(user, c));
        return out;
    }

    /** Categories of a course; empty for an unknown course. */
    synchronized JsonArray categories(int courseId) {
        JsonArray out = new JsonArray();
        JsonObject course = courses.get(courseId);
        if (course == null) return out;
        for (JsonElement k : course.getAsJsonArray("categories")) {
            JsonObject cat = new JsonObject();
            cat.add("id", k.getAsJsonObject().get("id"));
            cat.add("title", k.getAsJsonObject().get("title"));
            out.add(cat);
        }
        return out;
    }

    /** Lesson rows of one category, each wrapped as {"lesson": row}. */
    synchronized JsonArray lessonsOfCategory(JsonObject user, int categoryId) {
        JsonArray out = new JsonArray();
        JsonObject category = categories.get(categoryId);
        if (category == null) return out;
        for (JsonElement l : category.getAsJsonArray("lessons")) {
            JsonObject wrapper = new JsonObject();
            wrapper.add("lesson", lessonRow(user, l.getAsJsonObject()));
            out.add(wrapper);
        }
        return out;
    }

    /** Lesson rows of all categories of a course. */
    synchronized JsonArray lessonsOfCourse(JsonObject user, int courseId) {
        JsonArray out = new JsonArray();
        JsonObject course = courses.get(courseId);
        if (course == null) return out;
        for (JsonElement k : course.getAsJsonArray("categories"))
            for (JsonElement l : k.getAsJsonObject().getAsJsonArray("lessons")) out.add(lessonRow(user, l.getAsJsonObject()));
        return out;
    }

    private JsonObject lessonRow(JsonObject user, JsonObject l) {
        JsonObject out = new JsonObject();
        out.add("id", l.get("id"));
        out.add("title", l.get("title"));
        out.add("video_fon", l.get("video_fon"));
        out.addProperty("allowed", open(user, courseOfLesson.get(id(l))));
        out.add("show", l.get("show"));
        return out;
    }

    synchronized boolean lessonExists(int lessonId) { return lessons.containsKey(lessonId); }

    synchronized boolean lessonAllowed(JsonObject user, int lessonId) {
        return lessons.containsKey(lessonId) && open(user, courseOfLesson.get(lessonId));
    }

    /** Lesson details, or null if there is no such lesson (access is checked by the caller). */
    synchronized JsonObject lesson(int lessonId) {
        JsonObject l = lessons.get(lessonId);
        if (l == null) return null;
        JsonObject out = new JsonObject();
        for (String key : new String[]{"id", "title", "description", "pdf", "audios", "homework", "comment"})
            out.add(key, l.get(key).deepCopy());
        return out;
    }

    // ---- posts and the rest ----

    /** Posts newest first (by created_at, then id). */
    synchronized JsonArray posts(int page) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject p : posts.values()) list.add(p.deepCopy());
        list.sort(Comparator.comparing((JsonObject p) -> p.get("created_at").getAsString())
                .thenComparing(p -> p.get("id").getAsInt()).reversed());
        return page(list, page);
    }

    /** One post with its show count raised by one, or null if there is none. */
    synchronized JsonObject viewPost(int postId) {
        JsonObject p = posts.get(postId);
        if (p == null) return null;
        p.addProperty("show", p.get("show").getAsInt() + 1);
        return p.deepCopy();
    }

    synchronized JsonElement section(String name) { return root.get(name).deepCopy(); }

    synchronized void addComment(JsonObject user, int lessonId, String text) {
        comments.computeIfAbsent(lessonId, k -> new ArrayList<>()).add(new String[]{user.get("phone").getAsString(), text});
    }

    synchronized List<String> comments(int lessonId) {
        List<String> texts = new ArrayList<>();
        for (String[] c : comments.getOrDefault(lessonId, List.of())) texts.add(c[1]);
        return texts;
    }

    synchronized void addSeconds(JsonObject user, int lessonId, int time) {
        seconds.merge(user.get("phone").getAsString() + "#" + lessonId, time, Integer::sum);
    }

    synchronized int savedSeconds(String phone, int lessonId) {
        return seconds.getOrDefault(phone + "#" + lessonId, 0);
    }

    /** Page N (from 1) of PAGE_SIZE items; a page past the end is empty. */
    private static JsonArray page(List<JsonObject> list, int page) {
        JsonArray out = new JsonArray();
        int from = (Math.max(page, 1) - 1) * PAGE_SIZE;
        for (int i = from; i < Math.min(from + PAGE_SIZE, list.size()); i++) out.add(list.get(i));
        return out;
    }
}
