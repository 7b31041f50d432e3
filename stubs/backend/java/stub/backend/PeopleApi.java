// Part of the backend stand-in for the app's own server (which can't be had here).
// PeopleApi: session/config, users and follows, messages, points/cards/titles, shares, events and feedback
// type codes (server-api.md §2.1 #1-13, #36-53, #56).
package stub.backend;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import static stub.backend.Reply.m;

final class PeopleApi extends Api {
    PeopleApi(Store st) { super(st); }

    @Override
    void register(Map<String, Handler> t) {
        t.put("START", this::start);
        t.put("REGISTER", this::login);
        t.put("REGISTRATIONIDBINDING", this::bindPushId);
        t.put("UPDATEDESCRIPTION", this::updateDescription);
        t.put("DISCLAIMER", r -> Reply.ok(m("dTitle", st.config.dTitle, "dInfo", st.config.dInfo)));
        t.put("MINE", this::mine);
        t.put("USERINFO", r -> r.user == null ? Reply.guest() : Reply.ok(m("userBean", Beans.perUser(st, r.user))));
        t.put("UPDATEUSER", this::updateUser);
        t.put("NEWPARENTINFOOFUSER", this::parentInfoOfUser);
        t.put("NEWPARENTINFO", this::parentInfo);
        t.put("USERATT", this::follow);
        t.put("ATTSANDFANS", this::followsAndFans);
        t.put("ANCHOR", this::anchors);
        t.put("COMMENTANDNOTICE", this::news);
        t.put("NOTICE", this::notice);
        t.put("LEVEL", this::level);
        t.put("SIGNIN", this::signIn);
        t.put("POINTRECORD", this::pointRecord);
        t.put("POINTPAY", this::pointPay);
        t.put("USECARDFORRECORD", this::useCard);
        t.put("TITLE", this::titles);
        t.put("STORYSHARE", this::storyShare);
        t.put("UPDATESTORYSHARE", r -> shareDone(r, "story", r.i("ssId"), r.i("ssStatus")));
        t.put("TITLESHARE", this::titleShare);
        t.put("UPDATETITLESHARE", r -> shareDone(r, "title", r.i("tsId"), r.i("tsStatus")));
        t.put("USERSHARE", this::userShare);
        t.put("ACTIVITY", r -> paged(r, new ArrayList<Store.Event>(st.events.values()), e -> Beans.event(st, e, r.uid()), "activityList"));
        t.put("MYACTIVITY", this::myActivity);
        t.put("ACTIVITYJOIN", this::activityJoin);
        t.put("ACTIVITYJOININFO", this::joinActivity);
        t.put("SHOWJOINCODE", this::showJoinCode);
        t.put("FEEDBACK", this::feedback);
    }

    // ---- session / config ----
    Reply start(Req r) {
        Store.User u = r.user;
        int news = u == null ? 0 : st.unreadNews(u.uId);
        Store.Config c = st.config;
        Map<String, Object> view = m("startFlag", c.startFlag, "version", c.version, "startImg", st.url(c.startImg), "serverIp", st.baseUrl(),
                "news", news, "downloadPath", st.url(c.downloadPath), "uHeadImgUrl", u == null ? "" : st.avatar(u),
                "appShowInfo", c.appShowType == 0 ? st.url(c.appShowInfo) : c.appShowInfo, "appShowType", c.appShowType);
        return Reply.ok(m("startView", view, "news", news, "newComment", u == null ? 0 : st.commentsAfter(u.uId, u.commentsReadAt)));
    }

    /** Find-or-create by uOpenId. flag 0 = new user (the app opens the baby guide), 1 = known. */
    Reply login(Req r) {
        String openId = r.s("uOpenId").trim();
        if (openId.isEmpty()) return Reply.error("缺少 uOpenId");
        Store.User u = st.findUserByOpenId(openId);
        boolean isNew = u == null;
        if (isNew) u = st.createUser(openId);
        String[] keys = {"uNickName", "uHeadImageUrl", "uSex", "uCountry", "uProvince", "uCity"};
        for (String k : keys) {
            String v = r.s(k).trim();
            if (v.isEmpty() || v.equals("null")) continue;
            if (isNew || field(u, k).isEmpty()) setField(u, k, v);   // a known user keeps what they edited in the app
        }
        if (u.uNickName.isEmpty()) u.uNickName = "游客" + u.uId;     // visitor login sends only uOpenId
        Reply rep = Reply.ok(m("flag", isNew ? 0 : 1, "uHeadImgUrl", st.avatar(u)));
        rep.uId = String.valueOf(u.uId);
        return rep;
    }

