// Stand-in for the ido backend's database: members, orders, money, red envelopes, rewards and gold shops,
// held in memory, with the server's clock and the timers it enforces.
package stubserver;

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

public class Store {
    static final long MIN = 60000L, DAY = 24 * 60 * MIN;
    static final long PAY_WINDOW = 20 * MIN, CANCEL_WINDOW = 3 * DAY, RED_LIFE = DAY;
    static final String IMG = "http://photo.example-app.example/image";

    public static class Member {
        public long id;
        public String tel, nikename, img = "", sex = "1", level = "1", zhifubao = "", weixin = "", token;
        public String devicenumber = "", devicetype = "1", districtid = "", address = "", isDo = "0", isMute = "0";
        public String tsstatic = "1", qdstartime = "", qdendtime = "", goldUser = "0", vipstarttime = "", vipendtime = "";
        public String regtime, vercode = "";
        public double lat, lng;
        public boolean online, hasApplyVip;
        public long yue, shouru, xiaofei, tx; // cents
        public int fadan, jiedan, complaints;
        public List<String> tags = new ArrayList<String>(), rewardLabels = new ArrayList<String>();
    }

    public static class Order {
        public long id, from, to, vip, money, original, deadline, createdAt, grabAt, fromAskAt, toAskAt, payAt, confAt;
        public String number, content, serviceaddress, districtid, imageUrls, labels, serviceArea;
        public int range, status = 1, haspay, hasconfpay, version = 1, askMoney, fromAsk, toAllow, toCancel;
        public int publisherAsk, toAsk, fromAllow, commentTo, commentFrom, attempts, notified;
        public String commentToStar, commentToText, commentFromStar, commentFromText;
        public long commentToAt, commentFromAt;
        public double lat, lng;
        public boolean giveOther, refunded;
    }

    public static class Offer {
        public long id, order, member, money;
        public boolean live = true;
    }

    public static class Red {
        public long id, sender, total, left, createdAt, paidAt;
        public int count, notified;
        public String content, address;
        public double lat, lng;
        public boolean paid, refunded;
        public List<Grab> grabs = new ArrayList<Grab>();
    }

    public static class Grab {
        public long member, money, at;
    }

    public static class Task {
        public long id, member, money, deadline, createdAt;
        public String scope, words, imgs, labels, address, districtId;
        public double lat, lng;
        public boolean paid, settled;
        public Set<Long> collectors = new HashSet<Long>();
    }

    public static class Video {
        public long id, task, member, at;
        public String words, districtId, videoUrl, pic;
        public Set<Long> likers = new HashSet<Long>();
    }

    public static class GoldApp {
        public long id, member, updatedAt, fee;
        public int type, state;
        public String serviceImg, serviceName, serviceDetail, tradeId, about, businessNo, businessImg;
        public String realName, cardNo, cardFace, cardCon;
        public List<Goods> goods = new ArrayList<Goods>();
    }

    public static class Goods {
        public long id, price;
        public int inventory;
        public String category, name, description = "", img;
    }

    public static class ShopOrder {
        public long id, buyer, boss, fee, total, createdAt, updatedAt;
        public String status = "0", address, contactName, contactPhone, notes, shippingType;
        public List<String[]> lines = new ArrayList<String[]>(); // name, count, price
    }

    public static class Bill {
        public long id, member, money, at;
        public int type; // 1 income, 2 expense
        public String content;
    }

    public static class Withdrawal {
        public long id, member, money, at;
        public int status;
        public String alipay, nickname;
    }

    /** An Alipay/WeChat payment waiting for its notify: kind is order, red, media or gold. */
    public static class Trade {
        public String no, kind;
        public long target, amount;
        public boolean done;
    }

