package noticeserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the notice server, which can't be had here: a small HTTP server on 127.0.0.1, at a
 * port chosen at start, serving the NoticeApi calls from notice-data.json beside this file and from
 * the notices a run adds. It filters for real: area ids, since-time, start/end range, type, page and
 * size, and finds the area whose bounding box ([minLng, minLat, maxLng, maxLat]) holds a reported
 * position, the innermost one where boxes nest.
 */
public class NoticeServer {
    private static final String TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";

    private final Gson gson = new Gson();
    /** Every area of the tree, each with its parent chain's names in "path". */
    private final List<JsonObject> areas = new ArrayList<>();
    private final JsonArray tree;
    public final List<JsonObject> notices = new CopyOnWriteArrayList<>();
    /** The chart support info that came with the last detail request. */
    public volatile String lastChartSupportInfo;
    private HttpServer server;

    public NoticeServer() {
        JsonObject data = gson.fromJson(new InputStreamReader(
                NoticeServer.class.getResourceAsStream("notice-data.json"), StandardCharsets.UTF_8), JsonObject.class);
        tree = data.getAsJsonArray("areas");
        flatten(tree, "");
        for (JsonElement notice : data.getAsJsonArray("notices")) {
            notices.add(notice.getAsJsonObject());
        }
    }

    private void flatten(JsonArray level, String path) {
        for (JsonElement element : level) {
            JsonObject area = element.getAsJsonObject();
            // The root's name is left out of a position's name, which starts at the bureau.
            String name = area.get("parentId").getAsInt() == 0 ? "" : path + (path.isEmpty() ? "" : ",") + area.get("name").getAsString();
            area.addProperty("path", name);
            areas.add(area);
            if (area.has("addressList")) {
                flatten(area.getAsJsonArray("addressList"), name);
            }
        }
    }

    /** Starts serving; returns the base URL. */
    public String start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** Adds a notice as published now, unless it names its publishTime. */
    public void addNotice(JsonObject notice) {
        if (!notice.has("publishTime")) {
            notice.addProperty("publishTime", new SimpleDateFormat(TIME_FORMAT).format(new Date()));
        }
        notices.add(notice);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int split = pair.indexOf('=');
            query.put(pair.substring(0, split), URLDecoder.decode(pair.substring(split + 1), "UTF-8"));
        }
        Object data;
        switch (exchange.getRequestURI().getPath()) {
            case "/area/tree":
                data = children(Integer.parseInt(query.get("parentId")));
                break;
            case "/information/query":
                data = page(query, query.get("areaId") == null ? null : Arrays.asList(query.get("areaId")),
                        query.get("since"), null);
                break;
            case "/information/list":
                data = page(query, query.get("regionIds") == null ? null : Arrays.asList(query.get("regionIds").split(",")),
                        query.get("start"), query.get("end"));
                break;
            case "/position/report":
                data = position(query.get("gpsPoint"));
                break;
            case "/information/detail":
                lastChartSupportInfo = query.get("chartSupportInfo");
                data = detail(Integer.parseInt(query.get("id")));
                break;
            default:
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
        }
        JsonObject response = new JsonObject();
        response.addProperty("result", data != null);
        response.add("data", gson.toJsonTree(data));
        byte[] body = gson.toJson(response).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private List<JsonObject> children(int parentId) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject area : areas) {
            if (area.get("parentId").getAsInt() == parentId) {
                found.add(area);
            }
        }
        return found;
    }

    private static long millis(String time) {
        try {
            return new SimpleDateFormat(TIME_FORMAT).parse(time).getTime();
        } catch (ParseException e) {
            throw new UncheckedIOException(new IOException(e));
        }
    }

    /**
     * The notices of any of the area ids (all for null) whose publish time is after from (when given)
     * and not after to (when given), of the given type, newest first, one page of them.
     */
    private Map<String, Object> page(Map<String, String> query, List<String> areaIds, String from, String to) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject notice : notices) {
            long published = millis(notice.get("publishTime").getAsString());
            boolean inArea = areaIds == null;
            for (String field : new String[] {"addressId", "towAddressId", "threeAddressId", "regionId"}) {
                inArea = inArea || notice.has(field) && areaIds.contains(notice.get(field).getAsString());
            }
            if (inArea && (from == null || published > Long.parseLong(from)) && (to == null || published <= Long.parseLong(to))
                    && (query.get("type") == null || query.get("type").equals(notice.get("infoTypeId").getAsString()))) {
                found.add(notice);
            }
        }
        found.sort(Comparator.comparing((JsonObject notice) -> notice.get("publishTime").getAsString()).reversed());
        int size = Integer.parseInt(query.get("size"));
        int start = Math.min(found.size(), (Integer.parseInt(query.get("page")) - 1) * size);
        Map<String, Object> page = new HashMap<>();
        page.put("vals", found.subList(start, Math.min(found.size(), start + size)));
        return page;
    }

    /** The innermost area whose box holds "(lng,lat)"; outside every box, a position without a name. */
    private Map<String, String> position(String gpsPoint) {
        String[] parts = gpsPoint.replaceAll("[()]", "").split(",");
        double lng = Double.parseDouble(parts[0]);
        double lat = Double.parseDouble(parts[1]);
        JsonObject found = null;
        for (JsonObject area : areas) {
            JsonArray box = area.getAsJsonArray("box");
            if (box != null && lng >= box.get(0).getAsDouble() && lat >= box.get(1).getAsDouble()
                    && lng <= box.get(2).getAsDouble() && lat <= box.get(3).getAsDouble()
                    && (found == null || area.get("path").getAsString().length() > found.get("path").getAsString().length())) {
                found = area;
            }
        }
        Map<String, String> position = new HashMap<>();
        if (found != null) {
            position.put("id", found.get("id").getAsString());
            position.put("name", found.get("path").getAsString());
        }
        return position;
    }

    private Map<String, Object> detail(int id) {
        for (JsonObject notice : notices) {
            if (notice.get("id").getAsInt() == id) {
                Map<String, Object> detail = new HashMap<>();
                detail.put("id", id);
                detail.put("comment", notice.has("content") ? notice.get("content").getAsString() : notice.get("comment").getAsString());
                return detail;
            }
        }
        return null;
    }
}
