// Part of the stand-in for the ido backend: orders along their state machine (publish, grab, pay-ins, accept,
// ratings, cancel paths with refunds, offers), their lists, the feed and nearby and missed orders, complaints.
package stubserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static stubserver.Req.fail;
import static stubserver.Req.obj;
import static stubserver.Req.ok;
import static stubserver.Req.okStr;

class OrderActions {

    static Map<String, Object> order(Store s, Store.Order o) {
        Store.Member f = s.members.get(o.from), t = s.members.get(o.to);
        String grab = o.grabAt > 0 ? Store.time(o.grabAt) : "";
        return obj("id", o.id, "ordernumber", o.number, "frommemberid", o.from, "tomemberid", o.to, "vipID", o.vip,
                "content", o.content, "money", Store.yuan(o.money), "originalMoney", Store.yuan(o.original),
                "timelength", String.valueOf(o.deadline / 1000), "serviceaddress", o.serviceaddress, "sex", f.sex,
                "range", String.valueOf(o.range), "img", "", "publishtime", Store.time(o.createdAt), "time", Store.time(o.createdAt),
                "personnumber", String.valueOf(o.attempts), "djs", String.valueOf(Math.max(0, o.deadline - s.now()) / 1000),
                "qiangdantime", grab, "gettime", grab, "robtime", grab, "countdown", String.valueOf(o.grabAt / 1000),
                "submittime", o.confAt > 0 ? Store.time(o.confAt) : "", "status", o.status, "lat", o.lat, "lng", o.lng,
                "payTime", o.payAt > 0 ? o.payAt : null, "haspay", o.haspay, "hasconfpay", o.hasconfpay, "version", o.version,
                "afterpaycancel", 0, "ask_money_times", o.askMoney, "fromMemberAskCancel", o.fromAsk,
                "fromMemberAskCancelTime", String.valueOf(o.fromAskAt), "toMemberAllowCancel", o.toAllow,
                "tomemberAskCancel", o.toAsk, "tomemberAskCancelTime", String.valueOf(o.toAskAt), "tomembercancel", o.toCancel,
                "publisherAskCancel", o.publisherAsk, "fromMemberAllowCancel", o.fromAllow,
                "hascommenttoperson", o.commentTo, "commentstartoperson", o.commentToStar, "commentcontenttoperson", o.commentToText,
                "hascommentfromperson", o.commentFrom, "commentstarfromperson", o.commentFromStar,
                "commentcontentfromperson", o.commentFromText, "latEmployee", t == null ? 0 : t.lat, "lngEmployee", t == null ? 0 : t.lng,
                "imageUrls", o.imageUrls, "labels", o.labels, "serviceArea", o.serviceArea, "isGiveOther", o.giveOther ? 1 : 0,
                "fadanren", UserActions.member(s, f), "member", UserActions.member(s, f), "jiedanren", UserActions.member(s, t));
    }

    static boolean open(Store s, Store.Order o) {
        return o.status == 1 && o.publisherAsk == 0 && o.to == 0 && o.haspay == 1 && o.deadline > s.now();
    }

    /** Whether a viewer at the point sees the open order: directed ones only their target, nearby ones within range. */
    static boolean visible(Store.Order o, Store.Member v, double lat, double lng) {
        if (v != null && o.from == v.id) return true;
        if (o.vip != 0 && (v == null || o.vip != v.id)) return false;
        return !"1".equals(o.serviceArea) || Store.km(lat, lng, o.lat, o.lng) <= o.range;
    }

    static String distance(Store.Member v, double lat, double lng) {
        return v == null || v.lat == 0 && v.lng == 0 ? "0" : String.format("%.1f", Store.km(v.lat, v.lng, lat, lng));
    }

    static String first(String urls) {
        return urls == null || urls.isEmpty() ? "" : urls.split(",")[0];
    }