    final Map<Long, Member> members = new LinkedHashMap<Long, Member>();
    final Map<Long, Order> orders = new LinkedHashMap<Long, Order>();
    final Map<Long, Offer> offers = new LinkedHashMap<Long, Offer>();
    final Map<Long, Red> reds = new LinkedHashMap<Long, Red>();
    final Map<Long, Task> tasks = new LinkedHashMap<Long, Task>();
    final Map<Long, Video> videos = new LinkedHashMap<Long, Video>();
    final Map<Long, GoldApp> golds = new LinkedHashMap<Long, GoldApp>();
    final Map<Long, ShopOrder> shopOrders = new LinkedHashMap<Long, ShopOrder>();
    final List<Bill> bills = new ArrayList<Bill>();
    final List<Withdrawal> withdrawals = new ArrayList<Withdrawal>();
    final Map<String, Trade> trades = new LinkedHashMap<String, Trade>();
    final List<Map<String, String>> complaints = new ArrayList<Map<String, String>>();
    final List<Map<String, String>> feedback = new ArrayList<Map<String, String>>();
    final List<Map<String, String>> reports = new ArrayList<Map<String, String>>();
    final Map<String, String> sms = new LinkedHashMap<String, String>();
    final Random random = new Random();
    JsonObject data;
    final Map<String, Object> version = new LinkedHashMap<String, Object>();
    long offset;
    private long seq = 1000, memberSeq = 10000;

    long now() {
        return System.currentTimeMillis() + offset;
    }

    long next() {
        return ++seq;
    }

    static String fmt(long ms, String pattern) {
        return new SimpleDateFormat(pattern).format(new Date(ms));
    }

    static Map<String, String> rec(String... kv) {
        Map<String, String> m = new LinkedHashMap<String, String>();
        for (int i = 0; i < kv.length; i += 2) m.put(kv[i], kv[i + 1]);
        return m;
    }

    static String time(long ms) {
        return fmt(ms, "yyyy-MM-dd HH:mm:ss");
    }

    static long cents(String yuan) {
        return new BigDecimal(yuan.trim()).movePointRight(2).longValueExact();
    }

    static String yuan(long cents) {
        return cents % 100 == 0 ? String.valueOf(cents / 100) : new BigDecimal(cents).movePointLeft(2).toPlainString();
    }

    static double km(double lat1, double lng1, double lat2, double lng2) {
        double r = Math.PI / 180, a = Math.sin((lat2 - lat1) * r / 2), b = Math.sin((lng2 - lng1) * r / 2);
        double h = a * a + Math.cos(lat1 * r) * Math.cos(lat2 * r) * b * b;
        return 12742 * Math.asin(Math.sqrt(Math.min(1, h)));
    }

    Member memberByTel(String tel) {
        for (Member m : members.values()) {
            if (m.tel.equals(tel)) return m;
        }
        return null;
    }

    Member byToken(String token) {
        for (Member m : members.values()) {
            if (token.equals(m.token)) return m;
        }
        return null;
    }

    Member login(String tel) {
        Member m = memberByTel(tel);
        if (m == null) {
            m = new Member();
            m.id = ++memberSeq;
            m.tel = tel;
            m.nikename = "用户" + (tel.length() > 4 ? tel.substring(tel.length() - 4) : tel);
            m.regtime = time(now());
            members.put(m.id, m);
        }
        m.token = UUID.randomUUID().toString().replace("-", "");
        m.online = true;
        return m;
    }

    float star(Member m) {
        float sum = 0;
        int n = 0;
        for (Order o : orders.values()) {
            if (o.to == m.id && o.commentTo == 1) { sum += Float.parseFloat(o.commentToStar); n++; }
            if (o.from == m.id && o.commentFrom == 1) { sum += Float.parseFloat(o.commentFromStar); n++; }
        }
        return n == 0 ? 0 : sum / n;
    }

    void bill(Member m, int type, long money, String content) {
        Bill b = new Bill();
        b.id = next();
        b.member = m.id;
        b.type = type;
        b.money = money;
        b.content = content;
        b.at = now();
        bills.add(b);
    }

    /** Wallet payment: false when the balance is too low. */
    boolean debit(Member m, long amount, String content) {
        if (m.yue < amount) return false;
        m.yue -= amount;
        m.xiaofei += amount;
        bill(m, 2, amount, content);
        return true;
    }

    void credit(Member m, long amount, String content, boolean income) {
        m.yue += amount;
        if (income) m.shouru += amount;
        bill(m, 1, amount, content);
    }

