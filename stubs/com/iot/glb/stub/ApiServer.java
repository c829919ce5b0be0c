// Stand-in for the app's API server (which can't be had here): a small in-process HTTP server on the
// JDK's com.sun.net.httpserver. It reads the forms HttpDataMsgUtil builds (serCode, dataMsg as JSON
// text, token, userDevice, pageSize, pageNumber; url-encoded or multipart), dispatches on serCode and
// answers in the envelopes GsonUtils parses (BaseResult, BaseResultList, BaseResultListNoPage) with
// the AppConstants codes. Users, tokens, SMS and image codes, applications, orders, cards, contacts,
// bills, points, red packets, sign-ins and guesses live in memory; the catalogue (products, banks,
// cities, credit cards, splash ad, home pictures ...) comes from api-catalog.json beside this file.
// OSS uploads (the STS token request and the object PUT/POST) are accepted and kept.
package com.iot.glb.stub;

import static com.iot.glb.net.SerCodeAndNo.*;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.iot.glb.net.SerCodeAndNo;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TimeZone;
import java.util.UUID;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

public final class ApiServer {

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final java.nio.charset.Charset UTF8 = StandardCharsets.UTF_8;

    private final HttpServer http;
    private final String base;
    private final JsonObject cat;
    private final Map<String, H> routes = new HashMap<>();
    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, User> tokens = new HashMap<>();
    private final Map<String, String> sms = new HashMap<>();
    private final Map<String, String> images = new HashMap<>();
    private final Map<String, byte[]> uploads = new LinkedHashMap<>();
    private final Set<String> sfzBatches = new HashSet<>();
    private final List<String> calls = new ArrayList<>();
    private final Random random = new Random();
    private int seq = 1000;
    private String cardName, cardNumber;

