package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.net.URLStreamHandler;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/**
 * Stand-in for the media site's content server (its JSON files and content API), which cannot be
 * had here. A small HTTP server on 127.0.0.1 that serves, from the sample data in
 * {@code stubs/server/data}:
 * <ul>
 * <li>the site's published files as they lie in the data folder, by path
 * (json/config/site.sitejson, json/config/ad.adjson, json/AndroidAppConfig.json, apptpl.json…);</li>
 * <li>channel data computed from {@code channels.json}: json/channel/CODE.channeljson (the channel,
 * by alias or id, with its children as "list"), contentapi/api/channel/getChannelList (the same, or
 * the children of {@code pid}) and contentapi/api/content/getChannelInfo (one channel);</li>
 * <li>news computed from {@code news.json} (news, carousels, style cards), filtered by channel
 * and paged by {@code pageNum}/{@code pageSize}; a channel's list holds its top items first, then
 * the rest newest first, with each style card (contentType 20, no contents) at its "listIndex";
 * the style-card answers give each card with its contents as "contentList": json/channel/CODE/list.json,
 * json/channel/CODE/channelversion.channeljson, json/carousel/CODE.carouseljson,
 * json/styleCard/CODE.styleCardjson and the contentapi list calls;</li>
 * <li>json/content/…/ID.detailjson: the item ID (any table) as its detail; json/config/SITE/site.sitejson:
 * another site's info from the "sites" table; html/…/ID.html: a page
 * with the item's title and text;</li>
 * <li>the content API paths of {@link Routes}, computed from the tables of {@link Store}
 * ({@code news.json} and {@code tables/*.json}) and the request; what users post is kept in
 * memory for the server's life;</li>
 * <li>upload/…: a file sent in a multipart upload, where the answer put it, with its own type;</li>
 * <li>any other path ending in an image suffix: one small solid PNG.</li>
 * </ul>
 * Query, form-encoded and JSON bodies are read alike; the user is the one whose sign-in token
 * comes as the "token" param or a token/utoken/Authorization header. An unknown path answers 404
 * and is logged on stderr, as is each SMS code "sent".
 * The app reaches it through the system property {@value #SETTING} (its base URL), which
 * {@link #start()} sets; the port comes from {@value #PORT} (0 or unset: a free port) and the data
 * folder from {@value #DATA} (default {@code stubs/server/data}). The start that sets the setting
 * also has the JVM's https connections to the sample hosts (".example") come here. Its threads are
 * daemons, so it ends with the JVM.
 */
public final class ContentServer {
    /** System property holding the base URL every request of the app is sent to. */
    public static final String SETTING = "content.server";
    public static final String PORT = "content.server.port";
    public static final String DATA = "content.server.data";

    private static final Pattern CHANNEL_LIST = Pattern.compile("/json/channel/([^/]+)/list\\.json");
    private static final Pattern CHANNEL_VERSION = Pattern.compile("/json/channel/([^/]+)/channelversion\\.channeljson");
    private static final Pattern CHANNEL_JSON = Pattern.compile("/json/channel/([^/]+)\\.channeljson");
    private static final Pattern CAROUSEL_JSON = Pattern.compile("/json/carousel/([^/]+)\\.carouseljson");
    private static final Pattern STYLE_CARD_JSON = Pattern.compile("/json/styleCard/([^/]+)\\.styleCardjson");
    private static final Pattern SITE_JSON = Pattern.compile("/json/config/([^/]+)/site\\.sitejson");
    private static final Pattern DETAIL_JSON = Pattern.compile("/json/content/(?:[^/]+/)*([^/]+)\\.detailjson");
    private static final Pattern PAGE = Pattern.compile("/html/(?:[^/]+/)*([^/]+)\\.html");
    private static final Pattern IMAGE = Pattern.compile(".*\\.(png|jpe?g|gif|webp|bmp)$", Pattern.CASE_INSENSITIVE);
    /** An image address inside a JSON answer; its host is replaced by this server's. */
    private static final Pattern IMAGE_URL = Pattern.compile("https?://[^/\"]+/([^\"]*\\.(?:png|jpe?g|gif|webp|bmp))\"", Pattern.CASE_INSENSITIVE);

    /** The content API's page size when the request names none. */
    private static final int PAGE_SIZE = 20;

    private static volatile String baseUrl;

    private final Path data;
    private final JsonArray channels;
    private final Store store;
    private final Routes routes;
    /** The user of the request being answered (set and read under the store's lock). */
    private String user;
    private final byte[] placeholder;

