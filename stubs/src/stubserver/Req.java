// Part of the stand-in for the ido backend: one API call as the action handlers see it (params from the query
// and the body, the caller found by the token header), and the {status, info, data} envelope of the replies.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class Req {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    final Store s;
    final String action;
    final Map<String, String> p;
    Store.Member caller;

    Req(Store s, String action, Map<String, String> p) {
        this.s = s;
        this.action = action;
        this.p = p;
    }

    String str(String k) {
        String v = p.get(k);
        return v == null ? "" : v.trim();
    }

    long num(String k) {
        try {
            return Long.parseLong(str(k));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    double dbl(String k) {
        try {
            return Double.parseDouble(str(k));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** yyyy-MM-dd HH:mm:ss as epoch ms, or -1. */
    long date(String k) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(str(k)).getTime();
        } catch (ParseException e) {
            return -1;
        }
    }

    /** The member named by the first id param that is a known member, else the token's member. */
    Store.Member member(String... keys) {
        for (String k : keys) {
            Store.Member m = s.members.get(num(k));
            if (m != null) return m;
        }
        return caller;
    }

    /** One page of the list (page and pageSize params; everything when no page is sent). */
    <T> List<T> page(List<T> all, int defSize) {
        if (!p.containsKey("page")) return all;
        int size = (int) (num("pageSize") > 0 ? num("pageSize") : defSize), from = (int) (Math.max(1, num("page")) - 1) * size;
        return from >= all.size() ? new ArrayList<T>() : new ArrayList<T>(all.subList(from, Math.min(all.size(), from + size)));
    }

    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static Map<String, Object> env(int status, String info, Object data) {
        return obj("status", status, "info", info, "data", data);
    }

    static Map<String, Object> ok(Object data) {
        return env(1, "操作成功", data);
    }

    /** A String-typed data: sent JSON-encoded, since the app re-parses it as JSON. */
    static Map<String, Object> okStr(String info, String value) {
        return env(1, info, GSON.toJson(value));
    }

    static Map<String, Object> fail(String info) {
        return env(0, info, null);
    }
}
