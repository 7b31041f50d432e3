// Part of the backend stand-in for the app's own server (which can't be had here).
// ContentApi: catalogue, records, reactions/collections, comments and search type codes (server-api.md §2.1 #14-35, #54-55).
package stub.backend;

import com.google.gson.JsonNull;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import static stub.backend.Reply.m;

final class ContentApi extends Api {
    ContentApi(Store st) { super(st); }

    @Override
    void register(Map<String, Handler> t) {
        t.put("NEWHOMEPAGEBETA", this::home);
        t.put("FIND", this::find);
        t.put("NEWALBUMS", this::newAlbums);
        t.put("ALBUMSINFO", this::albumsInfo);
        t.put("SPECIALALBUMS", this::specialAlbums);
        t.put("NEWSTORYINFO", this::storyInfo);
        t.put("UPLOADREC", this::uploadRec);
        t.put("UPDATERECORD", this::updateRecord);
        t.put("PUBLISHED", this::published);
        t.put("NEWLISTEN", this::newListen);
        t.put("NEWPLAYCOMMENT", this::playComment);
        t.put("USEPOINTCARD", this::usePointCard);
        t.put("PRAISE", this::praise);
        t.put("STORYCOL", this::recordLike);
        t.put("MYLIKE", this::myLike);
        t.put("STORYCOLLECTION", this::storyCollection);
        t.put("ALBUMSCOLLECTION", this::albumCollection);
        t.put("MYCOL", this::myCol);
        t.put("GETCOMMENT", this::getComment);
        t.put("NEWCOMMENT", this::newComment);
        t.put("UPDATECOMMENT", this::updateComment);
        t.put("NEWCOMMENTQUERY", this::commentQuery);
        t.put("CONDITIONSEARCH", this::conditionSearch);
        t.put("NEWSEARCH", this::newSearch);
    }

    // ---- catalogue ----
    Reply home(Req r) {
        List<Store.Story> stories = new ArrayList<Store.Story>();
        for (Store.Story s : st.liveStories()) if (s.home) stories.add(s);
        if (stories.isEmpty()) {
            stories = st.liveStories();
            Collections.sort(stories, (a, b) -> b.clickCount - a.clickCount);
            stories = stories.subList(0, Math.min(6, stories.size()));
        }
        List<Store.Album> albums = new ArrayList<Store.Album>();
        for (Store.Album a : st.albums.values()) if (a.home && !a.offline) albums.add(a);
        return Reply.ok(m("advertList", map(st.adverts, a -> Beans.advert(st, a, r.uid())),
                "storyList", map(stories, s -> Beans.newStoryView(st, s)),
                "albumsList", map(albums, a -> Beans.newAlbumView(st, a))));
    }

    Reply find(Req r) {
        List<Store.Album> specials = new ArrayList<Store.Album>();
        for (Store.Album a : st.albums.values()) if (a.special && !a.offline) specials.add(a);
        return Reply.ok(m("albumsTypeList", map(new ArrayList<Store.AlbumType>(st.albumTypes.values()), t -> Beans.albumType(st, t)),
                "findUpList", map(st.findUp, f -> Beans.find(st, f)),
                "specicalAlbumsList", map(specials, a -> Beans.special(st, a)),
                "findFloorBean", Beans.find(st, st.findFloor)));
    }

    Reply newAlbums(Req r) {
        Store.AlbumType type = st.albumTypes.get(r.i("albtId"));
        if (type == null) return Reply.refuse("分类不存在");
        List<Store.Album> albums = new ArrayList<Store.Album>();
        for (Store.Album a : st.albums.values()) if (a.albtId == type.albtId && !a.special && !a.offline) albums.add(a);
        if (r.i("type") == 1) return paged(r, albums, a -> Beans.albumsBean(st, a), "albumsList");
        List<Store.Story> stories = new ArrayList<Store.Story>();
        for (Store.Album a : albums) stories.addAll(st.storiesOfAlbum(a));
        return paged(r, stories, s -> Beans.newStoryView(st, s), "storyList",
                "albumsTypeBackImg", st.url(type.backImg.isEmpty() ? type.albtImgPath : type.backImg));
    }

