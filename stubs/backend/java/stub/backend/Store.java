// Part of the backend stand-in for the app's own server (which can't be had here).
// Store: all state, in memory, seeded from catalogue.json; plain accessors for tests.
package stub.backend;

import com.google.gson.Gson;

import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** Everything the stand-in knows. Callers lock on the Store instance (the server does) around use. */
public final class Store {
    public static final int PAGE = 20;
    public static final int UPLOAD_POINTS = 5, SHARE_POINTS = 5;

    // ---- entities (public fields; Gson fills them from catalogue.json) ----
    public static final class Config {
        public int startFlag = 1, version = 0, appShowType = 6;
        public String startImg = "img/start.png", appShowInfo = "", downloadPath = "/files/app.apk";
        public String dTitle = "", dInfo = "";
    }
    public static final class User {
        public int uId;
        public String uOpenId = "", uNickName = "", uHeadImageUrl = "", uSex = "1", uCountry = "", uProvince = "",
                uCity = "", uBabyBirthday = "", uBabySex = "", uBabyName = "", uExplain = "", registrationId = "";
        public int points, earned, signInCount;
        public String lastSignDay = "";
        public long commentsReadAt, newsReadAt;
        public boolean profileRewarded;
        public List<Integer> following = new ArrayList<Integer>(), likedRecs = new ArrayList<Integer>(),
                favStories = new ArrayList<Integer>(), favAlbums = new ArrayList<Integer>();
    }
    public static final class AlbumType { public int albtId; public String albtName = "", albtImgPath = "", albtSummary = "", backImg = ""; }
    public static final class Album {
        public int albId, albtId;
        public String albName = "", albImgPath = "", albInfoImgPath = "", aiInfo = "", aiAut = "";
        public List<String> aiTag = new ArrayList<String>();
        public List<Integer> storyIds = new ArrayList<Integer>(); // special albums list their stories here
        public boolean home, special, offline;
    }
    public static final class Story {
        public int sId, albId, clickCount;
        public String sName = "", sWriter = "", sSummary = "", sStoryCover = "", sStoryImgs = "", sStorySubtitles = "",
                stName = "", agName = "", statement = "", warn = "", tag = "", sSource = "", sReleaseTime = "", sCreatTime = "";
        public List<String> sTags = new ArrayList<String>();
        public boolean home, offline;
    }
    public static final class Advert { public int advId; public String advType = "0", advName = "", advImage = "", advInfo = "", advNum = "0"; }
    public static final class Find { public int fId, fStatus, fType; public String fName = "", fSummary = "", fImgPath = ""; }
    public static final class Record {
        public int recId, uId, sId, playedCount, seconds = 4, pcId;
        public String audPath = "", recCreatTime = "", recUploadTime = "", recTimeNode = "";
        public boolean deleted;
        public long featuredUntil;
        public Set<Integer> praisers = new LinkedHashSet<Integer>();
    }
    public static final class Comment { public int cId, recId, uId, touId; public String cInfo = "", cTime = ""; public long time; public boolean deleted; }
    public static final class Event {
        public int acId, atId;
        public String acName = "", acStartTime = "", acEndTime = "", acImgPath = "", atName = "", atImgPath = "", aiAddress = "", acTime = "";
        public boolean recommended;
    }
    public static final class Join { public int acId, uId, joinCount; public String tel = "", joinCode = ""; public long time; }
    public static final class Card {
        public int pcId, pcEffectTime, pcValid, pcNeedPoint;
        public String pcName = "", pcSummary = "", pcHeadImgUrl = "", pcHreviewImgUrl = "";
    }
    /** A card a user bought. status 0 = unused, 1 = applied and running, 2 = used up. */
    public static final class OwnedCard { public int chId, pcId, uId, status, recId; public long boughtAt, until; }
    public static final class Title { public int ttId, ttReq; public String ttName = "", ttDesc = "", ttImgPath = ""; }
    /** kind: profile, signin, titleshare, comment (the four fixed mission rows). */
    public static final class Task { public int ptId, ptNeedCount = 1; public String ptName = "", ptScore = "0", ptReward = "", ptSummary = "", kind = ""; }
    public static final class Level { public int level, min; public String name = ""; }
    public static final class Notice { public int id, type; public String info = "", title = "", text = "", ticker = "", imgUrl = ""; }
    public static final class News { public int nsId, uId, fromUid, nsType; public String nsName = "", nsContent = ""; public long time; }
    public static final class PointLog { public int uId, uPoint; public boolean earned; public String pointContent = ""; public long time; }
    /** kind: story (STORYSHARE), title (TITLESHARE), web (USERSHARE). */
    public static final class Share { public int ssId, uId, targetId; public String kind = "", info = ""; public boolean done; public long time; }
    public static final class Feedback { public int fbId, uId; public String fbInfo = "", fbImages = ""; public long time; }
    public static final class Upload { public int id, uId; public String kind = "", fileName = "", path = "", contentType = ""; public long size; public File file; }
    public static final class Action { public int uId; public String kind, day; Action(int u, String k, String d) { uId = u; kind = k; day = d; } }