    private ContentServer(Path data) throws IOException {
        this.data = data;
        this.channels = JsonParser.parseString(read("channels.json")).getAsJsonArray();
        this.store = new Store(data);
        this.routes = new Routes(store);
        BufferedImage image = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 8; x++) {
            for (int y = 0; y < 8; y++) {
                image.setRGB(x, y, 0xCCCCCC);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        this.placeholder = png.toByteArray();
    }

    /**
     * Starts the server once per JVM and returns its base URL ("http://127.0.0.1:PORT/"), also
     * set as the system property {@value #SETTING} unless that is set already.
     */
    public static synchronized String start() {
        if (baseUrl != null) {
            return baseUrl;
        }
        final String[] url = new String[1];
        final RuntimeException[] failure = new RuntimeException[1];
        // Threads take their daemon flag from the thread that makes them: the server's dispatcher
        // is made on a daemon thread so it does not keep the JVM alive.
        Thread starter = new Thread(() -> {
            try {
                ContentServer contentServer = new ContentServer(Paths.get(System.getProperty(DATA, "stubs/server/data")).toAbsolutePath().normalize());
                HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(),
                        Integer.getInteger(PORT, 0)), 0);
                server.createContext("/", contentServer::handle);
                server.setExecutor(Executors.newCachedThreadPool(r -> {
                    Thread t = new Thread(r, "content-server");
                    t.setDaemon(true);
                    return t;
                }));
                server.start();
                url[0] = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
            } catch (IOException e) {
                failure[0] = new IllegalStateException("content server did not start", e);
            }
        }, "content-server-start");
        starter.setDaemon(true);
        starter.start();
        try {
            starter.join();
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        if (failure[0] != null) {
            throw failure[0];
        }
        baseUrl = url[0];
        if (System.getProperty(SETTING) == null) {
            System.setProperty(SETTING, baseUrl);
            serveSampleHosts();
        }
        return baseUrl;
    }