    Reply bindPushId(Req r) {
        if (r.user == null) return Reply.guest();
        r.user.registrationId = r.s("registrationId");
        return Reply.ok();
    }

    Reply updateDescription(Req r) {
        try {
            return Reply.ok(m("url", st.baseUrl() + "/pages/version.html?v=" + URLEncoder.encode(r.s("version"), "UTF-8")));
        } catch (UnsupportedEncodingException e) { throw new IllegalStateException(e); }
    }

    // ---- users ----
    static String field(Store.User u, String k) {
        switch (k) {
            case "uNickName": return u.uNickName;
            case "uHeadImageUrl": return u.uHeadImageUrl;
            case "uSex": return u.uSex;
            case "uCountry": return u.uCountry;
            case "uProvince": return u.uProvince;
            case "uCity": return u.uCity;
            case "uBabyBirthday": return u.uBabyBirthday;
            case "uBabySex": return u.uBabySex;
            case "uBabyName": return u.uBabyName;
            default: return u.uExplain;
        }
    }
    static void setField(Store.User u, String k, String v) {
        switch (k) {
            case "uNickName": u.uNickName = v; break;
            case "uHeadImageUrl": u.uHeadImageUrl = v; break;
            case "uSex": u.uSex = v; break;
            case "uCountry": u.uCountry = v; break;
            case "uProvince": u.uProvince = v; break;
            case "uCity": u.uCity = v; break;
            case "uBabyBirthday": u.uBabyBirthday = v; break;
            case "uBabySex": u.uBabySex = v; break;
            case "uBabyName": u.uBabyName = v; break;
            case "uExplain": u.uExplain = v; break;
            default:
        }
    }

    Reply mine(Req r) {
        Store.User u = r.user;
        if (u == null) return Reply.guest();
        int favStories = 0, likedRecs = 0, events = 0;
        for (int id : u.favStories) if (st.story(id) != null && !st.story(id).offline) favStories++;
        for (int id : u.likedRecs) if (st.isLive(st.record(id))) likedRecs++;
        for (Store.Join j : st.joins) if (j.uId == u.uId) events++;
        Map<String, Object> query = m("uHeadImageUrl", st.avatar(u), "cqCount", st.commentsAfter(u.uId, u.commentsReadAt),
                "startTime", "0", "endTime", st.time(st.now()));
        return Reply.ok(m("userInfo", Beans.my(st, u), "commentQuery", query, "recordCount", st.recordsOfUser(u.uId).size(),
                "activeCount", events, "colStoryCount", favStories, "colRecCount", likedRecs, "myNewsCount", st.unreadNews(u.uId)));
    }

    /** Partial update: "" keeps a field. */
    Reply updateUser(Req r) {
        Store.User u = r.user;
        if (u == null) return Reply.guest();
        String[] keys = {"uBabyBirthday", "uBabySex", "uNickName", "uSex", "uBabyName", "uExplain", "uCountry", "uProvince", "uCity", "uHeadImageUrl"};
        for (String k : keys) { String v = r.s(k).trim(); if (!v.isEmpty()) setField(u, k, v); }
        st.checkProfileReward(u);
        return Reply.ok();
    }

    Store.User target(Req r) { int id = r.i("uId"); return id == 0 ? r.user : st.findUser(id); }

    Reply parentInfoOfUser(Req r) {
        Store.User u = target(r);
        if (u == null) return Reply.refuse("用户不存在");
        return Reply.ok(m("userView", Beans.newUserInfo(st, u), "attStatus", r.user != null && r.user.following.contains(u.uId) ? 0 : 1));
    }

    /** mark 0: the user's records (paged); mark 1: grouped by album; mark 2 (books): none. */
    Reply parentInfo(Req r) {
        Store.User u = target(r);
        if (u == null) return Reply.refuse("用户不存在");
        List<Store.Record> recs = st.recordsOfUser(u.uId);
        int mark = r.i("mark");
        if (mark == 0) return paged(r, recs, x -> Beans.newRecordView(st, x), "recViewList", "recCount", recs.size());
        if (mark != 1 || recs.isEmpty() || r.page() > 0) return Reply.none();
        List<Object> groups = Beans.byAlbum(st, recs);
        return Reply.ok(m("albCount", groups.size(), "albumsRecList", groups));
    }

