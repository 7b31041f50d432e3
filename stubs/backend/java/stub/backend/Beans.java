// Part of the backend stand-in for the app's own server (which can't be had here).
// Beans: store rows turned into the app's reply beans (key names = the app's bean field names, all non-null).
package stub.backend;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stub.backend.Reply.m;

final class Beans {
    private Beans() { }

    // ---- catalogue ----
    static String albName(Store st, Store.Story s) { Store.Album a = st.album(s.albId); return a == null ? "" : a.albName; }

    static Map<String, Object> newStoryView(Store st, Store.Story s) {
        return m("albName", albName(st, s), "storyCount", String.valueOf(st.recordsOfStory(s.sId).size()), "sId", s.sId,
                "sName", s.sName, "sStoryCover", st.url(s.sStoryCover), "sSummary", s.sSummary);
    }
    static Map<String, Object> newAlbumView(Store st, Store.Album a) {
        return m("albId", a.albId, "albImgPath", st.url(a.albImgPath), "albName", a.albName, "storyCount", st.storiesOfAlbum(a).size());
    }
    static Map<String, Object> albumsBean(Store st, Store.Album a) {
        Store.AlbumType t = st.albumTypes.get(a.albtId);
        int n = st.storiesOfAlbum(a).size();
        return m("albId", a.albId, "albName", a.albName, "albImgPath", st.url(a.albImgPath), "albInfoImgPath", st.url(a.albInfoImgPath),
                "coverPath", st.url(a.albImgPath), "storyCount", n, "albumsTypeName", t == null ? "" : t.albtName, "totalCount", n);
    }
    static Map<String, Object> albumType(Store st, Store.AlbumType t) {
        return m("albtId", t.albtId, "albtName", t.albtName, "albtImgPath", st.url(t.albtImgPath), "albtSummary", t.albtSummary);
    }
    static Map<String, Object> special(Store st, Store.Album a) { return m("albId", a.albId, "albName", a.albName, "albImgPath", st.url(a.albImgPath)); }
    static Map<String, Object> find(Store st, Store.Find f) {
        return m("fId", f.fId, "fName", f.fName, "fSummary", f.fSummary, "fImgPath", st.url(f.fImgPath), "fStatus", f.fStatus, "fType", f.fType);
    }
    /** advInfo by AdClickRouter type: 0 a URL, 7 "<eventUrl>&acId=<id>&joinStatus=<0|1>", else an id. */
    static Map<String, Object> advert(Store st, Store.Advert a, int viewer) {
        String info = a.advInfo;
        if (a.advType.equals("0")) info = st.url(info);
        if (a.advType.equals("7")) {
            int acId = Store.num(info);
            info = st.eventUrl(acId) + "&acId=" + acId + "&joinStatus=" + (st.join(acId, viewer) != null ? 1 : 0);
        }
        return m("advId", String.valueOf(a.advId), "advType", a.advType, "advName", a.advName, "advImage", st.url(a.advImage), "advInfo", info, "advNum", a.advNum);
    }
    /** StoryViewBean (NEWSTORYINFO) and, with the same keys, StoryBean (NEWPLAYCOMMENT). */
    static Map<String, Object> story(Store st, Store.Story s, int viewer, int recId) {
        Store.User u = st.findUser(viewer);
        return m("recId", recId, "sId", s.sId, "stName", s.stName, "statement", s.statement, "warn", s.warn, "tag", s.tag,
                "subinfocount", String.valueOf(st.recordsOfStory(s.sId).size()), "sReleaseTime", s.sReleaseTime, "sCreatTime", s.sCreatTime,
                "csStatus", u != null && u.favStories.contains(s.sId) ? 0 : 1, "albName", albName(st, s), "agName", s.agName,
                "clickCount", String.valueOf(s.clickCount), "sName", s.sName, "sWriter", s.sWriter, "sStoryCover", st.url(s.sStoryCover),
                "sStoryImgs", st.url(s.sStoryImgs), "sStorySubtitles", s.sStorySubtitles, "sSource", s.sSource, "sTags", s.sTags, "sSummary", s.sSummary);
    }