    Reply albumsInfo(Req r) {
        Store.Album a = st.album(r.i("albId"));
        if (a == null || a.offline) return Reply.refuse("专辑不存在");
        int type = r.i("type");
        if (type == 1) return Reply.ok(m("albumsInfoBean", m("aiId", a.albId, "albId", a.albId, "aiInfo", a.aiInfo, "aiAut", a.aiAut, "aiTag", a.aiTag)));
        if (type == 2) {
            List<Store.Album> related = new ArrayList<Store.Album>(), others = new ArrayList<Store.Album>();
            for (Store.Album o : st.albums.values()) {
                if (o.albId == a.albId || o.special || o.offline) continue;
                (o.albtId == a.albtId ? related : others).add(o);
            }
            related.addAll(others);
            return paged(r, related, o -> Beans.albumsBean(st, o), "albumsList");
        }
        return paged(r, st.storiesOfAlbum(a), s -> Beans.newStoryView(st, s), "storyList",
                "albInfoImgPath", st.url(a.albInfoImgPath.isEmpty() ? a.albImgPath : a.albInfoImgPath),
                "albumsColCount", st.albumFavs(a.albId), "acStatus", r.user != null && r.user.favAlbums.contains(a.albId) ? 0 : 1);
    }

    Reply specialAlbums(Req r) {
        Store.Album a = st.album(r.i("albId"));
        if (a == null || a.offline) return Reply.refuse("专辑不存在");
        return paged(r, st.storiesOfAlbum(a), s -> Beans.newStoryView(st, s), "storyList");
    }

    Reply storyInfo(Req r) {
        Store.Story s = st.story(r.i("sId"));
        if (s == null) return Reply.refuse("故事不存在");
        if (s.offline) return Reply.takenDown("该故事已下架");
        s.clickCount++;
        List<Store.Record> recs = st.recordsOfStory(s.sId);
        int myRec = 0;
        for (Store.Record rec : recs) if (rec.uId == r.uid()) { myRec = rec.recId; break; }
        Object event = JsonNull.INSTANCE;
        for (Store.Event e : st.events.values()) {
            if (st.eventEnded(e)) continue;
            if (e.recommended) { event = Beans.event(st, e, r.uid()); break; }
            if (event == JsonNull.INSTANCE) event = Beans.event(st, e, r.uid());
        }
        return Reply.ok(m("storyView", Beans.story(st, s, r.uid(), myRec),
                // the three most recent tellers: the page draws avatars only for lists of up to three
                "recordList", map(recs.subList(0, Math.min(recs.size(), 3)), x -> Beans.userRecord(st, x, r.uid())),
                "recomActivity", event));
    }

    // ---- records ----
    Reply uploadRec(Req r) {
        if (r.user == null) return Reply.guest();
        Store.Upload up = st.upload(r.i("audId"));
        if (up == null || !up.kind.equals("audio")) return Reply.refuse("音频不存在");
        Store.Story s = st.story(r.i("sId"));
        if (s == null) return Reply.refuse("故事不存在");
        if (s.offline) return Reply.takenDown("该故事已下架");
        for (Store.Record old : st.records.values())   // Volley's retry posts the same audId again
            if (old.audPath.equals(up.path) && old.uId == r.uid() && !old.deleted) return Reply.ok(m("recId", old.recId));
        Store.Record rec = new Store.Record();
        rec.recId = st.newId(); rec.uId = r.uid(); rec.sId = s.sId; rec.audPath = up.path; rec.seconds = 0;
        rec.recCreatTime = r.s("recCreatTime"); rec.recUploadTime = st.time(st.now());
        st.records.put(rec.recId, rec);
        up.uId = r.uid();
        st.award(r.user, Store.UPLOAD_POINTS, "上传录音《" + s.sName + "》");
        return Reply.ok(m("recId", rec.recId));
    }

    Reply updateRecord(Req r) {
        if (r.user == null) return Reply.guest();
        Store.Record rec = st.record(r.i("recId"));
        if (rec == null || rec.deleted || rec.uId != r.uid()) return Reply.refuse("只能删除自己的录音");
        if (r.i("recStatus", 1) == 1) rec.deleted = true;
        return Reply.ok();
    }

    Reply published(Req r) {
        if (r.user == null) return Reply.guest();
        List<Store.Record> mine = st.recordsOfUser(r.uid());
        if (r.i("type") == 0) return paged(r, mine, x -> Beans.newRecordView(st, x), "recordList");
        if (r.page() > 0 || mine.isEmpty()) return Reply.none();
        return Reply.ok(m("albumsRecList", Beans.byAlbum(st, mine)));
    }

    Reply newListen(Req r) {
        boolean featured = r.i("type") == 0;
        List<Store.Record> recs = new ArrayList<Store.Record>();
        for (Store.Record x : st.liveRecords()) if (!featured || st.activeCard(x) != 0) recs.add(x);
        return paged(r, recs, x -> Beans.newest(st, x, featured), "listenView");
    }

