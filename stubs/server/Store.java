package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Part of the content server stand-in: its data and state. The collections ("tables") are read
 * once from the data folder (each top-level array of {@code news.json}, and each
 * {@code tables/NAME.json} array as table NAME); what users post is added to them, and their
 * marks (praise, collect, follow, booking, vote…), counters (share, read), sign-in tokens, sent
 * SMS codes and uploaded files are kept here, in memory, for the server's life. Callers hold the
 * store's lock.
 */
final class Store {
    /** A relation's count fields and per-user flag fields, as items name them. */
    private static final String[][][] RELATIONS = {
            {{"praise"}, {"praiseCount", "praiseNum", "likeCount", "mediaDetailPraiseCount"}, {"isPraise", "praise", "newsIsPraise", "isLike", "praised"}},
            {{"collect"}, {"collectCount"}, {"collected", "isCollect", "collect"}},
            {{"follow"}, {"fansCount", "followCount", "subscribeCount"}, {"isFollow", "isSubscribe", "isSubScribe", "isAttention", "followed"}},
            {{"booking"}, {"advanceCount", "bookingCount", "appointmentCount"}, {"isAdvance", "isAppointment", "isBooking", "booked"}},
            {{"vote"}, {"voteCount", "voteNum"}, {"isVote", "voted"}},
            {{"join"}, {"userNum", "memberCount"}, {"isJoin", "joined"}},
    };
    /** A counter's count fields (praise counted without a user adds to the users' praise). */
    private static final String[][][] COUNTERS = {
            {{"share"}, {"shareCount"}},
            {{"praise"}, {"praiseCount"}},
            {{"read"}, {"readCount", "visitCount", "readNum", "playCount"}},
    };

    final Map<String, List<JsonObject>> tables = new HashMap<>();
    /** relation → target id → the users who marked it. */
    private final Map<String, Map<String, Set<String>>> marks = new HashMap<>();
    /** counter → target id → count. */
    private final Map<String, Map<String, Integer>> counters = new HashMap<>();
    /** sign-in token → user id. */
    final Map<String, String> tokens = new HashMap<>();
    /** phone number → the last SMS code sent to it. */
    final Map<String, String> codes = new HashMap<>();
    /** A file sent in a multipart upload: its name, content type and bytes. */
    record Upload(String name, String type, byte[] bytes) {
    }

    /** The files sent with the request being answered, by field (set and read under the store's lock). */
    Map<String, List<Upload>> sent = Map.of();
    /** Address path on this server ("upload/…") → the uploaded file kept there. */
    final Map<String, Upload> uploads = new HashMap<>();
    private long nextId = 900000;

    Store(Path data) throws IOException {
        JsonObject content = JsonParser.parseString(read(data.resolve("news.json"))).getAsJsonObject();
        for (String name : content.keySet()) {
            tables.put(name, items(content.getAsJsonArray(name)));
        }
        Path dir = data.resolve("tables");
        if (Files.isDirectory(dir)) {
            try (DirectoryStream<Path> files = Files.newDirectoryStream(dir, "*.json")) {
                for (Path file : files) {
                    String name = file.getFileName().toString().replace(".json", "");
                    tables.put(name, items(JsonParser.parseString(read(file)).getAsJsonArray()));
                }
            }
        }
    }

    /** The table's items (the live list; callers copy what they hand out). */
    List<JsonObject> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    JsonObject find(String table, String id) {
        for (JsonObject item : table(table)) {
            if (id != null && id.equals(string(item, "id"))) {
                return item;
            }
        }
        return null;
    }

    /** The item with this id in any table (the news first), or null. */
    JsonObject findAnywhere(String id) {
        if (find("news", id) != null) {
            return find("news", id);
        }
        for (String name : tables.keySet()) {
            JsonObject item = find(name, id);
            if (item != null) {
                return item;
            }
        }
        return null;
    }

    String newId() {
        return String.valueOf(++nextId);
    }

    /** Marks (on) or unmarks target for user; gives how many users mark it now. */
    int mark(String relation, String target, String user, boolean on) {
        Set<String> users = marks.computeIfAbsent(relation, k -> new HashMap<>()).computeIfAbsent(target, k -> new LinkedHashSet<>());
        if (on) {
            users.add(user);
        } else {
            users.remove(user);
        }
        return users.size();
    }