    Reply follow(Req r) {
        if (r.user == null) return Reply.guest();
        Store.User other = st.findUser(r.i("uAttId"));
        if (other == null || other.uId == r.uid()) return Reply.refuse("无法关注该用户");
        boolean on = r.i("attStatus") == 0;
        if (on && !r.user.following.contains(other.uId)) st.addNews(other.uId, r.uid(), 3, "关注", r.user.uNickName + " 关注了你");
        ContentApi.toggle(r.user.following, other.uId, on);
        return Reply.ok();
    }

    /** type 0: whom uId follows (newest first); type 1: who follows uId. */
    Reply followsAndFans(Req r) {
        Store.User u = target(r);
        if (u == null) return r.user == null ? Reply.guest() : Reply.refuse("用户不存在");
        List<Store.User> list = new ArrayList<Store.User>();
        if (r.i("type") == 0) { for (int id : reversed(u.following)) if (st.findUser(id) != null) list.add(st.findUser(id)); }
        else for (Store.User f : st.users.values()) if (f.following.contains(u.uId)) list.add(f);
        return paged(r, list, x -> Beans.concern(st, x), "userViewList");
    }

    /** Hot parents: recomAnchorList (first page) = most fans; activeAnchorList = most records. */
    Reply anchors(Req r) {
        List<Store.User> all = new ArrayList<Store.User>();
        for (Store.User u : st.users.values()) if (u.uId != r.uid() && !u.uNickName.isEmpty()) all.add(u);
        List<Store.User> byFans = new ArrayList<Store.User>(all);
        Collections.sort(byFans, (a, b) -> st.fans(b.uId) - st.fans(a.uId));
        Collections.sort(all, (a, b) -> st.recordsOfUser(b.uId).size() - st.recordsOfUser(a.uId).size());
        if (r.page() > 0) return paged(r, all, u -> Beans.hotParent(st, u, r.user), "activeAnchorList");
        return paged(r, all, u -> Beans.hotParent(st, u, r.user), "activeAnchorList",
                "recomAnchorList", map(byFans.subList(0, Math.min(3, byFans.size())), u -> Beans.hotParent(st, u, r.user)));
    }

    // ---- messages ----
    Reply news(Req r) {
        Store.User u = r.user;
        if (u == null) return Reply.guest();
        long start = Store.parseTime(r.s("startTime")), end = Store.parseTime(r.s("endTime"));
        List<Store.News> list = new ArrayList<Store.News>();
        for (Store.News n : reversed(st.news)) if (n.uId == u.uId && n.time > start && (end == 0 || n.time <= end + 999)) list.add(n);
        Reply rep = paged(r, list, n -> Beans.news(st, n, u), "newsList");
        u.newsReadAt = st.now();
        return rep;
    }

    Reply notice(Req r) {
        Store.Notice next = null;
        for (Store.Notice n : st.notices) if (n.id > r.i("id") && (next == null || n.id < next.id)) next = n;
        return next == null ? Reply.none() : Reply.ok(Beans.notice(st, next));
    }

    // ---- points, cards, titles ----
    /** type "0" missions, "1" card shop, "2" my cards, "3" my level. */
    Reply level(Req r) {
        int type = r.i("type", -1);
        Store.User u = r.user;
        if (type == 1) {
            return Reply.ok(m("cardList", map(new ArrayList<Store.Card>(st.cards.values()), c -> Beans.card(st, c, unused(u, c.pcId)))));
        }
        if (u == null) return Reply.guest();
        if (type == 0) return Reply.ok(m("taskList", map(st.tasks, t -> Beans.task(st, t, u))));
        if (type == 3) return Reply.ok(m("levelBean", Beans.levelBean(st, u)));
        if (type != 2) return Reply.error("未知类型");
        for (Store.Record x : st.recordsOfUser(u.uId)) st.activeCard(x);   // ends cards whose time ran out
        List<Object> props = new ArrayList<Object>();
        for (Store.OwnedCard oc : st.ownedCards.values()) {
            if (oc.uId != u.uId || st.card(oc.pcId) == null) continue;
            Map<String, Object> b = Beans.card(st, st.card(oc.pcId), unused(u, oc.pcId));
            b.putAll(m("chId", oc.chId, "chStatus", oc.status));
            props.add(b);
        }
        return Reply.ok(m("propList", props));
    }