    Reply playComment(Req r) {
        Store.Record rec = st.record(r.i("recId"));
        if (rec == null || rec.deleted || st.story(rec.sId) == null) return Reply.refuse("录音不存在");
        if (!st.isLive(rec)) return Reply.takenDown("该故事已下架");
        rec.playedCount++;
        List<Object> praise = new ArrayList<Object>();
        for (int uid : rec.praisers) { Store.User u = st.findUser(uid); praise.add(m("uId", uid, "uNickName", u == null ? "" : u.uNickName)); }
        return Reply.ok(m("storyInfo", Beans.story(st, st.story(rec.sId), r.uid(), rec.recId),
                "recordInfo", Beans.userRecord(st, rec, r.uid()), "praiseList", praise));
    }

    Reply usePointCard(Req r) {
        if (r.user == null) return Reply.guest();
        return paged(r, st.recordsOfUser(r.uid()), x -> Beans.chooseStory(st, x), "recordList");
    }

    // ---- reactions and collections (status 0 = on, 1 = off) ----
    Reply praise(Req r) {
        if (r.user == null) return Reply.guest();
        Store.Record rec = st.record(r.i("recId"));
        if (!st.isLive(rec)) return Reply.takenDown("该录音已下架");
        if (r.i("praStatus") == 0) {
            if (rec.praisers.add(r.uid())) st.addNews(rec.uId, r.uid(), 2, "赞", r.user.uNickName + " 赞了你讲的《" + st.story(rec.sId).sName + "》");
        } else rec.praisers.remove(r.uid());
        return Reply.ok(m("uNickName", r.user.uNickName));
    }

    Reply recordLike(Req r) {
        if (r.user == null) return Reply.guest();
        Store.Record rec = st.record(r.i("recId"));
        if (!st.isLive(rec)) return Reply.takenDown("该录音已下架");
        toggle(r.user.likedRecs, rec.recId, r.i("scStatus") == 0);
        return Reply.ok();
    }

    Reply myLike(Req r) {
        if (r.user == null) return Reply.guest();
        List<Store.Record> recs = new ArrayList<Store.Record>();
        for (int id : reversed(r.user.likedRecs)) if (st.isLive(st.record(id))) recs.add(st.record(id));
        return paged(r, recs, x -> Beans.newRecordView(st, x), "recList");
    }

    Reply storyCollection(Req r) {
        if (r.user == null) return Reply.guest();
        Store.Story s = st.story(r.i("sId"));
        if (s == null) return Reply.refuse("故事不存在");
        if (s.offline) return Reply.takenDown("该故事已下架");
        toggle(r.user.favStories, s.sId, r.i("csStatus") == 0);
        return Reply.ok();
    }

    Reply albumCollection(Req r) {
        if (r.user == null) return Reply.guest();
        Store.Album a = st.album(r.i("albId"));
        if (a == null) return Reply.refuse("专辑不存在");
        if (a.offline) return Reply.takenDown("该专辑已下架");
        toggle(r.user.favAlbums, a.albId, r.i("acStatus") == 0);
        return Reply.ok();
    }

    /** On: move id to the end (newest); off: remove it. */
    static void toggle(List<Integer> list, int id, boolean on) {
        list.remove(Integer.valueOf(id));
        if (on) list.add(id);
    }

    Reply myCol(Req r) {
        if (r.user == null) return Reply.guest();
        final int me = r.uid();
        if (r.i("mark") == 1) {
            List<Store.Album> albums = new ArrayList<Store.Album>();
            for (int id : reversed(r.user.favAlbums)) { Store.Album a = st.album(id); if (a != null && !a.offline) albums.add(a); }
            return paged(r, albums, a -> Beans.albumsBean(st, a), "albumsColList");
        }
        List<Store.Story> stories = new ArrayList<Store.Story>();
        for (int id : reversed(r.user.favStories)) { Store.Story s = st.story(id); if (s != null && !s.offline) stories.add(s); }
        return paged(r, stories, s -> {
            boolean told = false;
            for (Store.Record x : st.recordsOfStory(s.sId)) told |= x.uId == me;
            return m("sId", s.sId, "sName", s.sName, "sStoryCover", st.url(s.sStoryCover), "albName", Beans.albName(st, s), "isRec", told ? 0 : 1);
        }, "storyColList");
    }

    // ---- comments ----
    Reply getComment(Req r) {
        return paged(r, st.commentsOf(r.i("recId")), c -> Beans.critic(st, c), "commentViewList");
    }

