// Part of the stand-in for the ido backend: payments (wallet, and the Alipay/WeChat order info that waits for
// IdoServer.notifyPaid), wallet balances, bills and withdrawals, and red envelopes.
package stubserver;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static stubserver.Req.fail;
import static stubserver.Req.obj;
import static stubserver.Req.ok;
import static stubserver.Req.okStr;

class MoneyActions {

    static Object[] target(Req r) {
        if (r.str("goldOrderId").length() > 0) return new Object[]{"gold", r.num("goldOrderId")};
        if (r.p.containsKey("orderId")) return new Object[]{"order", r.num("orderId")};
        if (r.p.containsKey("redId") || r.p.containsKey("redEnvelopeId")) {
            return new Object[]{"red", r.num("redId") != 0 ? r.num("redId") : r.num("redEnvelopeId")};
        }
        return r.p.containsKey("mediaId") ? new Object[]{"media", r.num("mediaId")} : null;
    }

    static boolean exists(Store s, String kind, long id) {
        Map<Long, ?> m = "order".equals(kind) ? s.orders : "red".equals(kind) ? s.reds : "media".equals(kind) ? s.tasks : s.shopOrders;
        return m.containsKey(id);
    }

    static boolean paid(Store s, String kind, long id) {
        if ("order".equals(kind)) return s.orders.get(id).haspay == 1 && s.orders.get(id).version != 3;
        if ("red".equals(kind)) return s.reds.get(id).paid;
        if ("media".equals(kind)) return s.tasks.get(id).paid;
        return !"0".equals(s.shopOrders.get(id).status);
    }

    /** The Alipay/WeChat notify: the trade's target becomes paid. */
    static boolean notifyPaid(Store s, String no) {
        Store.Trade t = s.trades.get(no);
        if (t == null || t.done || s.amountDue(t.kind, t.target) != t.amount) return false;
        t.done = true;
        Store.Member payer = s.members.get(s.ownerOf(t.kind, t.target));
        payer.xiaofei += t.amount;
        s.bill(payer, 2, t.amount, Store.payText(t.kind));
        s.markPaid(t.kind, t.target);
        return true;
    }

    static Map<String, Object> red(Store s, Store.Red red, Object... more) {
        Store.Member f = s.members.get(red.sender);
        Map<String, Object> m = obj("redId", String.valueOf(red.id), "name", f.nikename, "avatarUrl", Store.IMG + f.img,
                "content", red.content, "money", Store.yuan(red.total), "totalMoney", Store.yuan(red.total),
                "count", String.valueOf(red.count), "grabCount", String.valueOf(red.grabs.size()),
                "moneyGrab", Store.yuan(red.total - red.left), "status", red.refunded ? "2" : red.left == 0 ? "1" : "0");
        m.putAll(obj(more));
        return m;
    }

    static String duration(long ms) {
        long sec = ms / 1000;
        return sec < 60 ? sec + "秒" : sec < 3600 ? sec / 60 + "分" + sec % 60 + "秒" : sec / 3600 + "小时" + sec / 60 % 60 + "分";
    }

