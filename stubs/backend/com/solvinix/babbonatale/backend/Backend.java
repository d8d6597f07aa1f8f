/*
 * Stand-in for the app's backend, not the real server (https://service.example/ can't be had).
 * A small HTTP server on 127.0.0.1 that answers the endpoints of restApi/ApiInterface under api/v1/,
 * computed from stubs/backend/data.json, and serves the media folders (song/, pdf/, video/,
 * wallpaper/, images/): every file name in a folder gets that folder's placeholder in media/.
 * Pages hold 10 items and are counted from 0, as every caller in the app counts them.
 */
package com.solvinix.babbonatale.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Executors;
import java.util.function.Predicate;

public class Backend {

    static final int PAGE_SIZE = 10;
    /** Read from the working directory, which is the project root under Maven. */
    static final File DIR = new File("stubs/backend");
    /** Media folder, its placeholder file in media/, content type. */
    static final String[][] MEDIA = {
            {"song", "song.mp3", "audio/mpeg"},
            {"pdf", "pdf.pdf", "application/pdf"},
            {"video", "video.mp4", "video/mp4"},
            {"wallpaper", "wallpaper.png", "image/png"},
            {"images", "images.png", "image/png"}};

    private static String baseUrl;
    private static JsonObject data;
    /** While true every request is dropped unanswered, as by a backend that can't be reached. */
    public static volatile boolean down;

