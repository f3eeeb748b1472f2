// Part of the stand-in for the ido backend (host api.reward.example): video reward tasks, their videos, likes,
// favourites, topics, rankings and reports.
package stubserver;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubserver.Req.fail;
import static stubserver.Req.obj;
import static stubserver.Req.ok;
import static stubserver.Req.okStr;

class RewardActions {

    static Map<String, Object> detail(Store s, Store.Task k, long viewer) {
        Store.Member f = s.members.get(k.member);
        boolean published = false;
        for (Store.Video v : s.videos.values()) published |= v.task == k.id && v.member == viewer;
        return obj("id", k.id, "imgs", k.imgs, "money", Store.yuan(k.money), "nickname", f.nikename, "portrait", Store.IMG + f.img,
                "createTime", k.createdAt, "words", k.words, "deadline", k.deadline, "hasFocused", k.collectors.contains(viewer) ? 1 : 0,
                "labels", k.labels, "hasPublished", published ? 1 : 0, "scope", k.scope, "address", k.address);
    }

    static Map<String, Object> video(Store s, Store.Video v, long viewer) {
        Store.Member f = s.members.get(v.member);
        return obj("id", v.id, "mediaOrderId", v.task, "money", Store.yuan(s.tasks.get(v.task).money), "nickname", f.nikename,
                "portrait", Store.IMG + f.img, "createTime", v.at, "words", v.words, "praise", v.likers.size(),
                "hasPraised", v.likers.contains(viewer) ? 1 : 0, "hasPaied", v.likers.contains(viewer) ? 1 : 0,
                "videoUrl", v.videoUrl, "videoPictureUrl", v.pic);
    }