    static Map<String, Object> handle(Req r) {
        Store s = r.s;
        String a = r.action;
        long now = s.now();
        if (a.equals("payByWallet") || a.equals("alipay") || a.equals("unifiedorder")) {
            Object[] t = target(r);
            if (t == null || !exists(s, (String) t[0], (Long) t[1])) return fail("订单不存在");
            String kind = (String) t[0];
            long id = (Long) t[1], due = s.amountDue(kind, id);
            if (due < 0) {
                if (!paid(s, kind, id)) return fail("订单已失效");
                return a.equals("payByWallet") ? okStr("支付成功", "1") : fail("订单已支付");
            }
            if (a.equals("payByWallet")) {
                Store.Member payer = r.caller != null ? r.caller : s.members.get(s.ownerOf(kind, id));
                if (!s.debit(payer, due, Store.payText(kind))) return fail("余额不足");
                s.markPaid(kind, id);
                return okStr("支付成功", "1");
            }
            Store.Trade tr = new Store.Trade();
            tr.no = "T" + Store.fmt(now, "yyyyMMddHHmmss") + s.next();
            tr.kind = kind;
            tr.target = id;
            tr.amount = due;
            s.trades.put(tr.no, tr);
            if (a.equals("alipay")) {
                return ok(obj("aliPayParam", "out_trade_no=\"" + tr.no + "\"&subject=\"" + Store.payText(kind)
                        + "\"&total_fee=\"" + new BigDecimal(due).movePointLeft(2).toPlainString() + "\""));
            }
            return ok(obj("appid", "YOUR_WX_APP_ID", "partnerid", "", "prepayid", tr.no, "noncestr", Long.toHexString(s.random.nextLong()),
                    "timestamp", String.valueOf(now / 1000), "package_alia", "Sign=WXPay", "sign", ""));
        }
        if (a.equals("sendRedEnvelope")) {
            Store.Member m = r.member("publisherMemberId");
            if (m == null) return fail("请先登录");
            long total;
            try {
                total = Store.cents(r.str("money"));
            } catch (RuntimeException e) {
                return fail("请输入正确的金额");
            }
            int count = (int) r.num("totalCount");
            if (r.str("content").isEmpty()) return fail("请输入红包内容");
            if (count < 1 || count > 50) return fail("红包个数须为1-50个");
            if (total > 20000 || total < count) return fail("单个红包金额不可低于0.01元,总金额不超过200元");
            Store.Red red = new Store.Red();
            red.id = s.next();
            red.sender = m.id;
            red.content = r.str("content");
            red.total = red.left = total;
            red.count = count;
            red.address = r.str("address");
            red.lat = r.dbl("lat");
            red.lng = r.dbl("lng");
            red.createdAt = now;
            s.reds.put(red.id, red);
            return ok(obj("redId", String.valueOf(red.id), "money", total / 100.0, "content", red.content, "totalCount", count));
        }
        if (a.equals("redGrabDetail")) {
            Store.Red red = s.reds.get(r.num("redId"));
            if (red == null || !red.paid) return fail("红包不存在");
            List<Object> l = new ArrayList<Object>();
            for (Store.Grab g : red.grabs) {
                Store.Member m = s.members.get(g.member);
                l.add(0, obj("name", m.nikename, "avatarUrl", Store.IMG + m.img, "money", Store.yuan(g.money),
                        "timeStr", Store.fmt(g.at, "MM-dd HH:mm")));
            }
            long last = red.grabs.isEmpty() ? red.paidAt : red.grabs.get(red.grabs.size() - 1).at;
            return ok(red(s, red, "timeStr", duration(last - red.paidAt), "list", l));
        }

        Store.Member m = r.member("memberid", "memberId");
        if (m == null) return a.matches("getmyqianbo|appExtract|getshouzhi|getExtract|nearRedList|grabRed|redGrabList|redSendList")
                ? fail("用户不存在") : null;
        if (a.equals("getmyqianbo")) {
            return ok(obj("yue", Store.yuan(m.yue), "shourumoney", Store.yuan(m.shouru), "xiaofeimoney", Store.yuan(m.xiaofei),
                    "txmoney", Store.yuan(m.tx)));
        }
        if (a.equals("appExtract")) {
            long money;
            try {
                money = Store.cents(r.str("money"));
            } catch (RuntimeException e) {
                return fail("请输入正确的金额");
            }
            if (r.str("alipay").isEmpty()) return fail("请先绑定支付宝账号");
            if (money <= 0) return fail("请输入正确的金额");
            if (money > m.yue) return fail("余额不足");
            m.yue -= money;
            m.tx += money;
            s.bill(m, 2, money, "提现");
            Store.Withdrawal w = new Store.Withdrawal();
            w.id = s.next();
            w.member = m.id;
            w.money = money;
            w.alipay = r.str("alipay");
            w.nickname = r.str("nickname");
            w.at = now;
            s.withdrawals.add(w);
            return okStr("提现申请已提交", "1");
        }
        if (a.equals("getshouzhi")) {
            List<Object> l = new ArrayList<Object>();
            for (Store.Bill b : s.bills) {
                if (b.member == m.id) l.add(0, obj("id", b.id, "money", Store.yuan(b.money), "type", b.type, "content", b.content,
                        "time", Store.fmt(b.at, "yyyy-MM-dd HH:mm")));
            }
            return ok(r.page(l, 15));
        }
        if (a.equals("getExtract")) {
            List<Object> l = new ArrayList<Object>();
            for (Store.Withdrawal w : s.withdrawals) {
                if (w.member == m.id) l.add(0, obj("id", w.id, "money", Store.yuan(w.money), "alipay", w.alipay,
                        "nickname", w.nickname, "status", w.status, "time", Store.fmt(w.at, "yyyy-MM-dd HH:mm")));
            }
            return ok(r.page(l, 15));
        }
        if (a.equals("nearRedList")) {
            List<Object> l = new ArrayList<Object>();
            for (Store.Red red : s.reds.values()) {
                if (!red.paid || red.refunded || red.left == 0 || Store.km(r.dbl("lat"), r.dbl("lng"), red.lat, red.lng) > 5) continue;
                boolean grabbed = false;
                for (Store.Grab g : red.grabs) grabbed |= g.member == m.id;
                if (!grabbed) l.add(0, red(s, red));
            }
            return ok(l);
        }
        if (a.equals("grabRed")) {
            Store.Red red = s.reds.get(r.num("redId"));
            if (red == null || !red.paid) return fail("红包不存在");
            Store.Grab mine = null;
            for (Store.Grab g : red.grabs) if (g.member == m.id) mine = g;
            String st = mine != null ? "3" : red.refunded ? "2" : red.left == 0 ? "1" : "0";
            if (mine == null && st.equals("0")) {
                int n = red.count - red.grabs.size();
                long share = n == 1 ? red.left : 1 + s.random.nextInt((int) Math.max(1, 2 * red.left / n - 1));
                mine = new Store.Grab();
                mine.member = m.id;
                mine.money = Math.min(share, red.left - (n - 1));
                mine.at = now;
                red.left -= mine.money;
                red.grabs.add(mine);
                s.credit(m, mine.money, "抢红包", true);
            }
            return ok(red(s, red, "currMoney", mine == null ? "0" : Store.yuan(mine.money), "status", st));
        }
        if (a.equals("redGrabList") || a.equals("redSendList")) {
            boolean sent = a.equals("redSendList");
            List<Object> l = new ArrayList<Object>();
            long total = 0;
            for (Store.Red red : s.reds.values()) {
                if (sent && red.sender == m.id && red.paid) {
                    total += red.total;
                    l.add(0, red(s, red, "timeStr", Store.fmt(red.paidAt, "MM-dd HH:mm")));
                }
                for (Store.Grab g : red.grabs) {
                    if (sent || g.member != m.id) continue;
                    total += g.money;
                    l.add(0, red(s, red, "money", Store.yuan(g.money), "timeStr", Store.fmt(g.at, "MM-dd HH:mm")));
                }
            }
            return ok(obj("name", m.nikename, "avatarUrl", Store.IMG + m.img, "totalMoney", Store.yuan(total),
                    "count", String.valueOf(l.size()), "list", l));
        }
        return null;
    }
}