    /** What a payment for the target costs now, or -1 if it cannot be paid. */
    long amountDue(String kind, long id) {
        if ("order".equals(kind)) {
            Order o = orders.get(id);
            if (o == null) return -1;
            if (o.status == 3 && o.version == 3) return o.money - o.original;
            return o.haspay == 0 && (o.status == 1 && o.publisherAsk == 0 || o.status == 3) ? o.money : -1;
        }
        if ("red".equals(kind)) {
            Red r = reds.get(id);
            return r == null || r.paid ? -1 : r.total;
        }
        if ("media".equals(kind)) {
            Task t = tasks.get(id);
            return t == null || t.paid || t.deadline < now() ? -1 : t.money;
        }
        ShopOrder g = shopOrders.get(id);
        return g == null || !"0".equals(g.status) ? -1 : g.total;
    }

    long ownerOf(String kind, long id) {
        if ("order".equals(kind)) return orders.get(id).from;
        if ("red".equals(kind)) return reds.get(id).sender;
        if ("media".equals(kind)) return tasks.get(id).member;
        return shopOrders.get(id).buyer;
    }

    void markPaid(String kind, long id) {
        long t = now();
        if ("order".equals(kind)) {
            Order o = orders.get(id);
            if (o.version == 3) o.version = 1;
            o.haspay = 1;
            o.payAt = t;
        } else if ("red".equals(kind)) {
            reds.get(id).paid = true;
            reds.get(id).paidAt = t;
        } else if ("media".equals(kind)) {
            tasks.get(id).paid = true;
        } else {
            shopOrders.get(id).status = "1";
            shopOrders.get(id).updatedAt = t;
        }
    }

    static String payText(String kind) {
        return "order".equals(kind) ? "支付订单" : "red".equals(kind) ? "发红包" : "media".equals(kind) ? "发布悬赏" : "购买商品";
    }

    /** Closes an order and gives the publisher back what was paid. */
    void refund(Order o, String content) {
        if (o.haspay == 1 && !o.refunded) {
            o.refunded = true;
            credit(members.get(o.from), o.version == 3 ? o.original : o.money, content, false);
        }
    }

    /** The timers: order deadline, payment window, cancel window, envelope life and reward deadline. */
    void sweep() {
        long t = now();
        for (Order o : orders.values()) {
            if (o.status == 1 && o.publisherAsk == 0 && o.to == 0 && t > o.deadline) {
                o.status = 2;
                refund(o, "订单无人抢单退款");
            } else if (o.status == 3 && o.haspay == 0 && t > o.grabAt + PAY_WINDOW) {
                o.status = 2;
                o.toCancel = 1;
            } else if (o.status == 3 && o.fromAsk == 1 && o.hasconfpay == 0 && t > o.fromAskAt + CANCEL_WINDOW) {
                o.status = 2;
                refund(o, "订单取消退款");
            }
        }
        for (Red r : reds.values()) {
            if (r.paid && !r.refunded && r.left > 0 && t > r.paidAt + RED_LIFE) {
                r.refunded = true;
                credit(members.get(r.sender), r.left, "红包过期退款", false);
            }
        }
        for (Task k : tasks.values()) {
            if (k.paid && !k.settled && t > k.deadline) {
                k.settled = true;
                // RewardRuleActivity's rules: fewer than 5 videos refund; 35/25/15 % to places 1-3, 25 % shared by 4-100
                List<Video> rank = ranked(k.id);
                if (rank.size() < 5) {
                    credit(members.get(k.member), k.money, "悬赏人数不足退款", false);
                    continue;
                }
                int rest = Math.min(100, rank.size()) - 3;
                long[] share = {k.money * 35 / 100, k.money * 25 / 100, k.money * 15 / 100};
                long each = (k.money - share[0] - share[1] - share[2]) / rest;
                share[0] += k.money - share[0] - share[1] - share[2] - each * rest;
                for (int i = 0; i < rest + 3; i++) credit(members.get(rank.get(i).member), i < 3 ? share[i] : each, "悬赏奖金", true);
            }
        }
    }

    /** A task's videos, most liked first (earlier first on a tie). */
    List<Video> ranked(long task) {
        List<Video> l = new ArrayList<Video>();
        for (Video v : videos.values()) {
            if (v.task != task) continue;
            int i = 0;
            while (i < l.size() && l.get(i).likers.size() >= v.likers.size()) i++;
            l.add(i, v);
        }
        return l;
    }

    /** The member's latest gold application (state 0 pending, 1 approved, 2 rejected, 3 withdrawn). */
    GoldApp goldOf(long member) {
        GoldApp last = null;
        for (GoldApp g : golds.values()) {
            if (g.member == member) last = g;
        }
        return last;
    }
}
