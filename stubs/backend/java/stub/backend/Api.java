// Part of the backend stand-in for the app's own server (which can't be had here).
// Api: what the dispatcher handlers share (paging, list mapping); the handlers are in ContentApi and PeopleApi.
package stub.backend;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

abstract class Api {
    final Store st;

    Api(Store st) { this.st = st; }

    /** Adds this group's type codes to the dispatcher table. */
    abstract void register(Map<String, Handler> table);

    static <T> List<Object> map(List<T> items, Function<T, Object> f) {
        List<Object> out = new ArrayList<Object>();
        for (T t : items) out.add(f.apply(t));
        return out;
    }

    static <T> List<T> reversed(List<T> l) { List<T> c = new ArrayList<T>(l); Collections.reverse(c); return c; }

    /**
     * One page of 20 from offset r.page(): errCode "2" when empty, else {pageIndex: offset + n, key: items, extras...}.
     */
    static <T> Reply paged(Req r, List<T> all, Function<T, Object> f, String key, Object... extra) {
        int from = r.page();
        if (from >= all.size()) return Reply.none();
        List<T> slice = all.subList(from, Math.min(all.size(), from + Store.PAGE));
        Map<String, Object> msg = Reply.m("pageIndex", from + slice.size(), key, map(slice, f));
        msg.putAll(Reply.m(extra));
        return Reply.ok(msg);
    }

    static boolean contains(String hay, String needle) { return hay != null && hay.toLowerCase().contains(needle.toLowerCase()); }
}