    // ---- records ----
    /** UserRecordBean and MinuteBean (same keys). */
    static Map<String, Object> userRecord(Store st, Store.Record r, int viewer) {
        Store.Story s = st.story(r.sId);
        Store.User owner = st.findUser(r.uId), v = st.findUser(viewer);
        return m("recId", r.recId, "uId", r.uId, "sId", r.sId, "recCreatTime", r.recCreatTime, "recUploadTime", r.recUploadTime,
                "audPath", st.url(r.audPath), "praCount", r.praisers.size(), "commCount", st.commentsOf(r.recId).size(), "colCount", st.likes(r.recId),
                "isPraise", r.praisers.contains(viewer) ? 0 : 1, "isCol", v != null && v.likedRecs.contains(r.recId) ? 0 : 1,
                "uNickName", owner == null ? "" : owner.uNickName, "uHeadImg", st.avatar(owner), "uSex", owner == null ? "1" : owner.uSex,
                "sName", s.sName, "stName", s.stName, "sSummary", s.sSummary, "sStoryCover", st.url(s.sStoryCover), "sStoryImgs", st.url(s.sStoryImgs),
                "sStorySubtitles", s.sStorySubtitles, "playedCount", String.valueOf(r.playedCount), "albName", albName(st, s), "agName", s.agName,
                "recTimeNode", r.recTimeNode);
    }
    static Map<String, Object> newRecordView(Store st, Store.Record r) {
        Store.Story s = st.story(r.sId);
        Store.User owner = st.findUser(r.uId);
        return m("albId", s.albId, "albName", albName(st, s), "audPath", st.url(r.audPath), "recId", r.recId, "sId", r.sId,
                "recUploadTime", r.recUploadTime, "uId", r.uId, "sName", s.sName, "sStoryCover", st.url(s.sStoryCover),
                "uNickName", owner == null ? "" : owner.uNickName);
    }
    /** NewestBean (pcId int) / TagsBean (pcId string). */
    static Map<String, Object> newest(Store st, Store.Record r, boolean pcIdText) {
        Store.Story s = st.story(r.sId);
        Store.User owner = st.findUser(r.uId);
        int pc = st.activeCard(r);
        return m("albId", s.albId, "albName", albName(st, s), "audPath", st.url(r.audPath), "comCount", st.commentsOf(r.recId).size(),
                "pcId", pcIdText ? (Object) String.valueOf(pc) : (Object) pc, "recId", r.recId, "playedCount", String.valueOf(r.playedCount),
                "praCount", r.praisers.size(), "recUploadTime", r.recUploadTime, "sId", r.sId, "sStoryImg", st.url(s.sStoryCover),
                "uBabySex", owner == null ? 0 : Store.num(owner.uBabySex), "sName", s.sName, "uHeadImageUrl", st.avatar(owner),
                "uNickName", owner == null ? "" : owner.uNickName, "uId", String.valueOf(r.uId));
    }
    static Map<String, Object> chooseStory(Store st, Store.Record r) {
        Store.Story s = st.story(r.sId);
        Store.User owner = st.findUser(r.uId);
        return m("uId", r.uId, "uNickName", owner == null ? "" : owner.uNickName, "sId", r.sId, "sName", s.sName, "sStoryCover", st.url(s.sStoryCover),
                "albId", s.albId, "albName", albName(st, s), "audPath", st.url(r.audPath), "recId", r.recId, "recUploadTime", r.recUploadTime,
                "sColStoryStatus", st.activeCard(r) != 0 ? "0" : "1");
    }
    /** AlbumsParentInfoBean list: records grouped by their story's album, in first-seen order. */
    static List<Object> byAlbum(Store st, List<Store.Record> recs) {
        Map<Integer, Map<String, Object>> groups = new LinkedHashMap<Integer, Map<String, Object>>();
        for (Store.Record r : recs) {
            Store.Story s = st.story(r.sId);
            Map<String, Object> g = groups.get(s.albId);
            if (g == null) groups.put(s.albId, g = m("albId", s.albId, "albName", albName(st, s), "recViewList", new ArrayList<Object>()));
            @SuppressWarnings("unchecked") List<Object> l = (List<Object>) g.get("recViewList");
            l.add(newRecordView(st, r));
        }
        return new ArrayList<Object>(groups.values());
    }

