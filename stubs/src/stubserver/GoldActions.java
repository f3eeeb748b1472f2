// Part of the stand-in for the ido backend: gold members and shops (applications pending until
// IdoServer.approveGold, nearby gold members, trades, catalogue, goods orders).
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static stubserver.Req.fail;
import static stubserver.Req.obj;
import static stubserver.Req.ok;
import static stubserver.Req.okStr;

class GoldActions {

    static String tradeName(Store s, String id) {
        for (JsonElement e : s.data.getAsJsonArray("trades")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) return e.getAsJsonObject().get("tradeName").getAsString();
        }
        return "";
    }

    static int toInt(String v) {
        try {
            return Integer.parseInt(v);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static Map<String, Object> app(Store s, Store.GoldApp g) {
        Store.Member m = s.members.get(g.member);
        return obj("id", g.id, "memberId", g.member, "type", g.type, "state", g.state, "sex", toInt(m.sex), "nickname", m.nikename,
                "portrait", m.img, "serviceName", g.serviceName, "serviceDetail", g.serviceDetail, "serviceImg", g.serviceImg,
                "tradeId", toInt(g.tradeId), "tradeName", tradeName(s, g.tradeId), "about", g.about, "businessNo", g.businessNo,
                "businessImg", g.businessImg, "realName", g.realName, "cardNo", g.cardNo, "cardFace", g.cardFace,
                "cardCon", g.cardCon, "fee", Store.yuan(g.fee), "totalCommentedStar", Math.round(s.star(m)),
                "updateTime", Store.time(g.updatedAt));
    }

    static Map<String, Object> store(Store s, Store.GoldApp g) {
        Store.Member m = s.members.get(g.member);
        return obj("mainImgs", g.serviceImg, "memberId", String.valueOf(g.member), "nickname", m.nikename,
                "portrait", Store.IMG + m.img, "storeDesc", g.serviceDetail, "storeName", g.serviceName);
    }

    static Map<String, Object> handle(Req r) {
        Store s = r.s;
        String a = r.action;
        long now = s.now();
        if (a.equals("getAllTrade")) return ok(s.data.getAsJsonArray("trades"));
        if (a.equals("getNearGoldObj")) {
            List<Store.GoldApp> l = new ArrayList<Store.GoldApp>();
            double lat = r.dbl("lat"), lng = r.dbl("lon");
            for (Store.GoldApp g : s.golds.values()) {
                if (g.state != 1 || g.type != r.num("type")) continue;
                Store.Member m = s.members.get(g.member);
                int i = 0;
                while (i < l.size() && Store.km(lat, lng, s.members.get(l.get(i).member).lat, s.members.get(l.get(i).member).lng)
                        <= Store.km(lat, lng, m.lat, m.lng)) i++;
                l.add(i, g);
            }
            List<Object> out = new ArrayList<Object>();
            for (Store.GoldApp g : r.page(l, 15)) out.add(app(s, g));
            return ok(out);
        }
        if (a.equals("updateGoldObj")) {
            Store.GoldApp g = s.golds.get(r.num("id"));
            if (g == null || g.state != 1) return fail("服务不存在");
            if (r.caller != null && r.caller.id != g.member) return fail("无权操作");
            g.serviceName = r.str("serviceName");
            g.serviceDetail = r.str("serviceDetail");
            g.tradeId = r.str("tradeName");
            g.about = r.str("about");
            g.serviceImg = r.str("serviceImg");
            g.updatedAt = now;
            return okStr("修改成功", "1");
        }
        if (a.equals("goldOrderJson")) {
            JsonObject ship;
            List<JsonElement> goods = new ArrayList<JsonElement>();
            try {
                ship = JsonParser.parseString(r.str("shippingInfo")).getAsJsonObject();
                for (JsonElement e : JsonParser.parseString(r.str("goodsList")).getAsJsonArray()) goods.add(e);
            } catch (RuntimeException e) {
                return fail("订单信息有误");
            }
            Store.GoldApp g = s.goldOf(str(ship, "bossId").isEmpty() ? -1 : Long.parseLong(str(ship, "bossId")));
            Store.Member buyer = s.members.get((long) toInt(str(ship, "memberId")));
            if (buyer == null) buyer = r.caller;
            if (g == null || g.state != 1 || g.type != 1) return fail("店铺不存在");
            if (buyer == null) return fail("请先登录");
            if (goods.isEmpty()) return fail("请选择商品");
            Store.ShopOrder o = new Store.ShopOrder();
            List<Object[]> take = new ArrayList<Object[]>();
            for (JsonElement e : goods) {
                Store.Goods item = null;
                for (Store.Goods x : g.goods) if (String.valueOf(x.id).equals(str(e.getAsJsonObject(), "goodsId"))) item = x;
                int n = toInt(str(e.getAsJsonObject(), "count"));
                if (item == null || n <= 0) return fail("商品不存在");
                if (n > item.inventory) return fail(item.name + "库存不足");
                take.add(new Object[]{item, n});
                o.total += item.price * n;
                o.lines.add(new String[]{item.name, String.valueOf(n), Store.yuan(item.price)});
            }
            for (Object[] t : take) ((Store.Goods) t[0]).inventory -= (Integer) t[1];
            o.id = s.next();
            o.buyer = buyer.id;
            o.boss = g.member;
            o.fee = g.fee;
            o.total += g.fee;
            o.address = str(ship, "address");
            o.contactName = str(ship, "contactName");
            o.contactPhone = str(ship, "contactPhone");
            o.notes = str(ship, "notes");
            o.shippingType = str(ship, "shippingType");
            o.createdAt = o.updatedAt = now;
            s.shopOrders.put(o.id, o);
            return okStr("下单成功", String.valueOf(o.id));
        }
        if (a.equals("goldOrderDetail")) {
            Store.ShopOrder o = s.shopOrders.get(r.num("goldOrderId"));
            if (o == null) return fail("订单不存在");
            Store.Member boss = s.members.get(o.boss);
            List<Object> goods = new ArrayList<Object>();
            for (String[] l : o.lines) goods.add(obj("name", l[0], "count", l[1], "price", l[2]));
            return ok(obj("shippingDetail", obj("address", o.address, "contactName", o.contactName, "orderId", String.valueOf(o.id),
                    "diliveryPhone", boss.tel, "diliveryman", boss.nikename, "contactPhone", o.contactPhone, "notes", o.notes,
                    "shippingType", o.shippingType, "status", o.status, "updateTime", String.valueOf(o.updatedAt),
                    "fee", Store.yuan(o.fee)), "storeInfo", store(s, s.goldOf(o.boss)), "goodsList", goods));
        }

        if (!a.matches("goToGold|getGoldVerify|goldCancel|getGoldCataloguePage|goldOrderListView")) return null;
        Store.Member m = r.member("memberId");
        if (m == null) return fail("用户不存在");
        Store.GoldApp g = s.goldOf(m.id);
        if (a.equals("goToGold")) {
            if (g != null && g.state < 2) return fail(g.state == 0 ? "您的申请正在审核中" : "您已通过审核");
            int type = (int) r.num("type");
            if (type != 1 && type != 2) return fail("申请类型有误");
            if (r.str("serviceName").isEmpty() || r.str("realName").isEmpty() || r.str("cardNo").isEmpty()) return fail("请填写完整信息");
            g = new Store.GoldApp();
            g.id = s.next();
            g.member = m.id;
            g.type = type;
            g.serviceImg = r.str("serviceImg");
            g.serviceName = r.str("serviceName");
            g.serviceDetail = r.str("serviceDetail");
            g.tradeId = r.str("tradeId");
            g.about = r.str("about");
            g.businessNo = r.str("businessNo");
            g.businessImg = r.str("businessImg");
            g.realName = r.str("realName");
            g.cardNo = r.str("cardNo");
            g.cardFace = r.str("cardFace");
            g.cardCon = r.str("cardCon");
            g.updatedAt = now;
            s.golds.put(g.id, g);
            m.goldUser = "-1";
            return okStr("申请已提交", "1");
        }
        if (a.equals("getGoldVerify")) return g == null || g.state == 3 ? fail("您还没有提交申请") : ok(app(s, g));
        if (a.equals("goldCancel")) {
            if (g == null || g.state != 1) return fail("您还不是金牌用户");
            g.state = 3;
            m.goldUser = "0";
            return okStr("撤销成功", "1");
        }
        if (a.equals("getGoldCataloguePage")) {
            if (g == null || g.state != 1 || g.type != 1) return fail("店铺不存在");
            List<String> cats = new ArrayList<String>();
            List<Object> l = new ArrayList<Object>();
            for (Store.Goods x : g.goods) {
                if (!cats.contains(x.category)) cats.add(x.category);
                l.add(obj("goodsId", String.valueOf(x.id), "cateId", String.valueOf(cats.indexOf(x.category) + 1), "category", x.category,
                        "name", x.name, "description", x.description, "img", x.img, "price", Store.yuan(x.price), "discount", "",
                        "inventory", String.valueOf(x.inventory)));
            }
            Map<String, Object> b = store(s, g);
            b.put("list", l);
            return ok(b);
        }
        List<Object> l = new ArrayList<Object>();
        for (Store.ShopOrder o : s.shopOrders.values()) {
            if (o.buyer != m.id) continue;
            Map<String, Object> st = store(s, s.goldOf(o.boss));
            l.add(0, obj("id", String.valueOf(o.id), "status", o.status, "mainImgs", st.get("mainImgs"), "storeName", st.get("storeName"),
                    "nickName", st.get("nickname"), "totalMoney", Store.yuan(o.total), "createTime", String.valueOf(o.createdAt)));
        }
        return ok(l);
    }

    static String str(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? "" : e.getAsString().trim();
    }
}
