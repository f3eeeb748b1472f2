// Part of the stand-in for the ido backend: member actions (login, profile, position, tags, ratings) and the
// plain ones fed from data.json (ads, news, canned texts, system tags, customer phone, version, feedback).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static stubserver.Req.fail;
import static stubserver.Req.obj;
import static stubserver.Req.ok;
import static stubserver.Req.okStr;

class UserActions {

    static Map<String, Object> member(Store s, Store.Member m) {
        if (m == null) return null;
        return obj("id", m.id, "nikename", m.nikename, "img", m.img, "avatarUrl", Store.IMG + m.img,
                "sex", m.sex, "level", m.level, "tel", m.tel, "lat", String.valueOf(m.lat), "lng", String.valueOf(m.lng),
                "fadannumber", m.fadan, "jiedannumber", m.jiedan, "star", s.star(m), "totalComplaintTimes", m.complaints);
    }

    static Map<String, Object> account(Store s, Store.Member m) {
        Map<String, Object> a = member(s, m);
        boolean right = false, left = false;
        for (Store.Order o : s.orders.values()) {
            if (o.status != 3) continue;
            if (o.from == m.id && (o.haspay == 0 || o.version == 3 || o.askMoney > 0 || o.toAsk == 1
                    || o.hasconfpay == 1 && o.commentTo == 0)) right = true;
            if (o.to == m.id && (o.fromAsk == 1 && o.toAllow == 0 || o.hasconfpay == 1 && o.commentFrom == 0)) left = true;
        }
        a.putAll(obj("zhifubao", m.zhifubao, "weixin", m.weixin, "label", join(m.tags),
                "txmoney", Store.yuan(m.tx), "totalincome", Store.yuan(m.shouru), "lock", "0", "devicetype", m.devicetype,
                "devicenumber", m.devicenumber, "vercode", m.vercode, "regtime", m.regtime, "districtid", m.districtid,
                "tsstatic", m.tsstatic, "vipstarttime", m.vipstarttime, "vipendtime", m.vipendtime,
                "qdstartime", m.qdstartime, "qdendtime", m.qdendtime, "isDo", m.isDo, "isMute", m.isMute,
                "hasApplyVip", m.hasApplyVip, "goldUser", m.goldUser, "address", m.address,
                "rightUnRead", right ? "1" : "0", "leftTopUnRead", left ? "1" : "0"));
        return a;
    }

    static String join(List<String> l) {
        StringBuilder b = new StringBuilder();
        for (String x : l) b.append(b.length() > 0 ? "," : "").append(x);
        return b.toString();
    }

    static void place(Req r, Store.Member m, String lngKey) {
        if (r.str("lat").length() > 0 && r.str(lngKey).length() > 0) {
            m.lat = r.dbl("lat");
            m.lng = r.dbl(lngKey);
        }
    }