    private ApiServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        base = "http://" + http.getAddress().getAddress().getHostAddress() + ":" + http.getAddress().getPort();
        cat = JsonParser.parseString(catalogText().replace("${base}", base)).getAsJsonObject();
        for (JsonObject p : all("products")) {
            String id = str(p, "id");
            p.addProperty("imagepath", base + "/img/p" + id + ".png");
            p.addProperty("producturl", base + "/img/p" + id + ".png");
            p.addProperty("company", base + "/h5/product/" + id + ".html");
            for (String[] d : new String[][]{{"ratetype", "1"}, {"interesttype", "1"}, {"termtype", "1"}, {"buttonname", "立即申请"}, {"usetime", "5"}})
                if (!p.has(d[0])) p.addProperty(d[0], d[1]);
        }
        routes();
        http.createContext("/", this::exchange);
        http.start();
    }

    /** Starts the stand-in on the loopback interface; port 0 takes a free port. */
    public static ApiServer start(int port) throws IOException {
        return new ApiServer(port);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** For example http://127.0.0.1:40123, the value for the app's glb.server property. */
    public String baseUrl() {
        return base;
    }

    public void stop() {
        http.stop(0);
    }

    /** The last SMS code sent to mobile (null when none is pending). */
    public synchronized String lastSmsCode(String mobile) {
        return sms.get(mobile);
    }

    /** The code drawn in the image with this uuid. */
    public synchronized String imageCode(String uuid) {
        return images.get(uuid);
    }

    /** The token the user with this mobile holds now. */
    public synchronized String tokenOf(String mobile) {
        User u = users.get(mobile);
        return u == null ? null : u.token;
    }

    /** The dataMsg texts of the records (user behaviour, statistics, clicks) of serCode sent with this user's token. */
    public synchronized List<String> events(String mobile, SerCodeAndNo code) {
        List<String> out = new ArrayList<>();
        User u = users.get(mobile);
        if (u != null) for (Map<String, Object> m : u.list("event")) if (code.getNo().equals(m.get("serCode"))) out.add(String.valueOf(m.get("data")));
        return out;
    }

    /**
     * What reading the next uploaded ID card yields (the real server recognises the picture; the
     * stand-in cannot): name and ID number for PersonMessageConfirm / CompareFaceAndIdCard.
     */
    public synchronized void setIdCardText(String name, String idNumber) {
        cardName = name;
        cardNumber = idNumber;
    }

    /** serCodes received, in order. */
    public synchronized List<String> calls() {
        return new ArrayList<>(calls);
    }

    /** A copy of one of the user's kept lists (loan, feedback, gold, redbag, notice ...). */
    public synchronized List<Map<String, Object>> records(String mobile, String kind) {
        User u = users.get(mobile);
        return u == null ? new ArrayList<>() : new ArrayList<>(u.list(kind));
    }

    /** Paths of uploaded objects (OSS PUT/POST, multipart files under /form/NAME). */
    public synchronized List<String> uploads() {
        return new ArrayList<>(uploads.keySet());
    }

    public synchronized byte[] upload(String path) {
        return uploads.get(path);
    }

    // ------------------------------------------------------------------------------------ HTTP

    private void exchange(HttpExchange ex) throws IOException {
        try {
            byte[] body = readAll(ex.getRequestBody());
            // the OSS SDK with an IP endpoint sends "//<objectKey>": the key's first segment reads as an authority
            String authority = ex.getRequestURI().getAuthority();
            String method = ex.getRequestMethod(), path = (authority == null ? "" : "/" + authority) + ex.getRequestURI().getPath();
            Map<String, String> form = new HashMap<>();
            Map<String, byte[]> files = new LinkedHashMap<>();
            decode(ex.getRequestURI().getRawQuery(), form);
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if (type.startsWith("application/x-www-form-urlencoded")) {
                decode(new String(body, UTF8), form);
            } else if (type.startsWith("multipart/form-data")) {
                multipart(body, type, form, files);
            }
            if (form.containsKey("serCode")) {
                send(ex, 200, "application/json;charset=UTF-8", GSON.toJson(api(path, form, files)).getBytes(UTF8));
            } else if (path.endsWith("/api/oss")) {
                Object sts = sts(form.get("token"));
                send(ex, sts == null ? 403 : 200, "application/json;charset=UTF-8", GSON.toJson(sts == null ? fail("0006", "token无效") : sts).getBytes(UTF8));
            } else if ("PUT".equals(method) || "POST".equals(method)) {
                ossUpload(path, body, ex.getRequestHeaders().getFirst("x-oss-callback-var"));
                ex.getResponseHeaders().set("ETag", "\"" + md5(body) + "\"");
                ex.getResponseHeaders().set("x-oss-request-id", UUID.randomUUID().toString());
                send(ex, 200, "application/json", "{\"Status\":\"OK\"}".getBytes(UTF8));
            } else if (path.startsWith("/download/")) {
                send(ex, 200, "application/vnd.android.package-archive", apk(path));
            } else if (path.startsWith("/img/")) {
                send(ex, 200, "image/png", png(32, 32, new byte[32 * 32], (byte) (path.hashCode() & 0x7f)));
            } else {
                byte[] up = upload(path);
                if (up != null) {
                    send(ex, 200, "application/octet-stream", up);
                } else {
                    send(ex, 200, "text/html;charset=UTF-8", "<html><body></body></html>".getBytes(UTF8));
                }
            }
        } catch (Exception e) {
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(UTF8));
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        boolean head = "HEAD".equals(ex.getRequestMethod());
        ex.sendResponseHeaders(status, head ? -1 : body.length);
        if (!head) ex.getResponseBody().write(body);
        ex.close();
    }

    private static void decode(String raw, Map<String, String> into) throws IOException {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
    }

    /** Parts of a multipart/form-data body: fields into form, files into files by field name. */
    private static void multipart(byte[] body, String type, Map<String, String> form, Map<String, byte[]> files) {
        String boundary = "--" + type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String head = part.substring(0, split), value = part.substring(split + 4);
            if (value.endsWith("\r\n")) value = value.substring(0, value.length() - 2);
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            if (!name.find()) continue;
            byte[] bytes = value.getBytes(StandardCharsets.ISO_8859_1);
            if (head.contains("filename=")) files.put(name.group(1), bytes);
            else form.put(name.group(1), new String(bytes, UTF8));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    /** Keeps an uploaded object; with OSS callback variables (x:token, x:type) it joins the user's ID pictures. */
    private synchronized void ossUpload(String path, byte[] body, String callbackVars) {
        uploads.put(path, body);
        if (callbackVars == null) return;
        JsonObject vars = JsonParser.parseString(new String(Base64.getDecoder().decode(callbackVars.trim()), UTF8)).getAsJsonObject();
        User u = tokens.get(str(vars, "x:token"));
        if (u == null) return;
        String type = str(vars, "x:type");
        // ID-card sides sent in one batch without a type: the first is the front, the next the back
        if (type.isEmpty() && "sfz".equals(str(vars, "x:pictype"))) type = sfzBatches.add(str(vars, "x:uuid")) ? "1" : "2";
        u.info.put("1".equals(type) ? "id_front" : "2".equals(type) ? "id_back" : "upload_" + str(vars, "x:pictype"), base + path);
    }

    /** The STS credentials STSGetter reads; only for a token the stand-in gave out. */
    private synchronized Object sts(String token) {
        if (token == null || !tokens.containsKey(token)) return null;
        SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        iso.setTimeZone(TimeZone.getTimeZone("UTC"));
        return map("StatusCode", "200", "AccessKeyId", "STS.stand-in", "AccessKeySecret", "stand-in-secret",
                "SecurityToken", UUID.randomUUID().toString(), "Expiration", iso.format(new Date(System.currentTimeMillis() + 3600_000L)));
    }

    // ------------------------------------------------------------------------------------ dispatch

    private interface H {
        Object on(Req r);
    }

    private static final class Fail extends RuntimeException {
        final String code;
        final Object result;

        Fail(String code, String desc) {
            this(code, desc, null);
        }

        Fail(String code, String desc, Object result) {
            super(desc);
            this.code = code;
            this.result = result;
        }
    }

    private synchronized Object api(String path, Map<String, String> form, Map<String, byte[]> files) {
        String code = form.get("serCode");
        calls.add(code);
        H h = path.contains("/bill") && routes.containsKey("bill:" + code) ? routes.get("bill:" + code) : routes.get(code);
        if (h == null && code != null) h = routes.get(code.trim());
        if (h == null) return fail("0001", "不支持的服务:" + code);
        try {
            for (Map.Entry<String, byte[]> f : files.entrySet()) uploads.put("/form/" + f.getKey(), f.getValue());
            return h.on(new Req(form, files));
        } catch (Fail f) {
            Map<String, Object> m = fail(f.code, f.getMessage());
            if (f.result != null) m.put("result", f.result);
            return m;
        } catch (RuntimeException e) {
            return fail("0004", "系统繁忙: " + e);
        }
    }

    private void on(SerCodeAndNo code, H h) {
        routes.put(code.getNo(), h);
    }

    private void bill(SerCodeAndNo code, H h) {
        routes.put("bill:" + code.getNo(), h);
    }

    private final class Req {
        final Map<String, String> form;
        final Map<String, byte[]> files;
        final JsonObject d;

        Req(Map<String, String> form, Map<String, byte[]> files) {
            this.form = form;
            this.files = files;
            String msg = form.get("dataMsg");
            try {
                JsonElement e = msg == null || msg.isEmpty() ? null : JsonParser.parseString(msg);
                d = e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
            } catch (RuntimeException e) {
                throw new Fail("0001", "参数格式错误");
            }
        }

        String s(String k) {
            return str(d, k);
        }

        String need(String k) {
            String v = s(k);
            if (v.isEmpty()) throw new Fail("0001", "缺少参数:" + k);
            return v;
        }

        int page() {
            return (int) Math.max(1, num(form.get("pageNumber"), 1));
        }

        int size() {
            return (int) Math.max(1, num(form.get("pageSize"), 10));
        }

        User user() {
            String t = form.get("token");
            if (t == null || t.isEmpty()) throw new Fail("0006", "token不可为空");
            User u = tokens.get(t);
            if (u == null) throw new Fail("0003", "登录已失效，请重新登录");
            return u;
        }

        User userOrNull() {
            return tokens.get(String.valueOf(form.get("token")));
        }
    }

    private static final class User {
        final String id, mobile, usertoken = UUID.randomUUID().toString().replace("-", "");
        String password, token;
        final Map<String, String> info = new LinkedHashMap<>();
        final Set<String> steps = new HashSet<>();
        final Set<String> rewarded = new HashSet<>();
        int gold, cents, signDays;
        String lastSign = "";
        final Map<String, List<Map<String, Object>>> lists = new HashMap<>();

        User(String id, String mobile) {
            this.id = id;
            this.mobile = mobile;
        }

        List<Map<String, Object>> list(String kind) {
            return lists.computeIfAbsent(kind, k -> new ArrayList<>());
        }
    }

    // ------------------------------------------------------------------------------------ answers

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private static Map<String, Object> ok(Object result) {
        return map("responseCode", "0000", "responseDesc", "操作成功", "result", result);
    }

    private static Map<String, Object> fail(String code, String desc) {
        return map("responseCode", code, "responseDesc", desc);
    }

    /** BaseResultList: one page of all in resultList {pageNumber, pageSize, total, rows}. */
    private static Map<String, Object> page(Req r, Object result, List<?> all) {
        int size = r.size(), n = r.page(), from = Math.min((n - 1) * size, all.size());
        Map<String, Object> m = ok(result);
        m.put("resultList", map("pageNumber", n, "pageSize", size, "total", all.size(),
                "rows", new ArrayList<>(all.subList(from, Math.min(from + size, all.size())))));
        return m;
    }

    /** BaseResultListNoPage: all rows in resultList. */
    private static Map<String, Object> rows(Object result, List<?> all) {
        Map<String, Object> m = ok(result);
        m.put("resultList", all);
        return m;
    }

    private static String str(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        if (e == null || e.isJsonNull()) return "";
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static double num(Object s, double def) {
        try {
            return Double.parseDouble(String.valueOf(s).trim());
        } catch (RuntimeException e) {
            return def;
        }
    }

    private static String money(double yuan) {
        return String.format(Locale.US, "%.2f", yuan);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }

    private static String today() {
        return now().substring(0, 10);
    }

    private String nextId() {
        return String.valueOf(++seq);
    }

    private List<JsonObject> all(String key) {
        List<JsonObject> out = new ArrayList<>();
        JsonElement a = cat.get(key);
        if (a != null && a.isJsonArray()) for (JsonElement e : a.getAsJsonArray()) out.add(e.getAsJsonObject());
        return out;
    }

    private String url(String key) {
        return str(obj("urls"), key);
    }

    /** One monthly instalment: principal / n plus the monthly rate (in %) on the principal. */
    private static String instalment(double amount, Object ratePct, Object n) {
        return money(amount / Math.max(1, num(n, 1)) + amount * num(ratePct, 0) / 100);
    }

    private JsonObject obj(String key) {
        JsonElement e = cat.get(key);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    private JsonObject find(String list, String field, String value) {
        for (JsonObject o : all(list)) if (!value.isEmpty() && value.equals(str(o, field))) return o;
        return null;
    }

    private static Map<String, Object> findIn(List<Map<String, Object>> list, String field, String value) {
        for (Map<String, Object> m : list) if (value.equals(String.valueOf(m.get(field)))) return m;
        return null;
    }

    private static Map<String, Object> need(Map<String, Object> m, String desc) {
        if (m == null) throw new Fail("0001", desc);
        return m;
    }

    private static String catalogText() throws IOException {
        InputStream in = ApiServer.class.getResourceAsStream("api-catalog.json");
        if (in == null) {
            File f = new File("stubs/com/iot/glb/stub/api-catalog.json");
            if (!f.exists()) f = new File(System.getProperty("glb.stub.catalog", "../stubs/com/iot/glb/stub/api-catalog.json"));
            in = new FileInputStream(f);
        }
        try (InputStream s = in) {
            return new String(readAll(s), UTF8);
        }
    }

    // ------------------------------------------------------------------------------------ routes

    private void routes() {
        // app start
        on(SystemData, r -> {
            if ("giftbag".equals(r.s("type"))) return ok(obj("giftbag"));
            Map<String, Object> m = map("systime", String.valueOf(System.currentTimeMillis()));
            for (Map.Entry<String, JsonElement> e : obj("system").entrySet()) m.put(e.getKey(), e.getValue().getAsString());
            return ok(m);
        });
        on(SplashAdview, r -> ok(obj("splash")));
        on(SearchHomePic, r -> r.d.has("producttypeid") ? page(r, null, search(r)) : page(r, null, homePictures(r.s("type"))));
        on(GetHomeEduNew, r -> ok(homeLimit(r.userOrNull())));
        on(SearchUserMessage, r -> ok(profile(r.user())));
        on(SearchMineMessage, r -> ok(profile(r.user())));
        on(BannerProductAccessFilter, r -> ok(map("admit", str(product(r.need("producttag")), "admit"))));
        on(ProductList, r -> {
            Map<String, Object> m = page(r, null, priced(sorted(all("products"), "0")));
            m.put("result", m.get("resultList"));
            return m;
        });
        on(LoanMarket, r -> page(r, null, search(r)));
        on(HomeProduct, r -> {
            List<JsonObject> home = new ArrayList<>();
            for (JsonObject p : sorted(all("products"), "0")) if ("1".equals(str(p, "home"))) home.add(p);
            JsonObject hot = sorted(home, "1").get(0);
            return page(r, map("id", str(hot, "id"), "name", str(hot, "name"), "loanamount", str(hot, "defaultmoney"), "url", str(hot, "imagepath"),
                    "ischange", home.size() > r.size() ? "1" : "0"), priced(home));
        });
        on(GetMoney, r -> {
            JsonObject o = obj("loanOptions").getAsJsonObject(r.s("producttype").isEmpty() ? "2" : r.s("producttype"));
            if (o == null) throw new Fail("0001", "没有该类贷款");
            return ok(o);
        });
        on(CheckAppUpdate, r -> {
            JsonObject u = obj("update").deepCopy();
            u.addProperty("needupdate", num(r.s("versioncode"), 0) < num(str(u, "versioncode"), 0) ? "1" : "0");
            return ok(u);
        });
        H record = r -> {
            User u = r.userOrNull();
            if (u != null) u.list("event").add(map("serCode", r.form.get("serCode"), "data", r.d.toString(), "time", now()));
            return ok(map("id", nextId(), "time", now()));
        };
        on(ClickPic, r -> {
            applyCard(r.userOrNull(), find("creditCards", "id", r.s("cardid")));
            return record.on(r);
        });
        on(MyCredit, r -> page(r, null, reversed(r.user().list("creditcard"))));
        for (SerCodeAndNo c : new SerCodeAndNo[]{UserBehavior, Static, BQSEvent, SharedCallBack}) on(c, record);
        // A card picked in the credit card zone (a click on a creditcard_ button naming the card) is an application for it.
        on(UserBehavior, r -> {
            if ("click".equals(r.s("etype")) && r.s("url").startsWith("creditcard_")) applyCard(r.userOrNull(), find("creditCards", "id", r.s("producttag")));
            return record.on(r);
        });
        on(ActivityList, r -> ok(all("activities")));
        on(ShareData, r -> ok(find("activities", "tag", "fxpyq")));
        on(Share, r -> {
            User u = r.user();
            int g = (int) num(str(obj("points"), "share"), 0);
            if (g > 0 && u.rewarded.add("share" + today())) addGold(u, g, "分享");
            else g = 0;
            u.list("share").add(map("type", r.s("type"), "time", now()));
            return ok(map("gold", String.valueOf(g), "total", String.valueOf(u.gold)));
        });
        // the menu of the activity promprId names when it has its own, else the common one
        on(ActivityShared, r -> ok(obj("navigations").has(r.s("promprId")) ? obj("navigations").get(r.s("promprId")) : obj("navigation")));
        // The home page's cards by category (and remark keyword); "2" the credit card zone's four category tiles.
        on(SearchHomeCredit, r -> {
            String category = r.s("category"), kw = r.s("remark");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : all("creditCards")) {
                if (!category.isEmpty() && !"0".equals(category) && !category.equals(str(c, "category"))) continue;
                if (!kw.isEmpty() && !(str(c, "name") + str(c, "remark")).contains(kw)) continue;
                out.add(c);
            }
            return page(r, obj("cardBanner"), "2".equals(category) ? all("cardTiles") : out);
        });
        // The credit card zone: "0" the banks, "6" the recommended cards, "1".."5" a category's cards; the banner in result.
        // HomeCredit shares 10495 with LoanMarket, whose searches carry producttypeid.
        on(HomeCredit, r -> {
            if (r.d.has("producttypeid")) return page(r, null, search(r));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : all("creditCards")) if ("6".equals(r.s("category")) || r.s("category").equals(str(c, "category"))) out.add(c);
            return page(r, obj("cardBanner"), "0".equals(r.s("category")) ? all("cardBanks") : out);
        });
        on(QueryUnReadCount, r -> {
            int n = 0;
            for (Map<String, Object> m : notices(r.user())) if ("0".equals(m.get("read")) && matches(r.s("type"), m.get("type"))) n++;
            return ok(map("count", String.valueOf(n)));
        });
        on(QueryUnReadMessage, r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> m : notices(r.user())) if (matches(r.s("prompttype"), m.get("type"))) out.add(m);
            return page(r, null, out);
        });
        // 10007: mark all read, or with an id the detail of one application (not urged: userpress "0")
        on(UpdatePromptToRead, r -> {
            if (r.s("id").isEmpty()) {
                for (Map<String, Object> m : notices(r.user())) m.put("read", "1");
                return ok(map("count", "0"));
            }
            return ok(need(findIn(r.user().list("loan"), "id", r.s("id")), "借款信息不存在"));
        });
        on(FeedBack, r -> feedback(r, "1"));
        on(ExitUser, r -> {
            feedback(r, "2");
            JsonObject left = product(r.need("producttag"));
            List<JsonObject> same = new ArrayList<>();
            for (JsonObject p : sorted(all("products"), "0"))
                if (p != left && str(p, "producttypeid").equals(str(left, "producttypeid"))) same.add(p);
            return page(r, null, priced(same));
        });

        // login and account
        on(GetImageIdetifyingCode, r -> {
            String code = String.format(Locale.US, "%04d", random.nextInt(10000)), uuid = UUID.randomUUID().toString();
            images.put(uuid, code);
            return ok(map("image", Base64.getEncoder().encodeToString(digits(code)), "uuid", uuid));
        });
        on(ValidateCodeWithImageCode, r -> {
            String code = images.remove(r.s("imgUuid"));
            if (code == null || !code.equals(r.s("imgCode"))) throw new Fail("1002", "图片验证码错误");
            return sendCode(r.need("mobile"), r.s("type"));
        });
        on(ValidateCode, r -> sendCode(r.need("mobile"), r.s("type")));
        on(VerifyMessage, r -> {
            if (!r.need("code").equals(sms.get(r.need("mobile")))) throw new Fail("1001", "验证码错误");
            return ok(map("mobile", r.s("mobile")));
        });
        on(UserLogin, r -> {
            String mobile = r.need("mobile"), code = r.s("code"), password = r.s("password");
            if ("3".equals(r.s("type"))) return ok(login(register(mobile, password, code)));
            if (code.isEmpty()) return ok(login(checkPassword(mobile, password)));
            takeCode(mobile, code);
            User u = users.get(mobile);
            return ok(login(u != null ? u : newUser(mobile, null)));
        });
        on(ResetPassword, r -> {
            User u = users.get(r.need("mobile"));
            if (u == null) throw new Fail("1001", "该手机号未注册");
            takeCode(u.mobile, r.s("code"));
            u.password = checkedPassword(r.s("password"));
            return ok(login(u));
        });
        on(forgetPass, r -> {
            r.user().password = checkedPassword(r.s("password"));
            return ok(map("mobile", r.user().mobile));
        });

        // personal information
        on(PersonMessageHuixian, r -> r.s("producttag").isEmpty() ? ok(map("jbxx", basic(r.user()))) : ok(apiProduct(r.user(), r.s("producttag"), "")));
        H save = r -> {
            User u = r.user();
            if (u.info.containsKey("id_front")) readIdCard(u);
            saveInfo(u, r.d);
            if (r.d.has("jbxx") && r.d.get("jbxx").isJsonObject()) saveInfo(u, r.d.getAsJsonObject("jbxx"));
            if (r.d.has("jbxx_new") && r.d.get("jbxx_new").isJsonObject()) saveInfo(u, r.d.getAsJsonObject("jbxx_new"));
            if (u.info.containsKey("name") && u.info.containsKey("idcard")) u.steps.add("step2");
            return ok(map("state", "1", "name", u.info.get("name"), "idcard", u.info.get("idcard")));
        };
        for (SerCodeAndNo c : new SerCodeAndNo[]{YuangongSavePersonMessage, SaveOther, SavePersonMessageNew}) on(c, save);
        on(PersonMessageConfirm, r -> {
            User u = r.user();
            readIdCard(u);
            return ok(map("name", u.info.get("name"), "idcard", u.info.get("idcard")));
        });
        on(CompareFaceAndIdCard, r -> {
            User u = r.user();
            readIdCard(u);
            if (u.info.containsKey("face")) u.steps.add("step1");
            return ok(map("name", u.info.get("name"), "idCardNumber", u.info.get("idcard"), "result", u.info.containsKey("face") ? "1" : "0"));
        });
        on(FaceUpdate, r -> {
            User u = r.user();
            u.info.put("face", r.need("remark"));
            u.steps.add("step1");
            return ok(map("state", "1"));
        });
        on(SearchZhima, r -> {
            User u = r.user();
            return ok(map("authorized", u.info.containsKey("zmscore"), "openId", "zm" + u.id, "url", url("zhima")));
        });
        on(ZhimaParam, r -> {
            User u = r.user();
            u.info.put("zmcertno", str(r.d.getAsJsonObject("identity_param"), "certNo"));
            return ok(map("pram", Base64.getEncoder().encodeToString(r.d.toString().getBytes(UTF8)), "sign", md5(r.d.toString().getBytes(UTF8)), "appId", "stand-in"));
        });
        on(ZhimaNum, r -> {
            User u = r.user();
            u.info.put("zmscore", String.valueOf(600 + Math.abs(u.mobile.hashCode()) % 200));
            u.steps.add("step4");
            return ok(map("zmScore", u.info.get("zmscore"), "score", u.info.get("zmscore"), "openId", r.s("openId")));
        });
        on(MayiJingfu, r -> {
            r.user();
            return ok(map("success", true, "is_matched", false, "biz_no", "zm" + nextId(), "details", new ArrayList<>()));
        });
        on(Zanxinyong, r -> {
            User u = r.user();
            List<Object> out = new ArrayList<>();
            for (JsonObject h : all("identify")) {
                JsonObject c = h.deepCopy();
                int done = 0, n = 0;
                for (JsonElement e : c.getAsJsonArray("sections")) {
                    JsonObject s = e.getAsJsonObject();
                    boolean ok = done(u, str(s, "step"));
                    s.addProperty("state", ok ? "1" : "2");
                    s.addProperty("datastate", ok ? "1" : "2");
                    if (s.has("process")) s.addProperty("step", str(s, "process"));
                    n++;
                    if (ok) done++;
                }
                c.addProperty("percentage", n == 0 ? 0 : done * 100 / n);
                out.add(c);
            }
            return rows(map("percentage", String.valueOf(u.steps.size() * 20), "loanlimit", homeLimit(u).get("loanlimit")), out);
        });
        on(EarnMoneyCaculateJifen, r -> {
            User u = r.user();
            String tag = r.need("tag");
            String step = str(obj("authSteps"), tag);
            if (!step.isEmpty()) u.steps.add(step);
            int g = (int) num(str(obj("points"), tag), 0);
            if (g > 0 && u.rewarded.add(tag)) addGold(u, g, "认证奖励");
            else g = 0;
            return ok(map("changegold", String.valueOf(g), "gold", String.valueOf(g), "total", String.valueOf(u.gold)));
        });

        // products and applications
        on(SearchProductDetail, r -> ok(priced(product(r.need("id")), r.s("money"), r.s("creditdate"))));
        // the detail screen sends its producttag as "id" (and its default amount in the "producttag" field)
        on(ApiProductDetail, r -> ok(apiProduct(r.user(), r.s("id").isEmpty() ? r.need("producttag") : r.s("id"), r.s("borrowtime"))));
        on(SimilarProductRecom, r -> {
            JsonObject p = product(r.need("producttag"));
            for (JsonObject o : sorted(all("products"), "1"))
                if (o != p && str(o, "producttypeid").equals(str(p, "producttypeid"))) return ok(priced(o, "", ""));
            throw new Fail("0001", "暂无推荐产品");
        });
        on(SuggestProduct, r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject p : sorted(all("products"), "1")) if (!p.equals(product(r.s("producttag"), null))) out.add(p);
            return rows(map("position", r.s("position")), priced(out.subList(0, Math.min(3, out.size()))));
        });
        on(Apply, r -> {
            User u = r.user();
            JsonObject form = r.d.has("loanForm") ? r.d.getAsJsonObject("loanForm") : new JsonObject();
            JsonObject p = product(str(form, "productId").isEmpty() ? str(form, "producttypeId") : str(form, "productId"));
            for (Map<String, Object> o : u.list("loan"))
                if (str(p, "producttag").equals(o.get("producttag")) && "1".equals(o.get("state")))
                    throw new Fail("0004", "您已申请过该产品，请等待审核", map("id", o.get("id"), "url", str(p, "company")));
            double amount = inRange(p, str(form, "loanamount"));
            String term = termOf(p, str(form, "loanlong"));
            if (r.d.has("userBorrower") && r.d.get("userBorrower").isJsonObject()) saveInfo(u, r.d.getAsJsonObject("userBorrower"));
            Map<String, Object> loan = loan(u, p, amount, term, "apply");
            loan.put("loanpurpose", str(form, "loanpurpose").isEmpty() ? str(p, "name") : str(form, "loanpurpose"));
            List<JsonObject> others = new ArrayList<>();
            for (JsonObject o : sorted(all("products"), "1")) if (o != p && "2".equals(str(o, "producttypeid"))) others.add(o);
            return page(r, map("orderid", loan.get("orderid"), "id", loan.get("id"), "url", str(p, "company")), others);
        });
        // 10017: how many applications the user has made (none yet: the detail screen asks for name and job first)
        on(SearchOrder, r -> ok(map("count", String.valueOf(r.user().list("loan").size()))));
        // 我的申请: speed loans and institution orders; 信用贷款: applications for credit loans (product type 1), which the lender follows up by phone
        on(MineApply, r -> page(r, null, byKind(r.user(), false)));
        on(MyCreditLoan, r -> page(r, null, byKind(r.user(), true)));
        on(MineLoanDetail, r -> {
            Map<String, Object> loan = need(findIn(r.user().list("loan"), "id", r.need("id")), "借款信息不存在");
            boolean signed = "2".equals(loan.get("state"));
            List<Object> buttons = new ArrayList<>();
            buttons.add(map("name", signed ? "去还款" : "去签约", "tag", signed ? "repay" : "sign", "url", url(signed ? "repay" : "sign")));
            if (signed && "kd".equals(loan.get("producttag"))) buttons.add(map("name", "借款合同", "tag", "kd_contact", "url", url("contract")));
            buttons.add(map("name", "客服热线", "tag", "hot_line", "url", ""));
            buttons.add(map("name", "有问题？给我们留言", "tag", "leave_message", "url", ""));
            return ok(map("remark", loan.get("status"), "description", loan.get("productname") + " " + loan.get("money") + "元/" + loan.get("loanlong") + "期",
                    "button", buttons));
        });
        H mineLoanUrl = r -> {
            if (r.d.has("order_no")) return orderStep(r, "contract");
            r.user();
            return ok(url("loan") + "?tag=" + r.s("tag") + "&userid=" + r.s("userid"));
        };
        on(MineLoanUrl, mineLoanUrl);
        on(RepayPlan, r -> {
            Map<String, Object> loan = order(r.user(), r.need("order_no"));
            List<Object> out = new ArrayList<>();
            for (Object o : repayPlan(loan)) {
                boolean paid = !String.valueOf(((Map<?, ?>) o).get("actual_time")).isEmpty();
                if (r.s("bill_status").isEmpty() || "2".equals(r.s("bill_status")) == paid) out.add(o);
            }
            return rows(map("orderid", loan.get("orderid")), out);
        });
        on(RepaymentPageUrl, r -> {
            Map<String, Object> loan = order(r.user(), r.need("id"));
            if ("1".equals(loan.get("state"))) throw new Fail("0001", "借款审核中，暂无需还款");
            @SuppressWarnings("unchecked")
            Map<String, String> repaid = (Map<String, String>) loan.computeIfAbsent("repaid", k -> new LinkedHashMap<String, String>());
            // without a repayment_id (the loan's own 去还款) the earliest unpaid period
            String period = r.s("repayment_id").replaceAll(".*-", "");
            for (int i = 1; period.isEmpty() && i <= num(loan.get("loanlong"), 1); i++) if (!repaid.containsKey(String.valueOf(i))) period = String.valueOf(i);
            if (period.isEmpty()) throw new Fail("1300", "您已还清全部借款");
            if (num(period, 0) < 1 || num(period, 0) > num(loan.get("loanlong"), 1)) throw new Fail("0001", "还款期数不存在");
            if (repaid.containsKey(period)) throw new Fail("1300", "您已还款,不可再重新申请");
            if (num(period, 0) > 1 && !repaid.containsKey(String.valueOf((int) num(period, 0) - 1))) throw new Fail("1300", "请先还清前面的期数");
            repaid.put(period, today());
            return ok(map("title", "去还款", "repay_url", url("repay") + "?orderid=" + loan.get("orderid") + "&repayment_id=" + loan.get("orderid") + "-" + period));
        });

        // institution loans (orders)
        on(YuangongSendMessage, r -> {
            User u = r.user();
            String phone = r.s("phone").isEmpty() ? u.mobile : r.s("phone");
            if (!r.s("cardno").isEmpty()) u.info.put("pendingcard", r.d.toString());
            sendCode(phone, "");
            return ok(map("mobile", phone, "orderId", r.s("orderId")));
        });
        on(YuangongApply, r -> {
            User u = r.user();
            JsonObject p = product(r.need("producttag"));
            // an apply without amount (sent again after the card it asked for is bound) resumes the one that waited
            JsonObject waiting = u.info.containsKey("pendingapply") ? JsonParser.parseString(u.info.get("pendingapply")).getAsJsonObject() : null;
            boolean resume = r.s("money").isEmpty() && waiting != null && str(p, "producttag").equals(str(waiting, "producttag"));
            double amount = inRange(p, resume ? str(waiting, "money") : r.s("money"));
            String term = termOf(p, resume ? str(waiting, "month") : r.s("month"));
            // an order the partner keeps waiting (dqy: to be confirmed, dbk: card to be bound) is taken up again, not doubled
            Map<String, Object> awaiting = awaitingOrder(u, p);
            if (awaiting != null && "dbk".equals(awaiting.get("order_status"))) throw new Fail("0001", "您有一笔订单待绑卡，请先完成绑卡");
            if (r.d.has("cardId")) {
                Map<String, Object> card = need(findIn(u.list("card"), "id", r.s("cardId")), "银行卡不存在");
                Map<String, Object> o = loan(u, p, amount, term, "order");
                return ok(map("applyId", o.get("orderid"), "cardNo", card.get("cardno"), "createTime", o.get("createtime"), "loanPeriods", term,
                        "planDateInMonth", "10", "planLoanAmount", money(amount), "planRepayAmountInMonth", instalment(amount, o.get("rate"), term), "repayType", str(p, "repaymenttype"),
                        "toAccountAmount", money(amount)));
            }
            if (r.d.has("flowId")) {
                Map<String, Object> o = awaiting != null ? awaiting : loan(u, p, amount, term, "order");
                o.put("flowId", r.s("flowId"));
                amount = num(o.get("money"), amount);
                term = String.valueOf(o.get("loanlong"));
                double fee = amount * 0.02;
                return ok(map("balance", money(amount), "monthBalance", instalment(amount, o.get("rate"), term),
                        "realBalance", money(amount - fee), "serviceFee", money(fee), "result_url", url("sign") + "?orderid=" + o.get("orderid"),
                        "title", str(p, "name")));
            }
            if (u.list("card").isEmpty()) {
                u.info.put("pendingapply", GSON.toJson(map("producttag", str(p, "producttag"), "money", String.valueOf((int) amount), "month", term)));
                throw new Fail("2100", "请先绑定银行卡");
            }
            if (!r.s("captcha").isEmpty()) takeCode(u.mobile, r.s("captcha"));
            Map<String, Object> card = chosenCard(u);
            Map<String, Object> cardInfo = map("cardNo", card.get("cardno"), "bankName", card.get("bankname"), "cardType", card.get("cardtype"),
                    "logo", card.get("logo"), "address", card.get("address"), "name", card.get("name"), "mobile", card.get("mobile"), "gnh_user_id", "g" + u.id);
            String flow = str(p, "flow");
            // partners that first have the payout card confirmed with an SMS code (answer 1100 with the card)
            if ("bindcard".equals(flow) && !u.steps.contains("card:" + str(p, "producttag"))) {
                u.info.put("pendingapply", GSON.toJson(map("producttag", str(p, "producttag"), "money", String.valueOf((int) amount), "month", term)));
                throw new Fail("1100", "请验证收款银行卡", cardInfo);
            }
            u.info.remove("pendingapply");
            Map<String, Object> o = awaiting != null ? awaiting : loan(u, p, amount, term, "order");
            if (awaiting == null && "sign".equals(flow)) o.put("order_status", "dqy");
            if (awaiting == null && "bindbank".equals(flow)) o.put("order_status", "dbk");
            // the product's activity ticket the apply carries (its key with its value) is kept with the order
            if (p.has("activity")) for (JsonElement t : p.getAsJsonArray("activity"))
                if (str(t.getAsJsonObject(), "value").equals(r.s(str(t.getAsJsonObject(), "key")))) o.put("ticket", t.getAsJsonObject().deepCopy());
            amount = num(o.get("money"), amount);
            term = String.valueOf(o.get("loanlong"));
            Map<String, Object> result = offer(p, amount, term);
            // partners whose offer is confirmed on their own screen before the loan goes on (answer 1110 with the offer)
            if ("confirm1110".equals(flow)) {
                result.put("mobile", u.mobile);
                result.put("orderId", o.get("orderid"));
                throw new Fail("1110", "请确认借款信息", result);
            }
            result.putAll(cardInfo);
            result.putAll(map("orderid", o.get("orderid"), "orderId", o.get("orderid"), "title", str(p, "name"),
                    "credit_des", "申请金额" + money(amount) + "元，期限" + term + "个月，正在审核"));
            if ("resultpage".equals(flow)) result.put("result_url", url("loan") + "?orderid=" + o.get("orderid"));
            return rows(result, repayPlan(o));
        });
        on(GetAuthorizationUrlJimuhezi, r -> {
            JsonObject p = product(r.need("producttag"));
            User u = r.user();
            String status = !u.steps.contains("step3") ? "4" : !u.steps.contains("step5") ? "5" : !u.steps.contains("step4") ? "6" : "0";
            return ok(map("status", status, "redirectURL", url("sign") + "?producttag=" + str(p, "producttag") + "&money=" + r.s("money")
                    + "&month=" + r.s("month") + "&status=" + status));
        });
        H confirm = r -> {
            User u = r.user();
            Map<String, Object> o = latestOrder(u, r.need("producttag"));
            String code = r.s("code").isEmpty() ? r.s("captch") : r.s("code");
            if (!code.isEmpty()) takeCode(u.mobile, code);
            o.put("state", "2");
            o.put("status", "已签约");
            o.remove("order_status");
            return ok(map("orderid", o.get("orderid"), "state", "2", "title", o.get("productname"),
                    "credit_des", "借款" + o.get("money") + "元，期限" + o.get("loanlong") + "个月，已确认", "repay_url", url("repay") + "?orderid=" + o.get("orderid"),
                    "url", url("loan") + "?orderid=" + o.get("orderid")));
        };
        for (SerCodeAndNo c : new SerCodeAndNo[]{ApplyConfirm, XiaoyinLoanConfirm, GetJimuheziSign}) on(c, confirm);
        on(GongfudaiSign, r -> {
            User u = r.user();
            Map<String, Object> o = latestOrder(u, r.need("producttag"));
            JsonObject p = product(r.s("producttag"));
            double amount = num(o.get("money"), 0), rate = num(str(p, "monthinterest"), 0) / 100, n = num(o.get("loanlong"), 1);
            return ok(map("orderId", o.get("orderid"), "minCreditLine", str(p, "creditminamount"), "creditLine", str(p, "creditmaxamount"),
                    "contractAmount", money(amount), "realAmount", money(amount * 0.98), "repayAmount", money(amount * (1 + rate * n)),
                    "periodList", str(p, "creditdate").replace(",", "$"), "periodUnit", "1", "loanUse", "消费,装修,教育,旅游",
                    "loanProtocol", url("contract"), "entrustProtocol", url("contract")));
        });
        on(KuaidaiSign, r -> orderStep(r, "sign"));
        on(KuaiDaiHetong, mineLoanUrl);
        on(KdOrderConfirm, r -> {
            Map<String, Object> o = order(r.user(), r.need("order_no"));
            double amount = num(o.get("money"), 0), rate = num(o.get("rate"), 0) / 100, n = num(o.get("loanlong"), 1);
            o.put("state", "2");
            o.put("status", "已签约");
            return ok(map("order_no", o.get("orderid"), "approval_amount", money(amount), "day", o.get("loanlong"),
                    "repay_amount", money(amount * (1 + rate * n)), "period_amount", instalment(amount, o.get("rate"), n), "contract_url", url("contract")));
        });
        on(GongfudaiJumpUrl, r -> {
            r.user();
            return ok(map("url", url("loan") + "?producttag=" + str(product(r.need("producttag")), "producttag")));
        });
        on(HaoYiDaiProtocolUrl, r -> {
            r.user();
            JsonObject p = product(r.need("producttag"));
            return ok(map("url", url("contract") + "?producttag=" + str(p, "producttag") + "&money=" + r.s("money") + "&month=" + r.s("month")));
        });
        on(GongfudaiCalculateAmount, r -> {
            if (!r.d.has("amount")) return routes.get(SJDSignRate.getNo()).on(r);
            r.user();
            JsonObject p = product(r.need("producttag"));
            double amount = inRange(p, r.s("amount"));
            int n = (int) num(termOf(p, r.s("period")), 1);
            double rate = num(str(p, "monthinterest"), 0) / 100, fee = amount * 0.02;
            return ok(map("realAmount", money(amount - fee), "repayAmount", money(amount * (1 + rate * n)), "contractAmount", money(amount)));
        });
        on(SJDSignRate, r -> {
            r.user();
            JsonObject p = product(r.need("producttag"));
            double amount = r.s("money").isEmpty() ? num(str(p, "defaultmoney"), 0) : inRange(p, r.s("money")), rate = num(str(p, "monthinterest"), 0);
            String term = r.s("month").isEmpty() ? str(p, "defalutcreditdate") : termOf(p, r.s("month"));
            int n = (int) num(term, 1);
            return ok(map("rate", money(rate), "totalFee", money(amount * 0.02 + amount * rate / 100 * n), "repayamount", money(amount * (1 + rate / 100 * n)),
                    "maxamount", str(p, "creditmaxamount"), "minamount", str(p, "creditminamount"), "amountstep", "100", "period", str(p, "creditdate").replace(",", "$"),
                    "periodtype", "月", "chosedPeriod", term, "protocol_name", "借款协议", "protocol_url", url("contract")));
        });
        on(GongfudaiLoanStage, r -> {
            JsonObject p = product(r.need("producttag"));
            inRange(p, r.s("amount"));
            return ok(map("periodList", str(p, "creditdate").replace(",", "$"), "periodUnit", "1"));
        });
        on(CreateOrderApply, r -> {
            User u = r.user();
            JsonObject p = product(r.need("producttag"));
            String amount = r.s("applyAmount").isEmpty() ? r.s("money") : r.s("applyAmount");
            String term = r.s("period").isEmpty() ? r.s("month") : r.s("period");
            // without amount it places the apply that waited for the card confirmation
            JsonObject waiting = u.info.containsKey("pendingapply") ? JsonParser.parseString(u.info.get("pendingapply")).getAsJsonObject() : null;
            if (amount.isEmpty() && waiting != null && str(p, "producttag").equals(str(waiting, "producttag"))) {
                amount = str(waiting, "money");
                term = str(waiting, "month");
                u.info.remove("pendingapply");
            }
            // without amount or order it confirms the order the partner keeps waiting
            Map<String, Object> awaiting = awaitingOrder(u, p);
            if (amount.isEmpty() && r.s("orderId").isEmpty() && awaiting != null) {
                amount = String.valueOf((int) num(awaiting.get("money"), 0));
                term = String.valueOf(awaiting.get("loanlong"));
                r.d.addProperty("orderId", String.valueOf(awaiting.get("orderid")));
            }
            Map<String, Object> o = loan(u, p, inRange(p, amount), termOf(p, term), "order");
            if (!r.s("orderId").isEmpty()) {
                Map<String, Object> prior = order(u, r.s("orderId"));
                u.list("loan").remove(o);
                prior.put("money", o.get("money"));
                prior.put("loanlong", o.get("loanlong"));
                prior.put("state", "2");
                prior.put("status", "已签约");
                prior.remove("order_status");
                o = prior;
            }
            return ok(map("orderId", o.get("orderid"), "orderid", o.get("orderid"), "state", String.valueOf(o.get("state")), "title", str(p, "name"),
                    "credit_des", "借款" + o.get("money") + "元，期限" + o.get("loanlong") + "个月", "repay_url", url("repay") + "?orderid=" + o.get("orderid")));
        });
        on(MeijieOrderDetail, r -> {
            User u = r.user();
            Map<String, Object> o = latestOrder(u, r.need("producttag"));
            Map<String, Object> card = u.list("card").isEmpty() ? map() : u.list("card").get(0);
            double amount = num(o.get("money"), 0);
            return ok(map("idNo", u.info.getOrDefault("idcard", ""), "name", u.info.getOrDefault("name", ""), "mobile", u.mobile,
                    "channelOrderId", o.get("orderid"), "applyAmt", money(amount), "loanAmt", money(amount), "arrivalAmt", money(amount * 0.98),
                    "loanRepayAmt", money(amount * (1 + num(o.get("rate"), 0) / 100 * num(o.get("loanlong"), 1))), "applyTerm", o.get("loanlong"),
                    "realTerm", o.get("loanlong"), "loanTime", o.get("createtime"), "loanRepayDay", "10", "loanDays", "30",
                    "orderLoanStatus", o.get("state"), "bankname", card.getOrDefault("bankname", ""), "cardno", card.getOrDefault("cardno", ""),
                    "protocolurl", url("contract"), "protocolurl2", url("contract")));
        });
        on(SXFQOrderConfirm, r -> {
            User u = r.user();
            Map<String, Object> o = latestOrder(u, r.need("producttag"));
            Map<String, Object> card = u.list("card").isEmpty() ? map() : u.list("card").get(0);
            double amount = num(o.get("money"), 0);
            return ok(map("approvalAmount", money(amount), "arrivalAmount", money(amount * 0.98), "currentBalance", money(amount),
                    "overallCost", money(amount * num(o.get("rate"), 0) / 100 * num(o.get("loanlong"), 1)), "approvalTime", o.get("createtime"),
                    "overallCostExplain", "含利息及服务费", "loanProtocol", url("contract"),
                    "cardName", card.getOrDefault("bankname", ""), "cardNo", card.getOrDefault("cardno", "")));
        });
        on(LakalaGetOrderNo, r -> {
            User u = r.user();
            JsonObject p = product(r.need("producttag"));
            Map<String, Object> o = loan(u, p, num(str(p, "defaultmoney"), 0), str(p, "defalutcreditdate"), "order");
            return ok(map("orderNo", o.get("orderid")));
        });
        on(LakalaSendMessage, r -> {
            User u = r.user();
            order(u, r.need("orderNo"));
            sendCode(u.mobile, "");
            return ok(map("mobile", u.mobile));
        });
        on(LakalaCheckRepayPlan, r -> {
            User u = r.user();
            JsonObject p = product(r.need("producttag"));
            double amount = inRange(p, r.s("money"));
            List<Object> plans = new ArrayList<>();
            for (String t : str(p, "creditdate").split(",")) {
                plans.add(map("periods", t, "rate", str(p, "monthinterest"), "productno", r.s("productNo").isEmpty() ? str(p, "id") + "-" + t : r.s("productNo"),
                        "periodlen", "1", "lenunit", "月", "dueTime", today(), "receiveType", "1", "curPeroid", "1",
                        "amount", instalment(amount, str(p, "monthinterest"), t), "capitalList", new ArrayList<>()));
            }
            return rows(map("money", money(amount), "realAmount", money(amount * 0.98),
                    "singleAmount", instalment(amount, str(p, "monthinterest"), str(p, "defalutcreditdate"))), plans);
        });
        on(LakalaApply, r -> {
            User u = r.user();
            Map<String, Object> o = order(u, r.need("orderNo"));
            takeCode(u.mobile, r.s("smsCode"));
            o.put("money", money(inRange(product(r.need("producttag")), r.s("money"))));
            o.put("state", "2");
            o.put("status", "已签约");
            return ok(map("orderNo", o.get("orderid"), "state", "2"));
        });
        on(LianghuapaiBindCard, r -> ok(map("url", url("bindcard") + "?orderid=" + order(r.user(), r.need("orderId")).get("orderid"))));
        on(LianghuapaiRepay, r -> ok(map("url", url("repay") + "?orderid=" + order(r.user(), r.need("orderId")).get("orderid"))));

        // bank cards
        on(BankCenterBankList, r -> rows(null, all("banks")));
        on(YuangongBankList, r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject b : all("banks")) if (r.s("cardtype").isEmpty() || str(b, "cardtype").contains(r.s("cardtype"))) out.add(b);
            return rows(null, out);
        });
        on(BankCenterAddBank, r -> {
            User u = r.user();
            try {
                return ok(map("id", String.valueOf(addCard(u, r.d).get("id"))));
            } catch (Fail f) {
                throw new Fail("0001", f.getMessage(), map("status", "continue"));
            }
        });
        on(JMHZBandCard, r -> ok(map("id", String.valueOf(addCard(r.user(), r.d).get("id")))));
        on(BankCenterBandList, r -> rows(null, r.user().list("card")));
        on(BankCenterSelectBankCard, r -> {
            User u = r.user();
            Map<String, Object> c = need(findIn(u.list("card"), "id", r.need("id")), "银行卡不存在");
            for (Map<String, Object> m : u.list("card")) m.put("choosed", m == c ? "1" : "0");
            return ok(map("id", r.s("id")));
        });
        on(GetBankCardDetail, r -> ok(need(findIn(r.user().list("card"), "id", r.need("commonbankcardid")), "银行卡不存在")));
        on(DeleteBankCard, r -> {
            User u = r.user();
            u.list("card").remove(need(findIn(u.list("card"), "id", r.need("commonbankcardid")), "银行卡不存在"));
            return ok(map("id", r.s("commonbankcardid")));
        });
        on(GetBandCreditCard, r -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> c : r.user().list("card"))
                if (r.s("cardtype").isEmpty() || r.s("cardtype").equals(c.get("cardtype")))
                    out.add(map("cardId", String.valueOf(c.get("id")), "cardNo", c.get("cardno"), "bankName", c.get("bankname"), "icon", c.get("logo"), "flowId", "f" + c.get("id")));
            return rows(null, out);
        });
        on(YuangongBandCard, r -> {
            User u = r.user();
            if (!r.d.has("captcha")) return ok(String.valueOf(addCard(u, r.d).get("id")));
            String pending = u.info.get("pendingcard");
            if (pending == null) throw new Fail("0001", "请先获取验证码");
            JsonObject card = JsonParser.parseString(pending).getAsJsonObject();
            takeCode(str(card, "phone").isEmpty() ? u.mobile : str(card, "phone"), r.s("captcha"));
            u.info.remove("pendingcard");
            return ok(map("id", String.valueOf(addCard(u, card).get("id"))));
        });
        on(BindCardWithInputCode, r -> {
            User u = r.user();
            takeCode(r.s("mobile").isEmpty() ? u.mobile : r.s("mobile"), r.need("code"));
            // a card already bound is confirmed for the partner asking (producttag) rather than added again
            Map<String, Object> c = findIn(u.list("card"), "cardno", r.s("cardno").replace(" ", ""));
            if (c == null) c = addCard(u, r.d);
            if (!r.s("producttag").isEmpty()) u.steps.add("card:" + r.s("producttag"));
            return ok(map("id", String.valueOf(c.get("id")), "orderId", r.s("orderId")));
        });
        on(KuaidaiBandCard, r -> {
            User u = r.user();
            Map<String, Object> o = order(u, r.need("order_no"));
            JsonObject d = new JsonObject();
            d.addProperty("cardno", r.s("bank_card"));
            d.addProperty("bankname", r.s("bank_name"));
            d.addProperty("mobile", r.s("reserved_phone"));
            d.addProperty("cardtype", "1");
            o.put("cardid", addCard(u, d).get("id"));
            o.remove("order_status");
            return ok(map("order_no", o.get("orderid"), "state", "1"));
        });
        on(WolaidaiBandCard, r -> {
            Map<String, Object> o = order(r.user(), r.need("order_no"));
            return ok(map("url", url("bindcard") + "?orderid=" + o.get("orderid") + "&mobile=" + r.s("mobile")));
        });

        // contacts
        on(AddContact, r -> {
            User u = r.user();
            List<JsonObject> given = new ArrayList<>();
            if (r.d.has("jjlxr") && r.d.get("jjlxr").isJsonArray())
                for (JsonElement e : r.d.getAsJsonArray("jjlxr")) given.add(e.getAsJsonObject());
            for (String sfx : new String[]{"", "_spare"}) {
                if (r.s("name" + sfx).isEmpty() && r.s("mobile" + sfx).isEmpty()) continue;
                JsonObject c = new JsonObject();
                for (String k : new String[]{"name", "mobile", "relation"}) c.addProperty(k, r.s(k + sfx));
                given.add(c);
            }
            List<Map<String, Object>> list = new ArrayList<>();
            for (JsonObject c : given) {
                String mobile = str(c, "mobile").replaceAll("[\\s-]", "");
                if (str(c, "name").isEmpty() || !mobile.matches("1\\d{10}")) throw new Fail("0001", "请填写正确的联系人姓名和手机号");
                if (mobile.equals(u.mobile)) throw new Fail("0001", "联系人不能是本人");
                list.add(map("name", str(c, "name"), "mobile", mobile, "relation", str(c, "relation")));
            }
            if (list.isEmpty()) throw new Fail("0001", "请填写紧急联系人");
            u.list("contact").clear();
            u.list("contact").addAll(list);
            return ok(map("count", String.valueOf(list.size())));
        });
        on(GetContact, r -> {
            List<Object> out = new ArrayList<>();
            List<Map<String, Object>> have = r.user().list("contact");
            // a user without contacts gets two empty rows to fill in
            for (Map<String, Object> c : have.isEmpty() ? List.of(map("name", "", "mobile", "", "relation", ""), map("name", "", "mobile", "", "relation", "")) : have) {
                Map<String, Object> m = new LinkedHashMap<>(c);
                m.put("relationoption", cat.get("relations"));
                out.add(m);
            }
            return ok(out);
        });
        on(ContactList, r -> {
            User u = r.user();
            int n = 0;
            for (String k : new String[]{"contactDatas", "smsDatas", "recordDatas"}) {
                if (!r.d.has(k) || !r.d.get(k).isJsonArray()) continue;
                for (JsonElement e : r.d.getAsJsonArray(k)) u.list(k).add(map("data", e.toString()));
                n += r.d.getAsJsonArray(k).size();
            }
            return ok(map("count", String.valueOf(n)));
        });

        // points, red packets, sign-in, guesses
        on(MyJifenDetail, r -> page(r, null, reversed(r.user().list("gold"))));
        on(MyRedBag, r -> page(r, map("totalGold", money(r.user().cents / 100.0)), reversed(r.user().list("redbag"))));
        on(JifenDuihuan, r -> {
            User u = r.user();
            int g = (int) num(r.need("gold"), -1), per = (int) num(str(obj("points"), "goldPerYuan"), 100);
            if (g <= 0 || g % per != 0) throw new Fail("0001", "兑换积分须为" + per + "的整数倍");
            if (g > u.gold) throw new Fail("0001", "积分不足");
            addGold(u, -g, "积分兑换");
            addCents(u, g * 100 / per, "积分兑换");
            return ok(map("gold", String.valueOf(u.gold), "money", money(u.cents / 100.0)));
        });
        on(RedBagTixian, r -> {
            User u = r.user();
            int cents = (int) Math.round(num(r.need("money"), 0) * 100);
            if (u.cents <= 0) throw new Fail("1004", "没有额可提现");
            if (cents < 1000 || cents > u.cents) throw new Fail("1007", "提现金额须在10元与余额之间");
            if (r.s("payAccount").isEmpty() || r.s("payName").isEmpty()) throw new Fail("0001", "请填写收款账户");
            addCents(u, -cents, "提现到" + r.s("payAccount"));
            return ok(map("money", money(u.cents / 100.0)));
        });
        on(Sign, r -> {
            User u = r.user();
            if (today().equals(u.lastSign)) throw new Fail("0001", "今天已签到");
            String yesterday = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(System.currentTimeMillis() - 86_400_000L));
            u.signDays = yesterday.equals(u.lastSign) ? u.signDays + 1 : 1;
            u.lastSign = today();
            int g = (int) num(str(obj("points"), "sign"), 5) * Math.min(u.signDays, 7);
            addGold(u, g, "签到");
            u.list("sign").add(map("date", u.lastSign, "gold", String.valueOf(g)));
            return ok(map("gold", String.valueOf(g), "signtime", String.valueOf(u.signDays), "total", String.valueOf(u.gold)));
        });
        on(GuessList, r -> {
            User u = r.userOrNull();
            return page(r, map("gold", String.valueOf(u == null ? 0 : u.gold), "activitymingold", str(obj("points"), "minGuess")), all("guesses"));
        });
        on(Xiazhu, r -> {
            User u = r.user();
            JsonObject g = find("guesses", "id", r.need("activityid"));
            if (g == null) throw new Fail("0001", "竞猜不存在");
            JsonObject option = null;
            for (JsonElement e : g.getAsJsonArray("selectlist")) if (r.need("selectid").equals(str(e.getAsJsonObject(), "id"))) option = e.getAsJsonObject();
            if (option == null) throw new Fail("0001", "竞猜选项不存在");
            int gold = (int) num(r.need("joingold"), 0);
            if (gold < num(str(obj("points"), "minGuess"), 1)) throw new Fail("0001", "投注积分不能少于" + str(obj("points"), "minGuess"));
            if (gold > u.gold) throw new Fail("0001", "积分不足");
            addGold(u, -gold, "竞猜投注");
            option.addProperty("joincount", String.valueOf((int) num(str(option, "joincount"), 0) + 1));
            u.list("guess").add(map("activityid", str(g, "id"), "title", str(g, "title"), "remark", str(option, "activityoption"), "type", "0",
                    "createtime", now(), "createtimestr", now(), "joingold", String.valueOf(gold), "srotingWord", str(option, "activityoption"),
                    "resultgold", "0", "selectid", str(option, "id")));
            return ok(map("gold", String.valueOf(u.gold)));
        });
        on(MyGuess, r -> page(r, null, reversed(r.user().list("guess"))));
        on(GuessDetail, r -> {
            JsonObject g = find("guesses", "id", r.need("activityid"));
            if (g == null) throw new Fail("0001", "竞猜不存在");
            List<Map<String, Object>> mine = new ArrayList<>();
            User u = r.userOrNull();
            if (u != null) for (Map<String, Object> m : u.list("guess")) if (str(g, "id").equals(m.get("activityid"))) mine.add(m);
            return page(r, g, mine);
        });

        // bills (the bill API). An institution's importable: "1x" its bills can be imported, "10" not entered by
        // hand, "01" by hand only; authstate "0": the user has imported its bill.
        bill(BillList, r -> {
            User u = r.user();
            List<JsonObject> orgs = new ArrayList<>(), hot = new ArrayList<>();
            for (JsonObject o : all("billOrgs")) {
                JsonObject c = o.deepCopy();
                boolean imported = false;
                for (Map<String, Object> b : u.list("bill")) imported |= str(o, "orgid").equals(b.get("orgid")) && "0".equals(b.get("ishander"));
                c.addProperty("authstate", imported ? "0" : "1");
                orgs.add(c);
                if ("hot".equals(str(o, "group"))) hot.add(c);
            }
            return rows(map("hotorglist", hot), orgs);
        });
        bill(BillLogin, r -> {
            User u = r.user();
            JsonObject org = find("billOrgs", "orgid", r.need("orgid"));
            if (org == null) throw new Fail("2002", "机构方信息不存在");
            if (!str(org, "importable").startsWith("1")) throw new Fail("2100", "该机构暂不支持导入");
            if (r.need("username").isEmpty() || r.s("password").length() < 6) throw new Fail("0001", "账号或密码错误");
            Map<String, Object> b = null;
            for (Map<String, Object> m : u.list("bill")) if (str(org, "orgid").equals(m.get("orgid")) && "0".equals(m.get("ishander"))) b = m;
            if (b == null) b = addBill(u, org, r.s("username"), str(org, "loanmoney"), str(org, "allnum"), str(org, "repaymentmonthday"), "0");
            b.put("updatetime", System.currentTimeMillis());
            return ok(map("billid", b.get("billid"), "state", "1"));
        });
        // A bill entered by hand (HandBill), or with id the change of one: billtype "0" monthly (repaymentmoney on
        // repaymentmonthday, allnum periods, now the num-th), "1" on one date (payamount on paytime).
        bill(HandSignBill, r -> {
            User u = r.user();
            boolean daily = "1".equals(r.s("billtype"));
            double amount = num(r.s("loanmoney"), 0), single = num(daily ? r.s("payamount") : r.s("repaymentmoney"), 0);
            if (amount <= 0 || single <= 0) throw new Fail("0001", "请填写正确的金额");
            Map<String, Object> b;
            if (!r.s("id").isEmpty()) b = need(findIn(u.list("bill"), "billid", r.s("id")), "账单不存在");
            else {
                JsonObject org = find("billOrgs", "orgid", r.s("orgid"));
                if (org == null) {
                    org = new JsonObject();
                    org.addProperty("orgid", r.s("orgid").isEmpty() ? "other" : r.s("orgid"));
                    org.addProperty("orgname", r.s("orgname").isEmpty() ? r.need("billname") : r.s("orgname"));
                }
                b = addBill(u, org, r.s("username"), r.s("loanmoney"), "1", "1", "1");
            }
            int all = daily ? 1 : (int) Math.max(1, num(r.s("allnum"), 1));
            b.put("amount", money(amount));
            b.put("singleamount", money(single));
            b.put("billtype", daily ? "1" : "0");
            b.put("allnum", String.valueOf(all));
            b.put("num", String.valueOf((int) Math.min(all, Math.max(1, num(r.s("num"), 1)))));
            b.put("repaymentmonthday", daily ? "" : r.s("repaymentmonthday"));
            b.put("duedate", daily ? r.need("paytime") : nextDate(r.s("repaymentmonthday")));
            for (String k : new String[]{"billname", "loantime"}) if (!r.s(k).isEmpty()) b.put(k, r.s(k));
            b.put("updatetime", System.currentTimeMillis());
            return ok(map("billid", b.get("billid")));
        });
        // The list: "date" is the days left to the due date; an unpaid bill past it is overdue (state -1). showtime:
        // the minutes after which an imported bill may be fetched again.
        bill(BillManager, r -> {
            User u = r.user();
            double due = 0, month = 0;
            Set<Object> orgs = new HashSet<>();
            for (Map<String, Object> b : u.list("bill")) {
                orgs.add(b.get("orgid"));
                long days = daysTo(b.get("duedate"));
                b.put("date", String.valueOf(Math.max(0, days)));
                if ("0".equals(b.get("state")) && days < 0) b.put("state", "-1");
                month += num(b.get("singleamount"), 0);
                if (!"1".equals(b.get("state"))) due += num(b.get("singleamount"), 0);
            }
            return ok(map("totalAmount", money(due), "monthAmount", money(month), "orgsum", orgs.size(), "accumulativeTotal", u.list("bill").size(),
                    "showtime", 60, "list", u.list("bill"), "listExample", all("billExamples")));
        });
        // optype: 11 fetch all imported bills again, 1 fetch one again, 2 delete, 0 the current period repaid
        // (the next one becomes due; after the last the bill is paid off), 01 overdue.
        bill(SetBillStatus, r -> {
            User u = r.user();
            String op = r.need("optype");
            if ("11".equals(op)) {
                for (Map<String, Object> b : u.list("bill")) if ("0".equals(b.get("ishander"))) b.put("updatetime", System.currentTimeMillis());
                return ok(map("count", String.valueOf(u.list("bill").size())));
            }
            Map<String, Object> b = need(findIn(u.list("bill"), "billid", r.need("billid")), "账单不存在");
            int cur = (int) num(b.get("num"), 1);
            switch (op) {
                case "1":
                    b.put("updatetime", System.currentTimeMillis());
                    break;
                case "2":
                    u.list("bill").remove(b);
                    break;
                case "0":
                    if ("1".equals(b.get("state"))) throw new Fail("0001", "该账单已还清");
                    boolean last = cur >= num(b.get("allnum"), 1);
                    if (!last) {
                        b.put("num", String.valueOf(cur + 1));
                        b.put("duedate", java.time.LocalDate.parse(String.valueOf(b.get("duedate"))).plusMonths(1).toString());
                    }
                    b.put("state", last ? "1" : "0");
                    b.put("desc", last ? "已还清" : "待还款");
                    break;
                case "01":
                    b.put("state", "-1");
                    b.put("desc", "已逾期");
                    break;
                default:
                    throw new Fail("0001", "不支持的操作");
            }
            return ok(map("billid", b.get("billid"), "state", String.valueOf(b.get("state"))));
        });
        bill(BillDetail, r -> {
            Map<String, Object> b = need(findIn(r.user().list("bill"), "billid", r.need("billid")), "账单不存在");
            int all = (int) num(b.get("allnum"), 1), cur = (int) num(b.get("num"), 1);
            java.time.LocalDate dueDate = java.time.LocalDate.parse(String.valueOf(b.get("duedate")));
            List<Object> periods = new ArrayList<>();
            for (int i = 1; i <= all; i++)
                periods.add(map("num", String.valueOf(i), "allnum", String.valueOf(all), "loanmoney", b.get("singleamount"),
                        "repaymentday", dueDate.plusMonths(i - cur).toString(), "state", i < cur ? "1" : i > cur ? "0" : String.valueOf(b.get("state"))));
            double paid = "1".equals(b.get("state")) ? num(b.get("amount"), 0) : Math.min(num(b.get("amount"), 0), num(b.get("singleamount"), 0) * (cur - 1));
            return ok(map("orgid", b.get("orgid"), "currentamount", b.get("singleamount"), "billamount", b.get("amount"),
                    "payedamount", money(paid), "unpayamount", money(num(b.get("amount"), 0) - paid),
                    "bill", map("billname", b.get("billname"), "billtype", b.get("billtype"), "loanmoney", b.get("amount"), "loantime", b.get("loantime"),
                            "repaymentmonthday", b.get("repaymentmonthday"), "repaymentmoney", b.get("singleamount"), "repaymentday", b.get("duedate"),
                            "allnum", String.valueOf(all), "num", String.valueOf(cur)),
                    "billlist", periods, "billdetail", List.of(map("key", "机构", "value", b.get("orgname")), map("key", "账号", "value", b.get("username")))));
        });
        bill(BILLQuestion, r -> ok(map("helpurl", url("bill_help") + "?orgid=" + r.s("orgid"))));
        // The repayment reminder: without billid the user's setting; with one (a bill's or an institution's id) it is set.
        bill(BillRemind, r -> {
            User u = r.user();
            if (!r.s("billid").isEmpty()) {
                int n = 0;
                for (Map<String, Object> b : u.list("bill"))
                    if (r.s("billid").equals(b.get("orgid")) || r.s("billid").equals(b.get("billid"))) {
                        b.put("remind", "true".equals(r.s("isOn")) ? "1" : "0");
                        n++;
                    }
                if (n == 0) throw new Fail("0001", "账单不存在");
                u.info.put("billremind", String.valueOf("true".equals(r.s("isOn"))));
            }
            return ok(map("isOn", u.info.getOrDefault("billremind", "false")));
        });
        // An institution's history: its bills paid off.
        bill(BillHistory, r -> {
            User u = r.user();
            List<Object> list = new ArrayList<>();
            double total = 0;
            for (Map<String, Object> b : u.list("bill"))
                if ("1".equals(b.get("state")) && (r.s("orgid").isEmpty() || r.s("orgid").equals(b.get("orgid")))) {
                    list.add(map("loanmoney", b.get("amount"), "loantime", b.get("loantime"), "allnum", b.get("allnum")));
                    total += num(b.get("amount"), 0);
                }
            return ok(map("username", u.mobile, "totalCount", list.size(), "totalAmount", money(total), "list", list));
        });
    }

    // ------------------------------------------------------------------------------------ helpers

    private Object sendCode(String mobile, String type) {
        if (!mobile.matches("1\\d{10}")) throw new Fail("0001", "手机号格式不正确");
        if ("3".equals(type) && users.containsKey(mobile)) throw new Fail("0001", "该手机号已注册");
        if ("2".equals(type) && !users.containsKey(mobile)) throw new Fail("1001", "该手机号未注册");
        sms.put(mobile, String.format(Locale.US, "%04d", random.nextInt(10_000)));
        return ok(map("mobile", mobile));
    }

    private void takeCode(String mobile, String code) {
        if (code.isEmpty() || !code.equals(sms.get(mobile))) throw new Fail("1001", "验证码错误");
        sms.remove(mobile);
    }

    private static String checkedPassword(String password) {
        if (password.length() < 6 || password.length() > 16) throw new Fail("0001", "密码须为6-16位");
        return password;
    }

    private User register(String mobile, String password, String code) {
        if (users.containsKey(mobile)) throw new Fail("0001", "该手机号已注册");
        checkedPassword(password);
        takeCode(mobile, code);
        return newUser(mobile, password);
    }

    private User newUser(String mobile, String password) {
        if (!mobile.matches("1\\d{10}")) throw new Fail("0001", "手机号格式不正确");
        User u = new User(nextId(), mobile);
        u.password = password;
        users.put(mobile, u);
        for (JsonObject n : all("notices"))
            u.list("notice").add(map("title", str(n, "title"), "content", str(n, "content"), "url", str(n, "url"), "type", str(n, "type"),
                    "createtime", now(), "read", "0"));
        int g = (int) num(str(obj("points"), "register"), 0);
        if (g > 0) addGold(u, g, "注册奖励");
        return u;
    }

    private User checkPassword(String mobile, String password) {
        User u = users.get(mobile);
        if (u == null) throw new Fail("1001", "用户信息不存在");
        if (u.password == null || !u.password.equals(password)) throw new Fail("0001", "密码错误");
        return u;
    }

    private Map<String, Object> login(User u) {
        if (u.token != null) tokens.remove(u.token);
        u.token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(u.token, u);
        return map("token", u.token, "usertoken", u.usertoken, "mobile", u.mobile, "userid", u.id);
    }

    private List<Map<String, Object>> notices(User u) {
        return u.list("notice");
    }

    private static boolean matches(String want, Object have) {
        return want.isEmpty() || want.equals(String.valueOf(have));
    }

    private Object feedback(Req r, String type) {
        User u = r.user();
        String text = r.s("userquesion");
        if (text.trim().isEmpty()) throw new Fail("0001", "请填写内容");
        Map<String, Object> f = map("id", nextId(), "type", type, "content", text, "producttag", r.s("producttag"), "orderid", r.s("orderid"), "createtime", now());
        u.list("feedback").add(f);
        return ok(map("id", f.get("id")));
    }

    private static <T> List<T> reversed(List<T> list) {
        List<T> out = new ArrayList<>(list);
        java.util.Collections.reverse(out);
        return out;
    }

    private void addGold(User u, int gold, String source) {
        u.gold += gold;
        u.list("gold").add(map("sourceName", source, "createTimeStr", now(), "gold", String.valueOf(Math.abs(gold)), "type", gold > 0 ? "1" : "2"));
    }

    private void addCents(User u, int cents, String source) {
        u.cents += cents;
        u.list("redbag").add(map("sourceName", source, "createTimeStr", now(), "gold", money(Math.abs(cents) / 100.0), "type", cents > 0 ? "1" : "2"));
    }

    private List<JsonObject> homePictures(String type) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : all("homePictures")) if (type.isEmpty() || type.equals(str(p, "type"))) out.add(p);
        return out;
    }

    private Map<String, Object> homeLimit(User u) {
        Map<String, Object> auth = new LinkedHashMap<>();
        for (int i = 1; i <= 5; i++) auth.put("step" + i, u != null && u.steps.contains("step" + i) ? "1" : "0");
        auth.put("step51", auth.get("step5"));
        auth.put("step52", auth.get("step5"));
        auth.put("authorization", u != null && u.steps.size() >= 5);
        int limit = u == null ? 0 : u.steps.size() * 2000;
        List<Object> detail = new ArrayList<>();
        for (JsonObject p : sorted(all("products"), "0"))
            if (limit > 0 && num(str(p, "creditminamount"), 0) <= limit)
                detail.add(map("productname", str(p, "name"), "quota", String.valueOf((int) Math.min(limit, num(str(p, "creditmaxamount"), 0)))));
        return map("loanlimit", String.valueOf(limit), "usertoken", u == null ? "" : u.usertoken, "authStatus", auth, "quotadetail", detail);
    }

    private Map<String, Object> profile(User u) {
        Map<String, Object> m = new LinkedHashMap<>(basic(u));
        m.put("mobile", u.mobile);
        m.put("imagepath", base + "/img/avatar.png");
        m.put("gold", String.valueOf(u.gold));
        m.put("money", money(u.cents / 100.0));
        m.put("issign", today().equals(u.lastSign) ? "1" : "0");
        m.put("signtime", u.signDays);
        m.put("percentage", String.valueOf(u.steps.size() * 20));
        m.put("inviteurl", base + "/h5/invite.html?userid=");
        m.put("lucklyurl", base + "/h5/luck.html?userid=" + u.id);
        m.put("createtime", "");
        m.put("systime", String.valueOf(System.currentTimeMillis()));
        return m;
    }

    /** Whether the user has done an identify section's step; "txl" is done once the phone's contacts are uploaded. */
    private static boolean done(User u, String step) {
        return u.steps.contains(step) || "txl".equals(step) && !u.list("contactDatas").isEmpty();
    }

    private static Map<String, Object> basic(User u) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (Map.Entry<String, String> e : u.info.entrySet()) if (!e.getKey().startsWith("pending") && !"face".equals(e.getKey())) m.put(e.getKey(), e.getValue());
        m.put("phone", u.mobile);
        return m;
    }

    private static void saveInfo(User u, JsonObject d) {
        for (Map.Entry<String, JsonElement> e : d.entrySet()) {
            if (!e.getValue().isJsonPrimitive() || Set.of("producttag", "reservedfield", "protocolstatus", "password").contains(e.getKey())) continue;
            String v = e.getValue().getAsString();
            if ("idcard".equals(e.getKey()) && !v.isEmpty() && !v.matches("\\d{17}[0-9Xx]")) throw new Fail("0001", "身份证号格式不正确");
            if (!v.isEmpty()) u.info.put(e.getKey(), v);
        }
    }

    private JsonObject product(String key) {
        JsonObject p = product(key, null);
        if (p == null) throw new Fail("2002", "产品不存在");
        return p;
    }

    private JsonObject product(String key, JsonObject def) {
        for (JsonObject p : all("products")) if (key.equals(str(p, "id")) || key.equals(str(p, "producttag"))) return p;
        return def;
    }

    private static List<JsonObject> sorted(List<JsonObject> list, String sort) {
        Comparator<JsonObject> c;
        switch (sort) {
            case "1":
                c = Comparator.comparingDouble(p -> -num(str(p, "joincount"), 0));
                break;
            case "2":
                c = Comparator.comparingDouble(p -> num(str(p, "monthinterest"), 0));
                break;
            case "3":
                c = Comparator.comparingDouble(p -> -num(str(p, "creditmaxamount"), 0));
                break;
            default:
                c = Comparator.comparingDouble(p -> num(str(p, "sort"), 0));
        }
        List<JsonObject> out = new ArrayList<>(list);
        out.sort(c);
        return out;
    }

    /** Products filtered by type (any of a comma list), category, fitting people (or a word of the name), amount and term. */
    private List<JsonObject> search(Req r) {
        String type = r.s("producttypeid"), category = r.s("category"), fit = r.s("fitpeople"), term = r.s("creditdate");
        String word = r.s("keyword").isEmpty() ? r.s("name") : r.s("keyword");
        double amount = num(r.s("money"), 0);
        List<String> types = List.of(type.split(","));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : all("products")) {
            if (!type.isEmpty() && !"0".equals(type) && !types.contains(str(p, "producttypeid"))) continue;
            if (!category.isEmpty() && !"0".equals(category) && !category.equals(str(p, "category"))) continue;
            if (!fit.isEmpty() && !List.of(str(p, "fitpeople").split(",")).contains(fit) && !(str(p, "name") + str(p, "label")).contains(fit)) continue;
            if (!word.isEmpty() && !(str(p, "name") + str(p, "label") + str(p, "remark")).contains(word)) continue;
            if (amount > 0 && (amount < num(str(p, "creditminamount"), 0) || amount > num(str(p, "creditmaxamount"), 0))) continue;
            if (!term.isEmpty() && !List.of(str(p, "creditdate").split(",")).contains(term)) continue;
            out.add(p);
        }
        return priced(sorted(out, r.s("sorttype")), r.s("money"), term);
    }

    private List<JsonObject> priced(List<JsonObject> list) {
        return priced(list, "", "");
    }

    private List<JsonObject> priced(List<JsonObject> list, String money, String term) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : list) out.add(priced(p, money, term));
        return out;
    }

    /** A copy of the product with its repayment worked out for the amount and term (the defaults when empty or out of range). */
    private JsonObject priced(JsonObject p, String amountText, String termText) {
        JsonObject c = p.deepCopy();
        double min = num(str(p, "creditminamount"), 0), max = num(str(p, "creditmaxamount"), 0);
        double amount = num(amountText, -1);
        if (amount < min || amount > max) amount = num(str(p, "defaultmoney"), min);
        List<String> terms = List.of(str(p, "creditdate").split(","));
        String term = terms.contains(termText) ? termText : str(p, "defalutcreditdate");
        double rate = num(str(p, "monthinterest"), 0), n = Math.max(1, num(term, 1));
        c.addProperty("money", money(amount));
        c.addProperty("minmoney", str(p, "creditminamount"));
        c.addProperty("maxmoney", str(p, "creditmaxamount"));
        c.addProperty("moneydesc", (int) min + "-" + (int) max + "元");
        c.addProperty("termdesc", str(p, "creditdate").replace(",", "/") + "个月");
        c.addProperty("rate", String.valueOf(rate));
        c.addProperty("creditdate", term);
        c.addProperty("monthmoney", money(amount / n + amount * rate / 100));
        c.addProperty("totalinterest", money(amount * rate / 100 * n));
        c.addProperty("estimatedlimit", str(p, "creditmaxamount"));
        c.addProperty("moneytype", "1"); // the catalogue's amounts are in 元
        JsonArray interest = new JsonArray();
        for (String t : terms) {
            JsonObject i = new JsonObject();
            i.addProperty("creditdate", t);
            i.addProperty("monthinterest", rate);
            i.addProperty("type", str(p, "termtype"));
            interest.add(i);
        }
        c.add("interest", interest);
        c.addProperty("creditdates", str(p, "creditdate"));
        return c;
    }

    private static double inRange(JsonObject p, String amountText) {
        double amount = num(amountText, -1), min = num(str(p, "creditminamount"), 0), max = num(str(p, "creditmaxamount"), 0);
        if (amount < min || amount > max) throw new Fail("0001", "借款金额须在" + (int) min + "-" + (int) max + "元之间");
        return amount;
    }

    private static String termOf(JsonObject p, String term) {
        if (!List.of(str(p, "creditdate").split(",")).contains(term)) throw new Fail("0001", "借款期限须为" + str(p, "creditdate") + "个月");
        return term;
    }

    /** A new application ("apply": the in-app form) or institution order ("order"), stored in LoanList's shape. */
    private Map<String, Object> loan(User u, JsonObject p, double amount, String term, String kind) {
        String id = nextId();
        Map<String, Object> m = map("id", id, "orderid", "O" + id, "kind", kind, "imagepath", str(p, "imagepath"), "productname", str(p, "name"),
                "producttag", str(p, "producttag"), "money", money(amount), "loanamount", money(amount), "loanlong", term, "state", "1",
                "status", "审核中", "userbstate", "1", "drstate", "1", "billstate", "0", "producturl", str(p, "producturl"), "createtime", now(),
                "custphone", str(p, "phone"), "creditorphone", str(p, "phone"), "loandescribe", str(p, "remark"), "day", term, "moneytype", "1",
                "termtype", "1", "ratetype", str(p, "ratetype"), "rate", str(p, "monthinterest"), "source", kind, "loanpurpose", "",
                "producttypeId", str(p, "producttypeid"), "producttype", str(p, "producttypeid"), "loanformorder", "O" + id, "jumptype", str(p, "jumptype"),
                "repaymentmonth", term, "repaymentamount", instalment(amount, str(p, "monthinterest"), term),
                "instruction", str(p, "productdesc"), "otherurl", str(p, "company"), "isprompt", "0", "userpress", "0");
        u.list("loan").add(m);
        return m;
    }

    private static List<Map<String, Object>> byKind(User u, boolean credit) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> m : u.list("loan")) if (credit == ("apply".equals(m.get("kind")) && "1".equals(m.get("producttypeId")))) out.add(m);
        return reversed(out);
    }

    /** An order by its number or id, or else the latest order of the product with this id or tag. */
    private Map<String, Object> order(User u, String key) {
        for (Map<String, Object> m : u.list("loan")) if (key.equals(m.get("orderid")) || key.equals(m.get("id"))) return m;
        JsonObject p = product(key, null);
        if (p != null) for (Map<String, Object> m : reversed(u.list("loan"))) if (str(p, "producttag").equals(m.get("producttag"))) return m;
        throw new Fail("0001", "订单不存在");
    }

    private static Map<String, Object> chosenCard(User u) {
        for (Map<String, Object> c : u.list("card")) if ("1".equals(c.get("choosed"))) return c;
        return u.list("card").get(0);
    }

    /** The name and ID number read off the uploaded ID card (see setIdCardText), kept in the user's information. */
    private void readIdCard(User u) {
        if (u.info.containsKey("name") && u.info.containsKey("idcard")) return;
        if (!u.info.containsKey("id_front")) throw new Fail("0001", "请先上传身份证正面照片");
        if (cardName == null || cardNumber == null) throw new Fail("0001", "身份证识别失败，请重新拍摄");
        u.info.put("name", cardName);
        u.info.put("idcard", cardNumber);
    }

    private Map<String, Object> latestOrder(User u, String producttag) {
        String tag = str(product(producttag), "producttag");
        for (Map<String, Object> m : reversed(u.list("loan"))) if (tag.equals(m.get("producttag"))) return m;
        throw new Fail("0001", "订单不存在");
    }

    private Object orderStep(Req r, String step) {
        Map<String, Object> o = order(r.user(), r.need("order_no"));
        if ("sign".equals(step) || "confirm".equals(step)) {
            o.put("state", "2");
            o.put("status", "已签约");
        }
        return ok(map("order_no", o.get("orderid"), "state", String.valueOf(o.get("state")), "url", url("contract") + "?orderid=" + o.get("orderid"),
                "contract_url", url("contract") + "?orderid=" + o.get("orderid")));
    }

    /** Equal instalments (principal / n plus the monthly rate on the principal), RepayBean's shape. */
    private static List<Object> repayPlan(Map<String, Object> loan) {
        double amount = num(loan.get("money"), 0), rate = num(loan.get("rate"), 0) / 100;
        int n = (int) Math.max(1, num(loan.get("loanlong"), 1));
        List<Object> out = new ArrayList<>();
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        Map<?, ?> repaid = (Map<?, ?>) loan.get("repaid");
        boolean due = false; // repayment_type: 3 settled, 1 the earliest unpaid period (payable now), 2 the later ones
        for (int i = 1; i <= n; i++) {
            boolean paid = repaid != null && repaid.containsKey(String.valueOf(i));
            String type = paid ? "3" : due ? "2" : "1";
            due |= !paid;
            out.add(map("period_no", String.valueOf(i), "amount", money(amount / n + amount * rate), "period_amount", money(amount / n),
                    "interest", money(amount * rate), "due_time", day.format(new Date(System.currentTimeMillis() + i * 30L * 86_400_000L)),
                    "actual_time", repaid == null || !repaid.containsKey(String.valueOf(i)) ? "" : repaid.get(String.valueOf(i)), "repayment_id", loan.get("orderid") + "-" + i,
                    "repayment_type", type));
        }
        return out;
    }

    private Map<String, Object> addCard(User u, JsonObject d) {
        String cardno = str(d, "cardno").replace(" ", "");
        if (!cardno.matches("\\d{12,19}")) throw new Fail("0001", "银行卡号格式不正确");
        if (findIn(u.list("card"), "cardno", cardno) != null) throw new Fail("1002", "该银行卡已绑定");
        String bankid = str(d, "bankid");
        JsonObject bank = find("banks", "bankid", bankid);
        if (bank == null) bank = find("banks", "bankname", str(d, "bankname"));
        if (bank == null) bank = find("banks", "value", str(d, "bankname"));
        if (bank == null) throw new Fail("1100", "该银行卡暂不支持，请更换其他银行卡");
        String mobile = str(d, "mobile").isEmpty() ? (str(d, "phone").isEmpty() ? u.mobile : str(d, "phone")) : str(d, "mobile");
        Map<String, Object> c = map("id", Integer.parseInt(nextId()), "bankid", str(bank, "bankid"), "bankname", str(bank, "bankname"), "cardno", cardno,
                "cardtype", str(d, "cardtype").isEmpty() ? "1" : str(d, "cardtype"), "name", u.info.getOrDefault("name", ""),
                "idno", u.info.getOrDefault("idcard", ""), "mobile", mobile, "address", str(d, "address"), "logo", str(bank, "logo"),
                "choosed", u.list("card").isEmpty() ? "1" : "0");
        u.list("card").add(c);
        u.steps.add("step5");
        return c;
    }

    /** The user's application for a credit card (listed by MyCredit), once. */
    private static void applyCard(User u, JsonObject card) {
        if (card != null && u != null && findIn(u.list("creditcard"), "id", str(card, "id")) == null)
            u.list("creditcard").add(map("id", str(card, "id"), "remark", str(card, "name"), "imagepath", str(card, "imagepath"), "jumpurl", str(card, "url")));
    }

    /** The next date (yyyy-MM-dd, today included) on this day of the month. */
    private static String nextDate(String day) {
        java.time.LocalDate t = java.time.LocalDate.now();
        int d = (int) Math.max(1, num(day, 10));
        java.time.LocalDate due = t.withDayOfMonth(Math.min(d, t.lengthOfMonth()));
        if (due.isBefore(t)) due = t.plusMonths(1).withDayOfMonth(Math.min(d, t.plusMonths(1).lengthOfMonth()));
        return due.toString();
    }

    private static long daysTo(Object date) {
        try {
            return java.time.temporal.ChronoUnit.DAYS.between(java.time.LocalDate.now(), java.time.LocalDate.parse(String.valueOf(date)));
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private Map<String, Object> addBill(User u, JsonObject org, String username, String amountText, String allnum, String day, String hand) {
        double amount = num(amountText, 0);
        int n = (int) Math.max(1, num(allnum, 1));
        String id = nextId();
        Map<String, Object> b = map("billid", "B" + id, "orgid", str(org, "orgid"), "orgname", str(org, "orgname"), "imagepath", str(org, "imagepath"),
                "username", username, "amount", money(amount), "singleamount", money(amount / n), "duedate", nextDate(day), "state", "0", "desc", "待还款",
                "ishander", hand, "updatetime", System.currentTimeMillis(), "billname", str(org, "orgname"), "billtype", "1", "loantime", today(),
                "repaymentmonthday", day, "allnum", String.valueOf(n), "num", "1", "remind", "0");
        u.list("bill").add(b);
        return b;
    }

    /** ApiProduct: the product, the user's application state for it, the steps to do and the filled forms. */
    private Map<String, Object> apiProduct(User u, String key, String borrowtime) {
        JsonObject p = product(key, null);
        if (p == null && !"dr".equals(key)) throw new Fail("2002", "产品不存在");
        List<Object> jbxx = new ArrayList<>();
        for (JsonObject f : all("jbxxFields")) {
            JsonObject c = f.deepCopy();
            c.addProperty("defaultvalue", u.info.getOrDefault(str(f, "key"), ""));
            jbxx.add(c);
        }
        List<Object> contacts = new ArrayList<>();
        for (Map<String, Object> c : u.list("contact")) {
            Map<String, Object> m = new LinkedHashMap<>(c);
            m.put("relationoption", cat.get("relations"));
            contacts.add(m);
        }
        List<Object> cards = new ArrayList<>();
        for (Map<String, Object> c : u.list("card"))
            cards.add(map("cardtype", c.get("cardtype"), "cardno", c.get("cardno"), "bankname", c.get("bankname"), "mobile", c.get("mobile"),
                    "phone", c.get("mobile"), "address", c.get("address"), "canmodify", "1", "bankoption", cat.get("banks")));
        List<Object> steps = new ArrayList<>();
        for (JsonObject h : all("identify")) {
            JsonObject c = h.deepCopy();
            for (JsonElement e : c.getAsJsonArray("sections")) {
                JsonObject s = e.getAsJsonObject();
                s.addProperty("state", done(u, str(s, "step")) ? "1" : "2");
                // the app reads a real-name section's step as its pages (e.g. "1100": face, then ID card)
                if (s.has("process")) s.addProperty("step", str(s, "process"));
            }
            steps.add(c);
        }
        // the partner's own steps (the product's "identify" groups), done as the common ones are
        if (p != null && p.has("identify"))
            for (JsonElement g : p.getAsJsonArray("identify")) {
                JsonObject c = g.getAsJsonObject().deepCopy();
                for (JsonElement e : c.getAsJsonArray("sections")) e.getAsJsonObject().addProperty("state", done(u, str(e.getAsJsonObject(), "step")) ? "1" : "2");
                steps.add(c);
            }
        Map<String, Object> status = map("code", "can_apply", "desc", "未申请", "buttonname", p == null ? "保存" : str(p, "buttonname"), "state", "0", "drstate", "0");
        if (p != null)
            for (Map<String, Object> o : reversed(u.list("loan")))
                if (str(p, "producttag").equals(o.get("producttag"))) {
                    Object waits = o.get("order_status");
                    status = map("code", "dqy".equals(waits) ? "alter_button" : "1".equals(o.get("state")) ? "shz" : "hkz", "desc", o.get("status"),
                            "buttonname", "dqy".equals(waits) ? "去签约" : "dbk".equals(waits) ? "去绑卡" : "查看进度", "orderid", o.get("orderid"), "state", o.get("state"),
                            "drstate", o.get("drstate"), "order_status", waits != null ? waits : o.get("state"), "protocol_status", "1",
                            "result_url", url("loan") + "?orderid=" + o.get("orderid"), "recommend_list", new ArrayList<>());
                    break;
                }
        return map("product", p == null ? null : detailShape(priced(p, "", borrowtime)), "applyLoanStatus", status, "applyInfo", steps, "jbxx", jbxx, "jbxxnew", jbxx,
                "jbxxprotocolstatus", "1", "protocol", url("contract"), "unchecked", "0",
                "id_card", map("id_front", u.info.getOrDefault("id_front", ""), "id_back", u.info.getOrDefault("id_back", "")),
                "otherinfo", map("jjlxr", contacts, "jbxx", jbxx, "skyk", cards, "jbxx_new", new ArrayList<>()));
    }

    /** The latest order of the product that its partner keeps waiting (order_status dqy or dbk), or null. */
    private static Map<String, Object> awaitingOrder(User u, JsonObject p) {
        for (Map<String, Object> o : reversed(u.list("loan")))
            if (str(p, "producttag").equals(o.get("producttag"))) return o.containsKey("order_status") ? o : null;
        return null;
    }

    /**
     * What a partner offers for an apply, in the keys their confirm screens read (amounts, terms, fees, contract);
     * maxamount and period offer at most the amount and term applied for.
     */
    private Map<String, Object> offer(JsonObject p, double amount, String term) {
        double rate = num(str(p, "monthinterest"), 0), n = num(term, 1), fee = amount * 0.02, interest = amount * rate / 100 * n;
        String terms = str(p, "creditdate"), max = String.valueOf((int) num(str(p, "creditmaxamount"), 0)), min = String.valueOf((int) num(str(p, "creditminamount"), 0));
        List<String> offered = List.of(terms.split(","));
        return map("maxamount", String.valueOf((int) amount), "minamount", min, "amountstep", "1000",
                "period", String.join("$", offered.subList(0, offered.indexOf(term) + 1)), "periodtype", "1",
                "totalFee", money(fee + interest), "protocol_url", url("contract"), "protocol_name", "借款协议",
                "min_amount", min, "max_amount", max, "loan_term", terms, "loan_rate", terms.replaceAll("[^,]+", String.valueOf(rate)), "contact_url", url("contract"),
                "approval_amount", money(amount), "approval_term", term, "approval_time", String.valueOf(System.currentTimeMillis() / 1000), "interest_amount", money(interest),
                "manage_fee", money(fee / 2), "service_fee", money(fee / 2), "month_fee_rate", String.valueOf(rate), "repay_amount", money(amount + interest),
                "contractAmount", money(amount), "realAmount", money(amount - fee), "repayAmount", money(amount + interest), "month", term);
    }

    /** The detail screen's product: terms "3$6$12" in months, amounts in 元 typed in or picked from its amount list ("2000$5000$10000"). */
    private static JsonObject detailShape(JsonObject c) {
        c.addProperty("termdesc", str(c, "creditdates").replace(",", "$"));
        if (c.has("moneylist")) c.addProperty("moneydesc", str(c, "moneylist"));
        else c.remove("moneydesc");
        c.addProperty("termtype", "1");
        c.addProperty("defalutcreditdate", str(c, "creditdate"));
        return c;
    }

    // ------------------------------------------------------------------------------------ pictures

    private static byte[] digits(String code) {
        int w = 16 * code.length() + 8, h = 28;
        byte[] px = new byte[w * h];
        java.util.Arrays.fill(px, (byte) 0xff);
        int[] seg = {0x3f, 0x06, 0x5b, 0x4f, 0x66, 0x6d, 0x7d, 0x07, 0x7f, 0x6f};
        int[][] rect = {{2, 0, 8, 2}, {10, 2, 2, 9}, {10, 13, 2, 9}, {2, 22, 8, 2}, {0, 13, 2, 9}, {0, 2, 2, 9}, {2, 11, 8, 2}};
        for (int i = 0; i < code.length(); i++) {
            int bits = seg[code.charAt(i) - '0'], x0 = 6 + i * 16, y0 = 2;
            for (int s = 0; s < 7; s++) {
                if ((bits >> s & 1) == 0) continue;
                for (int y = 0; y < rect[s][3]; y++)
                    for (int x = 0; x < rect[s][2]; x++) px[(y0 + rect[s][1] + y) * w + x0 + rect[s][0] + x] = 0;
            }
        }
        return png(w, h, px, (byte) 0);
    }

    /** An 8-bit greyscale PNG; with shade != 0 every pixel takes that grey. */
    /** The update package offered for download: a zip archive (as an apk is) naming its version. */
    private static byte[] apk(String path) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(out)) {
            zip.putNextEntry(new java.util.zip.ZipEntry("META-INF/MANIFEST.MF"));
            zip.write(("Manifest-Version: 1.0\nCreated-By: " + path.substring(path.lastIndexOf('/') + 1) + "\n").getBytes(UTF8));
            zip.closeEntry();
        }
        return out.toByteArray();
    }

    private static byte[] png(int w, int h, byte[] px, byte shade) {
        try {
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            for (int y = 0; y < h; y++) {
                raw.write(0);
                for (int x = 0; x < w; x++) raw.write(shade != 0 ? shade : px[y * w + x]);
            }
            Deflater deflater = new Deflater();
            deflater.setInput(raw.toByteArray());
            deflater.finish();
            ByteArrayOutputStream z = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            while (!deflater.finished()) z.write(buf, 0, deflater.deflate(buf));
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            chunk(out, "IHDR", new byte[]{(byte) (w >> 24), (byte) (w >> 16), (byte) (w >> 8), (byte) w,
                    (byte) (h >> 24), (byte) (h >> 16), (byte) (h >> 8), (byte) h, 8, 0, 0, 0, 0});
            chunk(out, "IDAT", z.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        int n = data.length;
        out.write(new byte[]{(byte) (n >> 24), (byte) (n >> 16), (byte) (n >> 8), (byte) n});
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        out.write(t);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        long c = crc.getValue();
        out.write(new byte[]{(byte) (c >> 24), (byte) (c >> 16), (byte) (c >> 8), (byte) c});
    }

    private static String md5(byte[] data) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(data)) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