    /**
     * Sends the https connections that code opens itself (java.net.URL) to the sample site's hosts
     * (the reserved domain ".example") to the server the setting names, as RetrofitManager's client
     * does with its requests; connections to other hosts keep the JDK's handler.
     */
    private static void serveSampleHosts() {
        try {
            // Made before the factory is set, this address keeps the JDK's https handler.
            URL jdkHttps = new URL("https://localhost/");
            URL.setURLStreamHandlerFactory(protocol -> !"https".equals(protocol) ? null : new URLStreamHandler() {
                @Override
                protected URLConnection openConnection(URL url) throws IOException {
                    return url.getHost().endsWith(".example") ? new URL(System.getProperty(SETTING) + url.getFile().replaceFirst("^/", "")).openConnection()
                            : new URL(jdkHttps, url.toString()).openConnection();
                }

                @Override
                protected int getDefaultPort() {
                    return 443;
                }
            });
        } catch (MalformedURLException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The base URL of the running server. */
    static String baseUrl() {
        return baseUrl;
    }

    /** Runs the server until the process is stopped; prints its base URL. */
    public static void main(String[] args) throws InterruptedException {
        System.out.println(start());
        Thread.currentThread().join();
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            Map<String, String> params = new HashMap<>();
            Map<String, List<Store.Upload>> files = new HashMap<>();
            parseParams(exchange.getRequestURI().getRawQuery(), params);
            byte[] body = exchange.getRequestBody().readAllBytes();
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                parseParams(new String(body, StandardCharsets.UTF_8), params);
            } else if (type != null && type.startsWith("multipart/form-data")) {
                parseParts(new String(body, StandardCharsets.ISO_8859_1), type.replaceFirst(".*boundary=", ""), params, files);
            } else if (type != null && type.startsWith("application/json") && body.length > 0) {
                JsonElement json = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
                if (json.isJsonObject()) {
                    for (Map.Entry<String, JsonElement> e : json.getAsJsonObject().entrySet()) {
                        params.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
                    }
                }
            }
            // The user's sign-in token, wherever the app sends it.
            for (String header : new String[]{"token", "utoken", "Authorization"}) {
                String value = exchange.getRequestHeaders().getFirst(header);
                if (value != null && !params.containsKey("token")) {
                    params.put("token", value.replaceFirst("^Bearer ", ""));
                }
            }
            if (!params.containsKey("channelId") && params.containsKey("channelCode")) {
                params.put("channelId", channelId(params.get("channelCode")));
            }
            Store.Upload kept;
            synchronized (store) {
                kept = store.uploads.get(path.substring(1));
            }
            if (kept != null) {
                send(exchange, 200, kept.type(), kept.bytes());
                return;
            }
            if (IMAGE.matcher(path).matches()) {
                send(exchange, 200, "image/png", placeholder);
                return;
            }
            Matcher page = PAGE.matcher(path);
            if (page.matches()) {
                synchronized (store) {
                    JsonObject item = store.findAnywhere(page.group(1));
                    String title = item == null ? page.group(1) : String.valueOf(string(item, "title") != null ? string(item, "title") : string(item, "name"));
                    String text = "<p>" + (item == null || string(item, "txt") == null ? title : string(item, "txt")) + "</p>";
                    send(exchange, 200, "text/html; charset=utf-8", ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title
                            + "</title></head><body><h1>" + title + "</h1>" + text + "</body></html>").getBytes(StandardCharsets.UTF_8));
                }
                return;
            }
            JsonElement answer;
            synchronized (store) {
                user = routes.user(params);
                store.sent = files;
                answer = answer(path, params);
                if (answer == null) {
                    answer = routes.answer(path.substring(1), params);
                }
            }
            if (answer != null) {
                sendJson(exchange, answer.toString());
                return;
            }
            Path file = data.resolve(path.substring(1)).normalize();
            // The tables (users and their passwords among them) are the server's own, never published.
            if (file.startsWith(data) && !file.startsWith(data.resolve("tables")) && Files.isRegularFile(file)) {
                sendJson(exchange, new String(Files.readAllBytes(file), StandardCharsets.UTF_8));
                return;
            }
            System.err.println("content server: no such path: " + path);
            send(exchange, 404, "text/plain", ("no such path: " + path).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** The computed answers; null when the path is none of them. */
    private JsonElement answer(String path, Map<String, String> params) {
        Matcher m;
        if ((m = CHANNEL_LIST.matcher(path)).matches()) {
            // The published list holds the whole channel, numbered in the content API's pages.
            List<JsonObject> items = news(channelId(m.group(1)));
            JsonObject list = page(items, 1, Math.max(items.size(), 1), version(items));
            list.addProperty("pageSize", PAGE_SIZE);
            list.addProperty("pages", (items.size() + PAGE_SIZE - 1) / PAGE_SIZE);
            return list;
        }
        if ((m = CHANNEL_VERSION.matcher(path)).matches()) {
            String id = channelId(m.group(1));
            JsonObject version = new JsonObject();
            version.addProperty("success", true);
            version.addProperty("newsListVersion", version(news(id)));
            version.addProperty("bannerVersion", version(inChannel("carousels", id)));
            version.addProperty("styleCardVersion", version(inChannel("styleCards", id)));
            return version;
        }
        if ((m = DETAIL_JSON.matcher(path)).matches() || (m = SITE_JSON.matcher(path)).matches()) {
            JsonObject item = path.endsWith(".sitejson") ? store.find("sites", m.group(1)) : store.findAnywhere(m.group(1));
            if (item == null) {
                return Answers.failure("内容不存在");
            }
            JsonObject detail = store.decorate(item, user);
            detail.addProperty("success", true);
            return detail;
        }
        if ((m = CHANNEL_JSON.matcher(path)).matches()) {
            return channelList(m.group(1), null);
        }
        if ((m = CAROUSEL_JSON.matcher(path)).matches()) {
            List<JsonObject> items = inChannel("carousels", channelId(m.group(1)));
            return page(items, 1, Math.max(items.size(), 1), version(items));
        }
        if ((m = STYLE_CARD_JSON.matcher(path)).matches()) {
            String id = channelId(m.group(1));
            List<JsonObject> cards = styleCards(id);
            return page(cards, 1, Math.max(cards.size(), 1), version(inChannel("styleCards", id)));
        }
        String channel = params.containsKey("channelId") ? params.get("channelId") : channelId(params.get("channelCode"));
        switch (path) {
            case "/contentapi/api/channel/getChannelList":
                return channelList(params.containsKey("code") ? params.get("code") : params.get("channelId"), params.get("pid"));
            case "/contentapi/api/content/getChannelInfo": {
                JsonObject found = channel(params.containsKey("code") ? params.get("code") : params.containsKey("alias") ? params.get("alias") : String.valueOf(params.containsKey("channelId") ? params.get("channelId") : params.get("id")));
                if (found == null) {
                    return Answers.failure("栏目不存在");
                }
                found = found.deepCopy();
                found.addProperty("success", true);
                return found;
            }
            case "/contentapi/api/content/getContentList": {
                List<JsonObject> items = news(channel);
                return page(items, intParam(params, "pageNum", 1), intParam(params, "pageSize", PAGE_SIZE), version(items));
            }
            case "/contentapi/api/content/getChannelAllContents": {
                List<JsonObject> items = news(channel);
                return page(items, intParam(params, "pageNum", 1), intParam(params, "pageSize", Math.max(items.size(), 1)), version(items));
            }
            case "/contentapi/api/content/getIsTopContentList": {
                List<JsonObject> top = new ArrayList<>();
                for (JsonObject item : news(channel)) {
                    if (item.has("isTop") && item.get("isTop").getAsInt() > 0) {
                        top.add(item);
                    }
                }
                return page(top, 1, Math.max(top.size(), 1), version(top));
            }
            case "/contentapi/api/content/getCarouselList": {
                List<JsonObject> items = inChannel("carousels", channel);
                return page(items, 1, Math.max(items.size(), 1), version(items));
            }
            case "/userapi/api/user/o2oLoginExchange": {
                // The account exchange the cloud-coin counting asks for: a time-stamped proof of who asks for which
                // application (plain here: nothing signs it).
                JsonObject msg = new JsonObject();
                msg.addProperty("timeStamp", String.valueOf(System.currentTimeMillis()));
                msg.addProperty("params", "application=" + params.get("application") + "&appKey=" + params.get("appKey") + "&userId=" + user);
                JsonObject result = new JsonObject();
                result.addProperty("isSuccess", true);
                result.add("msg", msg);
                return result;
            }
            case "/userapi/api/o2o/getToken": {
                // The signed-in user's token on the O2O application asked for (the sign-in activities know
                // the member by the "cloud" one); none for a guest.
                JsonObject result = new JsonObject();
                if (user != null) {
                    result.addProperty("token", params.get("application") + "-" + user);
                }
                return result;
            }
            case "/contentapi/api/content/getStyleCardListByChannelIdV2":
            case "/contentapi/api/styleCard/getStyleCardContentList": {
                List<JsonObject> cards = styleCards(channel);
                return page(cards, intParam(params, "pageNum", 1), intParam(params, "pageSize", Math.max(cards.size(), 1)), version(inChannel("styleCards", channel)));
            }
            default:
                return null;
        }
    }

    /** The channel whose alias or id is {@code code}, with its children as "list"; or pid's children. */
    private JsonObject channelList(String code, String pid) {
        JsonObject result = new JsonObject();
        String parent = pid;
        if (code != null) {
            JsonObject channel = channel(code);
            if (channel == null) {
                result.addProperty("success", false);
                return result;
            }
            for (String key : channel.keySet()) {
                result.add(key, channel.get(key));
            }
            parent = channel.get("id").getAsString();
        }
        JsonArray list = new JsonArray();
        for (JsonElement e : channels) {
            JsonObject c = e.getAsJsonObject();
            if (c.has("pid") && c.get("pid").getAsString().equals(parent)) {
                list.add(c);
            }
        }
        result.addProperty("success", true);
        result.add("list", list);
        return result;
    }

    private JsonObject channel(String aliasOrId) {
        for (JsonElement e : channels) {
            JsonObject c = e.getAsJsonObject();
            if (aliasOrId.equals(string(c, "alias")) || aliasOrId.equals(string(c, "id"))) {
                return c;
            }
        }
        return null;
    }

    private String channelId(String aliasOrId) {
        if (aliasOrId == null) {
            return null;
        }
        JsonObject channel = channel(aliasOrId);
        return channel == null ? aliasOrId : string(channel, "id");
    }

    /** The channel's news, top items first (by "sort"), the rest newest first. */
    private List<JsonObject> news(String channelId) {
        List<JsonObject> items = inChannel("news", channelId);
        items.sort((a, b) -> {
            int topA = a.has("isTop") ? a.get("isTop").getAsInt() : 0;
            int topB = b.has("isTop") ? b.get("isTop").getAsInt() : 0;
            if (topA != topB) {
                return topB - topA;
            }
            if (topA > 0) {
                return Integer.compare(a.has("sort") ? a.get("sort").getAsInt() : 0, b.has("sort") ? b.get("sort").getAsInt() : 0);
            }
            return String.valueOf(string(b, "publishTime")).compareTo(String.valueOf(string(a, "publishTime")));
        });
        // Each style card of the channel stands in the list, without its contents, at its "listIndex".
        List<JsonObject> cards = inChannel("styleCards", channelId);
        cards.sort((a, b) -> a.get("listIndex").getAsInt() - b.get("listIndex").getAsInt());
        for (JsonObject card : cards) {
            int at = Math.min(card.remove("listIndex").getAsInt(), items.size());
            card.remove("contentIds");
            items.add(at, styleCardItem(card));
        }
        return items;
    }

    private List<JsonObject> inChannel(String kind, String channelId) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject item : store.table(kind)) {
            if (channelId == null || channelId.equals(string(item, "channelId"))) {
                items.add(store.decorate(item, user));
            }
        }
        return items;
    }