    static Map<String, Object> handle(Req r) {
        Store s = r.s;
        String a = r.action;
        if (a.equals("login")) {
            if (!r.str("tel").matches("1\\d{10}")) return fail("请输入正确的手机号");
            Store.Member m = s.login(r.str("tel"));
            place(r, m, "lng");
            m.address = r.str("address");
            m.districtid = r.str("districtid");
            m.devicenumber = r.str("devicenumber");
            if (r.str("devicetype").length() > 0) m.devicetype = r.str("devicetype");
            Map<String, Object> d = account(s, m);
            d.put("token", m.token);
            return Req.env(1, "登录成功", d);
        }
        if (a.equals("defaultContens")) return ok(s.data.get("defaultContents"));
        if (a.equals("getServiceNum")) {
            JsonObject phones = s.data.getAsJsonObject("servicePhone");
            JsonElement e = phones.get(r.str("districtId"));
            return okStr("操作成功", (e != null ? e : phones.get("default")).getAsString());
        }
        if (a.equals("systemlabel")) {
            JsonArray all = s.data.getAsJsonArray("systemTags");
            int half = (all.size() + 1) / 2, from = "1".equals(r.str("loadnumber")) ? half : 0;
            List<Object> l = new ArrayList<Object>();
            for (int i = from; i < Math.min(all.size(), from + half); i++) l.add(obj("name", all.get(i).getAsString()));
            return ok(l);
        }
        if (a.equals("adarea")) {
            List<Object> city = new ArrayList<Object>(), province = new ArrayList<Object>();
            for (JsonElement e : s.data.getAsJsonArray("ads")) {
                JsonObject ad = e.getAsJsonObject();
                Object item = obj("img", ad.get("img").getAsString(), "link", ad.get("link").getAsString());
                String c = ad.get("city").getAsString(), p = ad.get("province").getAsString();
                if (c.isEmpty() || c.equals(r.str("cityname"))) city.add(item);
                if (p.isEmpty() || p.equals(r.str("provincename"))) province.add(item);
            }
            return ok(obj("province", province, "city", city));
        }
        if (a.equals("version")) return ok(s.version);
        if (a.equals("suggest")) {
            if (r.str("content").isEmpty()) return fail("请输入您的意见");
            Store.Member m = r.member("memberid");
            s.feedback.add(Store.rec("memberid", m == null ? "" : String.valueOf(m.id), "content", r.str("content"), "time", Store.time(s.now())));
            return okStr("感谢您的反馈", "1");
        }
        if (a.equals("getuserinfo")) {
            List<Object> l = new ArrayList<Object>();
            for (Store.Member m : s.members.values()) {
                if (m.online && (m.lat != 0 || m.lng != 0) && Store.km(r.dbl("lat"), r.dbl("lng"), m.lat, m.lng) <= 10) {
                    l.add(member(s, m));
                }
            }
            return ok(l);
        }
        if (a.equals("getapk") && r.member("memberid") == null) return ok(s.version);

        Store.Member m = r.member("memberid", "id", "memberId");
        if (m == null) return a.matches("editMemberLoginStatus|getmembermes|getUserUnRead|setUserStatus|reSetDeviceNumber|"
                + "getapk|editmembermes|surememberimg|buyvip|setqdrule|addlabel|removelabel|mylabel|guzhucomment|huobaocomment")
                ? fail("用户不存在") : null;
        if (a.equals("editMemberLoginStatus")) {
            m.token = null;
            m.online = false;
            return okStr("已退出", "1");
        }
        if (a.equals("getmembermes") || a.equals("getUserUnRead")) return ok(account(s, m));
        if (a.equals("setUserStatus")) {
            if (!r.str("isDo").matches("[01]")) return fail("状态错误");
            m.isDo = r.str("isDo");
            return okStr("操作成功", m.isDo);
        }
        if (a.equals("reSetDeviceNumber")) {
            m.devicenumber = r.str("devicenumber");
            return ok(account(s, m));
        }
        if (a.equals("getapk")) {
            place(r, m, "lng");
            m.vercode = r.str("vercode");
            return okStr("操作成功", "1");
        }
        if (a.equals("editmembermes")) {
            String type = r.str("type"), v = r.str("content");
            if (v.isEmpty()) return fail("内容不能为空");
            if (type.equals("1")) m.nikename = v;
            else if (type.equals("2")) m.weixin = v;
            else if (type.equals("3") && v.matches("[12]")) m.sex = v;
            else if (type.equals("4")) m.zhifubao = v;
            else return fail("修改失败");
            return okStr("修改成功", v);
        }
        if (a.equals("surememberimg")) {
            if (r.str("img").isEmpty()) return fail("头像不能为空");
            m.img = r.str("img");
            return okStr("修改成功", "1");
        }
        if (a.equals("buyvip")) {
            if ("2".equals(m.level)) return fail("您已经是VIP");
            m.hasApplyVip = true;
            return okStr("申请已提交", "1");
        }
        if (a.equals("setqdrule")) {
            if (!r.str("tsstatic").matches("[12]")) return fail("设置失败");
            m.tsstatic = r.str("tsstatic");
            m.qdstartime = r.str("qdstartime");
            m.qdendtime = r.str("qdendtime");
            return okStr("设置成功", "1");
        }
        if (a.equals("addlabel")) {
            String t = r.str("labelname");
            if (t.isEmpty()) return fail("标签不能为空");
            if (m.tags.contains(t)) return fail("标签已存在");
            m.tags.add(t);
            return okStr("添加成功", "1");
        }
        if (a.equals("removelabel")) {
            return m.tags.remove(r.str("labelname")) ? okStr("删除成功", "1") : fail("标签不存在");
        }
        if (a.equals("mylabel")) {
            List<Object> l = new ArrayList<Object>();
            for (String t : m.tags) l.add(obj("labelname", t));
            return ok(l);
        }
        if (a.equals("guzhucomment") || a.equals("huobaocomment")) {
            boolean taker = a.equals("huobaocomment");
            List<Store.Order> rated = new ArrayList<Store.Order>();
            for (Store.Order o : s.orders.values()) {
                if (taker ? o.to == m.id && o.commentTo == 1 : o.from == m.id && o.commentFrom == 1) rated.add(0, o);
            }
            List<Object> l = new ArrayList<Object>();
            for (Store.Order o : r.page(rated, 15)) {
                if (taker) {
                    l.add(obj("frommemberid", String.valueOf(o.from), "tomemberid", String.valueOf(o.to),
                            "commentstartoperson", o.commentToStar, "commentcontenttoperson", o.commentToText,
                            "commenttimetoperson", Store.time(o.commentToAt), "guzhumes", member(s, s.members.get(o.from))));
                } else {
                    l.add(obj("frommemberid", "", "tomemberid", String.valueOf(o.to),
                            "commentstarfromperson", o.commentFromStar, "commentcontentfromperson", o.commentFromText,
                            "commenttimefromperson", Store.time(o.commentFromAt), "huobaomes", member(s, s.members.get(o.to))));
                }
            }
            return ok(l);
        }
        return null;
    }
}