    /** The relation's count as item shows it (its first count field, decorated), or fallback when it has none. */
    int shownCount(String relation, JsonObject item, String user, int fallback) {
        JsonObject shown = decorate(item, user);
        for (String[][] kind : RELATIONS) {
            if (kind[0][0].equals(relation)) {
                for (String field : kind[1]) {
                    if (shown.has(field)) {
                        return number(shown, field);
                    }
                }
            }
        }
        return fallback;
    }

    boolean marked(String relation, String target, String user) {
        return marks(relation, target).contains(user);
    }

    private Set<String> marks(String relation, String target) {
        Map<String, Set<String>> byTarget = marks.get(relation);
        Set<String> users = byTarget == null ? null : byTarget.get(target);
        return users == null ? Set.of() : users;
    }

    int count(String counter, String target) {
        return counters.computeIfAbsent(counter, k -> new HashMap<>()).merge(target, 1, Integer::sum);
    }

    private int counted(String counter, String target) {
        Map<String, Integer> byTarget = counters.get(counter);
        return byTarget == null ? 0 : byTarget.getOrDefault(target, 0);
    }

    /**
     * A copy of item in which every object with an id (at any depth) shows the marks and counters
     * kept here: its count fields add them to the data's count, its flag fields tell whether user
     * marked it, and "commentCount" is the number of its comments. Only fields the item has are
     * set, in the type the item gives them.
     */
    JsonObject decorate(JsonObject item, String user) {
        JsonObject copy = item.deepCopy();
        decorateInPlace(copy, user);
        return copy;
    }

    private void decorateInPlace(JsonObject o, String user) {
        String id = string(o, "id");
        if (id != null) {
            for (String[][] relation : RELATIONS) {
                Set<String> users = marks(relation[0][0], id);
                for (String field : relation[1]) {
                    if (o.has(field)) {
                        setNumber(o, field, number(o, field) + users.size());
                    }
                }
                for (String field : relation[2]) {
                    if (o.has(field)) {
                        setFlag(o, field, users.contains(user));
                    }
                }
            }
            for (String[][] counter : COUNTERS) {
                for (String field : counter[1]) {
                    if (o.has(field)) {
                        setNumber(o, field, number(o, field) + counted(counter[0][0], id));
                    }
                }
            }
            if (o.has("commentCount") && o.get("commentCount").isJsonPrimitive()) {
                int comments = 0;
                for (JsonObject comment : table("comments")) {
                    if (id.equals(string(comment, "contentId"))) {
                        comments++;
                    }
                }
                setNumber(o, "commentCount", comments);
            }
        }
        for (String key : o.keySet()) {
            JsonElement value = o.get(key);
            if (value.isJsonObject()) {
                decorateInPlace(value.getAsJsonObject(), user);
            } else if (value.isJsonArray()) {
                for (JsonElement e : value.getAsJsonArray()) {
                    if (e.isJsonObject()) {
                        decorateInPlace(e.getAsJsonObject(), user);
                    }
                }
            }
        }
    }

    private static int number(JsonObject o, String field) {
        try {
            return o.get(field).getAsInt();
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static void setNumber(JsonObject o, String field, int value) {
        JsonElement old = o.get(field);
        o.add(field, old.isJsonPrimitive() && old.getAsJsonPrimitive().isString() ? new JsonPrimitive(String.valueOf(value)) : new JsonPrimitive(value));
    }

    private static void setFlag(JsonObject o, String field, boolean on) {
        JsonElement old = o.get(field);
        if (old.isJsonPrimitive() && old.getAsJsonPrimitive().isBoolean()) {
            o.addProperty(field, on);
        } else if (old.isJsonPrimitive() && old.getAsJsonPrimitive().isString()) {
            o.addProperty(field, on ? "1" : "0");
        } else {
            o.addProperty(field, on ? 1 : 0);
        }
    }

    static String string(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? (o.get(key).isJsonPrimitive() ? o.get(key).getAsString() : o.get(key).toString()) : null;
    }

    private static List<JsonObject> items(JsonArray array) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonElement e : array) {
            items.add(e.getAsJsonObject());
        }
        return items;
    }

    private static String read(Path file) throws IOException {
        return new String(Files.readAllBytes(file), StandardCharsets.UTF_8);
    }
}