    // ---- users ----
    static int played(Store st, int uId) { int n = 0; for (Store.Record r : st.recordsOfUser(uId)) n += r.playedCount; return n; }
    static Map<String, Object> userBase(Store st, Store.User u) {
        return m("uId", String.valueOf(u.uId), "uNickName", u.uNickName, "uHeadImageUrl", st.avatar(u), "uSex", u.uSex, "uCountry", u.uCountry,
                "uProvince", u.uProvince, "uCity", u.uCity, "uBabyBirthday", u.uBabyBirthday, "uBabySex", u.uBabySex, "uOpenId", u.uOpenId, "uExplain", u.uExplain);
    }
    /** UserViewBean (search lists). */
    static Map<String, Object> userView(Store st, Store.User u) {
        Map<String, Object> b = userBase(st, u);
        String fans = String.valueOf(st.fans(u.uId));
        b.putAll(m("attCount", fans, "fansCount", fans, "playedCount", String.valueOf(played(st, u.uId)), "recCount", String.valueOf(st.recordsOfUser(u.uId).size())));
        return b;
    }
    /** ConcernBean / FansBean. */
    static Map<String, Object> concern(Store st, Store.User u) {
        Map<String, Object> b = userBase(st, u);
        int fans = st.fans(u.uId);
        b.putAll(m("uCalendarBirthday", u.uBabyBirthday, "uStar", star(u.uBabyBirthday), "uDay", days(st, u.uBabyBirthday), "fansCount", String.valueOf(fans),
                "attCount", fans, "recCount", st.recordsOfUser(u.uId).size(), "myAttCount", u.following.size(), "playedCount", String.valueOf(played(st, u.uId))));
        return b;
    }
    static Map<String, Object> perUser(Store st, Store.User u) {
        return m("uCalendarBirthday", u.uBabyBirthday, "uBabyName", u.uBabyName, "uNickName", u.uNickName, "uSex", u.uSex, "uBabySex", u.uBabySex,
                "uDay", days(st, u.uBabyBirthday), "uHeadImageUrl", st.avatar(u), "uBabyBirthday", u.uBabyBirthday, "uStar", star(u.uBabyBirthday),
                "uExplain", u.uExplain, "attCount", st.fans(u.uId), "recCount", st.recordsOfUser(u.uId).size(), "myAttCount", u.following.size());
    }
    static Map<String, Object> newUserInfo(Store st, Store.User u) {
        return m("uId", String.valueOf(u.uId), "uNickName", u.uNickName, "uCity", u.uCity, "uSex", u.uSex, "uHeadImageUrl", st.avatar(u),
                "uExplain", u.uExplain, "uBabySex", u.uBabySex, "uBabyBirthday", u.uBabyBirthday,
                "attCount", String.valueOf(st.fans(u.uId)), "myAttCount", String.valueOf(u.following.size()));
    }
    static Map<String, Object> hotParent(Store st, Store.User u, Store.User viewer) {
        return m("uId", String.valueOf(u.uId), "uNickName", u.uNickName, "uBabyBirthday", u.uBabyBirthday, "uBabySex", u.uBabySex,
                "uHeadImageUrl", st.avatar(u), "attCount", String.valueOf(st.fans(u.uId)), "uaStatus", viewer != null && viewer.following.contains(u.uId) ? 0 : 1);
    }
    static Map<String, Object> my(Store st, Store.User u) {
        Store.Level l = st.level(u);
        return m("attCount", String.valueOf(st.fans(u.uId)), "uSex", Store.num(u.uSex), "uHeadImageUrl", st.avatar(u), "uNickName", u.uNickName,
                "uLevel", String.valueOf(l.level), "uLevelName", l.name, "uPoint", String.valueOf(u.points), "myAttCount", String.valueOf(u.following.size()));
    }
    static Map<String, Object> levelBean(Store st, Store.User u) {
        Store.Level l = st.level(u);
        int ttId = 0;
        for (Store.Title t : st.titles) if (st.hasTitle(u, t)) ttId = t.ttId;
        return m("uNickName", u.uNickName, "uHeadImgUrl", st.avatar(u), "uSex", Store.num(u.uSex), "uPoIntTotal", u.points, "LName", l.name,
                "uId", u.uId, "ttId", ttId, "uLevel", l.level, "uCanGetPoint", st.obtainableToday(u), "uGetPoint", st.earnedToday(u.uId));
    }
    /** Days since the baby's birthday, as text ("" when unknown). */
    static String days(Store st, String birthday) {
        long b = Store.parseTime(birthday);
        return b == 0 ? "" : String.valueOf(Math.max(0, (st.now() - b) / 86400000L));
    }
    static String star(String birthday) {
        long b = Store.parseTime(birthday);
        if (b == 0) return "";
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(b);
        int md = (c.get(Calendar.MONTH) + 1) * 100 + c.get(Calendar.DAY_OF_MONTH);
        int[] starts = {120, 219, 321, 420, 521, 622, 723, 823, 923, 1024, 1123, 1222};
        String[] names = {"水瓶座", "双鱼座", "白羊座", "金牛座", "双子座", "巨蟹座", "狮子座", "处女座", "天秤座", "天蝎座", "射手座", "摩羯座"};
        for (int i = starts.length - 1; i >= 0; i--) if (md >= starts[i]) return names[i];
        return "摩羯座";
    }