    /**
     * Starts the server once per JVM and returns its base URL, also set as the system property
     * "babbonatale.baseUrl" that WebApi reads. An instance the property already points at (one
     * started from another class loader) is reused.
     */
    public static synchronized String start() {
        if (baseUrl != null) {
            return baseUrl;
        }
        String running = System.getProperty("babbonatale.baseUrl");
        if (running != null && answers(running)) {
            baseUrl = running;
            return baseUrl;
        }
        try (FileReader reader = new FileReader(new File(DIR, "data.json"), StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(reader).getAsJsonObject();
            HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.createContext("/", Backend::handle);
            server.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "backend-stand-in");
                t.setDaemon(true);
                return t;
            }));
            server.start();
            baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        System.setProperty("babbonatale.baseUrl", baseUrl);
        return baseUrl;
    }

    /** The data served, read once from data.json; a change shows in the next reply. */
    public static JsonObject data() {
        return data;
    }

    private static boolean answers(String base) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(base + "api/v1/config").openConnection();
            c.setConnectTimeout(1000);
            c.setReadTimeout(1000);
            return c.getResponseCode() == 200;
        } catch (IOException e) {
            return false;
        }
    }

    private static void handle(HttpExchange ex) throws IOException {
        if (down) {
            ex.close();
            return;
        }
        String[] p = ex.getRequestURI().getRawPath().substring(1).split("/", -1);
        for (int i = 0; i < p.length; i++) {
            p[i] = URLDecoder.decode(p[i].replace("+", "%2B"), StandardCharsets.UTF_8);
        }
        Object reply;
        try {
            reply = route(p);
        } catch (NumberFormatException e) {
            reply = null;
        }
        byte[] body;
        if (reply instanceof String[]) {
            String[] media = (String[]) reply;
            body = Files.readAllBytes(new File(DIR, "media/" + media[1]).toPath());
            ex.getResponseHeaders().set("Content-Type", media[2]);
        } else if (reply != null) {
            body = reply.toString().getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        } else {
            ex.sendResponseHeaders(404, -1);
            ex.close();
            return;
        }
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    /** Returns a JSON reply, a MEDIA row, or null for 404. */
    static Object route(String[] p) {
        if (p.length == 2 && !p[1].isEmpty()) {
            for (String[] media : MEDIA) {
                if (media[0].equals(p[0])) {
                    return media;
                }
            }
        }
        if (p.length < 3 || !p[0].equals("api") || !p[1].equals("v1")) {
            return null;
        }
        String[] a = Arrays.copyOfRange(p, 2, p.length);
        List<JsonObject> categories = list("categories");
        List<JsonObject> posts = list("posts");
        switch (a[0] + "/" + (a.length - 1)) {
            case "config/0":
                // no config: 404; a null config: an empty data list
                if (!data.has("config")) {
                    return null;
                }
                JsonObject config = new JsonObject();
                config.addProperty("status", 1);
                config.addProperty("msg", "success");
                JsonArray items = new JsonArray();
                if (data.get("config").isJsonObject()) {
                    items.add(data.get("config"));
                }
                config.add("data", items);
                return config;
            case "appIntro/0":
                return data.get("intro");
            case "promotionBanner/0":
                return data.get("banners");
            case "category/1":
                // top-level categories: parent empty or "0"
                return sorted(filter(categories, c -> str(c, "parent").isEmpty() || str(c, "parent").equals("0")), a[1]);
            case "subcat/3":
                // a[2] is "parent" or "child" (the screen's own kind): either way the children of a[1]
                return sorted(filter(categories, c -> str(c, "parent").equals(a[1])), a[3]);
            case "PostbyCat/4":
                // a category or a subcategory id; "text" is the post screen's type and also takes web and html
                return page(sorted(filter(posts, post -> (str(post, "cat").equals(a[1]) || str(post, "scat").equals(a[1]))
                        && (str(post, "type").equals(a[2])
                        || a[2].equals("text") && (str(post, "type").equals("web") || str(post, "type").equals("html")))), a[4]), a[3]);
            case "SongPostbyCat/6":
                return neighbour(posts, a[2], Integer.parseInt(a[3]), a[4], a[6]);
            case "feedpost/2":
                return page(sorted(posts, a[1]), a[2]);
            case "post/3":
                String query = a[2].toLowerCase(Locale.ROOT);
                return page(filter(posts, post -> str(post, "type").equals(a[1])
                        && str(post, "title").toLowerCase(Locale.ROOT).contains(query)), a[3]);
            default:
                return null;
        }
    }

    /**
     * The next ("true") or previous ("false") post by id of that type in category cat (scat is not
     * used: the category screen lists both subcategories), as a list of one, or an empty list at
     * either end.
     */
    private static JsonArray neighbour(List<JsonObject> posts, String cat, int id, String type, String next) {
        if (!next.equals("true") && !next.equals("false")) {
            return null;
        }
        boolean forward = next.equals("true");
        List<JsonObject> songs = sorted(filter(posts, post -> str(post, "type").equals(type) && str(post, "cat").equals(cat)
                && (forward ? id(post) > id : id(post) < id)), forward ? "old" : "latest");
        JsonArray out = new JsonArray();
        if (!songs.isEmpty()) {
            out.add(songs.get(0));
        }
        return out;
    }

    private static List<JsonObject> list(String key) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray(key)) {
            out.add(e.getAsJsonObject());
        }
        return out;
    }

    private static List<JsonObject> filter(List<JsonObject> items, Predicate<JsonObject> keep) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject item : items) {
            if (keep.test(item)) {
                out.add(item);
            }
        }
        return out;
    }

    /** "latest": descending id; anything else ("old"): ascending id. */
    private static List<JsonObject> sorted(List<JsonObject> items, String shortBy) {
        Comparator<JsonObject> byId = Comparator.comparingInt(Backend::id);
        items.sort(shortBy.equals("latest") ? byId.reversed() : byId);
        return items;
    }

    private static JsonArray page(List<JsonObject> items, String page) {
        int from = Integer.parseInt(page) * PAGE_SIZE;
        JsonArray out = new JsonArray();
        for (int i = from; i >= 0 && i < from + PAGE_SIZE && i < items.size(); i++) {
            out.add(items.get(i));
        }
        return out;
    }

    private static int id(JsonObject item) {
        return item.get("id").getAsInt();
    }

    private static String str(JsonObject item, String key) {
        JsonElement e = item.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }
}
