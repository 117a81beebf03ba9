package com.alvetro.shoppingguide.stub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * Stand-in for the app's backend, which cannot be had: a small API server on 127.0.0.1 (the JDK's HttpServer plus
 * Gson). It computes every answer from its data (stubs/server/data.json, read at start, "{base}" replaced by the
 * server's own base URL) and the request (query and form parameters merged), wrapped in the app's envelope
 * {"code":0,"status":0,"msg":"ok","data":...}. A request is routed by its path (e.g. "goods/list") or, when it
 * carries one, by its "r" parameter (e.g. "details/save-goods-share-img"); an unknown route answers HTTP 404.
 * Any img/ path answers a plain placeholder PNG. Add a request: one ROUTES.put line below, using the helpers
 * list/page/find/filter/obj; a route that must refuse throws Fail. Run alone: main [port] prints the base URL.
 */
public class StubServer {

    /** One request's answer: the data part of the envelope (a JsonElement or any object Gson can write). */
    public interface Route {
        Object answer(Map<String, String> params, StubServer server);
    }

    /** Thrown by a route to answer {"code":code,"status":code,"msg":msg}. */
    public static class Fail extends RuntimeException {
        final int code;

        public Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    public static final Map<String, Route> ROUTES = new HashMap<>();

    static {
        // Example (no app request yet): items of one type, a page at a time, with their total.
        ROUTES.put("example/items", (p, s) -> {
            JsonArray items = s.filter(s.list("items"), "type", p.get("type"));
            return s.obj("list", s.page(items, p), "total", items.size());
        });
        // ---- share ----
        // the goods a share poster is made of (goods_id)
        ROUTES.put("share/goods", (p, s) -> {
            JsonObject goods = s.byId(s.list("shareGoods"), p.get("goods_id"));
            if (goods == null) {
                throw new Fail(404, "no goods " + p.get("goods_id"));
            }
            return goods;
        });
        // the share link the posters' QR code carries (the app adds the goods id)
        ROUTES.put("share/info", (p, s) -> s.data.get("shareLink"));
        // records a saved poster's pictures: a new record, or the one the request's id names
        ROUTES.put("details/save-goods-share-img", (p, s) -> {
            JsonArray saved = s.list("sharePics");
            String imgs = p.get("imgs");
            JsonObject record = s.obj("id", p.containsKey("id") ? p.get("id") : String.valueOf(saved.size() + 1),
                    "goodsid", p.get("goodsid"), "imgs", imgs, "has_quan", p.get("has_quan"), "type", p.get("type"),
                    "img_count", imgs == null || imgs.isEmpty() ? 0 : imgs.split(",").length);
            saved.add(record);
            return record;
        });
        // totals over the share history: orders, estimated income (all but lost), settled income
        ROUTES.put("share/statistics", (p, s) -> {
            java.math.BigDecimal estimate = java.math.BigDecimal.ZERO;
            java.math.BigDecimal settle = java.math.BigDecimal.ZERO;
            JsonArray all = s.list("shareHistory");
            for (JsonElement e : all) {
                String status = e.getAsJsonObject().get("status").getAsString();
                java.math.BigDecimal money = e.getAsJsonObject().get("money").getAsBigDecimal();
                estimate = status.equals("HAS_LOSE_EFFICACY") ? estimate : estimate.add(money);
                settle = status.equals("HAS_ACCOUNT") || status.equals("HAS_ARRIVE") ? settle.add(money) : settle;
            }
            return s.obj("order_count", all.size(), "estimate_money", estimate.toPlainString(),
                    "settle_money", settle.toPlainString());
        });
        // the share history of one status ("ALL": every one), page pageNo of pageSize
        ROUTES.put("share/history", (p, s) -> {
            String status = "ALL".equals(p.get("status")) ? null : p.get("status");
            JsonArray list = s.filter(s.list("shareHistory"), "status", status);
            return s.obj("list", s.page(list, integer(p.get("pageNo"), 1), integer(p.get("pageSize"), 10)));
        });
    }

    private static StubServer shared;
    private static final Gson GSON = new Gson();

    private final HttpServer http;
    public final String base;
    public final JsonObject data;
    private final byte[] png;

    private StubServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        base = "http://" + http.getAddress().getAddress().getHostAddress() + ":" + http.getAddress().getPort() + "/";
        File file = new File(System.getProperty("basedir", "."), "stubs/server/data.json");
        data = JsonParser.parseString(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)
                .replace("{base}", base)).getAsJsonObject();
        BufferedImage image = new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics g = image.getGraphics();
        g.setColor(new Color(0xE0E0E0));
        g.fillRect(0, 0, 200, 200);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        png = out.toByteArray();
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts a server on the port (0: any free one); its base URL is {@link #base}, e.g. http://127.0.0.1:PORT/. */
    public static StubServer start(int port) throws IOException {
        return new StubServer(port);
    }

    /** The one server of this class loader, started on first call; returns its base URL. */
    public static synchronized String shared() throws IOException {
        if (shared == null) {
            shared = start(0);
        }
        return shared.base;
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        System.out.println(start(args.length > 0 ? Integer.parseInt(args[0]) : 0).base);
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring(1);
        if (path.startsWith("img/")) {
            send(ex, 200, "image/png", png);
            return;
        }
        Map<String, String> params = new HashMap<>();
        parse(ex.getRequestURI().getRawQuery(), params);
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        try (InputStream in = ex.getRequestBody()) {
            if (type != null && type.contains("x-www-form-urlencoded")) {
                parse(new String(readAll(in), StandardCharsets.UTF_8), params);
            }
        }
        String key = params.containsKey("r") ? params.get("r") : path;
        Route route = ROUTES.get(key);
        JsonObject answer = new JsonObject();
        int httpCode = 200;
        if (route == null || key.equals(System.getProperty("stub.fail"))) {
            // unknown route, or the route tests asked to fail (StubApi.fail)
            httpCode = route == null ? 404 : 500;
            answer.addProperty("code", httpCode);
            answer.addProperty("status", httpCode);
            answer.addProperty("msg", (route == null ? "no route: " : "failing: ") + key);
        } else {
            try {
                Object result = route.answer(params, this);
                answer.addProperty("code", 0);
                answer.addProperty("status", 0);
                answer.addProperty("msg", "ok");
                answer.add("data", result instanceof JsonElement ? (JsonElement) result : GSON.toJsonTree(result));
            } catch (Fail f) {
                answer.addProperty("code", f.code);
                answer.addProperty("status", f.code);
                answer.addProperty("msg", f.getMessage());
            }
        }
        send(ex, httpCode, "application/json; charset=utf-8", answer.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void parse(String s, Map<String, String> into) throws UnsupportedEncodingException {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            into.put(URLDecoder.decode(k, "UTF-8"), i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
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

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    // ---- helpers for routes ----

    /** The data file's top-level array of that name (changes to it last while the server runs). */
    public JsonArray list(String name) {
        return data.getAsJsonArray(name);
    }

    /** Page "page" (from 1, default 1) of "pageSize" (default 20) items. */
    public JsonArray page(JsonArray all, Map<String, String> params) {
        return page(all, integer(params.get("page"), 1), integer(params.get("pageSize"), 20));
    }

    public JsonArray page(JsonArray all, int page, int size) {
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * size; i >= 0 && i < all.size() && i < page * size; i++) {
            out.add(all.get(i));
        }
        return out;
    }

    /** The first item whose field (as text) equals value, or null. */
    public JsonObject find(JsonArray all, String field, String value) {
        JsonArray found = filter(all, field, value);
        return found.size() == 0 || value == null ? null : found.get(0).getAsJsonObject();
    }

    /** The item with that "id", or null. */
    public JsonObject byId(JsonArray all, String id) {
        return find(all, "id", id);
    }

    /** The items whose field (as text) equals value; all of them when value is null. */
    public JsonArray filter(JsonArray all, String field, String value) {
        if (value == null) {
            return all;
        }
        JsonArray out = new JsonArray();
        for (JsonElement e : all) {
            JsonElement f = e.getAsJsonObject().get(field);
            if (f != null && !f.isJsonNull() && value.equals(f.getAsString())) {
                out.add(e);
            }
        }
        return out;
    }

    /** A JSON object from name/value pairs: obj("list", page, "total", 12). */
    public JsonObject obj(Object... pairs) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) {
            Object v = pairs[i + 1];
            o.add((String) pairs[i], v instanceof JsonElement ? (JsonElement) v : GSON.toJsonTree(v));
        }
        return o;
    }

    public static int integer(String s, int otherwise) {
        return s == null || s.isEmpty() ? otherwise : Integer.parseInt(s);
    }
}
