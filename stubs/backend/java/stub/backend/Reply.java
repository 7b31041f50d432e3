// Part of the backend stand-in for the app's own server (which can't be had here).
// Reply: what a dispatcher handler answers (errCode, errMsg, msg object serialised to a JSON string).
package stub.backend;

import java.util.LinkedHashMap;
import java.util.Map;

final class Reply {
    final String errCode, errMsg;
    final Object msg;        // a Map / List (serialised to a JSON string) or null for "{}"
    String uId;              // overrides the echoed envelope uId (REGISTER)

    Reply(String errCode, String errMsg, Object msg) { this.errCode = errCode; this.errMsg = errMsg; this.msg = msg; }
    static Reply ok(Object msg) { return new Reply("0", "", msg); }
    static Reply ok() { return new Reply("0", "", null); }
    static Reply none() { return new Reply("2", "没有更多数据了", null); }
    static Reply refuse(String why) { return new Reply("2", why, null); }
    static Reply takenDown(String why) { return new Reply("3", why, null); }
    static Reply error(String why) { return new Reply("1", why, null); }
    static Reply guest() { return error("请先登录"); }

    /** A fresh ordered map from key/value pairs: m("a", 1, "b", "x"). */
    static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<String, Object>();
        for (int i = 0; i + 1 < kv.length; i += 2) map.put((String) kv[i], kv[i + 1]);
        return map;
    }
}
