/*
 * Loads a JSON data file once into mutable lists, then answers HTTP requests on a loopback port
 * the system picks. Every request goes through handle: GET or HEAD under /media/ reads a file from
 * the media folder, a POST is routed by its last path segment to answer, and anything else gets
 * 404. Answers are insertion-ordered maps that Gson writes as JSON, with media links made absolute
 * from the root address that start records. answer and downloads are synchronized on the server,
 * so a caller reading download counts sees the increments made by concurrent POSTs.
 */
package stub.api;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Stand-in for the app's video API server: serves the seven form-post endpoints of app.api.VideoService
 * from a JSON data file (categories, videos, banners), counts downloads, and serves the media files
 * found next to the data file under media/. Endpoints are matched by the last path segment.
 */
public class VideoApiServer {

    public static class Category {
        public int id;
        public String name;
        public String icon;
    }

    public static class Video {
        public int id;
        public String title;
        public String tags;
        public int categoryId;
        public String festival;
        public int views;
        public int downloads;
        public int likes;
        public boolean trending;
        public String video;
        public String thumb;
    }

    public static class Banner {
        public String id;
        public String name;
        public String image;
        public String appUrl;
    }

    /** The shape of the data file. */
    private static class Data {
        String token;
        String appId;
        List<Category> categories;
        List<Video> videos;
        List<Banner> banners;
    }

    public String token;
    public String appId;
    public List<Category> categories;
    public List<Video> videos;
    public List<Banner> banners;

    private final Path mediaDir;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private HttpServer server;
    private String root;

    /**
     * Copies the three lists so the server's own list is what it serves; a data file lacking any
     * of the three lists makes the ArrayList copy constructor throw NullPointerException.
     */
    public VideoApiServer(Path dataFile) throws IOException {
        Data data;
        try (Reader reader = Files.newBufferedReader(dataFile, StandardCharsets.UTF_8)) {
            data = gson.fromJson(reader, Data.class);
        }
        token = data.token;
        appId = data.appId;
        categories = new ArrayList<>(data.categories);
        videos = new ArrayList<>(data.videos);
        banners = new ArrayList<>(data.banners);
        // media sits beside the data file; resolving from the absolute path keeps getParent from
        // being null for a bare file name.
        mediaDir = dataFile.toAbsolutePath().getParent().resolve("media");
    }

