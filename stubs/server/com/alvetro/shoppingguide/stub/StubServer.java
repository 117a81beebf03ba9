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
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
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
        // ---- shogakuin ----
        // content list of a type, a page at a time (data = the items); detail text of a type and id (null if none)
        ROUTES.put("shogakuin/list", (p, s) -> s.page(s.filter(s.list("shogakuin"), "type", p.get("type")), p));
        ROUTES.put("shogakuin/detail", (p, s) -> {
            JsonObject item = s.byId(s.filter(s.list("shogakuin"), "type", p.get("type")), p.get("shogakuinId"));
            return item == null ? null : item.get("detail");
        });

        // ---- nine ----
        // the nine tab: its top navigation entries (JumpBeans) and category tabs
        ROUTES.put("nine/index", (p, s) -> s.obj("navigation", s.list("nine_navigation"), "categories", s.list("nine_categories")));
        // nine goods, a page at a time: of a category (cid; "0" = all) and/or of a gather tag (with its title)
        ROUTES.put("nine/goods", (p, s) -> {
            String cid = "0".equals(p.get("cid")) ? null : p.get("cid");
            JsonArray goods = s.filter(s.filter(s.list("nine_goods"), "cid", cid), "tag", p.get("tag"));
            JsonObject tag = s.find(s.list("nine_tags"), "tag", p.get("tag"));
            return s.obj("title", tag == null ? null : tag.get("title"), "list", s.page(goods, p), "total", goods.size());
        });

        // ---- brand ----
        ROUTES.put("brand/columns", (p, s) -> s.list("brand_columns"));
        // brands of column cid, a page at a time, each with its goods (looked up by goods_ids)
        ROUTES.put("brand/list", (p, s) -> {
            JsonArray brands = s.filter(s.list("brands"), "cid", p.get("cid"));
            JsonArray page = new JsonArray();
            for (JsonElement e : s.page(brands, p)) {
                JsonObject brand = e.getAsJsonObject().deepCopy();
                JsonArray goods = new JsonArray();
                for (JsonElement id : brand.getAsJsonArray("goods_ids")) {
                    goods.add(s.byId(s.list("brand_goods"), id.getAsString()));
                }
                brand.add("goods", goods);
                page.add(brand);
            }
            return s.obj("list", page, "total", brands.size());
        });
        // a page's share content; its short link carries the request's type, source and id
        ROUTES.put("share/content", (p, s) -> {
            JsonObject content = s.find(s.list("share_contents"), "page", p.get("page"));
            if (content == null) {
                throw new Fail(1, "no share content for " + p.get("page"));
            }
            JsonObject out = content.deepCopy();
            out.addProperty("shortUrl", s.base + content.get("path").getAsString() + "?type=" + p.get("type")
                    + "&source=" + p.get("source") + "&id=" + p.get("id"));
            return out;
        });
        ROUTES.put("half/rounds", (p, s) -> s.list("half_rounds"));
        ROUTES.put("half/goods", (p, s) -> {
            JsonArray goods = s.filter(s.list("half_goods"), "round", p.get("round"));
            return s.obj("list", s.page(goods, p), "total", goods.size());
        });

        // ---- things ----
        ROUTES.put("things/categories", (p, s) -> s.obj("categories", s.list("things_categories")));
        ROUTES.put("things/posts", (p, s) -> {
            JsonArray posts = s.filter(s.list("things_posts"), "cid", p.get("cid"));
            return s.obj("list", s.page(posts, p), "total", posts.size());
        });

        // ---- personal ----
        // the user with the three tool grids (from personal_grids by group)
        ROUTES.put("personal/center", (p, s) -> {
            JsonObject center = s.data.getAsJsonObject("personal_user").deepCopy();
            center.add("tkTools", s.filter(s.list("personal_grids"), "group", "tk"));
            center.add("activities", s.filter(s.list("personal_grids"), "group", "activity"));
            center.add("tools", s.filter(s.list("personal_grids"), "group", "tool"));
            return center;
        });
        // a fan's agentId is the id of who invited them; fansNum counts the fans they invited
        java.util.function.BiFunction<StubServer, JsonArray, JsonArray> withFansNum = (s, fans) -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : fans) {
                JsonObject fan = e.getAsJsonObject().deepCopy();
                fan.addProperty("fansNum", s.filter(s.list("fans"), "agentId", fan.get("id").getAsString()).size());
                out.add(fan);
            }
            return out;
        };
        // type 2: the user's direct fans, 3: their fans (indirect), otherwise both; pages of 4 (pageSize)
        ROUTES.put("user/fans", (p, s) -> {
            JsonArray direct = s.filter(s.list("fans"), "agentId", s.data.getAsJsonObject("personal_user").get("id").getAsString());
            JsonArray indirect = new JsonArray();
            for (JsonElement d : direct) {
                indirect.addAll(s.filter(s.list("fans"), "agentId", d.getAsJsonObject().get("id").getAsString()));
            }
            JsonArray fans = new JsonArray();
            if (!"3".equals(p.get("type"))) {
                fans.addAll(direct);
            }
            if (!"2".equals(p.get("type"))) {
                fans.addAll(indirect);
            }
            JsonArray page = s.page(fans, integer(p.get("page"), 1), integer(p.get("pageSize"), 4));
            return s.obj("fansList", withFansNum.apply(s, page), "allNum", fans.size(),
                    "effectiveNum", s.filter(fans, "effective", "true").size());
        });
        // the fans one fan (agentId) invited, a bare list, pages of 4
        ROUTES.put("user/agent-fans", (p, s) -> {
            if (p.get("agentId") == null || p.get("agentId").isEmpty()) {
                throw new Fail(1, "agentId missing");
            }
            JsonArray fans = s.filter(s.list("fans"), "agentId", p.get("agentId"));
            return withFansNum.apply(s, s.page(fans, integer(p.get("page"), 1), integer(p.get("pageSize"), 4)));
        });
        // the user's invite code, a download address carrying it, and the posters
        ROUTES.put("user/invite-poster", (p, s) -> {
            String code = s.data.getAsJsonObject("personal_user").get("inviteCode").getAsString();
            return s.obj("inviteCode", code, "downloadAddress", s.base + "download?inviteCode=" + code,
                    "posterList", s.list("invite_posters"));
        });
        // ---- home ----
        ROUTES.put("home/tabs", (p, s) -> s.list("home_tabs"));
        // the category pop-up lists the same tabs, in the same order
        ROUTES.put("home/category", (p, s) -> s.list("home_tabs"));
        ROUTES.put("home/config", (p, s) -> s.data.get("home_config"));
        // the pick list; a push gives its own list address: this route with a topic
        ROUTES.put("home/pick", (p, s) -> {
            JsonArray goods = s.filter(s.list("home_goods"), "topic", p.get("topic"));
            return s.obj("list", s.page(goods, p), "total", goods.size());
        });
        // ---- detail ----
        ROUTES.put("goods/detail", (p, s) -> {
            JsonObject goods = s.byId(s.list("detail_goods"), p.get("id"));
            if (goods == null) {
                goods = listedGoods(s, p.get("id"));
            }
            if (goods == null) {
                throw new Fail(10001, "商品不存在");
            }
            return goods;
        });
        ROUTES.put("goods/shop-info", (p, s) -> {
            JsonObject goods = s.find(s.list("detail_goods"), "goods_id", p.get("goods_id"));
            return s.obj("shop", goods == null ? null : s.byId(s.list("detail_shops"), goods.get("shop_id").getAsString()));
        });
        ROUTES.put("goods/recommend-hot", (p, s) -> {
            // the other goods, best selling first
            List<JsonElement> others = new ArrayList<>();
            for (JsonElement g : s.list("detail_goods")) {
                if (!g.getAsJsonObject().get("goods_id").getAsString().equals(p.get("goods_id"))) {
                    others.add(listGoods(g.getAsJsonObject()));
                }
            }
            others.sort((a, b) -> b.getAsJsonObject().get("xiaoliang").getAsInt() - a.getAsJsonObject().get("xiaoliang").getAsInt());
            return s.obj("sales", others);
        });
        ROUTES.put("goods/detail-pics", (p, s) -> s.filter(s.list("detail_pics"), "goods_id", p.get("goods_id")));
        ROUTES.put("goods/coupon-info", (p, s) -> s.filter(s.list("detail_coupon_buyers"), "goods_id", p.get("goods_id")));
        ROUTES.put("goods/recommend", (p, s) -> {
            JsonArray all = new JsonArray();
            for (JsonElement g : s.list("detail_goods")) {
                all.add(listGoods(g.getAsJsonObject()));
            }
            all.addAll(s.list("detail_recommend_jumps"));
            return s.page(all, p);
        });
        ROUTES.put("comments/intro", (p, s) -> {
            JsonArray comments = detailOf(s, "detail_comments", p.get("id"));
            int good = 0;
            for (JsonElement c : comments) {
                good += c.getAsJsonObject().get("star").getAsInt() >= 4 ? 1 : 0;
            }
            return s.obj("totalCount", comments.size(), "goodRate", comments.size() == 0 ? "" : good * 100 / comments.size() + "%",
                    "comment", comments.size() == 0 ? null : comments.get(0));
        });
        ROUTES.put("comments/list", (p, s) -> {
            // keyword tags: every tag of the goods' comments with the number of comments carrying it
            JsonArray comments = detailOf(s, "detail_comments", p.get("id"));
            Map<String, Integer> counts = new LinkedHashMap<>();
            for (JsonElement c : comments) {
                for (JsonElement tag : c.getAsJsonObject().getAsJsonArray("tags")) {
                    counts.merge(tag.getAsString(), 1, Integer::sum);
                }
            }
            JsonArray keywords = new JsonArray();
            counts.forEach((word, count) -> keywords.add(s.obj("word", word, "count", count)));
            return s.obj("keywords", keywords, "comments", s.page(comments, p), "total", comments.size());
        });
        ROUTES.put("questions/list", (p, s) -> s.obj("questions", detailOf(s, "detail_questions", p.get("id"))));
        // ---- share ----
        // the goods a share poster is made of (goods_id)
        ROUTES.put("share/goods", (p, s) -> {
            // the goods of the detail data (or of another list), with its pictures and the coupon's last day
            JsonObject goods = s.byId(s.list("detail_goods"), p.get("goods_id"));
            if (goods == null) {
                goods = listedGoods(s, p.get("goods_id"));
            }
            if (goods == null) {
                throw new Fail(404, "no goods " + p.get("goods_id"));
            }
            JsonArray pics = goods.getAsJsonArray("pic_list").deepCopy();
            for (JsonElement pic : s.filter(s.list("detail_pics"), "goods_id", goods.get("goods_id").getAsString())) {
                pics.add(pic.getAsJsonObject().get("img"));
            }
            String end = goods.has("quan_time") ? goods.get("quan_time").getAsString() : null;
            return s.obj("id", goods.get("id"), "title", goods.get("title"), "price", goods.get("price"),
                    "original_price", goods.get("original_price"), "quan_price", goods.get("quan_price"),
                    "goods_price_text", goods.get("goods_price_text"), "goods_price_type", goods.get("goods_price_type"),
                    "is_tmall", goods.get("is_tmall"), "pics", pics, "goods_end_time", end == null ? 0
                            : java.time.LocalDate.parse(end.replace('.', '-')).atStartOfDay(java.time.ZoneId.systemDefault()).toEpochSecond());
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

    // ---- detail ----

    /**
     * A goods that another list shows (home, nine, brand, half fare) but the detail data lacks: the first detail
     * goods (its shop, comments, detail pictures and coupon period) with that goods' id, title, picture, prices,
     * coupon and sales, not Tmall. Null when no list has the id.
     */
    private static JsonObject listedGoods(StubServer s, String id) {
        for (String list : new String[]{"home_goods", "nine_goods", "brand_goods", "half_goods"}) {
            JsonObject g = s.byId(s.list(list), id);
            if (g != null) {
                JsonObject goods = s.list("detail_goods").get(0).getAsJsonObject().deepCopy();
                JsonArray pics = new JsonArray();
                pics.add(g.get("pic"));
                goods.add("id", g.get("id"));
                goods.add("title", g.get("title"));
                goods.add("pic_list", pics);
                goods.add("price", g.has("jiage") ? g.get("jiage") : g.get("price"));
                goods.add("original_price", g.has("yuanjia") ? g.get("yuanjia") : g.has("original_price") ? g.get("original_price") : g.get("price"));
                goods.addProperty("quan_price", g.has("quanJine") ? g.get("quanJine").getAsString() : "0");
                goods.add("sell_num", g.has("xiaoliang") ? g.get("xiaoliang") : g.has("sales") ? g.get("sales") : goods.get("sell_num"));
                goods.addProperty("is_tmall", 0);
                goods.addProperty("goods_price_type", "淘宝价");
                return goods;
            }
        }
        return null;
    }

    /** A detail goods as a list item (MGoodsData). */
    private static JsonObject listGoods(JsonObject g) {
        JsonObject item = new JsonObject();
        item.addProperty("id", g.get("id").getAsLong());
        item.addProperty("title", g.get("title").getAsString());
        item.add("pic", g.getAsJsonArray("pic_list").get(0));
        item.add("quanJine", g.get("quan_price"));
        item.add("xiaoliang", g.get("sell_num"));
        return item;
    }

    /** The items of that list that belong to the goods named by its id or its goods_id. */
    private static JsonArray detailOf(StubServer s, String list, String id) {
        JsonObject goods = s.byId(s.list("detail_goods"), id);
        if (goods == null) {
            goods = s.find(s.list("detail_goods"), "goods_id", id);
        }
        return s.filter(s.list(list), "goods_id", goods == null ? "" : goods.get("goods_id").getAsString());
    }
}