    /** The channel's style cards, each with the news its "contentIds" name as "contentList". */
    private List<JsonObject> styleCards(String channelId) {
        List<JsonObject> cards = inChannel("styleCards", channelId);
        for (JsonObject card : cards) {
            JsonArray contentList = new JsonArray();
            for (JsonElement id : card.getAsJsonArray("contentIds")) {
                JsonObject item = store.find("news", id.getAsString());
                if (item != null) {
                    contentList.add(store.decorate(item, user));
                }
            }
            card.remove("contentIds");
            card.remove("listIndex");
            card.add("contentList", contentList);
        }
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject card : cards) {
            items.add(styleCardItem(card));
        }
        return items;
    }

    /** A style card as a list row reads it: the row's id, channel and content type 20, the card under "styleCardBean". */
    private static JsonObject styleCardItem(JsonObject card) {
        JsonObject item = new JsonObject();
        item.add("id", card.get("id"));
        item.add("channelId", card.get("channelId"));
        item.addProperty("contentType", 20);
        item.add("styleCardBean", card);
        return item;
    }

    private static JsonObject page(List<JsonObject> items, int pageNum, int pageSize, long version) {
        pageSize = Math.max(pageSize, 1);
        int from = Math.min((Math.max(pageNum, 1) - 1) * pageSize, items.size());
        JsonArray list = new JsonArray();
        for (JsonObject item : items.subList(from, Math.min(from + pageSize, items.size()))) {
            list.add(item);
        }
        JsonObject result = new JsonObject();
        result.addProperty("success", true);
        result.addProperty("pageNum", pageNum);
        result.addProperty("pageSize", pageSize);
        result.addProperty("pages", (items.size() + pageSize - 1) / pageSize);
        result.addProperty("total", items.size());
        result.addProperty("version", version);
        result.add("list", list);
        return result;
    }

    /** A version number that changes whenever the items change; never 0. */
    private static long version(List<JsonObject> items) {
        return (new Gson().toJson(items).hashCode() & 0x7fffffffL) + 1;
    }

    private static String string(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    private static int intParam(Map<String, String> params, String key, int fallback) {
        try {
            return Integer.parseInt(params.get(key));
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static void parseParams(String raw, Map<String, String> params) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            params.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    /**
     * The text parts of a multipart body as params; each file part is given as its file name (the
     * names of a field's files joined by commas) and added to files under its field, with its own
     * type (the one its name tells where the part says only application/octet-stream).
     */
    private static void parseParts(String body, String boundary, Map<String, String> params, Map<String, List<Store.Upload>> files) {
        for (String part : body.split("--" + Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(part);
            if (split < 0 || !name.find()) {
                continue;
            }
            Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(part.substring(0, split));
            byte[] content = part.substring(split + 4).replaceFirst("\r\n$", "").getBytes(StandardCharsets.ISO_8859_1);
            boolean isFile = file.find();
            String value = isFile ? file.group(1) : new String(content, StandardCharsets.UTF_8);
            if (isFile) {
                Matcher declared = Pattern.compile("Content-Type: *([^\r\n]+)", Pattern.CASE_INSENSITIVE).matcher(part.substring(0, split));
                String type = declared.find() ? declared.group(1).trim() : "application/octet-stream";
                String named = URLConnection.guessContentTypeFromName(value);
                files.computeIfAbsent(name.group(1), k -> new ArrayList<>()).add(new Store.Upload(value,
                        "application/octet-stream".equals(type) && named != null ? named : type, content));
            }
            params.merge(name.group(1), value, (a, b) -> a + "," + b);
        }
    }

    private String read(String name) throws IOException {
        return new String(Files.readAllBytes(data.resolve(name)), StandardCharsets.UTF_8);
    }

    /** Sends JSON with the images it names moved to this server, where they are placeholders. */
    private static void sendJson(HttpExchange exchange, String json) throws IOException {
        String images = Matcher.quoteReplacement(baseUrl) + "$1\"";
        send(exchange, 200, "application/json; charset=utf-8", IMAGE_URL.matcher(json).replaceAll(images).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        // A HEAD request (a link checked) gets the headers alone.
        boolean head = "HEAD".equals(exchange.getRequestMethod());
        exchange.sendResponseHeaders(status, head ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            if (!head) {
                out.write(body);
            }
        }
    }
}