    /** The shape of catalogue.json. */
    static final class Seed {
        Config config = new Config();
        List<User> users = new ArrayList<User>();
        List<AlbumType> albumTypes = new ArrayList<AlbumType>();
        List<Album> albums = new ArrayList<Album>();
        List<Story> stories = new ArrayList<Story>();
        List<Advert> adverts = new ArrayList<Advert>();
        List<Find> findUp = new ArrayList<Find>();
        Find findFloor = new Find();
        List<Record> records = new ArrayList<Record>();
        List<Comment> comments = new ArrayList<Comment>();
        List<Event> events = new ArrayList<Event>();
        List<Card> cards = new ArrayList<Card>();
        List<Title> titles = new ArrayList<Title>();
        List<Task> tasks = new ArrayList<Task>();
        List<Level> levels = new ArrayList<Level>();
        List<Notice> notices = new ArrayList<Notice>();
    }

    // ---- state ----
    private final String baseUrl;
    private final File uploadDir;
    private long clockOffset;
    public final Config config;
    final Map<Integer, User> users = new LinkedHashMap<Integer, User>();
    final Map<Integer, AlbumType> albumTypes = new LinkedHashMap<Integer, AlbumType>();
    final Map<Integer, Album> albums = new LinkedHashMap<Integer, Album>();
    final Map<Integer, Story> stories = new LinkedHashMap<Integer, Story>();
    public final List<Advert> adverts;   // home banners (tests may add some)
    final List<Find> findUp;
    final Find findFloor;
    final Map<Integer, Record> records = new LinkedHashMap<Integer, Record>();
    final Map<Integer, Comment> comments = new LinkedHashMap<Integer, Comment>();
    final Map<Integer, Event> events = new LinkedHashMap<Integer, Event>();
    final List<Join> joins = new ArrayList<Join>();
    final Map<Integer, Card> cards = new LinkedHashMap<Integer, Card>();
    final Map<Integer, OwnedCard> ownedCards = new LinkedHashMap<Integer, OwnedCard>();
    final List<Title> titles;
    final List<Task> tasks;
    final List<Level> levels;
    final List<Notice> notices;
    final List<News> news = new ArrayList<News>();
    final List<PointLog> pointLogs = new ArrayList<PointLog>();
    final Map<Integer, Share> shares = new LinkedHashMap<Integer, Share>();
    final List<Feedback> feedback = new ArrayList<Feedback>();
    final Map<Integer, Upload> uploads = new LinkedHashMap<Integer, Upload>();
    final List<Action> actions = new ArrayList<Action>();
    private int nextId = 1000; // one sequence for every new row

    Store(String baseUrl, Reader catalogue, File uploadDir) {
        this.baseUrl = baseUrl;
        this.uploadDir = uploadDir;
        Seed seed = new Gson().fromJson(catalogue, Seed.class);
        config = seed.config != null ? seed.config : new Config();
        for (User u : seed.users) users.put(u.uId, u);
        for (AlbumType t : seed.albumTypes) albumTypes.put(t.albtId, t);
        for (Album a : seed.albums) albums.put(a.albId, a);
        for (Story s : seed.stories) stories.put(s.sId, s);
        adverts = seed.adverts; findUp = seed.findUp; findFloor = seed.findFloor != null ? seed.findFloor : new Find();
        long now = now();
        for (Record r : seed.records) {
            if (r.audPath.isEmpty()) r.audPath = "audio/rec-" + r.recId + ".mp3?s=" + r.seconds;
            if (r.pcId != 0) r.featuredUntil = now + 365L * 86400000L; // seeded featured records stay featured
            records.put(r.recId, r);
        }
        for (Comment c : seed.comments) { c.time = parseTime(c.cTime); comments.put(c.cId, c); }
        for (Event e : seed.events) events.put(e.acId, e);
        for (Card c : seed.cards) cards.put(c.pcId, c);
        titles = seed.titles; tasks = seed.tasks; levels = seed.levels; notices = seed.notices;
        for (User u : users.values()) u.earned = Math.max(u.earned, u.points);
    }

