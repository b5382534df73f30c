package server;

import server.Routes.Op;
import server.Routes.Route;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Part of the content server stand-in: the generic operations the {@link Routes} table binds the
 * API paths to (list, detail, add, delete, mark, count, stats, sum, sign-in…), computed from the
 * {@link Store}'s tables and the request. Lists answer {success, pageNum, pageSize, pages, total,
 * list}; one item answers {success, data, …the item's fields}; a failure answers {success: false, msg}.
 */
final class Answers {
    private static final String[] PAGE_NUM = {"pageNum", "pageNo", "page", "currentPage", "pageIndex", "pageNumber", "current"};
    private static final String[] PAGE_SIZE = {"pageSize", "size", "rows", "limit", "pageCount"};
    private static final String[] KEYWORD = {"keyword", "keyWord", "keywords", "searchKey", "searchWord", "word", "key", "query", "title"};
    private static final String[] SEARCHED = {"title", "description", "summary", "name", "txt", "content", "longTitle", "shorttitle"};
    private static final String[] TITLES = {"title", "longTitle", "shorttitle"};
    private static final String[] IDS = {"id", "contentId", "targetId", "commentId", "mediaId", "liveId", "programId", "voteId", "surveyId", "ids", "contentIds"};
    private static final String[] ACCOUNT = {"phone", "mobile", "account", "userName", "username", "loginName", "telephone"};
    private static final String[] PASSWORD_KEYS = {"password", "pwd", "passWord", "passwd"};
    private static final String[] CODE = {"code", "smsCode", "authCode", "verifyCode", "validateCode", "checkCode", "nonce"};
    private static final String[] OLD_PASSWORD = {"oldPassword", "oldPass", "oldPwd"};
    private static final String[] NEW_PASSWORD = {"newPassword", "newPass", "newPwd", "pass"};

    private final Store store;
    private final Random random = new Random();

    Answers(Store store) {
        this.store = store;
    }

    /** The route's answer to the request. */
    JsonElement answer(Route route, Map<String, String> params) {
        synchronized (store) {
            String user = user(params);
            switch (route.op) {
                case LIST:
                    return list(route, params, user);
                case TIME: {
                    JsonObject result = success();
                    result.addProperty("data", System.currentTimeMillis());
                    result.addProperty("timestamp", System.currentTimeMillis());
                    return result;
                }
                case MARKED: {
                    // Whether the user marked the id asked for (or themselves): nothing marks a payment, so it stays unpaid.
                    JsonObject result = success();
                    String target = id(route, params);
                    result.addProperty("data", store.marked(route.one("rel", ""), target == null ? user : target, user));
                    return result;
                }
                case DETAIL: {
                    // A table of one document (a config) answers it whatever the request names.
                    List<JsonObject> table = store.table(route.table);
                    JsonObject item = route.all("one").isEmpty() ? store.find(route.table, id(route, params)) : table.isEmpty() ? null : table.get(0);
                    if (item == null && route.table.equals("news")) {
                        // A carousel's items are contents too: their details are asked for as a news's.
                        item = store.find("carousels", id(route, params));
                    }
                    if (item == null) {
                        return failure("内容不存在");
                    }
                    JsonObject shown = onAir(route, store.decorate(item, user));
                    for (String nest : route.all("nest")) {
                        String[] kn = nest.split(">");
                        shown.add(kn[1], children(route.table, item, kn[0], user));
                    }
                    join(route, item, shown, user);
                    JsonObject result = single(shown);
                    for (String name : route.all("as")) {
                        result.add(name, shown);
                    }
                    for (String field : route.all("value")) {
                        result.add("data", shown.get(field));
                    }
                    for (String lift : route.all("lift")) {
                        JsonElement value = shown;
                        for (String key : lift.split(">")[0].split("\\.")) {
                            value = value != null && value.isJsonObject() ? value.getAsJsonObject().get(key) : null;
                        }
                        if (value != null) {
                            result.add(lift.split(">")[1], value);
                        }
                    }
                    return result;
                }
                case ADD:
                    return add(route, params, user);
                case EARN:
                    return earn(route, params, user);
                case INVITE:
                    return route.all("info").isEmpty() ? invite(params, user) : inviteInfo(params);
                case CHECK: {
                    // Passes when no item matches (no banned word in the text…); else names them.
                    List<String> found = new ArrayList<>();
                    for (JsonObject item : store.table(route.table)) {
                        if (matches(route, item, params, user, null)) {
                            found.add(Store.string(item, "name"));
                        }
                    }
                    return found.isEmpty() ? success() : failure("含有敏感词：" + String.join("、", found));
                }
                case UPDATE: {
                    // The item's "set:" fields change (a live ends…); what it holds stays otherwise.
                    JsonObject item = store.find(route.table, id(route, params));
                    if (item == null) {
                        return failure("内容不存在");
                    }
                    applySets(route, item);
                    // copy:param>field: the field takes the request's value (an answer edited…).
                    for (String copy : route.all("copy")) {
                        String[] ft = copy.split(">");
                        if (params.containsKey(ft[0])) {
                            item.addProperty(ft[1], params.get(ft[0]));
                        }
                    }
                    return single(store.decorate(item, user));
                }
                case DELETE: {
                    String ids = id(route, params);
                    JsonObject item = null;
                    for (String id : ids == null ? new String[]{null} : ids.split(",")) {
                        item = store.find(route.table, id);
                        if (item == null || !String.valueOf(user).equals(Store.string(item, "userId"))) {
                            return failure("只能删除自己的内容");
                        }
                        store.table(route.table).remove(item);
                    }
                    return single(item);
                }
                case SUM: {
                    // The sum of a field over the user's items.
                    double sum = 0;
                    for (JsonObject item : store.table(route.table)) {
                        if (matches(route, item, params, user, null)) {
                            sum += number(item, route.one("rel", ""));
                        }
                    }
                    JsonObject result = success();
                    result.addProperty("sum", (long) sum);
                    for (String name : route.all("as")) {
                        result.addProperty(name, String.valueOf((long) sum));
                    }
                    // grade:table: the grade of the highest step (its minIntegral) the sum reaches.
                    for (String grades : route.all("grade")) {
                        for (JsonObject step : store.table(grades)) {
                            if (number(step, "minIntegral") <= sum) {
                                result.add("grade", step.get("grade"));
                                result.add("gradeName", step.get("gradeName"));
                            }
                        }
                    }
                    return result;
                }
                case MARK:
                case UNMARK:
                    return mark(route, params, user);
                case COUNT: {
                    JsonObject result = success();
                    result.addProperty("count", store.count(route.one("rel", ""), id(route, params)));
                    return result;
                }
                case STATS:
                    return stats(route, params, user);
                default:
                    return account(route, params, user);
            }
        }
    }

    private JsonElement list(Route route, Map<String, String> params, String user) {
        List<JsonObject> items = new ArrayList<>();
        String keyword = first(params, KEYWORD);
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date());
        String date = first(params, new String[]{"date", "dateTime"});
        date = date == null || date.length() < 10 ? now.substring(0, 10) : date.substring(0, 10);
        for (JsonObject item : store.table(route.table)) {
            if (!route.all("daily").isEmpty()) {
                item = onDate(item, date);
            }
            if (matches(route, item, params, user, keyword) && (route.all("now").isEmpty() || onAir(item))) {
                items.add(item);
            }
        }
        for (String types : route.all("types")) {
            items.removeIf(item -> !params.containsKey("contentType") && !List.of(types.split(",")).contains(Store.string(item, "contentType")));
        }
        // Newest first; what has no time goes by its "sort".
        items.sort((a, b) -> {
            int byTime = String.valueOf(time(b)).compareTo(String.valueOf(time(a)));
            return byTime != 0 ? byTime : Double.compare(number(a, "sort"), number(b, "sort"));
        });
        for (String field : route.all("by")) {
            items.sort((a, b) -> Double.compare(number(b, field), number(a, field)));
        }
        if (!route.all("asc").isEmpty()) {
            java.util.Collections.reverse(items);
        }
        boolean all = !route.all("all").isEmpty();
        int pageNum = all ? 1 : Math.max(number(params, PAGE_NUM, 1), 1);
        int pageSize = all ? Math.max(items.size(), 1) : Math.max(number(params, PAGE_SIZE, 20), 1);
        int from = Math.min((pageNum - 1) * pageSize, items.size());
        JsonArray list = new JsonArray();
        for (JsonObject item : items.subList(from, Math.min(from + pageSize, items.size()))) {
            JsonObject shown = onAir(route, store.decorate(item, user));
            for (String nest : route.all("nest")) {
                String[] kn = nest.split(">");
                JsonArray children = children(route.table, item, kn[0], user);
                shown.add(kn.length > 1 ? kn[1] : "childList", children);
                shown.addProperty("childNum", children.size());
            }
            join(route, item, shown, user);
            list.add(shown);
        }
        JsonObject result = success();
        result.addProperty("pageNum", pageNum);
        result.addProperty("pageSize", pageSize);
        result.addProperty("pages", (items.size() + pageSize - 1) / pageSize);
        result.addProperty("total", items.size());
        result.add("list", list);
        if (!route.all("daily").isEmpty()) {
            result.addProperty("dateTime", date);
        }
        for (String name : route.all("as")) {
            result.add(name, list);
        }
        for (String table : route.all("with")) {
            for (JsonObject document : store.table(table)) {
                for (String key : document.keySet()) {
                    if (!result.has(key) && !"id".equals(key)) {
                        result.add(key, document.get(key));
                    }
                }
            }
        }
        for (String ids : route.all("ids")) {
            JsonArray only = new JsonArray();
            for (JsonElement e : list) {
                only.add(e.getAsJsonObject().get(ids.isEmpty() ? "id" : ids));
            }
            result.add("list", only);
        }
        for (String key : route.all("group")) {
            // One day's schedule per key: {id: key, list: {dateTime, list: [items]}}.
            Map<String, JsonArray> groups = new java.util.LinkedHashMap<>();
            for (JsonElement e : list) {
                groups.computeIfAbsent(Store.string(e.getAsJsonObject(), key), k -> new JsonArray()).add(e);
            }
            JsonArray grouped = new JsonArray();
            for (Map.Entry<String, JsonArray> group : groups.entrySet()) {
                JsonObject day = new JsonObject();
                day.addProperty("dateTime", date);
                day.add("list", group.getValue());
                JsonObject entry = new JsonObject();
                entry.addProperty("id", group.getKey());
                entry.add("list", day);
                grouped.add(entry);
            }
            result.add("list", grouped);
        }
        return route.all("bare").isEmpty() ? result : result.get("list");
    }

    /** Sets the route's "set:field=value" fields on item (numbers as numbers; "{id}" is the item's id). */
    private static void applySets(Route route, JsonObject item) {
        for (String set : route.all("set")) {
            String value = set.substring(set.indexOf('=') + 1).replace("{id}", String.valueOf(Store.string(item, "id")));
            if (value.matches("-?\\d+")) {
                item.addProperty(set.substring(0, set.indexOf('=')), Long.parseLong(value));
            } else {
                item.addProperty(set.substring(0, set.indexOf('=')), value);
            }
        }
    }

    /** With {@code onair:table>key>name}: item's "name" is the title of what its schedule has on now. */
    private JsonObject onAir(Route route, JsonObject item) {
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date());
        for (String option : route.all("onair")) {
            String[] tkn = option.split(">");
            for (JsonObject slot : store.table(tkn[0])) {
                if (String.valueOf(Store.string(item, "id")).equals(Store.string(slot, tkn[1])) && onAir(onDate(slot, today))) {
                    item.addProperty(tkn[2], Store.string(slot, "title"));
                }
            }
        }
        return item;
    }

    /** Whether a schedule's item (times in milliseconds) is on now. */
    private static boolean onAir(JsonObject item) {
        long now = System.currentTimeMillis();
        return number(item, "startTime") <= now && now <= number(item, "endTime");
    }

    /**
     * A daily schedule's item on the given date (yyyy-MM-dd): its times keep their time of day,
     * the start and end in milliseconds, as the schedule models read them.
     */
    private static JsonObject onDate(JsonObject item, String date) {
        JsonObject copy = item.deepCopy();
        for (String field : new String[]{"startTime", "endTime", "publishTime", "createtime", "date"}) {
            String value = Store.string(copy, field);
            if (value != null && value.length() >= 10) {
                copy.addProperty(field, date + value.substring(10));
            }
        }
        for (String field : new String[]{"startTime", "endTime"}) {
            String value = Store.string(copy, field);
            try {
                copy.addProperty(field, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).parse(String.valueOf(value)).getTime());
            } catch (java.text.ParseException e) {
                copy.remove(field);
            }
        }
        return copy;
    }

    /**
     * With {@code join:table:key>name}: shown gets, as name, the items of table whose key is item's id;
     * with {@code self:name}, its own fields as name; with {@code title:key>name}, as name the title
     * of the item its key names.
     */
    private void join(Route route, JsonObject item, JsonObject shown, String user) {
        for (String join : route.all("join")) {
            shown.add(join.split("[:>]")[2], joined(join.split("[:>]"), 0, item, user));
        }
        for (String title : route.all("title")) {
            JsonObject named = store.findAnywhere(Store.string(item, title.split(">")[0]));
            if (named != null) {
                shown.add(title.split(">")[1], named.get("title"));
            }
        }
        for (String name : route.all("self")) {
            shown.add(name, shown.deepCopy());
        }
    }

    /** The items joined to item by tkn[at..at+2] (table, key, name), each with what the joins after those give it. */
    private JsonArray joined(String[] tkn, int at, JsonObject item, String user) {
        JsonArray found = children(tkn[at], item, tkn[at + 1], user);
        if (tkn.length > at + 3) {
            for (JsonElement e : found) {
                e.getAsJsonObject().add(tkn[at + 5], joined(tkn, at + 3, e.getAsJsonObject(), user));
            }
        }
        return found;
    }

    /** The items of table whose key field holds item's id. */
    private JsonArray children(String table, JsonObject item, String key, String user) {
        JsonArray children = new JsonArray();
        for (JsonObject child : store.table(table)) {
            if (Store.string(item, "id").equals(Store.string(child, key))) {
                children.add(store.decorate(child, user));
            }
        }
        return children;
    }

    private boolean matches(Route route, JsonObject item, Map<String, String> params, String user, String keyword) {
        for (String filter : route.all("f")) {
            String[] pf = filter.split(">");
            String value = params.get(pf[0]);
            // Ids may come as "id_contentType" (the article page asks for its text so: option "typed:ids").
            value = route.all("typed").contains(pf[0]) && value != null ? value.replaceAll("_\\d+", "") : value;
            if (value != null && !value.isEmpty() && !List.of(value.split(",")).contains(String.valueOf(Store.string(item, pf.length > 1 ? pf[1] : pf[0])))) {
                return false;
            }
        }
        for (String field : route.all("none")) {
            String value = Store.string(item, field);
            if (value != null && !value.isEmpty() && !"0".equals(value)) {
                return false;
            }
        }
        for (String field : route.all("has")) {
            String value = Store.string(item, field);
            if (value == null || value.isEmpty() || "0".equals(value)) {
                return false;
            }
        }
        String owner = Store.string(item, "userId");
        if (!route.all("mine").isEmpty() && owner != null && !owner.isEmpty() && !owner.equals(user)) {
            return false;
        }
        for (String key : route.all("toMe")) {
            // toMe:key: those answering one of the user's own (the item of this table that key names is theirs).
            JsonObject answered = store.find(route.table, Store.string(item, key));
            if (answered == null || !String.valueOf(user).equals(Store.string(answered, "userId"))) {
                return false;
            }
        }
        for (String relation : route.all("unmarked")) {
            if (store.marked(relation, Store.string(item, "id"), user)) {
                return false;
            }
        }
        // if:param=a,b: the marked filters apply only when the param is one of those (a user's own list).
        boolean own = route.all("if").stream().allMatch(c -> List.of(c.split("=")[1].split(",")).contains(params.get(c.split("=")[0])));
        for (String marked : own ? route.all("marked") : List.<String>of()) {
            String[] rf = marked.split(">");
            if (!store.marked(rf[0], Store.string(item, rf.length > 1 ? rf[1] : "id"), user)) {
                return false;
            }
        }
        for (String keys : route.all("in")) {
            String text = first(params, keys.split(","));
            if (text == null || !text.contains(String.valueOf(Store.string(item, "name")))) {
                return false;
            }
        }
        if (!route.all("q").isEmpty() && keyword != null && !keyword.isEmpty()) {
            String[] searched = SEARCHED;
            for (String titles : route.all("titles")) {
                if (titles.substring(titles.indexOf('=') + 1).equals(params.get(titles.substring(0, titles.indexOf('='))))) {
                    searched = TITLES;
                }
            }
            for (String field : searched) {
                String value = Store.string(item, field);
                if (value != null && value.toLowerCase(Locale.ROOT).contains(keyword.toLowerCase(Locale.ROOT))) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    private JsonObject add(Route route, Map<String, String> params, String user) {
        JsonObject item = new JsonObject();
        for (Map.Entry<String, String> e : params.entrySet()) {
            if (!List.of(PASSWORD_KEYS).contains(e.getKey()) && !List.of("token", "us", "utoken").contains(e.getKey())) {
                item.addProperty(e.getKey(), e.getValue());
            }
        }
        for (String from : route.all("from")) {
            // from:table:param: what is added takes the fields of the table's item that param names (>field,field: those alone).
            String[] tp = from.split("[:>]");
            JsonObject source = store.find(tp[0], params.get(tp[1]));
            if (source == null) {
                return failure("无效的" + tp[1]);
            }
            for (String key : source.keySet()) {
                if (!item.has(key) && !"id".equals(key) && (tp.length < 3 || List.of(tp[2].split(",")).contains(key))) {
                    item.add(key, source.get(key));
                }
            }
        }
        for (String pick : route.all("pick")) {
            // pick:table:param>field: the table's items whose ids the param names, as field.
            String[] tpf = pick.split("[:>]");
            JsonArray picked = new JsonArray();
            for (String id : String.valueOf(params.get(tpf[1])).split(",")) {
                JsonObject one = store.find(tpf[0], id);
                if (one != null) {
                    picked.add(one);
                }
            }
            item.add(tpf[2], picked);
        }
        for (String copy : route.all("copy")) {
            String[] ft = copy.split(">");
            if (params.containsKey(ft[0]) && !item.has(ft[1])) {
                item.addProperty(ft[1], params.get(ft[0]));
            }
        }
        item.addProperty("id", store.newId());
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date());
        item.addProperty("createTime", now);
        // Some models (photo posts, comments on air, messages) read it all in lower case; records read
        // when they last changed.
        item.addProperty("createtime", now);
        item.addProperty("modifyTime", now);
        item.addProperty("publishTime", now);
        applySets(route, item);
        JsonObject author = store.find("users", user);
        item.addProperty("userId", user);
        item.addProperty("username", author == null ? "游客" : Store.string(author, "username"));
        item.addProperty("headImg", author == null ? "" : Store.string(author, "headimg"));
        item.addProperty("userName", Store.string(item, "username"));
        item.addProperty("userPortrait", Store.string(item, "headImg"));
        item.addProperty("userImg", Store.string(item, "headImg"));
        for (String url : route.all("url")) {
            // url:name (or url:param>name): an upload: the file sent as "file" (or param) is kept, and named by an address on this server.
            String[] pn = url.split(">");
            List<Store.Upload> sent = store.sent.getOrDefault(pn.length > 1 ? pn[0] : "file", List.of());
            item.addProperty(pn[pn.length - 1], keep(Store.string(item, "id"), sent.isEmpty() ? null : sent.get(0)));
            for (String kind : route.all("kind")) {
                // kind:name: what the file sent is, as name: 2 a video, else 1 (a picture).
                item.addProperty(kind, !sent.isEmpty() && sent.get(0).type().startsWith("video/") ? 2 : 1);
            }
        }
        for (String files : route.all("files")) {
            // files:param>field: the pictures sent as param (their names, comma-separated), each kept, as field.
            String[] pf = files.split(">");
            JsonArray pictures = new JsonArray();
            String names = params.get(pf[0]);
            List<Store.Upload> sent = store.sent.getOrDefault(pf[0], List.of());
            for (int i = 0; names != null && !names.isEmpty() && i < names.split(",").length; i++) {
                JsonObject picture = new JsonObject();
                picture.addProperty("fileType", 1);
                picture.addProperty("path", keep(Store.string(item, "id") + "-" + i, i < sent.size() ? sent.get(i) : null));
                pictures.add(picture);
            }
            item.add(pf[1], pictures);
        }
        for (String paths : route.all("paths")) {
            // paths:field>name: the addresses of the pictures kept as field, alone, as name.
            JsonArray addresses = new JsonArray();
            for (JsonElement picture : item.getAsJsonArray(paths.split(">")[0])) {
                addresses.add(picture.getAsJsonObject().get("path"));
            }
            item.add(paths.split(">")[1], addresses);
        }
        store.table(route.table).add(item);
        JsonObject result = single(item);
        for (String name : route.all("as")) {
            result.add(name, item);
        }
        return result;
    }

    /**
     * The address on this server of upload/NAME with the file's suffix, where the file (when one was
     * sent) is kept; with none, a placeholder picture's (upload/NAME.jpg).
     */
    private String keep(String name, Store.Upload file) {
        Matcher suffix = Pattern.compile("\\.\\w+$").matcher(file == null ? "" : file.name());
        String path = "upload/" + name + (suffix.find() ? suffix.group() : ".jpg");
        if (file != null) {
            store.uploads.put(path, file);
        }
        return ContentServer.baseUrl() + path;
    }

    /**
     * Points for an event: the rule its code names gives them, at most the rule's dayLimit times a
     * user and day. The answer's power is 1 while more can be earned today, else 0; past the
     * limit nothing is added and the answer's integral is 0.
     */
    private JsonObject earn(Route route, Map<String, String> params, String user) {
        String code = params.get("code");
        JsonObject rule = store.find("integralRules", code);
        if (rule == null) {
            return failure("无效的code");
        }
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date());
        int earned = 0;
        for (JsonObject item : store.table(route.table)) {
            if (String.valueOf(user).equals(Store.string(item, "userId")) && code.equals(Store.string(item, "eventCode"))
                    && String.valueOf(Store.string(item, "createTime")).startsWith(now.substring(0, 10))) {
                earned++;
            }
        }
        int limit = (int) number(rule, "dayLimit");
        JsonObject result = earned < limit ? add(route, params, user) : success();
        result.addProperty("code", code);
        result.addProperty("integral", earned < limit ? (int) number(rule, "integral") : 0);
        result.addProperty("power", earned + 1 < limit ? 1 : 0);
        result.addProperty("time", now);
        return result;
    }

    /**
     * Binds the invite code of the user who invited this one: the code must be another user's own
     * (myInviteCode), and a user binds one code only.
     */
    private JsonObject invite(Map<String, String> params, String user) {
        JsonObject found = store.find("users", user);
        if (found == null) {
            return failure("未登录");
        }
        String own = Store.string(found, "inviteCode");
        if (own != null && !own.isEmpty()) {
            return failure("已填写过邀请码");
        }
        String code = String.valueOf(params.get("inviteCode"));
        for (JsonObject other : store.table("users")) {
            if (code.equals(Store.string(other, "myInviteCode")) && other != found) {
                found.addProperty("inviteCode", code);
                JsonObject result = success();
                result.addProperty("msg", "填写成功");
                return result;
            }
        }
        return failure("邀请码不存在");
    }

    /**
     * An invite code's figures: how many users joined with it (count), the points one invitation
     * earns (integral, from the "inviteCode" rule) and their product (integralCount).
     */
    private JsonObject inviteInfo(Map<String, String> params) {
        int count = 0;
        for (JsonObject other : store.table("users")) {
            if (String.valueOf(params.get("inviteCode")).equals(Store.string(other, "inviteCode"))) {
                count++;
            }
        }
        JsonObject rule = store.find("integralRules", "inviteCode");
        int integral = rule == null ? 0 : (int) number(rule, "integral");
        JsonObject result = success();
        result.addProperty("count", String.valueOf(count));
        result.addProperty("integral", String.valueOf(integral));
        result.addProperty("integralCount", String.valueOf(count * integral));
        return result;
    }

    private JsonObject mark(Route route, Map<String, String> params, String user) {
        String ids = id(route, params);
        if (ids == null || ids.isEmpty()) {
            return failure("缺少id");
        }
        JsonObject result = success();
        for (String target : ids.split(",")) {
            int marks = store.mark(route.one("rel", ""), target, user, on(route, params));
            // The count the item shows (its data's count with the marks), where it has one.
            JsonObject item = store.find(route.table, target);
            result.addProperty("count", item == null ? marks : store.shownCount(route.one("rel", ""), item, user, marks));
            result.addProperty("id", target);
        }
        return result;
    }

    /** Whether a mark sets (MARK) or clears (UNMARK); with {@code on:param=value}, whether the param has that value. */
    private static boolean on(Route route, Map<String, String> params) {
        for (String on : route.all("on")) {
            return on.substring(on.indexOf('=') + 1).equals(params.get(on.substring(0, on.indexOf('='))));
        }
        return route.op == Op.MARK;
    }

    /** The counts of the ids asked for, as "list" and, for the first id, at the top level too. */
    private JsonObject stats(Route route, Map<String, String> params, String user) {
        JsonArray list = new JsonArray();
        String ids = id(route, params);
        for (String id : ids == null ? new String[0] : ids.split(",")) {
            // An id may come as "id_contentType" (the short-video channel page asks so).
            JsonObject item = store.find(route.table, id.contains("_") ? id.substring(0, id.indexOf('_')) : id);
            JsonObject base = new JsonObject();
            base.addProperty("id", id);
            base.addProperty("beanId", id);
            for (String field : new String[]{"praiseCount", "collectCount", "commentCount", "shareCount", "readCount", "visitCount", "advanceCount"}) {
                base.addProperty(field, item != null && item.has(field) ? item.get(field).getAsInt() : 0);
            }
            base.addProperty("praise", false);
            base.addProperty("collected", false);
            base.addProperty("isPraise", 0);
            base.addProperty("isCollect", 0);
            base.addProperty("isAdvance", 0);
            list.add(store.decorate(base, user));
        }
        JsonObject result = list.size() > 0 ? list.get(0).getAsJsonObject().deepCopy() : new JsonObject();
        result.addProperty("success", true);
        result.add("list", list);
        result.add("data", list);
        return result;
    }

    private JsonObject account(Route route, Map<String, String> params, String user) {
        String account = first(params, ACCOUNT);
        switch (route.op) {
            case SEND_CODE: {
                if (account == null || account.isEmpty()) {
                    return failure("请输入手机号");
                }
                String code = String.format(Locale.ROOT, "%06d", random.nextInt(1000000));
                store.codes.put(account, code);
                // The six-digit code is only stored in memory and printed to the standard error
                // stream; no text message is sent to the phone, so the code has to be read from
                // this process's console and passed back on the sign-in, phone or password
                // request.
                System.err.println("content server: SMS code for " + account + " is " + code);
                return success();
            }
            case LOGIN: {
                boolean vouched = false;
                for (String via : route.all("via")) {
                    // via:table:param: the phone comes from the table's item the param names (a
                    // carrier or third-party sign-in the data vouches for); none, no login.
                    String[] tp = via.split(":");
                    JsonObject voucher = store.find(tp[0], params.get(tp[1]));
                    if (voucher == null) {
                        return failure("登录失败，请使用手机号登录");
                    }
                    account = Store.string(voucher, "phone");
                    vouched = true;
                }
                JsonObject found = null;
                for (JsonObject u : store.table("users")) {
                    if (account != null && (account.equals(Store.string(u, "phone")) || account.equals(Store.string(u, "username")))) {
                        found = u;
                    }
                }
                String code = first(params, CODE);
                boolean codeOk = vouched || code != null && account != null && code.equals(store.codes.get(account));
                if (found == null && codeOk && !route.all("register").isEmpty()) {
                    found = new JsonObject();
                    found.addProperty("id", store.newId());
                    found.addProperty("phone", account);
                    found.addProperty("username", "用户" + account.substring(Math.max(0, account.length() - 4)));
                    found.addProperty("headimg", "");
                    found.addProperty("sex", 0);
                    store.table("users").add(found);
                }
                if (found == null || !(codeOk || passwordMatches(found, first(params, PASSWORD_KEYS)))) {
                    return failure(codeOk || code == null ? "账号或密码错误" : "验证码错误");
                }
                String token = "t" + store.newId() + Integer.toHexString(random.nextInt());
                store.tokens.put(token, Store.string(found, "id"));
                return userAnswer(found, token);
            }
            case TOKEN: {
                for (JsonObject u : store.table("users")) {
                    if (account != null && account.equals(Store.string(u, "phone"))) {
                        String token = "t" + store.newId() + Integer.toHexString(random.nextInt());
                        store.tokens.put(token, Store.string(u, "id"));
                        JsonObject result = success();
                        result.addProperty("data", token);
                        return result;
                    }
                }
                return failure("用户不存在");
            }
            case USER: {
                JsonObject found = store.find("users", user);
                return found == null ? failure("未登录") : userAnswer(found, first(params, new String[]{"token", "us", "utoken"}));
            }
            case UPDATE_USER: {
                JsonObject found = store.find("users", user);
                if (found == null) {
                    return failure("未登录");
                }
                // The user's own fields, whatever the case of the param (userName sets username).
                for (Map.Entry<String, String> e : params.entrySet()) {
                    for (String key : new ArrayList<>(found.keySet())) {
                        if (key.equalsIgnoreCase(e.getKey()) && !List.of("id", "phone", "password").contains(key)) {
                            found.addProperty(key, e.getValue());
                        }
                    }
                }
                return userAnswer(found, first(params, new String[]{"token", "us", "utoken"}));
            }
            case PASSWORD: {
                JsonObject found = user != null ? store.find("users", user) : null;
                if (!route.all("check").isEmpty()) {
                    return found != null && passwordMatches(found, first(params, PASSWORD_KEYS)) ? success() : failure("密码错误");
                }
                String code = first(params, CODE);
                if (found == null && account != null && code != null && code.equals(store.codes.get(account))) {
                    for (JsonObject u : store.table("users")) {
                        if (account.equals(Store.string(u, "phone"))) {
                            found = u;
                        }
                    }
                } else if (found != null && first(params, OLD_PASSWORD) != null && !passwordMatches(found, first(params, OLD_PASSWORD))) {
                    return failure("原密码错误");
                }
                String password = first(params, NEW_PASSWORD) != null ? first(params, NEW_PASSWORD) : first(params, PASSWORD_KEYS);
                if (found == null || password == null || password.isEmpty()) {
                    return failure("修改失败");
                }
                found.addProperty("password", password);
                return success();
            }
            case PHONE: {
                String phone = params.get("phone");
                JsonObject owner = null;
                for (JsonObject u : store.table("users")) {
                    if (phone != null && phone.equals(Store.string(u, "phone"))) {
                        owner = u;
                    }
                }
                if (!route.all("exists").isEmpty()) {
                    JsonObject result = success();
                    result.addProperty("isReg", owner == null ? 0 : 1);
                    return result;
                }
                // Binds or changes the signed-in user's phone: the code sent to it, the password if given.
                JsonObject found = store.find("users", user);
                String code = first(params, CODE);
                if (found == null) {
                    return failure("未登录");
                } else if (code == null || !code.equals(store.codes.get(phone))) {
                    return failure("验证码错误");
                } else if (owner != null && owner != found) {
                    return failure("该手机号已被使用");
                } else if (params.containsKey("password") && !passwordMatches(found, params.get("password"))) {
                    return failure("密码错误");
                }
                found.addProperty("phone", phone);
                JsonObject result = userAnswer(found, first(params, new String[]{"token", "us", "utoken"}));
                result.add("userInfo", result.get("data"));
                return result;
            }
            default: {
                store.tokens.remove(first(params, new String[]{"token", "us", "utoken"}));
                return success();
            }
        }
    }

    private static boolean passwordMatches(JsonObject user, String given) {
        String password = Store.string(user, "password");
        return given != null && password != null && (given.equals(password) || given.equalsIgnoreCase(md5(password)));
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The user as the app's user models read it: no password, with the token under the names they use. */
    private static JsonObject userAnswer(JsonObject user, String token) {
        JsonObject shown = user.deepCopy();
        shown.remove("password");
        if (token != null) {
            JsonObject tokenInfo = new JsonObject();
            tokenInfo.addProperty("token", token);
            shown.add("tokenInfo", tokenInfo);
            shown.addProperty("token", token);
            shown.addProperty("utoken", token);
            shown.addProperty("us", token);
        }
        return single(shown);
    }

    /** The signed-in user's id (from the token; the mini-program platform sends it as "userInfo"), else the userId sent, else "guest". */
    String user(Map<String, String> params) {
        String token = first(params, new String[]{"token", "us", "utoken", "userInfo"});
        if (token != null && store.tokens.containsKey(token)) {
            return store.tokens.get(token);
        }
        String userId = params.get("userId");
        return userId != null && store.find("users", userId) != null ? userId : "guest";
    }

    private static String id(Route route, Map<String, String> params) {
        return first(params, route.one("id", "").isEmpty() ? IDS : route.one("id", "").split(","));
    }

    private static double number(JsonObject item, String field) {
        try {
            return Double.parseDouble(Store.string(item, field));
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static String time(JsonObject item) {
        String time = Store.string(item, "publishTime");
        return time != null ? time : Store.string(item, "createTime");
    }

    private static String first(Map<String, String> params, String[] keys) {
        for (String key : keys) {
            String value = params.get(key);
            if (value != null && !value.isEmpty()) {
                return value;
            }
        }
        return null;
    }

    private static int number(Map<String, String> params, String[] keys, int fallback) {
        try {
            String value = first(params, keys);
            return value == null ? fallback : Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static JsonObject success() {
        JsonObject result = new JsonObject();
        result.addProperty("success", true);
        result.addProperty("isSuccess", true);
        result.addProperty("status", 200);
        return result;
    }

    static JsonObject failure(String msg) {
        JsonObject result = new JsonObject();
        result.addProperty("success", false);
        result.addProperty("msg", msg);
        result.addProperty("message", msg);
        return result;
    }

    /** One item: its fields at the top level and as "data", as the models read either. */
    private static JsonObject single(JsonObject item) {
        JsonObject result = item.deepCopy();
        result.addProperty("success", true);
        result.addProperty("status", 200);
        result.add("data", item);
        return result;
    }
}
