// Stand-in for the ido backend servers (api.service.example and the other hosts of survey/api.md §1.1): one local
// HTTP server on com.sun.net.httpserver, over in-memory data. proxyAll() makes it the JVM's http proxy, so every
// http:// request of the app arrives here with its absolute URL; it routes on host, path and `action`.
//
// Video upload contract (the Qupai upload stand-in): POST http://videos.example/upload, multipart/form-data with a
// file part "video" (the .mp4) and a file part "thumbnail" (the .jpg). The reply is 200, text/plain, whose body is
// the key; http://videos.example/v/<key>.mp4 and /v/<key>.jpg then serve the two files. A missing video gets 400.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class IdoServer {
    static final Charset UTF8 = Charset.forName("UTF-8");
    static final String API_HOSTS = "api.service.example|api.taskapp.example|api.reward.example|update.example|"
            + "api.update-server.example|api.example-app.example|api.appserver.example|203.0.113.10|127.0.0.1|localhost";

    private final Store s = new Store();
    private final Map<String, byte[]> files = new HashMap<String, byte[]>();
    private HttpServer http;
    private ExecutorService pool;
    private boolean proxied;

    static class Part {
        String name, filename;
        byte[] data;
    }

    public static IdoServer start() {
        IdoServer server = new IdoServer();
        try {
            InputStream in = IdoServer.class.getResourceAsStream("data.json");
            if (in == null) in = new FileInputStream("stubs/src/stubserver/data.json");
            server.s.data = JsonParser.parseReader(new InputStreamReader(in, UTF8)).getAsJsonObject();
            in.close();
            for (Map.Entry<String, JsonElement> e : server.s.data.getAsJsonObject("version").entrySet()) {
                JsonElement v = e.getValue();
                server.s.version.put(e.getKey(), v.getAsJsonPrimitive().isNumber() ? (Object) v.getAsInt() : v.getAsString());
            }
            server.http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        server.pool = Executors.newFixedThreadPool(4, new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, "ido-server");
                t.setDaemon(true);
                return t;
            }
        });
        server.http.setExecutor(server.pool);
        server.http.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                server.exchange(ex);
            }
        });
        server.http.start();
        return server;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** Sends every http:// request of this JVM (any host, localhost too) to this server. */
    public IdoServer proxyAll() {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port()));
        System.setProperty("http.nonProxyHosts", "");
        proxied = true;
        return this;
    }

    public void stop() {
        if (proxied) {
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
            System.clearProperty("http.nonProxyHosts");
        }
        http.stop(0);
        pool.shutdownNow();
    }

    // ---- for tests and runs: what the server holds, and the admin's and payment notifier's part

    /** Finds or creates the member by phone and issues a token, like the login action. */
    public synchronized Store.Member login(String tel) {
        return s.login(tel);
    }

    public synchronized Store.Member member(long id) {
        s.sweep();
        return s.members.get(id);
    }

    public synchronized Store.Member memberByTel(String tel) {
        s.sweep();
        return s.memberByTel(tel);
    }

    public synchronized String balance(long memberId) {
        s.sweep();
        return Store.yuan(s.members.get(memberId).yue);
    }

    public synchronized void setBalance(long memberId, String yuan) {
        s.members.get(memberId).yue = Store.cents(yuan);
    }

    public synchronized Store.Order order(long id) {
        s.sweep();
        return s.orders.get(id);
    }

    public synchronized List<Store.Order> orders() {
        s.sweep();
        return new ArrayList<Store.Order>(s.orders.values());
    }

    public synchronized List<Store.Red> reds() {
        s.sweep();
        return new ArrayList<Store.Red>(s.reds.values());
    }

    public synchronized List<Store.Task> tasks() {
        s.sweep();
        return new ArrayList<Store.Task>(s.tasks.values());
    }

    public synchronized List<Store.Video> videos() {
        return new ArrayList<Store.Video>(s.videos.values());
    }

    public synchronized List<Store.Bill> bills(long memberId) {
        s.sweep();
        List<Store.Bill> l = new ArrayList<Store.Bill>();
        for (Store.Bill b : s.bills) if (b.member == memberId) l.add(b);
        return l;
    }

    public synchronized Store.GoldApp gold(long memberId) {
        return s.goldOf(memberId);
    }

    public synchronized boolean approveGold(long memberId) {
        return review(memberId, true);
    }

    public synchronized boolean rejectGold(long memberId) {
        return review(memberId, false);
    }

    private boolean review(long memberId, boolean ok) {
        Store.GoldApp g = s.goldOf(memberId);
        if (g == null || g.state != 0) return false;
        g.state = ok ? 1 : 2;
        g.updatedAt = s.now();
        s.members.get(memberId).goldUser = ok ? String.valueOf(g.type) : "0";
        return true;
    }

    /** Adds goods to an approved gold merchant's shop; returns the goods id. */
    public synchronized long addGoods(long memberId, String category, String name, String price, int inventory, String img) {
        Store.GoldApp g = s.goldOf(memberId);
        if (g == null || g.state != 1 || g.type != 1) throw new IllegalStateException("not a gold merchant: " + memberId);
        Store.Goods x = new Store.Goods();
        x.id = s.next();
        x.category = category;
        x.name = name;
        x.price = Store.cents(price);
        x.inventory = inventory;
        x.img = img;
        g.goods.add(x);
        return x.id;
    }

    public synchronized List<Store.ShopOrder> goldOrders() {
        return new ArrayList<Store.ShopOrder>(s.shopOrders.values());
    }

    /** The merchant delivered a paid goods order: it completes and the merchant is credited. */
    public synchronized boolean finishGoldOrder(long id) {
        Store.ShopOrder o = s.shopOrders.get(id);
        if (o == null || !"1".equals(o.status)) return false;
        o.status = "2";
        o.updatedAt = s.now();
        s.credit(s.members.get(o.boss), o.total, "商品收入", true);
        return true;
    }

    public synchronized void grantVip(long memberId) {
        Store.Member m = s.members.get(memberId);
        m.level = "2";
        m.vipstarttime = Store.time(s.now());
        m.vipendtime = Store.time(s.now() + 365 * Store.DAY);
    }

    /** The newest Alipay/WeChat trade number handed out, or null. */
    public synchronized String lastTrade() {
        String no = null;
        for (String k : s.trades.keySet()) no = k;
        return no;
    }

    /** Alipay's or WeChat's notify for a trade: its order, envelope, reward or goods order becomes paid. */
    public synchronized boolean notifyPaid(String tradeNo) {
        s.sweep();
        return MoneyActions.notifyPaid(s, tradeNo);
    }

    /** Moves the server's clock forward (deadlines, payment and cancel windows, envelope expiry). */
    public synchronized void advanceClock(long ms) {
        s.offset += ms;
        s.sweep();
    }

    public synchronized void setVersion(int versionCode, String versionName, String apkUrl, String changeLog) {
        s.version.put("versionCode", versionCode);
        s.version.put("versionName", versionName);
        s.version.put("apkUrl", apkUrl);
        s.version.put("changeLog", changeLog);
    }

    /** A release the admin uploads: its apk is served on the API host, and the version check offers it. */
    public synchronized void release(int versionCode, String versionName, byte[] apk, String changeLog) {
        files.put("/ido_" + versionCode + ".apk", apk);
        setVersion(versionCode, versionName, "http://api.service.example/ido_" + versionCode + ".apk", changeLog);
    }

    public synchronized List<Map<String, String>> feedback() {
        return new ArrayList<Map<String, String>>(s.feedback);
    }

    public synchronized List<Map<String, String>> reports() {
        return new ArrayList<Map<String, String>>(s.reports);
    }

    /** The code SMS.php was asked to text to the phone. */
    public synchronized String smsCode(String tel) {
        return s.sms.get(tel);
    }

    /** A stored file by its path on the image hosts ("/image/...") or the video host ("/v/..."); else one shipped beside data.json. */
    public synchronized byte[] file(String path) {
        InputStream in = files.containsKey(path) ? null : IdoServer.class.getResourceAsStream(path.substring(1));
        try {
            if (in != null) {
                files.put(path, readAll(in));
                in.close();
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return files.get(path);
    }

    // ---- HTTP

    private void exchange(HttpExchange ex) throws IOException {
        int code = 200;
        String type = "application/json; charset=UTF-8";
        byte[] out;
        try {
            URI u = ex.getRequestURI();
            String host = u.getHost();
            if (host == null) host = String.valueOf(ex.getRequestHeaders().getFirst("Host")).replaceAll(":\\d+$", "");
            String path = u.getPath() == null || u.getPath().isEmpty() ? "/" : u.getPath();
            byte[] body = readAll(ex.getRequestBody());
            Map<String, String> p = new LinkedHashMap<String, String>();
            List<Part> parts = new ArrayList<Part>();
            form(u.getRawQuery(), p);
            String ct = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            Matcher b = Pattern.compile("boundary=\"?([^\";]+)").matcher(ct);
            if (ct.startsWith("multipart/") && b.find()) multipart(body, b.group(1), p, parts);
            else if (body.length > 0) form(new String(body, UTF8), p);
            Object reply = route(host.toLowerCase(), path, p, parts, ex.getRequestHeaders().getFirst("token"));
            if (reply instanceof Map) {
                out = Req.GSON.toJson(reply).getBytes(UTF8);
            } else if (reply instanceof String) {
                String text = (String) reply;
                type = (text.startsWith("<") ? "text/html" : "text/plain") + "; charset=UTF-8";
                out = text.getBytes(UTF8);
            } else if (reply instanceof byte[]) {
                String ext = path.substring(path.lastIndexOf('.') + 1).toLowerCase();
                type = ext.equals("mp4") ? "video/mp4" : ext.equals("png") ? "image/png" : ext.matches("jpe?g") ? "image/jpeg"
                        : "application/octet-stream";
                out = (byte[]) reply;
            } else {
                code = reply == null ? 404 : (Integer) reply;
                type = "text/plain; charset=UTF-8";
                out = (code == 404 ? "not found" : "bad request").getBytes(UTF8);
            }
        } catch (RuntimeException e) {
            code = 500;
            type = "text/plain; charset=UTF-8";
            out = String.valueOf(e).getBytes(UTF8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, out.length == 0 ? -1 : out.length);
        OutputStream os = ex.getResponseBody();
        os.write(out);
        os.close();
    }

    /** A Map is a JSON reply, a String text or HTML, byte[] a file, an Integer a status code, null 404. */
    private Object route(String host, String path, Map<String, String> p, List<Part> parts, String token) {
        if (host.startsWith("photo.")) {
            if (host.equals("photo.service.example") && path.equals("/upload/upload.php")) {
                Part f = part(parts, "file");
                if (f == null) return Req.obj("status", 0, "info", "没有上传文件", "errorCode", 1);
                String origin = "/avatar/" + p.get("memberid") + "_" + store(f, "/image/avatar/" + p.get("memberid") + "_");
                return Req.obj("status", 1, "info", "上传成功", "errorCode", 0, "data", Req.obj("origin", origin));
            }
            return path.startsWith("/image/") ? file(path) : null;
        }
        if (host.equals("videos.example")) {
            if (path.equals("/upload")) {
                Part v = part(parts, "video"), t = part(parts, "thumbnail");
                if (v == null) return 400;
                String key = UUID.randomUUID().toString().replace("-", "");
                synchronized (this) {
                    files.put("/v/" + key + ".mp4", v.data);
                    if (t != null) files.put("/v/" + key + ".jpg", t.data);
                }
                return key;
            }
            return path.startsWith("/v/") ? file(path) : null;
        }
        if (host.equals("a.service.example") || host.equals("a.taskapp.example")) return page(host, path, p);
        if (!host.matches(API_HOSTS)) return null;
        if (path.equals("/SMS.php")) {
            if (p.get("tel") == null || p.get("yzm") == null) return 400;
            synchronized (this) {
                s.sms.put(p.get("tel"), p.get("yzm"));
            }
            return "1";
        }
        if (path.endsWith(".apk")) return file(path);
        if (!path.equals("/")) return null;
        String action = p.get("action") == null ? "" : p.get("action");
        if (action.equals("imgUpload")) {
            StringBuilder urls = new StringBuilder();
            for (Part f : parts) {
                if (f.filename != null) urls.append(urls.length() > 0 ? "," : "").append(Store.IMG).append("/up/").append(store(f, "/image/up/"));
            }
            if (urls.length() == 0) return Req.obj("status", 0, "info", "没有上传文件", "errorCode", "1");
            return Req.obj("status", 1, "info", "上传成功", "errorCode", "0", "data", urls.toString());
        }
        synchronized (this) {
            s.sweep();
            Req r = new Req(s, action, p);
            if (token != null && !token.isEmpty()) {
                r.caller = s.byToken(token);
                if (r.caller == null && !action.equals("login") && !action.equals("editMemberLoginStatus")) {
                    return Req.env(30001, "登录已失效,请重新登录", null);
                }
            }
            if (action.isEmpty()) return Req.fail("缺少参数action");
            Map<String, Object> res = UserActions.handle(r);
            if (res == null) res = OrderActions.handle(r);
            if (res == null) res = MoneyActions.handle(r);
            if (res == null) res = RewardActions.handle(r);
            if (res == null) res = GoldActions.handle(r);
            return res != null ? res : Req.fail("未知的接口:" + action);
        }
    }

    /** a.service.example: the news list and pages; both admin hosts: the order share page. */
    private synchronized Object page(String host, String path, Map<String, String> p) {
        List<JsonElement> news = new ArrayList<JsonElement>();
        for (JsonElement e : s.data.getAsJsonArray("news")) news.add(e);
        if (host.equals("a.service.example") && path.equals("/Api/News")) {
            Req r = new Req(s, "News", p);
            List<Object> l = new ArrayList<Object>();
            for (JsonElement e : r.page(news, 10)) {
                JsonObject n = e.getAsJsonObject();
                String url = "http://a.service.example/Api/news/" + (news.indexOf(e) + 1);
                l.add(Req.obj("title", n.get("title").getAsString(), "description", n.get("description").getAsString(),
                        "img_brief_url", n.get("img").getAsString(), "create_time", n.get("create_time").getAsString(),
                        "url", url, "share_url", url));
            }
            return Req.ok(Req.obj("totalCount", news.size(), "list", l));
        }
        Matcher m = Pattern.compile("/Api/news/(\\d+)").matcher(path);
        if (host.equals("a.service.example") && m.matches()) {
            int i = Integer.parseInt(m.group(1)) - 1;
            if (i < 0 || i >= news.size()) return null;
            JsonObject n = news.get(i).getAsJsonObject();
            return html(n.get("title").getAsString(), n.get("description").getAsString());
        }
        m = Pattern.compile("/Api/share/shareOrder/(\\d+)/(\\d+)").matcher(path);
        if (!m.matches() || !s.orders.containsKey(Long.parseLong(m.group(2)))) return null;
        Store.Order o = s.orders.get(Long.parseLong(m.group(2)));
        return html("活儿宝订单 " + Store.yuan(o.money) + "元", o.content + " — " + o.serviceaddress);
    }

    private static String html(String title, String text) {
        String t = title.replace("&", "&amp;").replace("<", "&lt;"), x = text.replace("&", "&amp;").replace("<", "&lt;");
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + t + "</title></head><body><h1>" + t
                + "</h1><p>" + x + "</p></body></html>";
    }

    /** Stores an uploaded file under prefix + a new name; returns the name. */
    private synchronized String store(Part f, String prefix) {
        String ext = f.filename != null && f.filename.matches(".*\\.[A-Za-z0-9]{1,5}") ? f.filename.substring(f.filename.lastIndexOf('.') + 1).toLowerCase() : "jpg";
        String name = s.next() + "." + ext;
        files.put(prefix + name, f.data);
        return name;
    }

    private static Part part(List<Part> parts, String name) {
        for (Part f : parts) if (name.equals(f.name) && f.filename != null) return f;
        return null;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void form(String raw, Map<String, String> p) {
        if (raw == null || raw.isEmpty()) return;
        try {
            for (String kv : raw.split("&")) {
                int i = kv.indexOf('=');
                if (i > 0) p.put(URLDecoder.decode(kv.substring(0, i), "UTF-8"), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void multipart(byte[] body, String boundary, Map<String, String> p, List<Part> parts) {
        byte[] delim = ("--" + boundary).getBytes(UTF8), blank = "\r\n\r\n".getBytes(UTF8);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length + 2, next = indexOf(body, delim, start);
            if (next < 0 || body[pos + delim.length] == '-') break;
            int head = indexOf(body, blank, start);
            if (head < 0 || head > next) break;
            String headers = new String(body, start, head - start, UTF8);
            Part f = new Part();
            f.name = attr(headers, "name");
            f.filename = attr(headers, "filename");
            f.data = Arrays.copyOfRange(body, head + 4, Math.max(head + 4, next - 2));
            if (f.filename == null) p.put(f.name, new String(f.data, UTF8));
            else parts.add(f);
            pos = next;
        }
    }

    private static String attr(String headers, String name) {
        Matcher m = Pattern.compile("[;\\s]" + name + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = Math.max(0, from); i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }
}