    /** Reads the seed from a path, or (null) from stubs/backend/catalogue.json found from the working dir upwards, or the classpath. */
    static Store load(String baseUrl, Path catalogue, File uploadDir) throws java.io.IOException {
        if (catalogue == null && System.getProperty("stub.backend.catalogue") != null)
            catalogue = Paths.get(System.getProperty("stub.backend.catalogue"));
        for (Path dir = Paths.get("").toAbsolutePath(); catalogue == null && dir != null; dir = dir.getParent()) {
            Path p = dir.resolve("stubs/backend/catalogue.json");
            if (Files.isRegularFile(p)) catalogue = p;
        }
        if (catalogue != null) {
            try (Reader r = Files.newBufferedReader(catalogue, StandardCharsets.UTF_8)) { return new Store(baseUrl, r, uploadDir); }
        }
        InputStream in = Store.class.getResourceAsStream("/catalogue.json");
        if (in == null) throw new java.io.FileNotFoundException("stubs/backend/catalogue.json not found");
        try (Reader r = new InputStreamReader(in, StandardCharsets.UTF_8)) { return new Store(baseUrl, r, uploadDir); }
    }

    // ---- clock, ids, urls ----
    public long now() { return System.currentTimeMillis() + clockOffset; }
    /** Moves the store's clock forward (tests: sign in again tomorrow, let a card run out). */
    public void advanceClock(long millis) { clockOffset += millis; }
    public String today() { return new SimpleDateFormat("yyyy-MM-dd").format(new Date(now())); }
    String day(long t) { return new SimpleDateFormat("yyyy-MM-dd").format(new Date(t)); }
    String time(long t) { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(t)); }
    int newId() { return ++nextId; }
    String baseUrl() { return baseUrl; }
    File uploadDir() { return uploadDir; }

    /** Parses "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd", "yyyyMMddHHmmss" or millis; 0 when blank/"0"/unparseable. */
    static long parseTime(String s) {
        if (s == null || s.trim().isEmpty() || s.trim().equals("0")) return 0;
        s = s.trim();
        String[] fmts = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd", "yyyyMMddHHmmss"};
        for (String f : fmts) {
            try { SimpleDateFormat p = new SimpleDateFormat(f); p.setLenient(false); return p.parse(s).getTime(); } catch (ParseException e) { /* next */ }
        }
        try { return Long.parseLong(s); } catch (NumberFormatException e) { return 0; }
    }

    /** Absolute URL for a stored path: http(s) kept, "/x" = baseUrl + "/x", else a file under /files/. */
    public String url(String path) {
        if (path == null || path.isEmpty()) return "";
        if (path.startsWith("http://") || path.startsWith("https://")) return path;
        return baseUrl + (path.startsWith("/") ? path : "/files/" + path);
    }
    String avatar(User u) { return u == null ? url("img/avatar-0.png") : url(u.uHeadImageUrl.isEmpty() ? "img/avatar-" + u.uId + ".png" : u.uHeadImageUrl); }
    String eventUrl(int acId) { return baseUrl + "/pages/event.html?acId=" + acId; }

    // ---- accessors (also for tests) ----
    public User findUser(int uId) { return users.get(uId); }
    public User findUserByOpenId(String openId) {
        for (User u : users.values()) if (u.uOpenId.equals(openId)) return u;
        return null;
    }
    public List<User> users() { return new ArrayList<User>(users.values()); }
    public Story story(int sId) { return stories.get(sId); }
    public Album album(int albId) { return albums.get(albId); }
    public Record record(int recId) { return records.get(recId); }
    public Event event(int acId) { return events.get(acId); }
    public Card card(int pcId) { return cards.get(pcId); }
    public OwnedCard ownedCard(int chId) { return ownedCards.get(chId); }
    public Comment comment(int cId) { return comments.get(cId); }
    public Share share(int ssId) { return shares.get(ssId); }
    public Upload upload(int id) { return uploads.get(id); }
    public int points(int uId) { User u = users.get(uId); return u == null ? 0 : u.points; }
    public List<Upload> uploads() { return new ArrayList<Upload>(uploads.values()); }
    public List<Share> shares() { return new ArrayList<Share>(shares.values()); }
    /** Shares confirmed done (UPDATESTORYSHARE / UPDATETITLESHARE) plus logged web shares. */
    public int sharesCounted() { int n = 0; for (Share s : shares.values()) if (s.done) n++; return n; }
    public List<Feedback> feedback() { return new ArrayList<Feedback>(feedback); }
    public List<News> newsOf(int uId) { List<News> l = new ArrayList<News>(); for (News n : news) if (n.uId == uId) l.add(n); return l; }
    public List<PointLog> pointLog(int uId) { List<PointLog> l = new ArrayList<PointLog>(); for (PointLog p : pointLogs) if (p.uId == uId) l.add(p); return l; }
    public Join join(int acId, int uId) { for (Join j : joins) if (j.acId == acId && j.uId == uId) return j; return null; }

    /** Live (not deleted, story on shelf) records of a story, newest first. */
    public List<Record> recordsOfStory(int sId) { List<Record> l = new ArrayList<Record>(); for (Record r : liveRecords()) if (r.sId == sId) l.add(r); return l; }
    /** Live records of a user, newest first. */
    public List<Record> recordsOfUser(int uId) { List<Record> l = new ArrayList<Record>(); for (Record r : liveRecords()) if (r.uId == uId) l.add(r); return l; }
    List<Record> liveRecords() {
        List<Record> l = new ArrayList<Record>();
        for (Record r : records.values()) if (isLive(r)) l.add(r);
        Collections.reverse(l);
        return l;
    }
    boolean isLive(Record r) { return r != null && !r.deleted && stories.get(r.sId) != null && !stories.get(r.sId).offline; }
    /** Comments of a record (not deleted), newest first. */
    public List<Comment> commentsOf(int recId) {
        List<Comment> l = new ArrayList<Comment>();
        for (Comment c : comments.values()) if (c.recId == recId && !c.deleted) l.add(c);
        Collections.sort(l, (a, b) -> Long.compare(b.time, a.time) != 0 ? Long.compare(b.time, a.time) : b.cId - a.cId);
        return l;
    }
    /** On-shelf stories of an album: a special album's storyIds, else those whose albId matches. */
    List<Story> storiesOfAlbum(Album a) {
        List<Story> l = new ArrayList<Story>();
        if (!a.storyIds.isEmpty()) { for (int id : a.storyIds) { Story s = stories.get(id); if (s != null && !s.offline) l.add(s); } }
        else for (Story s : stories.values()) if (s.albId == a.albId && !s.offline) l.add(s);
        return l;
    }
    List<Story> liveStories() { List<Story> l = new ArrayList<Story>(); for (Story s : stories.values()) if (!s.offline) l.add(s); return l; }
    int fans(int uId) { int n = 0; for (User u : users.values()) if (u.following.contains(uId)) n++; return n; }
    int likes(int recId) { int n = 0; for (User u : users.values()) if (u.likedRecs.contains(recId)) n++; return n; }
    int albumFavs(int albId) { int n = 0; for (User u : users.values()) if (u.favAlbums.contains(albId)) n++; return n; }
    boolean eventEnded(Event e) { long end = parseTime(e.acEndTime); return end != 0 && now() > end + 86400000L; }
    int joinTotal(int acId) { int n = 0; for (Join j : joins) if (j.acId == acId) n += j.joinCount; return n; }
    int commentsAfter(int uId, long since) {
        int n = 0;
        for (Comment c : comments.values()) { Record r = records.get(c.recId); if (!c.deleted && r != null && r.uId == uId && c.uId != uId && c.time > since) n++; }
        return n;
    }
    int unreadNews(int uId) { int n = 0; User u = users.get(uId); for (News x : news) if (u != null && x.uId == uId && x.time > u.newsReadAt) n++; return n; }
    /** A record's running card pcId, or 0 (also ends cards whose time ran out). */
    int activeCard(Record r) {
        if (r.pcId != 0 && r.featuredUntil <= now()) {
            r.pcId = 0;
            for (OwnedCard c : ownedCards.values()) if (c.recId == r.recId && c.status == 1) c.status = 2;
        }
        return r.pcId;
    }

    // ---- writes ----
    /** A published record of a user for a story (tests: give a user made through REGISTER something to comment on). */
    public Record addRecord(int uId, int sId) {
        Record r = new Record();
        r.recId = newId(); r.uId = uId; r.sId = sId;
        r.audPath = "audio/rec-" + r.recId + ".mp3?s=" + r.seconds;
        r.recUploadTime = time(now());
        records.put(r.recId, r);
        return r;
    }
    /** A new user with this open id (REGISTER; tests register users here too). */
    public User createUser(String openId) {
        User u = new User();
        u.uId = newId();
        u.uOpenId = openId;
        users.put(u.uId, u);
        return u;
    }
    /** A new event after the seeded ones (tests fill a second ACTIVITY page with these). */
    public Event addEvent(String acName, String acEndTime) {
        Event e = new Event();
        e.acId = newId(); e.acName = acName; e.acStartTime = today(); e.acEndTime = acEndTime;
        events.put(e.acId, e);
        return e;
    }
    void addNews(int toUid, int fromUid, int type, String name, String content) {
        if (toUid == fromUid || users.get(toUid) == null) return;
        News n = new News();
        n.nsId = newId(); n.uId = toUid; n.fromUid = fromUid; n.nsType = type; n.nsName = name; n.nsContent = content; n.time = now();
        news.add(n);
    }
    void award(User u, int pts, String why) { log(u, pts, true, why); u.points += pts; u.earned += pts; }
    public void spend(User u, int pts, String why) { log(u, pts, false, why); u.points -= pts; }
    private void log(User u, int pts, boolean earned, String why) {
        PointLog p = new PointLog();
        p.uId = u.uId; p.uPoint = pts; p.earned = earned; p.pointContent = why; p.time = now();
        pointLogs.add(p);
    }
    int doneToday(int uId, String kind) { int n = 0; String d = today(); for (Action a : actions) if (a.uId == uId && a.kind.equals(kind) && a.day.equals(d)) n++; return n; }
    Task task(String kind) { for (Task t : tasks) if (t.kind.equals(kind)) return t; return null; }
    static int num(String s) { try { return Integer.parseInt(s.trim()); } catch (Exception e) { return 0; } }

    /** Notes an action for the day's missions and pays the mission's points while under its daily count. */
    void act(User u, String kind) {
        Task t = task(kind);
        if (t != null && doneToday(u.uId, kind) < t.ptNeedCount && !kind.equals("profile")) award(u, num(t.ptScore), t.ptName);
        actions.add(new Action(u.uId, kind, today()));
    }
    boolean profileComplete(User u) { return !u.uNickName.isEmpty() && !u.uBabyBirthday.isEmpty() && !u.uBabySex.isEmpty(); }
    void checkProfileReward(User u) {
        Task t = task("profile");
        if (!u.profileRewarded && profileComplete(u)) {
            u.profileRewarded = true;
            if (t != null) award(u, num(t.ptScore), t.ptName);
        }
    }
    /** Points earned today. */
    int earnedToday(int uId) { int n = 0; String d = today(); for (PointLog p : pointLogs) if (p.uId == uId && p.earned && day(p.time).equals(d)) n += p.uPoint; return n; }
    /** Mission points still to be had today. */
    int obtainableToday(User u) {
        int n = 0;
        for (Task t : tasks) {
            if (t.kind.equals("profile")) { if (!u.profileRewarded) n += num(t.ptScore); }
            else n += num(t.ptScore) * Math.max(0, t.ptNeedCount - doneToday(u.uId, t.kind));
        }
        return n;
    }
    Level level(User u) {
        Level best = null;
        for (Level l : levels) if (u.earned >= l.min && (best == null || l.min >= best.min)) best = l;
        if (best == null) { best = new Level(); best.level = 1; best.name = "LV1"; }
        return best;
    }
    /** Titles are earned by published records: ttReq = records needed. */
    boolean hasTitle(User u, Title t) { return recordsOfUser(u.uId).size() >= t.ttReq; }
}