    static Map<String, Object> handle(Req r) {
        Store s = r.s;
        String a = r.action;
        long now = s.now();
        if (a.equals("surepublishorder") || a.equals("surepublishorderToVip")) {
            Store.Member f = r.member("frommemberid");
            if (f == null) return fail("请先登录");
            long money, deadline = r.date("timelength");
            try {
                money = Store.cents(r.str("money"));
            } catch (RuntimeException e) {
                return fail("请输入正确的金额");
            }
            if (r.str("content").length() < 5) return fail("任务内容不能少于5个字");
            if (money < 200 || money % 100 != 0) return fail("金额须为不少于2元的整数");
            if (deadline <= now) return fail("截止时间须晚于当前时间");
            Store.Member vip = s.members.get(r.num("tomemberid"));
            if (a.endsWith("ToVip") && (vip == null || vip == f)) return fail("指定的用户不存在");
            for (Store.Order o : s.orders.values()) {
                if (o.from == f.id && o.money == money && o.deadline == deadline && o.content.equals(r.str("content"))
                        && now - o.createdAt < 10000) return ok(order(s, o));
            }
            Store.Order o = new Store.Order();
            o.id = s.next();
            o.number = Store.fmt(now, "yyyyMMddHHmmss") + o.id;
            o.from = f.id;
            o.vip = vip == null ? 0 : vip.id;
            o.giveOther = "1".equals(r.str("isGiveOther"));
            o.content = r.str("content");
            o.money = o.original = money;
            o.deadline = deadline;
            o.createdAt = now;
            o.serviceaddress = r.str("serviceaddress");
            o.serviceArea = "1".equals(r.str("serviceArea")) ? "1" : "0";
            o.range = (int) (r.num("distance_range") > 0 ? r.num("distance_range") : 5);
            o.districtid = r.str("districtid");
            o.lat = r.dbl("lat");
            o.lng = r.dbl("lng");
            o.imageUrls = r.str("imageUrls");
            o.labels = r.str("labels");
            s.orders.put(o.id, o);
            return Req.env(1, "发布成功", order(s, o));
        }
        if (a.equals("mainPage")) {
            Store.Member v = r.member("memberId");
            String type = r.str("type");
            List<Object[]> items = new ArrayList<Object[]>();
            if (!type.equals("media")) {
                for (Store.Order o : s.orders.values()) {
                    if (!open(s, o) || !visible(o, v, v == null ? 0 : v.lat, v == null ? 0 : v.lng)) continue;
                    Store.Member f = s.members.get(o.from);
                    items.add(new Object[]{o.createdAt, obj("type", 2, "status", 1, "orderId", o.id, "mediaOrderId", 0,
                            "sex", Integer.parseInt(f.sex), "scope", Integer.parseInt(o.serviceArea), "portrait", Store.IMG + f.img,
                            "imgs", first(o.imageUrls), "nickname", f.nikename, "words", o.content, "money", Store.yuan(o.money),
                            "address", o.serviceaddress, "distance", distance(v, o.lat, o.lng),
                            "createTimeStr", Store.fmt(o.createdAt, "MM-dd HH:mm"), "vipId", o.vip)});
                }
            }
            if (!type.equals("order")) {
                for (Store.Task k : s.tasks.values()) {
                    if (!k.paid || "1".equals(k.scope) && (v == null || v.id != k.member && Store.km(v.lat, v.lng, k.lat, k.lng) > 5)) {
                        continue;
                    }
                    Store.Member f = s.members.get(k.member);
                    items.add(new Object[]{k.createdAt, obj("type", 1, "status", k.deadline > now ? 1 : 0, "orderId", 0,
                            "mediaOrderId", k.id, "sex", Integer.parseInt(f.sex), "scope", "1".equals(k.scope) ? 1 : 0,
                            "portrait", Store.IMG + f.img, "imgs", first(k.imgs), "nickname", f.nikename, "words", k.words,
                            "money", Store.yuan(k.money), "address", k.address, "distance", distance(v, k.lat, k.lng),
                            "createTimeStr", Store.fmt(k.createdAt, "MM-dd HH:mm"), "vipId", 0)});
                }
            }
            List<Object> l = new ArrayList<Object>();
            while (!items.isEmpty()) {
                Object[] newest = items.get(0);
                for (Object[] i : items) if ((Long) i[0] > (Long) newest[0]) newest = i;
                items.remove(newest);
                l.add(newest[1]);
            }
            return ok(r.page(l, 15));
        }
        if (a.equals("getorderlist")) {
            List<Object> l = new ArrayList<Object>();
            for (Store.Order o : s.orders.values()) {
                if (open(s, o) && visible(o, r.member("memberid"), r.dbl("lat"), r.dbl("lng"))) l.add(0, order(s, o));
            }
            return ok(r.page(l, 15));
        }
        if (a.equals("lostOrders")) {
            Store.Member v = r.member("memberId");
            List<Object> l = new ArrayList<Object>();
            for (Store.Order o : s.orders.values()) {
                boolean lost = o.to != 0 || o.status == 2 && o.publisherAsk == 0 && o.haspay == 1;
                if (!lost || now - o.createdAt > 3 * Store.DAY || v != null && (o.from == v.id || o.to == v.id)
                        || o.vip != 0 && (v == null || o.vip != v.id)
                        || "1".equals(o.serviceArea) && Store.km(r.dbl("lat"), r.dbl("lon"), o.lat, o.lng) > o.range) continue;
                Store.Member f = s.members.get(o.from);
                int published = 0;
                for (Store.Order x : s.orders.values()) if (x.from == f.id) published++;
                l.add(0, obj("id", o.id, "orderNumber", o.number, "publishContent", o.content, "publishTime", o.createdAt,
                        "money", Store.yuan(o.money), "address", o.serviceaddress, "vipId", o.vip == 0 ? null : o.vip,
                        "member", obj("nickName", f.nikename, "img", f.img, "sex", f.sex, "level", f.level),
                        "memberStat", obj("totalPublish", published)));
            }
            return ok(l);
        }
        if (a.matches("orderfadaning|historyfadan|orderpaidaning|historyqiangdan")) {
            Store.Member m = r.member("memberid");
            if (m == null) return fail("用户不存在");
            List<Object> l = new ArrayList<Object>();
            for (Store.Order o : s.orders.values()) {
                boolean doing = o.status == 1 && o.publisherAsk == 0 || o.status == 3 && o.hasconfpay == 0;
                boolean mine = a.endsWith("fadan") || a.equals("orderfadaning") ? o.from == m.id : o.to == m.id;
                if (mine && doing == a.matches("orderfadaning|orderpaidaning")) l.add(0, order(s, o));
            }
            return ok(r.page(l, 15));
        }
        if (a.equals("complaint")) {
            Store.Member m = r.member("tousurenid"), b = s.members.get(r.num("beitousurenid"));
            if (m == null) return fail("请先登录");
            if (b != null) b.complaints++;
            s.complaints.add(Store.rec("tousurenid", String.valueOf(m.id), "beitousurenid", r.str("beitousurenid"),
                    "type", r.str("type"), "content", r.str("content"), "time", Store.time(now)));
            return okStr("提交成功", "1");
        }
        if (a.equals("orderPreView")) {
            List<Object> l = new ArrayList<Object>();
            Store.Order o = s.orders.get(r.num("orderId"));
            for (Store.Offer f : s.offers.values()) {
                if (o == null || f.order != o.id || !f.live) continue;
                Store.Member b = s.members.get(f.member);
                l.add(0, obj("id", f.id, "money", f.money / 100, "orderMoney", o.money / 100, "createTime", o.deadline / 1000,
                        "portrait", Store.IMG + b.img, "nickname", b.nikename, "idName", "2".equals(b.level) ? "VIP用户" : "普通用户"));
            }
            return ok(r.page(l, 15));
        }
        if (a.equals("prePayBargainOrder")) {
            Store.Offer f = s.offers.get(r.num("orderPreId"));
            if (f == null || !f.live) return fail("报价已失效");
            Store.Order o = s.orders.get(f.order);
            if (r.caller != null && r.caller.id != o.from) return fail("无权操作");
            if (!open(s, o)) return fail("订单已失效");
            o.status = 3;
            o.version = 3;
            o.to = f.member;
            o.money = f.money;
            o.grabAt = now;
            lapse(s, o);
            return okStr("操作成功", "1");
        }
        if (a.equals("gettzpersonnum") || a.equals("publishfadantongzhi")) {
            Store.Order o = s.orders.get(r.num("orderid"));
            Store.Red red = s.reds.get(r.num("redId"));
            if (o == null && red == null) return fail("订单不存在");
            int n = 0;
            for (Store.Member m : s.members.values()) {
                if (o != null ? m.id != o.from && m.online && (o.vip == 0 || o.vip == m.id)
                        && (!"1".equals(o.serviceArea) || Store.km(m.lat, m.lng, o.lat, o.lng) <= o.range)
                        : m.id != red.sender && m.online && Store.km(m.lat, m.lng, red.lat, red.lng) <= 5) n++;
            }
            if (o == null) red.notified = n;
            else o.notified = n;
            return a.equals("gettzpersonnum") ? Req.env(1, "已通知" + n + "人", new ArrayList<Object>()) : okStr("已通知" + n + "人", String.valueOf(n));
        }

        if (!a.matches("getorderdetails|scrambleorder|dept|confpay|orderpayover|comment|commentFromPerson|delorder|askCancelOrder|"
                + "tomemberDelorder|tomemberAskCancelOrder|allowCancelOrder|FrommemberAllowCancelOrder|refuseCancelOrder|getallmember|"
                + "orderPre|account")) return null;
        Store.Order o = s.orders.get(r.num(a.equals("orderPre") ? "orderId" : "orderid"));
        if (o == null) return fail("订单不存在");
        Store.Member m = r.member("memberid", "memberId");
        long me = m == null ? 0 : m.id;
        boolean working = o.status == 3 && o.haspay == 1 && o.hasconfpay == 0 && o.version != 3;
        if (a.equals("getorderdetails")) return ok(order(s, o));
        if (a.equals("scrambleorder")) {
            if (m == null) return fail("请先登录");
            if (o.status == 3 && o.to == me) return ok(obj("time", String.valueOf(o.grabAt / 1000)));
            o.attempts++;
            if (o.from == me) return fail("不能抢自己发布的订单");
            if (o.status == 2 || o.publisherAsk != 0) return fail(o.publisherAsk != 0 ? "订单已取消" : "订单已失效");
            if (o.status != 1 || o.to != 0) return fail("订单已被抢");
            if (o.vip != 0 && o.vip != me && !o.giveOther) return fail("该订单为指定用户的专属任务");
            o.status = 3;
            o.to = me;
            o.grabAt = now;
            lapse(s, o);
            return ok(obj("time", String.valueOf(now / 1000)));
        }
        if (a.equals("dept")) {
            if (r.caller != null && r.caller.id != o.to) return fail("无权操作");
            if (!working) return fail("订单状态已改变");
            o.askMoney++;
            return ok(order(s, o));
        }
        if (a.equals("confpay")) {
            if (r.caller != null && r.caller.id != o.from) return fail("无权操作");
            if (!working) return fail("订单状态已改变");
            o.hasconfpay = 1;
            o.confAt = now;
            Store.Member t = s.members.get(o.to);
            s.credit(t, o.money - Math.round(o.money * 0.08), "任务收入", true);
            s.members.get(o.from).fadan++;
            t.jiedan++;
            return okStr("验收成功", "1");
        }
        if (a.equals("orderpayover")) {
            return o.haspay == 1 ? ok(obj("tomemberid", String.valueOf(o.to), "frommemberid", String.valueOf(o.from))) : fail("订单未付款");
        }
        if (a.equals("comment") || a.equals("commentFromPerson")) {
            boolean byPublisher = a.equals("comment");
            if (r.caller != null && r.caller.id != (byPublisher ? o.from : o.to)) return fail("无权操作");
            float star;
            try {
                star = Float.parseFloat(r.str("commentstar"));
            } catch (NumberFormatException e) {
                star = -1;
            }
            if (star < 0 || star > 5) return fail("请选择评分");
            if (o.status != 3 || o.hasconfpay != 1 || (byPublisher ? o.commentTo : o.commentFrom) == 1) return fail("无法评价该订单");
            if (byPublisher) {
                o.commentTo = 1;
                o.commentToStar = String.valueOf(star);
                o.commentToText = r.str("commentcontent");
                o.commentToAt = now;
            } else {
                o.commentFrom = 1;
                o.commentFromStar = String.valueOf(star);
                o.commentFromText = r.str("commentcontent");
                o.commentFromAt = now;
            }
            return okStr("评价成功", "1");
        }
        if (a.equals("delorder")) {
            if (m != null && me != o.from) return fail("无权操作");
            if (o.status == 1 && o.publisherAsk == 1) return okStr("订单已取消", "1");
            if (o.status != 1 || o.to != 0) return fail("订单已被抢,请申请取消");
            o.publisherAsk = 1;
            s.refund(o, "取消订单退款");
            return okStr("订单已取消", "1");
        }
        if (a.equals("askCancelOrder")) {
            if (m != null && me != o.from) return fail("无权操作");
            if (o.status != 3 || o.hasconfpay != 0) return fail("订单状态已改变");
            if (o.fromAsk == 0) {
                o.fromAsk = 1;
                o.fromAskAt = now;
            }
            return okStr("取消申请已发送", "1");
        }
        if (a.equals("tomemberDelorder") || a.equals("tomemberAskCancelOrder")) {
            if (r.caller != null && r.caller.id != o.to) return fail("无权操作");
            if (o.status != 3 || o.hasconfpay != 0) return fail("订单状态已改变");
            if (a.equals("tomemberDelorder")) {
                if (o.haspay != 0) return fail("订单已付款,请申请取消");
                o.status = 2;
                o.toCancel = 1;
                return okStr("订单已取消", "1");
            }
            if (o.toAsk == 0) {
                o.toAsk = 1;
                o.toAskAt = now;
            }
            return okStr("取消申请已发送", "1");
        }
        if (a.equals("allowCancelOrder") || a.equals("FrommemberAllowCancelOrder")) {
            if (o.status != 3 || o.hasconfpay != 0) return fail("订单状态已改变");
            if (me == o.to && o.fromAsk == 1) o.toAllow = 1;
            else if (me == o.from && o.toAsk == 1) o.fromAllow = 1;
            else return fail("没有待处理的取消申请");
            o.status = 2;
            s.refund(o, "取消订单退款");
            return okStr("订单已取消", "1");
        }
        if (a.equals("refuseCancelOrder")) {
            if (me == o.to && o.fromAsk == 1) o.fromAsk = 0;
            else if (me == o.from && o.toAsk == 1) o.toAsk = 0;
            else return fail("没有待处理的取消申请");
            return okStr("已拒绝", "1");
        }
        if (a.equals("getallmember")) {
            List<Object> l = new ArrayList<Object>();
            for (Store.Member x : s.members.values()) {
                if (x.id != o.from && x.online && Store.km(x.lat, x.lng, o.lat, o.lng) <= o.range) l.add(UserActions.member(s, x));
            }
            return ok(l);
        }
        if (a.equals("orderPre")) {
            if (m == null) return fail("请先登录");
            long money;
            try {
                money = Store.cents(r.str("money"));
            } catch (RuntimeException e) {
                return fail("请输入正确的金额");
            }
            if (money % 100 != 0 || money <= o.money || money > 999900) return fail("报价须为高于订单金额的整数");
            if (me == o.from) return fail("不能对自己的订单议价");
            if (!open(s, o) || o.vip != 0 && o.vip != me && !o.giveOther) return fail("订单已失效");
            for (Store.Offer f : s.offers.values()) if (f.order == o.id && f.member == me) f.live = false;
            Store.Offer f = new Store.Offer();
            f.id = s.next();
            f.order = o.id;
            f.member = me;
            f.money = money;
            s.offers.put(f.id, f);
            return okStr("议价成功", "1");
        }
        Store.Member t = s.members.get(o.to);
        return t == null || t.zhifubao.isEmpty() ? fail("对方未绑定支付宝") : okStr("操作成功", t.zhifubao);
    }

    static void lapse(Store s, Store.Order o) {
        for (Store.Offer f : s.offers.values()) if (f.order == o.id) f.live = false;
    }
}