    static Map<String, Object> handle(Req r) {
        Store s = r.s;
        String a = r.action;
        long now = s.now();
        if (a.equals("report")) {
            if (r.str("id").isEmpty()) return fail("举报对象不存在");
            s.reports.add(Store.rec("type", r.str("type"), "id", r.str("id"), "memberId",
                    r.caller == null ? "" : String.valueOf(r.caller.id), "time", Store.time(now)));
            return okStr("举报成功", "1");
        }
        if (!a.matches("saveOneMediaOrder|getOneMediaOrder|memberLabel|insertLabel|collectMedia|deleteCollectMedia|"
                + "collectMediaOrderView|joinedMediaOrderView|publishedMediaOrderView|dynamicViewRank|dynamicViewAll|dynamicView|"
                + "dynamicPraise|dynamicPraiseCancel|insertDynamic")) return null;
        Store.Member m = r.member("memberId");
        if (m == null) return fail("请先登录");
        if (a.equals("saveOneMediaOrder")) {
            long money, deadline = r.date("deadline");
            try {
                money = Store.cents(r.str("money"));
            } catch (RuntimeException e) {
                return fail("请输入正确的金额");
            }
            if (r.str("words").isEmpty()) return fail("请输入悬赏内容");
            if (r.str("imgs").isEmpty()) return fail("请上传封面图片");
            if (money % 100 != 0 || money < 1000 || money > 999900) return fail("悬赏金额须为10-9999元的整数");
            if (deadline <= now) return fail("截止时间须晚于当前时间");
            Store.Task k = new Store.Task();
            k.id = s.next();
            k.member = m.id;
            k.scope = "1".equals(r.str("scope")) ? "1" : "0";
            k.words = r.str("words");
            k.imgs = r.str("imgs");
            k.labels = r.str("labels");
            k.address = r.str("address");
            k.districtId = r.str("districtId");
            k.money = money;
            k.deadline = deadline;
            k.createdAt = now;
            k.lat = r.dbl("lat");
            k.lng = r.dbl("lng");
            s.tasks.put(k.id, k);
            return Req.env(1, "发布成功", obj("mediaOrderId", k.id));
        }
        if (a.equals("memberLabel")) {
            final Map<String, Integer> count = new LinkedHashMap<String, Integer>();
            for (JsonElement e : s.data.getAsJsonArray("hotLabels")) count.put(e.getAsString(), 0);
            for (Store.Task k : s.tasks.values()) {
                for (String l : k.labels.split(",")) {
                    if (!l.trim().isEmpty()) count.put(l.trim(), count.containsKey(l.trim()) ? count.get(l.trim()) + 1 : 1);
                }
            }
            List<String> hot = new ArrayList<String>();
            for (String l : count.keySet()) {
                int i = 0;
                while (i < hot.size() && count.get(hot.get(i)) >= count.get(l)) i++;
                hot.add(i, l);
            }
            List<Object> l = new ArrayList<Object>();
            for (String h : hot.subList(0, Math.min(10, hot.size()))) l.add(obj("content", h));
            return ok(obj("hotLabels", l, "privateLabels", m.rewardLabels));
        }
        if (a.equals("insertLabel")) {
            String l = r.str("label");
            if (l.isEmpty()) return fail("话题不能为空");
            if (!m.rewardLabels.contains(l)) m.rewardLabels.add(l);
            return okStr("添加成功", "1");
        }
        if (a.equals("collectMediaOrderView") || a.equals("joinedMediaOrderView") || a.equals("publishedMediaOrderView")) {
            List<Object> l = new ArrayList<Object>();
            if (a.equals("joinedMediaOrderView")) {
                for (Store.Video v : s.videos.values()) {
                    if (v.member != m.id) continue;
                    Map<String, Object> j = video(s, v, m.id);
                    j.put("rank", s.ranked(v.task).indexOf(v) + 1);
                    l.add(0, j);
                }
                return ok(r.page(l, 15));
            }
            for (Store.Task k : s.tasks.values()) {
                if (a.equals("collectMediaOrderView") && k.collectors.contains(m.id)) l.add(0, detail(s, k, m.id));
                if (a.equals("publishedMediaOrderView") && k.member == m.id && k.paid) {
                    List<Object> vs = new ArrayList<Object>();
                    for (Store.Video v : s.videos.values()) if (v.task == k.id) vs.add(0, obj("id", v.id, "mediaOrderId", k.id, "videoPictureUrl", v.pic));
                    l.add(0, obj("mediaOrderView", obj("id", k.id, "words", k.words, "money", Store.yuan(k.money),
                            "createTime", k.createdAt, "deadline", k.deadline), "dynamicCount", vs.size(), "dynamicViewList", vs));
                }
            }
            return ok(r.page(l, 15));
        }
        if (a.matches("dynamicView|dynamicPraise|dynamicPraiseCancel")) {
            Store.Video v = s.videos.get(r.num("dynamicId"));
            if (v == null) return fail("视频不存在");
            if (a.equals("dynamicView")) return ok(video(s, v, m.id));
            if (a.equals("dynamicPraise") ? !v.likers.add(m.id) : !v.likers.remove(m.id)) {
                return fail(a.equals("dynamicPraise") ? "您已经赞过了" : "您还没有赞过");
            }
            return okStr("操作成功", String.valueOf(v.likers.size()));
        }
        Store.Task k = s.tasks.get(r.num(r.p.containsKey("mediaId") ? "mediaId" : "mediaOrderId"));
        if (k == null) return fail("悬赏不存在");
        if (a.equals("getOneMediaOrder")) return ok(detail(s, k, m.id));
        if (a.equals("collectMedia")) {
            k.collectors.add(m.id);
            return okStr("收藏成功", "1");
        }
        if (a.equals("deleteCollectMedia")) {
            k.collectors.remove(m.id);
            return okStr("取消收藏", "1");
        }
        if (a.equals("dynamicViewRank") || a.equals("dynamicViewAll")) {
            List<Store.Video> vs = new ArrayList<Store.Video>();
            if (a.equals("dynamicViewRank")) vs = s.ranked(k.id);
            else for (Store.Video v : s.videos.values()) if (v.task == k.id) vs.add(0, v);
            List<Object> l = new ArrayList<Object>();
            for (Store.Video v : r.page(vs, 16)) l.add(video(s, v, m.id));
            return ok(l);
        }
        if (!k.paid || k.deadline <= now) return fail("悬赏已结束");
        if (r.str("videoUrl").isEmpty()) return fail("请先上传视频");
        for (Store.Video v : s.videos.values()) if (v.task == k.id && v.member == m.id) return fail("您已参与过该悬赏");
        Store.Video v = new Store.Video();
        v.id = s.next();
        v.task = k.id;
        v.member = m.id;
        v.words = r.str("words");
        v.districtId = r.str("districtId");
        v.videoUrl = r.str("videoUrl");
        v.pic = r.str("videoPictureUrl");
        v.at = now;
        s.videos.put(v.id, v);
        return okStr("发布成功", "1");
    }
}