    // ---- comments, news, notices ----
    static Map<String, Object> critic(Store st, Store.Comment c) {
        Store.User u = st.findUser(c.uId), to = st.findUser(c.touId);
        Store.Record r = st.record(c.recId);
        int author = r == null ? 0 : r.uId;
        return m("cId", c.cId, "uId", c.uId, "uHeadImageUrl", st.avatar(u), "uNickName", u == null ? "" : u.uNickName, "cTime", c.cTime,
                "cInfo", c.cInfo, "touId", c.touId, "touName", to == null ? "" : to.uNickName, "isAuthor", c.uId == author ? 0 : 1,
                "author", author, "newCommentCount", 0);
    }
    /** In the received list (mark 0) touId names the commenter: the app replies to that user. */
    static Map<String, Object> commentQueryView(Store st, Store.Comment c, boolean received) {
        int toId = received ? c.uId : c.touId;
        Store.User u = st.findUser(c.uId), to = st.findUser(toId);
        Store.Record r = st.record(c.recId);
        Store.Story s = r == null ? null : st.story(r.sId);
        return m("recId", c.recId, "cId", c.cId, "cInfo", c.cInfo, "cTime", c.cTime, "uNickName", u == null ? "" : u.uNickName,
                "uHeadImageUrl", st.avatar(u), "sName", s == null ? "" : s.sName, "sStoryCover", s == null ? "" : st.url(s.sStoryCover),
                "touId", toId, "audPath", r == null ? "" : st.url(r.audPath), "touName", to == null ? "" : to.uNickName);
    }
    static Map<String, Object> news(Store st, Store.News n, Store.User reader) {
        return m("uId", n.fromUid, "nsName", n.nsName, "nsContent", n.nsContent, "nsCreateTime", st.time(n.time), "nsImageCoverPath", 0,
                "nsStatus", n.time > reader.newsReadAt ? 1 : 0, "nsStatusTime", st.time(n.time), "nsType", n.nsType);
    }
    static Map<String, Object> notice(Store st, Store.Notice n) {
        return m("id", n.id, "type", n.type, "info", n.type == 0 ? st.url(n.info) : n.info, "title", n.title, "text", n.text,
                "ticker", n.ticker, "imgUrl", st.url(n.imgUrl));
    }

    // ---- points, cards, titles, tasks ----
    static Map<String, Object> card(Store st, Store.Card c, int have) {
        return m("pcId", c.pcId, "pcName", c.pcName, "pcSummary", c.pcSummary, "pcHreviewImgUrl", st.url(c.pcHreviewImgUrl.isEmpty() ? c.pcHeadImgUrl : c.pcHreviewImgUrl),
                "pcHeadImgUrl", st.url(c.pcHeadImgUrl), "pcEffectTime", c.pcEffectTime, "pcValid", c.pcValid, "haveCount", have, "pcNeedPoint", c.pcNeedPoint);
    }
    static Map<String, Object> task(Store st, Store.Task t, Store.User u) {
        int done = t.kind.equals("profile") ? (u.profileRewarded || st.profileComplete(u) ? 1 : 0) : st.doneToday(u.uId, t.kind);
        done = Math.min(done, t.ptNeedCount);
        int finish = done >= t.ptNeedCount ? (t.kind.equals("comment") ? 2 : 1) : 0;
        return m("ptId", t.ptId, "ptName", t.ptName, "ptScore", t.ptScore, "ptReward", t.ptReward, "ptFinishToday", finish,
                "ptNeedCount", t.ptNeedCount, "ptAlreadyCount", done, "ptSummary", t.ptSummary);
    }
    static Map<String, Object> title(Store st, Store.Title t, boolean have) {
        return m("isok", have ? "0" : "1", "ttId", t.ttId, "ttName", t.ttName, "ttDesc", t.ttDesc, "ttImgPath", st.url(t.ttImgPath), "ttReq", t.ttReq);
    }

    // ---- events ----
    static Map<String, Object> event(Store st, Store.Event e, int viewer) {
        int end = st.eventEnded(e) ? 1 : 0;
        return m("acId", e.acId, "acName", e.acName, "acInfo", st.eventUrl(e.acId), "acStartTime", e.acStartTime, "acEndTime", e.acEndTime,
                "acImgPath", st.url(e.acImgPath), "atId", e.atId, "atName", e.atName, "atImgPath", st.url(e.atImgPath), "acStatus", end,
                "joinStatus", st.join(e.acId, viewer) != null ? 1 : 0, "isEnd", end);
    }
    static Map<String, Object> activityStop(Store st, Store.Event e) {
        return m("acId", e.acId, "acName", e.acName, "acStartTime", e.acStartTime, "acEndTime", e.acEndTime, "isEnd", st.eventEnded(e) ? 1 : 0,
                "acImgPath", st.url(e.acImgPath), "atName", e.atName, "atImgPath", st.url(e.atImgPath), "acInfo", st.eventUrl(e.acId));
    }
}
