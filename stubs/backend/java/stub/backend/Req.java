// Part of the backend stand-in for the app's own server (which can't be had here).
// Req: one decoded dispatcher call (envelope + msg), with lenient readers.
package stub.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;


final class Req {
    final String type;
    final JsonObject msg;
    final String uIdText;    // the envelope uId as sent ("" = guest)
    final Store.User user;   // null for guests and unknown ids

    Req(String type, JsonObject msg, String uIdText, Store.User user) {
        this.type = type; this.msg = msg; this.uIdText = uIdText; this.user = user;
    }

    /** Parses the envelope; msg may be a JSON string, "", null, absent, or an object. */
    static Req parse(String data, Store store) {
        JsonObject env = JsonParser.parseString(data).getAsJsonObject();
        String type = text(env.get("type"));
        JsonObject msg = new JsonObject();
        JsonElement m = env.get("msg");
        if (m != null && m.isJsonObject()) msg = m.getAsJsonObject();
        else if (m != null && m.isJsonPrimitive() && !m.getAsString().trim().isEmpty()) {
            try {
                JsonElement inner = JsonParser.parseString(m.getAsString());
                if (inner.isJsonObject()) msg = inner.getAsJsonObject();
            } catch (RuntimeException e) { /* unreadable msg counts as {} */ }
        }
        String uid = text(env.get("uId"));
        int id = toInt(env.get("uId"), 0);
        return new Req(type, msg, uid, id == 0 ? null : store.findUser(id));
    }

    int uid() { return user == null ? 0 : user.uId; }
    boolean has(String k) { JsonElement e = msg.get(k); return e != null && !e.isJsonNull(); }
    int i(String k) { return toInt(msg.get(k), 0); }
    int i(String k, int def) { return toInt(msg.get(k), def); }
    String s(String k) { return text(msg.get(k)); }
    int page() { return Math.max(0, i("pageIndex")); }

    /** Numbers or numeric strings ("12", " 3 ", "2.0") to int; anything else gives def. */
    static int toInt(JsonElement e, int def) {
        if (e == null || !e.isJsonPrimitive()) return def;
        JsonPrimitive p = e.getAsJsonPrimitive();
        try {
            if (p.isNumber()) return p.getAsNumber().intValue();
            if (p.isBoolean()) return p.getAsBoolean() ? 1 : 0;
            String s = p.getAsString().trim();
            return s.isEmpty() ? def : (int) Double.parseDouble(s);
        } catch (NumberFormatException ex) { return def; }
    }
    static String text(JsonElement e) { return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString(); }
}