    public String start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
        root = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        return root + "api/";
    }

    /**
     * Delay 0 stops at once without waiting for exchanges in progress; server is null until start
     * has run, so this needs start first.
     */
    public void stop() {
        server.stop(0);
    }

    /**
     * Gives -1 when no video has that id; it locks the same monitor as answer, so it sees
     * increments made by downloadVideoCount.
     */
    public synchronized int downloads(String videoId) {
        Video v = find(videoId);
        return v == null ? -1 : v.downloads;
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            // Media needs GET or HEAD; a POST to /media/x instead falls through to answer with the
            // endpoint x.
            if ((ex.getRequestMethod().equals("GET") || ex.getRequestMethod().equals("HEAD")) && path.startsWith("/media/")) {
                serveMedia(ex, path.substring("/media/".length()));
                return;
            }
            // Non-POST requests and unknown endpoints both give null and so 404, and the form body
            // is read only for POSTs; since only the last segment counts, /api/searchVideoApi and
            // /x/searchVideoApi reach the same endpoint.
            Object body = ex.getRequestMethod().equals("POST") ? answer(path.substring(path.lastIndexOf('/') + 1), form(ex)) : null;
            if (body == null) {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 200, "application/json; charset=utf-8", gson.toJson(body).getBytes(StandardCharsets.UTF_8));
            }
        } finally {
            // Closing in finally ends the exchange even when reading the form, answering or
            // sending throws.
            ex.close();
        }
    }

    /** The JSON answer of one endpoint, or null when there is no such endpoint. */
    private synchronized Object answer(String endpoint, Map<String, String> f) {
        // A missing field gives false rather than an exception, because equals is called on the
        // stored values; a request failing a check still gets an answer, only with nothing found,
        // which listAnswer turns into success 0.
        boolean tokenOk = token.equals(f.get("token"));
        boolean appOk = appId.equals(f.get("app_Id"));
        switch (endpoint) {
            // Categories and downloadVideoCount check only the token; every other endpoint also
            // needs the matching app_Id.
            case "getCategoryApi": {
                List<Object> list = new ArrayList<>();
                if (tokenOk) {
                    for (Category c : categories) {
                        list.add(map("CategoryName", c.name, "CategoryID", c.id, "IconPath", url(c.icon)));
                    }
                }
                return listAnswer("categoryData", list);
            }
            case "categoryWiseVideo": {
                List<Video> found = new ArrayList<>();
                if (tokenOk && appOk) {
                    for (Video v : videos) {
                        // Ids are compared as strings, so category_Id 3 matches categoryId 3 but
                        // 03 does not.
                        if (String.valueOf(v.categoryId).equals(f.get("category_Id"))) {
                            found.add(v);
                        }
                    }
                }
                return videoAnswer(found);
            }
            case "getSearchWithUser":
                return videoAnswer(tokenOk && appOk ? videos : List.of());
            case "searchVideoApi": {
                List<Video> found = new ArrayList<>();
                // A missing tag becomes the empty string, which every tags string contains, so it
                // returns all videos; the match is a case-insensitive substring test.
                String text = f.getOrDefault("tag", "").trim().toLowerCase(Locale.ROOT);
                if (tokenOk && appOk) {
                    for (Video v : videos) {
                        if (v.tags.toLowerCase(Locale.ROOT).contains(text)) {
                            found.add(v);
                        }
                    }
                }
                return videoAnswer(found);
            }
            case "trandingVideos": {
                List<Video> found = new ArrayList<>();
                if (tokenOk && appOk) {
                    for (Video v : videos) {
                        if (v.trending) {
                            found.add(v);
                        }
                    }
                    // Highest view count first; List.sort is stable, so equal counts keep their
                    // file order.
                    found.sort(Comparator.comparingInt((Video v) -> v.views).reversed());
                }
                return videoAnswer(found);
            }
            case "downloadVideoCount": {
                // An unknown id or a bad token answers success 0 and changes no count.
                Video v = tokenOk ? find(f.get("VideoID")) : null;
                if (v == null) {
                    return map("success", 0);
                }
                v.downloads++;
                return map("success", 1);
            }
            case "getGridBannderAddApi": {
                List<Object> list = new ArrayList<>();
                if (tokenOk && appOk) {
                    for (Banner b : banners) {
                        list.add(map("grid_Id", b.id, "Image", url(b.image), "Name", b.name, "AppUrl", b.appUrl));
                    }
                }
                // Banners are answered under the same categoryData key as categories.
                return listAnswer("categoryData", list);
            }
            default:
                return null;
        }
    }

    private Object videoAnswer(List<Video> found) {
        List<Object> list = new ArrayList<>();
        for (Video v : found) {
            // Counts go out as strings while VideoID stays a number; Category is the name found by
            // categoryName, or empty when no category has that id.
            list.add(map("VideoID", v.id, "VideoTitle", v.title, "VideoUrl", url(v.video), "ThumbUrl", url(v.thumb),
                    "Liked", String.valueOf(v.likes), "Download", String.valueOf(v.downloads),
                    "View", String.valueOf(v.views), "Tag", v.tags, "Category", categoryName(v.categoryId),
                    "Festival", v.festival));
        }
        return listAnswer("VideoData", list);
    }

    private static Object listAnswer(String key, List<Object> list) {
        // An empty result never comes back as an empty array: the client gets only success 0, with
        // the list key absent.
        return list.isEmpty() ? map("success", 0) : map("success", 1, key, list);
    }

    private String categoryName(int id) {
        for (Category c : categories) {
            if (c.id == id) {
                return c.name;
            }
        }
        return "";
    }

    private Video find(String videoId) {
        for (Video v : videos) {
            if (String.valueOf(v.id).equals(videoId)) {
                return v;
            }
        }
        return null;
    }

    private String url(String relative) {
        return root + relative;
    }

    /**
     * Takes alternating keys and values, and LinkedHashMap keeps them in that order so the JSON
     * fields follow it; an odd argument count throws ArrayIndexOutOfBoundsException.
     */
    private static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            m.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return m;
    }

    /**
     * Parses a form-urlencoded body: a pair without = maps to an empty value, empty pairs such as
     * those from && are skipped, a repeated key keeps its last value, and URLDecoder turns + into
     * a space.
     */
    private static Map<String, String> form(HttpExchange ex) throws IOException {
        Map<String, String> f = new HashMap<>();
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            f.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return f;
    }

    private void serveMedia(HttpExchange ex, String name) throws IOException {
        Path file = mediaDir.resolve(name).normalize();
        if (!file.startsWith(mediaDir) || !Files.isRegularFile(file)) {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        // The content type goes by file extension only.
        String type = name.endsWith(".png") ? "image/png" : name.endsWith(".mp4") ? "video/mp4" : "application/octet-stream";
        send(ex, 200, type, Files.readAllBytes(file));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        if (ex.getRequestMethod().equals("HEAD")) {
            // A HEAD answer tells the length without the body.
            ex.getResponseHeaders().set("Content-Length", String.valueOf(bytes.length));
            // A length of -1 tells HttpServer no body follows.
            ex.sendResponseHeaders(status, -1);
            return;
        }
        // A positive length sets Content-Length; for an empty file, 0 here makes HttpServer use
        // chunked encoding instead.
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