    int unused(Store.User u, int pcId) {
        int n = 0;
        if (u != null) for (Store.OwnedCard oc : st.ownedCards.values()) if (oc.uId == u.uId && oc.pcId == pcId && oc.status == 0) n++;
        return n;
    }

    /** Once per calendar day; the streak grows on consecutive days. */
    Reply signIn(Req r) {
        Store.User u = r.user;
        if (u == null) return Reply.guest();
        String today = st.today();
        if (today.equals(u.lastSignDay)) return Reply.refuse("今天已经签到过了");
        u.signInCount = st.day(st.now() - 86400000L).equals(u.lastSignDay) ? u.signInCount + 1 : 1;
        u.lastSignDay = today;
        int before = u.points;
        st.act(u, "signin");
        if (u.points == before) st.award(u, 10, "每日签到");   // no sign-in mission in the catalogue
        return Reply.ok(m("signInCount", u.signInCount, "addPoint", u.points - before));
    }

    /** type (or mark) 1 = points earned, 0 = points spent; newest first. */
    Reply pointRecord(Req r) {
        if (r.user == null) return Reply.guest();
        boolean earned = (r.has("type") ? r.i("type") : r.i("mark")) == 1;
        List<Store.PointLog> list = new ArrayList<Store.PointLog>();
        for (Store.PointLog p : reversed(st.pointLog(r.uid()))) if (p.earned == earned) list.add(p);
        return paged(r, list, p -> m("uPoint", p.uPoint, "pointTime", st.time(p.time), "pointContent", p.pointContent), "list");
    }

    Reply pointPay(Req r) {
        Store.User u = r.user;
        if (u == null) return Reply.guest();
        Store.Card c = st.card(r.i("pcId"));
        if (c == null) return Reply.refuse("卡片不存在");
        if (u.points < c.pcNeedPoint) return Reply.refuse("积分不足");
        st.spend(u, c.pcNeedPoint, "兑换" + c.pcName);
        Store.OwnedCard oc = new Store.OwnedCard();
        oc.chId = st.newId(); oc.pcId = c.pcId; oc.uId = u.uId; oc.boughtAt = st.now();
        st.ownedCards.put(oc.chId, oc);
        return Reply.ok(m("chId", oc.chId));
    }

    /** Applies an unused card of mine to one of my records: featured (NEWLISTEN type 0) for pcEffectTime hours. */
    Reply useCard(Req r) {
        if (r.user == null) return Reply.guest();
        Store.OwnedCard oc = st.ownedCard(r.i("chId"));
        Store.Record rec = st.record(r.i("recId"));
        if (oc == null || oc.uId != r.uid() || oc.status != 0) return Reply.refuse("没有可用的卡片");
        if (!st.isLive(rec) || rec.uId != r.uid()) return Reply.refuse("只能用在自己的录音上");
        if (st.activeCard(rec) != 0) return Reply.refuse("该录音已在使用卡片");
        Store.Card c = st.card(oc.pcId);
        oc.status = 1; oc.recId = rec.recId; oc.until = st.now() + Math.max(1, c == null ? 24 : c.pcEffectTime) * 3600000L;
        rec.pcId = oc.pcId; rec.featuredUntil = oc.until;
        return Reply.ok();
    }

    Reply titles(Req r) {
        if (r.user == null) return Reply.guest();
        List<Object> have = new ArrayList<Object>(), not = new ArrayList<Object>();
        for (Store.Title t : st.titles) { boolean h = st.hasTitle(r.user, t); (h ? have : not).add(Beans.title(st, t, h)); }
        return Reply.ok(m("have", have, "havenot", not));
    }

    // ---- shares ----
    Store.Share newShare(Req r, String kind, int target, String info, boolean done) {
        Store.Share s = new Store.Share();
        s.ssId = st.newId(); s.uId = r.uid(); s.kind = kind; s.targetId = target; s.info = info; s.done = done; s.time = st.now();
        st.shares.put(s.ssId, s);
        return s;
    }

    Reply storyShare(Req r) {
        if (r.user == null) return Reply.guest();
        Store.Record rec = st.record(r.i("recId"));
        if (!st.isLive(rec)) return Reply.takenDown("该录音已下架");
        Store.Share s = newShare(r, "story", rec.recId, "", false);
        return Reply.ok(m("url", st.baseUrl() + "/pages/share/record.html?ssId=" + s.ssId,
                "uHeadImageUrl", st.avatar(st.findUser(rec.uId)), "ssId", s.ssId));
    }