    Reply newComment(Req r) {
        if (r.user == null) return Reply.guest();
        Store.Record rec = st.record(r.i("recId"));
        if (!st.isLive(rec)) return Reply.refuse("该录音已删除");
        String text = r.s("cInfo").trim();
        if (text.isEmpty()) return Reply.refuse("评论内容不能为空");
        if (text.codePointCount(0, text.length()) > 140) return Reply.refuse("评论不能超过140字");
        int to = st.findUser(r.i("touId")) != null ? r.i("touId") : 0;
        for (Store.Comment old : st.comments.values())   // Volley's retry
            if (!old.deleted && old.uId == r.uid() && old.recId == rec.recId && old.cInfo.equals(text) && old.touId == to
                    && st.now() - old.time < 10000) return Reply.ok(Beans.critic(st, old));
        Store.Comment c = new Store.Comment();
        c.cId = st.newId(); c.recId = rec.recId; c.uId = r.uid(); c.touId = to; c.cInfo = text; c.time = st.now(); c.cTime = st.time(c.time);
        st.comments.put(c.cId, c);
        String story = st.story(rec.sId).sName;
        st.addNews(rec.uId, c.uId, 1, "评论", r.user.uNickName + " 评论了你讲的《" + story + "》：" + text);
        if (to != rec.uId) st.addNews(to, c.uId, 1, "回复", r.user.uNickName + " 回复了你：" + text);
        st.act(r.user, "comment");
        return Reply.ok(Beans.critic(st, c));
    }

    Reply updateComment(Req r) {
        if (r.user == null) return Reply.guest();
        Store.Comment c = st.comment(r.i("cId"));
        if (c == null || c.deleted) return Reply.refuse("评论不存在");
        if (c.uId != r.uid()) return Reply.refuse("只能删除自己的评论");
        if (r.i("cStatus", 1) == 1) c.deleted = true;
        return Reply.ok();
    }

    /** mark 0: comments on my records (marks them read); mark 1: comments I wrote. Window (startTime, endTime]. */
    Reply commentQuery(Req r) {
        if (r.user == null) return Reply.guest();
        long start = Store.parseTime(r.s("startTime")), end = Store.parseTime(r.s("endTime"));
        String endText = end == 0 ? st.time(st.now()) : r.s("endTime");
        if (end == 0) end = st.now();
        boolean received = r.i("mark") == 0;
        List<Store.Comment> list = new ArrayList<Store.Comment>();
        for (Store.Comment c : st.comments.values()) {
            Store.Record rec = st.record(c.recId);
            if (c.deleted || !st.isLive(rec) || c.time <= start || c.time > end + 999) continue;
            if (received ? rec.uId == r.uid() && c.uId != r.uid() : c.uId == r.uid()) list.add(c);
        }
        Collections.sort(list, (a, b) -> Long.compare(b.time, a.time));
        if (received) r.user.commentsReadAt = st.now();
        return paged(r, list, c -> Beans.commentQueryView(st, c, received), "commentList", "endTime", endText);
    }

    // ---- search ----
    List<Store.User> findUsers(String q) {
        List<Store.User> l = new ArrayList<Store.User>();
        for (Store.User u : st.users.values()) if (!u.uNickName.isEmpty() && contains(u.uNickName, q)) l.add(u);
        return l;
    }
    List<Store.Story> findStories(String q) {
        List<Store.Story> l = new ArrayList<Store.Story>();
        for (Store.Story s : st.liveStories())
            if (contains(s.sName, q) || contains(s.sSummary, q) || contains(s.sWriter, q) || contains(String.join(" ", s.sTags), q)) l.add(s);
        return l;
    }
    List<Store.Album> findAlbums(String q) {
        List<Store.Album> l = new ArrayList<Store.Album>();
        for (Store.Album a : st.albums.values()) if (!a.offline && (contains(a.albName, q) || contains(a.aiInfo, q))) l.add(a);
        return l;
    }

    Reply conditionSearch(Req r) {
        String q = r.s("searchMsg").trim();
        switch (r.i("mark")) {
            case 0: return paged(r, findUsers(q), u -> Beans.userView(st, u), "userViewList");
            case 2: return paged(r, findAlbums(q), a -> Beans.albumsBean(st, a), "albumsViewList");
            default: return paged(r, findStories(q), s -> Beans.newStoryView(st, s), "storyViewList");
        }
    }

    /** The older search: stories come back under "userViewList" (as the app reads them). */
    Reply newSearch(Req r) {
        String q = r.s("searchMsg").trim();
        switch (r.i("mark")) {
            case 0: return paged(r, findUsers(q), u -> m("uId", u.uId, "uHeadImageUrl", st.avatar(u), "uNickName", u.uNickName), "userViewList");
            case 2: return paged(r, findAlbums(q), a -> Beans.albumsBean(st, a), "albumsViewList");
            default:
                List<Store.Story> found = findStories(q);
                return paged(r, found, s -> Beans.story(st, s, r.uid(), 0), "userViewList", "storyViewCount", found.size());
        }
    }
}