    Reply titleShare(Req r) {
        if (r.user == null) return Reply.guest();
        Store.Title title = null;
        for (Store.Title t : st.titles) if (t.ttId == r.i("ttId")) title = t;
        if (title == null || !st.hasTitle(r.user, title)) return Reply.refuse("还没有获得这个称号");
        Store.Share s = newShare(r, "title", title.ttId, "", false);
        return Reply.ok(m("tsId", s.ssId, "url", st.baseUrl() + "/pages/share/title.html?tsId=" + s.ssId));
    }

    /** status 0 = the share went out: count it once, pay points (a title share is a mission). */
    Reply shareDone(Req r, String kind, int id, int status) {
        Store.Share s = st.share(id);
        if (s == null || !s.kind.equals(kind)) return Reply.refuse("分享不存在");
        Store.User u = st.findUser(s.uId);
        if (status == 0 && !s.done) {
            s.done = true;
            if (u != null && kind.equals("title")) st.act(u, "titleshare");
            else if (u != null) st.award(u, Store.SHARE_POINTS, "分享录音");
        }
        return Reply.ok();
    }

    Reply userShare(Req r) {
        if (r.user == null) return Reply.guest();
        newShare(r, "web", 0, r.s("info"), true);
        st.award(r.user, Store.SHARE_POINTS, "分享页面");
        return Reply.ok();
    }

    // ---- events ----
    Reply myActivity(Req r) {
        if (r.user == null) return Reply.guest();
        boolean ended = r.i("type") == 1;
        List<Store.Event> list = new ArrayList<Store.Event>();
        for (Store.Join j : reversed(st.joins)) {
            Store.Event e = st.event(j.acId);
            if (j.uId == r.uid() && e != null && st.eventEnded(e) == ended) list.add(e);
        }
        return paged(r, list, e -> Beans.activityStop(st, e), "activityList");
    }

    Reply activityJoin(Req r) {
        Store.Event e = st.event(r.i("acId"));
        if (e == null) return Reply.refuse("活动不存在");
        return Reply.ok(m("activity", m("acId", e.acId, "acName", e.acName, "joinStatus", st.join(e.acId, r.uid()) != null ? 1 : 0,
                "acTime", e.acTime.isEmpty() ? e.acStartTime + " - " + e.acEndTime : e.acTime, "aiAddress", e.aiAddress, "joinTotal", st.joinTotal(e.acId))));
    }

    Reply joinActivity(Req r) {
        if (r.user == null) return Reply.guest();
        Store.Event e = st.event(r.i("acId"));
        if (e == null) return Reply.refuse("活动不存在");
        if (st.eventEnded(e)) return Reply.refuse("活动已结束");
        String tel = r.s("tel").trim();
        if (!tel.matches("\\d{11}")) return Reply.refuse("请输入11位手机号");
        Store.Join j = st.join(e.acId, r.uid());
        if (j == null) {
            j = new Store.Join();
            j.acId = e.acId; j.uId = r.uid(); j.time = st.now();
            j.joinCode = String.format("%06d", (e.acId * 7919L + r.uid() * 104729L + st.newId() * 31L) % 1000000L);
            st.joins.add(j);
        }
        j.tel = tel;
        j.joinCount = Math.max(1, r.i("joinCount", 2));
        return Reply.ok(m("joinCode", j.joinCode));
    }

    Reply showJoinCode(Req r) {
        if (r.user == null) return Reply.guest();
        Store.Join j = st.join(r.i("acId"), r.uid());
        return j == null ? Reply.refuse("还没有报名") : Reply.ok(m("joinCode", j.joinCode));
    }

    // ---- feedback ----
    Reply feedback(Req r) {
        String text = r.s("fbInfo").trim();
        if (text.isEmpty()) return Reply.refuse("请输入反馈内容");
        if (text.codePointCount(0, text.length()) > 100) return Reply.refuse("反馈不能超过100字");
        Store.Feedback f = new Store.Feedback();
        f.fbId = st.newId(); f.uId = r.uid(); f.fbInfo = text; f.fbImages = r.s("fbImages"); f.time = st.now();
        st.feedback.add(f);
        return Reply.ok();
    }
}
