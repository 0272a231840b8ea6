// Stands in for the app's HTTP server: the index.php actions, their state in memory, and the replies the app's callbacks read.
package stubserver;

/*
 * Every action is "m/a" of the query (g is not needed to tell them apart; no m means Index).
 * Errors use the codes the app's callbacks know: 1200 log in first, 1201 token no longer valid,
 * 1116 the item is gone, 1406 follow yourself, 1408 wrong old password, 1217 album already rated,
 * 1400 third-party account already registered, 2001-2003 battle refusals, other codes with retDesc.
 * Times are seconds since the epoch. Paged lists take offset/len and answer list, offset (the next
 * offset) and timeStamp.
 *
 * Data file (all keys optional; objects use the field names the app reads and are passed through,
 * with the counts, likes, comments and follow flags computed here; ids must be unique across it):
 *   musicians:  [user objects, userId required, isMusician defaults to 1; may hold identity,
 *                company, cover, realname, style, remark, tag, type ...]
 *   songs:      [works by musicians: sid, name, authorId, musicKey (a stored file key or a URL),
 *                imageLink, lyricLink, duration, albumId, musicType ...]
 *   albums:     [albumId, albumName, authorId, imageLink, albumType, company, language, publish,
 *                remark, type, musicList: [song sids]]
 *   songLists:  [id, title, imageLink, remark, publish, type, musicList: [song sids]]
 *   radios:     [id, title, imageLink, remark, publish, periods, duration, musicKey]
 *   beats:      [sid, name, authorId, authorName, imageLink, musicKey, duration, size, price,
 *                styleId, isBattle, publishTime]
 *   styles:     [id, title]            attrs: {"<type>": [{list: [{id, title}]}]}
 *   banners:    [url, imageLink, type, ...]   recommends: [id, title, imageLink, type, ...]
 *   activities: [activityId, activityName, activityUrl, logo, beginTime, endTime,
 *                activityBeatType, isLimitBeat, limitBeatList]
 *   ads:        {keepTime, isShow, showInterval, list: [imageLink, webLink]}
 *   goods:      [goodsid, title, price, month]      aboutList: [title, link]  (notes on my level page)
 *   systemInforms: [informId, content, sendTime, subType, subId, url]
 *   bannedWords: ["..."]   loginImage: "url"   files: {"key": "local path"} (loaded into storage)
 * Items may carry a numeric "type"; list actions that take a type filter skip items whose type
 * differs (items without one always match).
 */

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;

final class Actions {

    interface H {
        Object run(P p, String me) throws Exception;
    }

    /** Request parameters (query, form and the decrypted data field). */
    static final class P {
        final Map<String, String> m;

        P(Map<String, String> m) {
            this.m = m;
        }

        String s(String k) {
            String v = m.get(k);
            return v == null || v.isEmpty() || v.equals("null") ? null : v;
        }

        String s(String k, String def) {
            String v = s(k);
            return v == null ? def : v;
        }

        int i(String k, int def) {
            try {
                return (int) Double.parseDouble(m.get(k));
            } catch (RuntimeException e) {
                return "true".equals(m.get(k)) ? 1 : def;
            }
        }

        /** A list sent as k[0], k[1].. (RequestParams), a JSON array, or comma separated. */
        List<String> list(String k) {
            List<String> out = new ArrayList<>();
            for (int n = 0; m.containsKey(k + "[" + n + "]"); n++) out.add(m.get(k + "[" + n + "]"));
            JSONArray arr = arr(k);
            for (int n = 0; arr != null && n < arr.length(); n++) out.add(String.valueOf(arr.opt(n)));
            if (out.isEmpty() && s(k) != null && arr == null) {
                for (String x : s(k).split("[\\[\\],\\s]+")) if (!x.isEmpty()) out.add(x);
            }
            return out;
        }

        JSONArray arr(String k) {
            try {
                return s(k) != null && s(k).trim().startsWith("[") ? new JSONArray(s(k)) : null;
            } catch (JSONException e) {
                return null;
            }
        }
    }

    private final StubServer srv;
    private final JSONObject data;
    private final Map<String, H> table = new HashMap<>();
    private final Set<String> loginNeeded = new java.util.HashSet<>();
    private final Random random = new Random();
    private long nextId = 10000;

    private final Map<String, JSONObject> users = new LinkedHashMap<>();
    private final Map<String, String> accounts = new HashMap<>();     // phone/email -> userId
    private final Map<String, String> thirds = new HashMap<>();       // fromId:thirdUserId -> userId
    private final Map<String, String> tokens = new HashMap<>();       // token -> userId
    final Map<String, String> codes = new HashMap<>();                // account -> verification code
    private final Set<String> verified = new java.util.HashSet<>();   // accounts whose code was confirmed
    private final Map<String, Set<String>> follows = new HashMap<>(); // userId -> followed userIds
    private final Map<String, Set<String>> blocks = new HashMap<>();  // userId -> blocked userIds
    private final Map<String, Set<String>> favs = new HashMap<>();    // userId -> favourite beats/works
    private final Map<String, LinkedHashMap<String, Long>> likes = new HashMap<>(); // target -> user -> time
    private final Map<String, Integer> likeKinds = new HashMap<>();  // target -> praise type
    private final Map<String, Map<String, Integer>> support = new HashMap<>(); // comment -> user -> 1 up / 0 down
    private final Map<String, Map<String, String>> votes = new HashMap<>();    // battle -> user -> opus
    private final Map<String, Map<String, Integer>> albumScores = new HashMap<>();
    private final Map<String, JSONObject> works = new LinkedHashMap<>();
    private final Map<String, JSONObject> comments = new LinkedHashMap<>();
    private final Map<String, JSONObject> battles = new LinkedHashMap<>();
    private final Map<String, JSONObject> beats, albums, songLists, radios, activities, systemInforms;
    private final List<JSONObject> letters = new ArrayList<>(), informs = new ArrayList<>(), logs = new ArrayList<>();
    private final Map<String, List<JSONObject>> photos = new HashMap<>();
    private final Map<String, JSONObject> orders = new LinkedHashMap<>();
    private final Map<String, Set<String>> readSystem = new HashMap<>();
    private final Map<String, Integer> searchWords = new HashMap<>(), counters = new HashMap<>();

    static final int SIGN_SCORE = 5, PUBLISH_SCORE = 10, COMMENT_SCORE = 1;
    static final long DAY = 86400, BATTLE_REPLY_LIMIT = DAY, BATTLE_VOTE_TIME = 3 * DAY;

    Actions(StubServer srv, JSONObject data) {
        this.srv = srv;
        this.data = data;
        for (JSONObject m : objects(data.optJSONArray("musicians"))) {
            JSONObject u = newUser(m.optString("userId", m.optString("uid")), null);
            put(u, "isMusician", 1);
            for (String k : m.keySet()) put(u, k, m.opt(k));
        }
        for (JSONObject s : objects(data.optJSONArray("songs"))) {
            put(s, "isPublic", s.optInt("isPublic", 1), "publishTime", s.optString("publishTime", String.valueOf(now())));
            works.put(s.optString("sid"), s);
        }
        beats = index(data.optJSONArray("beats"), "sid");
        albums = index(data.optJSONArray("albums"), "albumId");
        songLists = index(data.optJSONArray("songLists"), "id");
        radios = index(data.optJSONArray("radios"), "id");
        activities = index(data.optJSONArray("activities"), "activityId");
        systemInforms = index(data.optJSONArray("systemInforms"), "informId");
        for (Map<String, JSONObject> m : List.of(users, works, beats, albums, songLists, radios)) {
            for (String id : m.keySet()) {
                try {
                    nextId = Math.max(nextId, Long.parseLong(id) + 1);
                } catch (NumberFormatException ignored) {
                }
            }
        }
        register();
    }

    Object call(String action, P p) {
        H h = table.get(action);
        if (h == null) return fail(1404, "未知的接口 " + action);
        synchronized (this) {
            try {
                String me = me(p);
                if (me == null && loginNeeded.contains(action)) {
                    return p.s("token") == null ? fail(1200, "请先登录") : fail(1201, "登录已失效，请重新登录");
                }
                return h.run(p, me);
            } catch (Exception e) {
                e.printStackTrace();
                return fail(1500, "服务器出错: " + e);
            }
        }
    }

    /** What was logged under a name (feedback, reports, app errors), oldest first. */
    synchronized List<JSONObject> logged(String what) {
        return logs.stream().filter(l -> what.equals(l.optString("what"))).collect(Collectors.toList());
    }

    private void on(String action, H h) {
        table.put(action, h);
    }

    private void auth(String action, H h) {
        table.put(action, h);
        loginNeeded.add(action);
    }

    // ---- small helpers ----

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    static JSONObject put(JSONObject o, Object... kv) {
        try {
            for (int n = 0; n + 1 < kv.length; n += 2) o.put((String) kv[n], kv[n + 1] == null ? JSONObject.NULL : kv[n + 1]);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return o;
    }

    static JSONObject j(Object... kv) {
        return put(new JSONObject(), kv);
    }

    static JSONObject ok(Object... kv) {
        return put(j("ret", 200, "retDesc", "", "timeStamp", now()), kv);
    }

    static JSONObject fail(int ret, String desc) {
        return j("ret", ret, "retDesc", desc, "timeStamp", now());
    }

    static JSONObject gone() {
        return fail(1116, "内容不存在或已被删除");
    }

    static JSONObject copy(JSONObject o) {
        try {
            return new JSONObject(o.toString());
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** A copy without the server's own fields (names starting with "_"). */
    static JSONObject pub(JSONObject o) {
        JSONObject c = copy(o);
        for (String k : new ArrayList<>(c.keySet())) if (k.startsWith("_")) c.remove(k);
        return c;
    }

    static List<JSONObject> objects(JSONArray a) {
        List<JSONObject> out = new ArrayList<>();
        for (int n = 0; a != null && n < a.length(); n++) if (a.optJSONObject(n) != null) out.add(a.optJSONObject(n));
        return out;
    }

    private static Map<String, JSONObject> index(JSONArray a, String key) {
        Map<String, JSONObject> m = new LinkedHashMap<>();
        for (JSONObject o : objects(a)) m.put(o.optString(key), o);
        return m;
    }

    private static JSONArray arr(List<JSONObject> l) {
        JSONArray a = new JSONArray();
        for (JSONObject o : l) a.put(o);
        return a;
    }

    private String id() {
        return String.valueOf(nextId++);
    }

    private static <T> Set<T> set(Map<String, Set<T>> m, String k) {
        return m.computeIfAbsent(k, x -> new LinkedHashSet<>());
    }

    private LinkedHashMap<String, Long> likesOf(String target) {
        return likes.computeIfAbsent(target, x -> new LinkedHashMap<>());
    }

    /** Matches the generic type filter: no filter, or an item without a type, or an equal type. */
    private static boolean typeMatches(JSONObject o, int type) {
        return type <= 0 || !o.has("type") || o.optInt("type") == type;
    }

    private static <T> JSONObject page(List<T> all, P p, Function<T, JSONObject> f) {
        int offset = Math.max(0, p.i("offset", 0)), len = p.i("len", 20);
        if (len <= 0) len = 20;
        JSONArray list = new JSONArray();
        for (int n = offset; n < all.size() && n < offset + len; n++) list.put(f.apply(all.get(n)));
        return ok("offset", offset + list.length(), "list", list);
    }

    private static <T> List<T> sorted(java.util.Collection<T> c, Predicate<T> keep, Comparator<T> order) {
        return c.stream().filter(keep).sorted(order).collect(Collectors.toList());
    }

    private static Comparator<JSONObject> newestBy(String key) {
        return Comparator.comparingLong((JSONObject o) -> o.optLong(key)).reversed();
    }

    private String me(P p) {
        String token = p.s("token"), uid = tokens.get(token == null ? "" : token);
        return uid != null && (p.s("userId") == null || uid.equals(p.s("userId"))) ? uid : null;
    }

    private void log(String what, P p, String me) {
        Map<String, String> shown = new LinkedHashMap<>(p.m);
        shown.remove("token");
        logs.add(j("what", what, "userId", me, "params", new JSONObject(shown), "time", now()));
        System.out.println("[StubServer] " + what + " from " + me + ": " + shown);
    }

    // ---- users ----

    private JSONObject newUser(String id, String account) {
        if (id == null || id.isEmpty()) id = id();
        JSONObject u = j("userId", id, "account", account == null ? "" : account, "nickName", "用户" + id,
                "avatarUrl", "", "sex", 0, "birthday", "", "mail", "", "mobile", "", "QQ", "", "weibo", "",
                "weixin", "", "address", "", "province", "", "city", "", "introduction", "", "isMusician", 0,
                "isOfficial", 0, "isVip", 0, "vipBegin", 0, "vipEnd", 0, "vipBalanceDays", 0, "switchComment", 1,
                "switchPraise", 1, "switchMessage", 1, "switchBattle", 1, "switchAt", 1, "timeStamp", String.valueOf(now()),
                "_score", 0, "_lastSign", "");
        if (account != null && account.contains("@")) put(u, "mail", account);
        else if (account != null) put(u, "mobile", account);
        users.put(id, u);
        return u;
    }

    private String login(String uid) {
        JSONObject u = users.get(uid);
        String old = u.optString("_token", null);
        if (old != null) tokens.remove(old);
        String token = srv.randomHex(16);
        tokens.put(token, uid);
        put(u, "_token", token);
        return token;
    }

    private Set<String> fans(String uid) {
        Set<String> out = new LinkedHashSet<>();
        for (Map.Entry<String, Set<String>> e : follows.entrySet()) if (e.getValue().contains(uid)) out.add(e.getKey());
        return out;
    }

    private int grade(int score) {
        return score < 50 ? 1 : score < 200 ? 2 : score < 500 ? 3 : score < 1000 ? 4 : 5;
    }

    private static final int[] GRADE_FLOOR = {0, 0, 50, 200, 500, 1000, 1000};

    private boolean signedToday(JSONObject u) {
        return u.optString("_lastSign").equals(java.time.LocalDate.now().toString());
    }

    JSONObject user(String id, String viewer) {
        JSONObject u = users.get(id);
        if (u == null) return null;
        JSONObject o = pub(u);
        List<JSONObject> mine = sorted(works.values(), w -> id.equals(w.optString("authorId")) && w.optString("_battle").isEmpty(), newestBy("publishTime"));
        int pubCount = (int) mine.stream().filter(w -> w.optInt("isPublic") == 1).count(), liked = 0;
        for (JSONObject w : mine) liked += likesOf(w.optString("sid")).size();
        List<JSONObject> pics = photos.getOrDefault(id, List.of());
        JSONArray last = new JSONArray();
        for (int n = pics.size() - 1; n >= 0 && last.length() < 4; n--) last.put(pics.get(n));
        int score = u.optInt("_score");
        return put(o, "uid", id, "email", u.optString("mail"), "fansCount", fans(id).size(),
                "followCount", set(follows, id).size(), "opusCount", pubCount, "opusPrivateCount", mine.size() - pubCount,
                "likeCount", liked, "isFollowed", viewer != null && set(follows, viewer).contains(id) ? 1 : 0,
                "isMyFans", viewer != null && set(follows, id).contains(viewer) ? 1 : 0,
                "isdisturber", viewer != null && set(blocks, viewer).contains(id) ? 1 : 0,
                "photoCount", pics.size(), "lastPhotos", last.toString(),
                "albumCount", albums.values().stream().filter(a -> id.equals(a.optString("authorId"))).count(),
                "battleCount", battles.values().stream().filter(b -> inBattle(b, id)).count(),
                "userScore", score, "userGrade", grade(score), "hasSignToday", signedToday(u) ? 1 : 0,
                "hasPassword", u.has("_pwd") ? 1 : 0, "newFansCount", 0, "userBalance", score);
    }

    private JSONObject userOrEmpty(String id, String viewer) {
        JSONObject u = user(id, viewer);
        return u != null ? u : j("userId", id, "uid", id, "nickName", "", "avatarUrl", "", "sex", 0, "isOfficial", 0, "isMusician", 0);
    }

    private JSONArray accountList(String uid) {
        JSONArray a = new JSONArray();
        for (Map.Entry<String, String> e : accounts.entrySet()) {
            if (e.getValue().equals(uid)) a.put(j("fromId", e.getKey().contains("@") ? 4 : 0, "account", e.getKey(),
                    "isMaster", e.getKey().equals(users.get(uid).optString("account")) ? 1 : 0));
        }
        for (Map.Entry<String, String> e : thirds.entrySet()) {
            if (e.getValue().equals(uid)) {
                String[] k = e.getKey().split(":", 2);
                a.put(j("fromId", Integer.parseInt(k[0]), "account", k[1], "isMaster", 0));
            }
        }
        return a;
    }

    private JSONObject profileReply(String uid, String token, String viewer) {
        JSONObject o = ok();
        JSONObject u = user(uid, viewer);
        for (String k : u.keySet()) put(o, k, u.opt(k));
        return put(o, "token", token, "accountList", accountList(uid));
    }

    private List<JSONObject> userList(Predicate<JSONObject> keep, Comparator<String> order, String viewer) {
        List<String> ids = users.values().stream().filter(keep).map(u -> u.optString("userId")).sorted(order).collect(Collectors.toList());
        List<JSONObject> out = new ArrayList<>();
        for (String id : ids) out.add(user(id, viewer));
        return out;
    }

    private Comparator<String> byFans() {
        return Comparator.comparingInt((String id) -> fans(id).size()).reversed();
    }

    private int likesReceived(String uid) {
        int n = 0;
        for (JSONObject w : works.values()) if (uid.equals(w.optString("authorId"))) n += likesOf(w.optString("sid")).size();
        return n;
    }

    // ---- works, targets, comments ----

    private int hot(JSONObject w) {
        String sid = w.optString("sid");
        return likesOf(sid).size() * 5 + commentCount(sid, 1) * 3 + w.optInt("shareCount") * 3 + w.optInt("listenCount");
    }

    private int commentCount(String target, int ctype) {
        int n = 0;
        for (JSONObject c : comments.values()) if (c.optString("sid").equals(target) && c.optInt("_ctype") == ctype) n++;
        return n;
    }

    private JSONArray likeList(String target, int max) {
        JSONArray a = new JSONArray();
        List<String> ids = new ArrayList<>(likesOf(target).keySet());
        Collections.reverse(ids);
        for (String uid : ids) {
            if (a.length() >= max) break;
            JSONObject u = users.get(uid);
            if (u != null) a.put(j("userId", uid, "avatarUrl", u.optString("avatarUrl"), "nickName", u.optString("nickName")));
        }
        return a;
    }

    private static List<String> tags(JSONObject w) {
        List<String> out = new ArrayList<>();
        JSONArray a = w.optJSONArray("_tags");
        for (int n = 0; a != null && n < a.length(); n++) out.add(a.optString(n));
        return out;
    }

    private Map<String, Integer> tagCounts() {
        Map<String, Integer> m = new LinkedHashMap<>();
        for (JSONObject w : works.values()) if (w.optInt("isPublic") == 1) for (String t : tags(w)) m.merge(t, 1, Integer::sum);
        return m;
    }

    JSONObject work(JSONObject w, String viewer) {
        JSONObject o = pub(w);
        String sid = w.optString("sid"), a = w.optString("authorId");
        JSONObject au = users.get(a);
        put(o, "opusId", sid, "id", sid, "userId", a, "type", w.optString("type", "1"), "status", w.optInt("isPublic"),
                "likeCount", likesOf(sid).size(), "praiseCount", likesOf(sid).size(),
                "isLike", viewer != null && likesOf(sid).containsKey(viewer) ? 1 : 0,
                "isFav", viewer != null && set(favs, viewer).contains(sid) ? 1 : 0,
                "likeList", likeList(sid, 10), "commentCount", commentCount(sid, 1), "rankScore", String.valueOf(hot(w)),
                "shareCount", w.optInt("shareCount"), "listenCount", w.optInt("listenCount"),
                "imageLink", srv.fileUrl(w.optString("imageLink")), "lyricLink", srv.fileUrl(w.optString("lyricLink")));
        if (au != null) {
            put(o, "author", au.optString("nickName"), "authorNickName", au.optString("nickName"), "nickName", au.optString("nickName"),
                    "authorAvatarUrl", au.optString("avatarUrl"), "avatarUrl", au.optString("avatarUrl"), "sex", au.optInt("sex"),
                    "isMusician", au.optInt("isMusician"), "isOfficial", au.optInt("isOfficial"),
                    "isFollowed", viewer != null && set(follows, viewer).contains(a) ? 1 : 0);
        }
        JSONObject beat = beats.get(w.optString("bgMusicId"));
        if (beat != null) put(o, "bgMusicNmae", beat.optString("name"), "bgMusicAuthorNickName", beat.optString("authorName",
                users.containsKey(beat.optString("authorId")) ? users.get(beat.optString("authorId")).optString("nickName") : ""));
        JSONArray tl = new JSONArray();
        Map<String, Integer> counts = tagCounts();
        for (String t : tags(w)) tl.put(j("tagName", t, "tagOpus", counts.getOrDefault(t, 0)));
        return put(o, "tagList", tl);
    }

    private List<JSONObject> publicWorks(Predicate<JSONObject> keep, Comparator<JSONObject> order) {
        return sorted(works.values(), w -> w.optInt("isPublic") == 1 && w.optString("_battle").isEmpty() && keep.test(w), order);
    }

    private Comparator<JSONObject> byHot() {
        return Comparator.comparingInt(this::hot).reversed().thenComparing(newestBy("publishTime"));
    }

    private JSONObject workPage(List<JSONObject> l, P p, String me) {
        return page(l, p, w -> work(w, me));
    }

    /** Kinds used by praise (type), comment (type - 1) and informs (subType). */
    private JSONObject target(int kind, String id) {
        switch (kind) {
            case 0: return works.get(id);
            case 1: return albums.get(id);
            case 2: return songLists.get(id);
            case 3: return radios.get(id);
            case 4: return battles.get(id);
            default: return null;
        }
    }

    private static String owner(int kind, JSONObject t) {
        return kind == 0 || kind == 1 ? t.optString("authorId") : kind == 4 ? t.optString("sponsorId") : null;
    }

    private static String title(int kind, JSONObject t) {
        return kind == 0 ? t.optString("name") : kind == 1 ? t.optString("albumName") : kind == 4 ? t.optString("subject") : t.optString("title");
    }

    private void inform(String to, int type, int subType, String subId, String from, String content, String commentId) {
        if (to == null || to.isEmpty() || to.equals(from) || !users.containsKey(to)) return;
        JSONObject t = target(subType, subId);
        JSONObject f = users.get(from);
        informs.add(j("informId", id(), "_to", to, "type", String.valueOf(type), "subType", String.valueOf(subType), "subId", subId,
                "opusId", subId, "userId", from, "nickName", f == null ? "" : f.optString("nickName"),
                "avatarUrl", f == null ? "" : f.optString("avatarUrl"), "sex", f == null ? 0 : f.optInt("sex"),
                "isMusician", f == null ? 0 : f.optInt("isMusician"), "isOfficial", f == null ? 0 : f.optInt("isOfficial"),
                "content", content == null ? "" : content, "commentId", commentId == null ? "" : commentId,
                "opusName", t == null ? "" : title(subType, t), "opusCover", t == null ? "" : t.optString("imageLink"),
                "sendTime", String.valueOf(now()), "isRead", 0));
    }

    private JSONObject comment(JSONObject c, String viewer) {
        JSONObject o = pub(c);
        JSONObject au = userOrEmpty(c.optString("authorId"), viewer);
        Map<String, Integer> s = support.getOrDefault(c.optString("commentId"), Map.of());
        JSONObject to = comments.get(c.optString("toCommentId"));
        JSONArray sendUsers = new JSONArray();
        JSONArray ids = c.optJSONArray("_sendUsers");
        for (int n = 0; ids != null && n < ids.length(); n++) {
            JSONObject u = users.get(ids.optString(n));
            if (u != null) sendUsers.put(j("userId", ids.optString(n), "nickName", u.optString("nickName")));
        }
        Integer mine = viewer == null ? null : s.get(viewer);
        return put(o, "authorNickName", au.optString("nickName"), "authorAvatarUrl", au.optString("avatarUrl"),
                "isMusician", au.optInt("isMusician"), "isOfficial", au.optInt("isOfficial"),
                "toAuthorId", to == null ? "0" : to.optString("authorId"),
                "toAuthorNickName", to == null ? "" : userOrEmpty(to.optString("authorId"), viewer).optString("nickName"),
                "countSupport", s.values().stream().filter(v -> v == 1).count(),
                "countAgainst", s.values().stream().filter(v -> v == 0).count(),
                "supportStatus", mine == null ? 0 : mine == 1 ? 1 : 2, "sendUsers", sendUsers);
    }

    private JSONObject addComment(String me, int ctype, String targetId, String toCommentId, String content, List<String> mentions, Integer score) {
        JSONObject t = target(ctype - 1, targetId);
        String cid = id();
        JSONArray ids = new JSONArray();
        for (String u : mentions) if (users.containsKey(u)) ids.put(u);
        JSONObject c = j("commentId", cid, "sid", targetId, "_ctype", ctype, "authorId", me,
                "toCommentId", comments.containsKey(toCommentId) ? toCommentId : "0", "content", content == null ? "" : content,
                "commentTime", String.valueOf(now()), "_sendUsers", ids);
        if (score != null) put(c, "scoreUser", score);
        comments.put(cid, c);
        JSONObject to = comments.get(toCommentId);
        if (to != null) inform(to.optString("authorId"), 8, ctype - 1, targetId, me, content, cid);
        if (t != null && (to == null || !java.util.Objects.equals(owner(ctype - 1, t), to.optString("authorId")))) {
            inform(owner(ctype - 1, t), 4, ctype - 1, targetId, me, content, cid);
            if (ctype == 5) inform(t.optString("challengerId"), 4, 4, targetId, me, content, cid);
        }
        for (int n = 0; n < ids.length(); n++) inform(ids.optString(n), 17, ctype - 1, targetId, me, content, cid);
        addScore(me, COMMENT_SCORE);
        return c;
    }

    private void addScore(String uid, int n) {
        JSONObject u = users.get(uid);
        if (u != null) put(u, "_score", u.optInt("_score") + n);
    }

    /** The file a download token stands for: a work, song, beat or radio id, or a stored key. */
    private String downloadUrl(String key) {
        JSONObject o = works.containsKey(key) ? works.get(key) : beats.containsKey(key) ? beats.get(key) : radios.get(key);
        if (o != null) {
            String counter = beats.containsKey(key) ? "auditionCount" : "listenCount";
            put(o, counter, o.optInt(counter) + 1);
            return srv.fileUrl(o.optString("musicKey"));
        }
        return srv.hasFile(key) ? srv.fileUrl(key) : null;
    }

    // ---- beats and admin items ----

    private JSONObject beat(JSONObject b, String viewer) {
        String sid = b.optString("sid");
        JSONObject au = users.get(b.optString("authorId"));
        return put(pub(b), "id", sid, "authorNickName", b.optString("authorNickName", au == null ? "" : au.optString("nickName")),
                "authorName", b.optString("authorName", au == null ? "" : au.optString("nickName")),
                "isFav", viewer != null && set(favs, viewer).contains(sid) ? 1 : 0, "isPaid", b.optDouble("price", 0) > 0 ? 0 : 1,
                "isLike", viewer != null && set(favs, viewer).contains(sid) ? 1 : 0,
                "hotPoint", b.optInt("_records"), "auditionCount", b.optInt("auditionCount"), "publishTime", b.optString("publishTime", "0"));
    }

    private List<JSONObject> songsOf(JSONObject list) {
        List<JSONObject> out = new ArrayList<>();
        JSONArray ids = list.optJSONArray("musicList");
        for (int n = 0; ids != null && n < ids.length(); n++) {
            JSONObject w = works.get(ids.optString(n));
            if (w != null) out.add(w);
        }
        return out;
    }

    private JSONObject liked(JSONObject o, String id, int ctype, String viewer) {
        return put(o, "likeCount", String.valueOf(likesOf(id).size()), "likeList", likeList(id, 10),
                "isLike", viewer != null && likesOf(id).containsKey(viewer) ? 1 : 0, "commentCount", commentCount(id, ctype));
    }

    private JSONObject album(JSONObject a, String viewer, boolean detail) {
        String id = a.optString("albumId"), author = a.optString("authorId");
        Map<String, Integer> sc = albumScores.getOrDefault(id, Map.of());
        JSONObject au = users.get(author);
        JSONObject o = liked(pub(a), id, 2, viewer);
        List<JSONObject> songs = songsOf(a);
        int listens = songs.stream().mapToInt(w -> w.optInt("listenCount")).sum();
        put(o, "authorNickName", au == null ? a.optString("authorNickName") : au.optString("nickName"),
                "authorAvatarUrl", au == null ? a.optString("authorAvatarUrl") : au.optString("avatarUrl"),
                "author", au == null ? a.optString("author") : au.optString("nickName"),
                "isFollowed", viewer != null && set(follows, viewer).contains(author) ? 1 : 0,
                "score", sc.isEmpty() ? a.optDouble("score", 0) : sc.values().stream().mapToInt(x -> x).average().orElse(0),
                "scoreUserCount", sc.size(), "scoreMy", viewer == null ? 0 : sc.getOrDefault(viewer, 0),
                "musicCount", songs.size(), "listenCount", listens);
        if (detail) put(o, "musicList", arr(songs.stream().map(w -> work(w, viewer)).collect(Collectors.toList())));
        return o;
    }

    private JSONObject songList(JSONObject s, String viewer) {
        String id = s.optString("id");
        List<JSONObject> songs = songsOf(s);
        return put(liked(pub(s), id, 3, viewer), "musicCount", songs.size(),
                "listenCount", songs.stream().mapToInt(w -> w.optInt("listenCount")).sum(),
                "musicList", arr(songs.stream().map(w -> work(w, viewer)).collect(Collectors.toList())));
    }

    private JSONObject radio(JSONObject r, String viewer) {
        return put(liked(pub(r), r.optString("id"), 4, viewer), "commentCount", commentCount(r.optString("id"), 4));
    }

    private JSONObject activity(JSONObject a) {
        JSONObject o = pub(a);
        if (!a.has("activityStatus")) {
            long t = now(), begin = a.optLong("beginTime"), end = a.optLong("endTime", Long.MAX_VALUE);
            put(o, "activityStatus", t < begin ? 2 : t > end ? 3 : 1);
        }
        return o;
    }

    private List<JSONObject> dataList(String key) {
        return objects(data.optJSONArray(key));
    }

    // ---- battles ----

    private static boolean inBattle(JSONObject b, String uid) {
        return uid.equals(b.optString("sponsorId")) || uid.equals(b.optString("challengerId")) || uid.equals(b.optString("inviteeId"));
    }

    private static List<String> opusIds(JSONObject b) {
        List<String> l = new ArrayList<>();
        JSONArray a = b.optJSONArray("_opus");
        for (int n = 0; a != null && n < a.length(); n++) l.add(a.optString(n));
        return l;
    }

    /** Moves a battle on by the clock: a joined battle with no reply in time is given up; voting ends. */
    private JSONObject refresh(JSONObject b) {
        long t = now();
        if (b.optInt("status") == 3 && opusIds(b).size() < 2 && t > b.optLong("_joinTime") + BATTLE_REPLY_LIMIT) put(b, "status", 4);
        if (b.optInt("status") == 3 && opusIds(b).size() >= 2 && t > b.optLong("_replyTime") + BATTLE_VOTE_TIME) put(b, "status", 5);
        return b;
    }

    private long remainTime(JSONObject b) {
        refresh(b);
        if (b.optInt("status") != 3) return 0;
        return opusIds(b).size() < 2 ? b.optLong("_joinTime") + BATTLE_REPLY_LIMIT - now() : b.optLong("_replyTime") + BATTLE_VOTE_TIME - now();
    }

    JSONObject battle(JSONObject b, String viewer) {
        refresh(b);
        String id = b.optString("id");
        Map<String, String> v = votes.getOrDefault(id, Map.of());
        JSONObject o = pub(b);
        JSONArray list = new JSONArray(), voters = new JSONArray();
        for (String sid : opusIds(b)) {
            JSONObject w = works.get(sid);
            if (w == null) continue;
            long n = v.values().stream().filter(sid::equals).count();
            list.put(put(work(w, viewer), "praiseCount", n, "isLike", viewer != null && sid.equals(v.get(viewer)) ? 1 : 0));
        }
        // the second side before its work is in: the invitee or the challenger (the app reads its userId for reject and answer)
        String other = b.optString("challengerId").isEmpty() ? b.optString("inviteeId") : b.optString("challengerId");
        if (list.length() == 1 && !other.isEmpty()) list.put(put(userOrEmpty(other, viewer), "praiseCount", 0, "isLike", 0));
        for (String uid : v.keySet()) if (users.containsKey(uid)) voters.put(user(uid, viewer));
        JSONObject beat = beats.get(b.optString("beatId"));
        return put(o, "battleId", id, "list", list, "likeList", voters, "likeCount", v.size(),
                "isLike", viewer != null && v.containsKey(viewer) ? 1 : 0, "commentCount", commentCount(id, 5),
                "remainTime", remainTime(b), "price", beat == null ? 0 : beat.optDouble("price", 0));
    }

    private JSONObject newWork(P p, String me, String battleId) {
        String sid = id();
        JSONObject w = j("sid", sid, "authorId", me, "name", p.s("fileName", p.s("subject", "作品" + sid)),
                "musicKey", p.s("musicKey", ""), "imageLink", srv.fileUrl(p.s("coverKey")), "lyricLink", srv.fileUrl(p.s("lyricKey")),
                "duration", Double.parseDouble(p.s("duration", "0")), "size", p.i("fileSize", 0), "bgMusicId", p.s("musicId", ""),
                "mood", p.s("mood", ""), "styles", p.s("styles", ""), "languages", p.s("languages", ""),
                "musicType", p.i("musicType", battleId == null ? 1 : 100), "activityId", p.i("activityId", 0),
                "isPublic", battleId == null ? p.i("isPublic", 1) : 1, "publishTime", String.valueOf(now()),
                "listenCount", 0, "shareCount", 0, "type", "1", "_battle", battleId == null ? "" : battleId);
        JSONArray t = new JSONArray();
        JSONArray given = p.arr("tags");
        if (given != null) {
            for (int n = 0; n < given.length(); n++) {
                Object x = given.opt(n);
                t.put(x instanceof JSONObject ? ((JSONObject) x).optString("tagName", ((JSONObject) x).optString("name")) : String.valueOf(x));
            }
        } else {
            for (String x : p.s("tags", "").split("[,，\\s]+")) if (!x.isEmpty()) t.put(x);
        }
        put(w, "_tags", t);
        works.put(sid, w);
        JSONObject beat = beats.get(p.s("musicId", ""));
        if (beat != null) put(beat, "_records", beat.optInt("_records") + 1);
        addScore(me, PUBLISH_SCORE);
        if (p.i("isNoticeFans", 0) == 1) for (String f : fans(me)) inform(f, 18, 0, sid, me, w.optString("name"), null);
        return w;
    }

    // ---- the actions ----

    private void register() {
        // -- server address and app records --
        on("Index/getServerIPs", (p, me) -> {
            JSONObject ips = ok("clientKey", srv.clientKey, "list", new JSONArray().put(j("ip", srv.getBaseUrl())),
                    "IPlist", new JSONArray().put(j("ip", srv.getBaseUrl())));
            return j("code", 1, "data", StubServer.encryptForIpList(ips.toString()));
        });
        on("Index/uploadAPPErr", (p, me) -> {
            log("app error", p, p.s("userId"));
            return ok();
        });
        on("Index/pushCount", (p, me) -> {
            counters.merge("push:" + p.s("notifId") + ":" + p.i("openWay", 0), 1, Integer::sum);
            return ok();
        });
        on("Music/appCount", (p, me) -> {
            counters.merge("app:" + p.i("type", 0) + ":" + p.i("subType", 0), 1, Integer::sum);
            return ok();
        });
        on("Index/getPushLinks", (p, me) -> {
            JSONObject s = systemInforms.get(p.s("id", ""));
            return s == null || s.optString("url").isEmpty() ? gone() : ok("urls", s.optString("url"));
        });
        auth("Index/updateDevice", (p, me) -> {
            put(users.get(me), "_registrationId", p.s("registrationId", ""), "_deviceToken", p.s("deviceToken", ""));
            return ok();
        });
        H ads = (p, me) -> {
            JSONObject a = data.optJSONObject("ads");
            return a == null ? ok("isShow", 0, "list", new JSONArray()) : put(ok(), "keepTime", a.optInt("keepTime", 5),
                    "isShow", a.optInt("isShow", 1), "showInterval", a.optInt("showInterval", 0), "list", a.optJSONArray("list"));
        };
        on("Index/adinfo2", ads);
        on("Index/adinfo", ads);
        on("Register/registersrc", (p, me) -> data.has("loginImage") ? ok("imgLink", data.optString("loginImage")) : fail(1200, ""));

        // -- verification codes, registration, login --
        H sendCode = (p, me) -> {
            String account = p.s("account");
            if (account == null) return fail(1101, "请输入手机号或邮箱");
            String code = String.format("%06d", random.nextInt(1000000));
            codes.put(account, code);
            System.out.println("[StubServer] verification code for " + account + ": " + code);
            return null;
        };
        on("Verify/registerverify", (p, me) -> {
            Object err = sendCode.run(p, me);
            return err != null ? err : ok("clientSend", false);
        });
        on("Verify/findpwd", (p, me) -> {
            if (!accounts.containsKey(p.s("account", ""))) return fail(1102, "该账号未注册");
            Object err = sendCode.run(p, me);
            return err != null ? err : ok("clientSend", 0);
        });
        on("Verify/doregverify", (p, me) -> {
            String account = p.s("account", "");
            if (!codes.containsKey(account) || !codes.get(account).equals(p.s("verify"))) return fail(1103, "验证码错误");
            verified.add(account);
            return ok();
        });
        on("Verify/findpwdverify", (p, me) -> {
            String account = p.s("account", "");
            if (!codes.containsKey(account) || !codes.get(account).equals(p.s("verify"))) return fail(1103, "验证码错误");
            String uid = accounts.get(account);
            if (uid == null) return fail(1102, "该账号未注册");
            codes.remove(account);
            return ok("userId", uid, "token", login(uid));
        });
        auth("Verify/resetpwd", (p, me) -> {
            JSONObject u = users.get(me);
            if (!"true".equals(p.s("isReset")) && !u.optString("_pwd").equals(p.s("oldPassword", ""))) return fail(1408, "原密码错误");
            if (p.s("password") == null) return fail(1101, "请输入新密码");
            put(u, "_pwd", p.s("password"));
            return ok();
        });
        on("Register/checkaccount", (p, me) -> {
            int from = p.i("fromId", 0);
            boolean known = from != 0 && p.s("thirdUserId") != null ? thirds.containsKey(from + ":" + p.s("thirdUserId"))
                    : accounts.containsKey(p.s("account", ""));
            return ok("result", known ? 1 : 0);
        });
        on("Register/doreg", (p, me) -> {
            int from = p.i("fromId", 0);
            String account = p.s("account"), third = p.s("thirdUserId");
            JSONObject u;
            if (from != 0 && third != null) {
                if (thirds.containsKey(from + ":" + third)) return fail(1400, "该账号已注册");
                u = newUser(null, null);
                thirds.put(from + ":" + third, u.optString("userId"));
            } else {
                if (account == null || p.s("password") == null) return fail(1101, "请输入账号和密码");
                if (accounts.containsKey(account)) return fail(1400, "该账号已注册");
                if (!verified.contains(account)) return fail(1103, "请先验证手机号或邮箱");
                u = newUser(null, account);
                put(u, "_pwd", p.s("password"));
                accounts.put(account, u.optString("userId"));
                verified.remove(account);
                codes.remove(account);
            }
            String uid = u.optString("userId");
            return profileReply(uid, login(uid), uid);
        });
        on("Login/dologin", (p, me) -> {
            int from = p.i("fromId", 0);
            String uid = from != 0 && p.s("thirdUserId") != null ? thirds.get(from + ":" + p.s("thirdUserId")) : accounts.get(p.s("account", ""));
            if (uid == null) return fail(1102, "该账号未注册");
            if (from == 0 && !users.get(uid).optString("_pwd").equals(p.s("password", ""))) return fail(1104, "账号或密码错误");
            return profileReply(uid, login(uid), uid);
        });
        auth("Login/logout", (p, me) -> {
            tokens.remove(p.s("token"));
            users.get(me).remove("_token");
            return ok();
        });
        on("Index/checktoken", (p, me) -> me == null ? fail(1201, "登录已失效，请重新登录") : profileReply(me, p.s("token"), me));
        auth("Register/dobind", (p, me) -> {
            String account = p.s("account");
            int from = p.i("fromId", 0);
            if (account == null) return fail(1101, "请输入要绑定的账号");
            if (from == 0 || from == 4) {
                if (accounts.containsKey(account)) return fail(1400, "该账号已被绑定");
                if (!verified.contains(account)) return fail(1103, "请先验证手机号或邮箱");
                accounts.put(account, me);
                verified.remove(account);
                put(users.get(me), account.contains("@") ? "mail" : "mobile", account);
                if (users.get(me).optString("account").isEmpty()) put(users.get(me), "account", account);
                if (p.s("password") != null) put(users.get(me), "_pwd", p.s("password"));
            } else {
                if (thirds.containsKey(from + ":" + account)) return fail(1400, "该账号已被绑定");
                thirds.put(from + ":" + account, me);
            }
            return put(ok(), "accountList", accountList(me));
        });

        // -- profiles, follows, blocks, switches, score --
        on("Index/getuserinfo", (p, me) -> {
            String uid = p.s("askForUserId", me);
            if (uid == null || !users.containsKey(uid)) return me == null ? fail(1200, "请先登录") : gone();
            JSONObject o = profileReply(uid, null, me);
            o.remove("token");
            return uid.equals(me) ? o : put(o, "accountList", new JSONArray());
        });
        on("Index/getuserinfobase", (p, me) -> {
            JSONObject u = user(p.s("askForUserId", me == null ? "" : me), me);
            if (u == null) return gone();
            JSONObject o = ok();
            for (String k : u.keySet()) put(o, k, u.opt(k));
            return o;
        });
        auth("Index/edituserinfo", (p, me) -> {
            JSONObject u = users.get(me);
            for (String k : new String[]{"nickName", "sex", "mail", "birthday", "QQ", "weibo", "weixin", "mobile", "address", "introduction"}) {
                if (p.s(k) != null) put(u, k, k.equals("sex") ? (Object) p.i(k, 0) : p.s(k));
            }
            String[] place = p.s("address", "").split("[\\s,]+", 2);
            if (p.s("address") != null) put(u, "province", place[0], "city", place.length > 1 ? place[1] : "");
            if (p.s("avatarKey") != null) put(u, "avatarUrl", srv.fileUrl(p.s("avatarKey")));
            return profileReply(me, p.s("token"), me);
        });
        auth("Index/attention", (p, me) -> {
            boolean follow = !"cancel".equals(p.s("action"));
            List<String> targets = p.list("targetUserId");
            for (String t : targets) {
                if (t.equals(me)) return fail(1406, "你不能关注自己");
                if (!users.containsKey(t)) return gone();
            }
            for (String t : targets) {
                if (follow) set(follows, me).add(t);
                if (!follow) set(follows, me).remove(t);
            }
            return ok("fansCount", targets.isEmpty() ? 0 : fans(targets.get(0)).size());
        });
        on("Index/get_follow_fans_list", (p, me) -> {
            String uid = p.s("askForUserId", me);
            if (uid == null || !users.containsKey(uid)) return gone();
            List<String> ids = new ArrayList<>("fans".equals(p.s("action")) ? fans(uid) : set(follows, uid));
            Collections.reverse(ids);
            return page(ids, p, id -> userOrEmpty(id, me));
        });
        auth("Index/getUserFollows", (p, me) -> {
            List<String> ids = new ArrayList<>(set(follows, me));
            return ok("list", arr(ids.stream().map(id -> userOrEmpty(id, me)).collect(Collectors.toList())));
        });
        auth("Index/relationship", (p, me) -> {
            List<String> wanted = p.list("userList");
            String field = p.i("type", 0) == 0 ? "mobile" : "weibo";
            List<JSONObject> found = userList(u -> wanted.contains(u.optString(field)) && !u.optString(field).isEmpty()
                    && !u.optString("userId").equals(me), byFans(), me);
            return ok("userList", arr(found));
        });
        auth("Index/undisturb", (p, me) -> {
            String other = p.s("disturber", "");
            if (!users.containsKey(other)) return gone();
            // cancel=1 lifts the block (the profile's "解除黑名单" and the chat's unblock send 1), 0 sets it
            if (p.i("cancel", 1) == 0) set(blocks, me).add(other);
            else set(blocks, me).remove(other);
            return ok();
        });
        auth("Index/pushSwitch", (p, me) -> {
            String[] names = {"", "switchComment", "switchPraise", "switchMessage", "switchBattle", "switchAt"};
            int type = p.i("type", 0);
            if (type < 1 || type > 5) return fail(1101, "未知的推送类型");
            put(users.get(me), names[type], p.i("status", 1) == 1 ? 1 : 0);
            return ok();
        });
        auth("Index/sign", (p, me) -> {
            JSONObject u = users.get(me);
            // a second sign-in the same day is answered without points (no getScores)
            if (signedToday(u)) return ok("hasSignToday", 1, "userScore", u.optInt("_score"));
            put(u, "_lastSign", java.time.LocalDate.now().toString());
            addScore(me, SIGN_SCORE);
            return ok("getScores", SIGN_SCORE, "hasSignToday", 1, "userScore", u.optInt("_score"));
        });
        auth("Index/getScore", (p, me) -> {
            JSONObject u = users.get(me);
            int score = u.optInt("_score"), g = grade(score);
            return ok("userGrade", g, "userScore", score, "lastGradeScore", GRADE_FLOOR[g], "nextGradeScore", GRADE_FLOOR[g + 1],
                    "userBalance", score, "hasSignToday", signedToday(u) ? 1 : 0, "aboutList", data.optJSONArray("aboutList") == null
                            ? new JSONArray() : data.optJSONArray("aboutList"));
        });
        on("Index/queryScore", (p, me) -> {
            JSONArray rules = new JSONArray();
            Object[][] all = {{"签到", "sign", SIGN_SCORE}, {"发布作品", "publish", PUBLISH_SCORE}, {"评论", "comment", COMMENT_SCORE}};
            for (Object[] r : all) if (p.s("code") == null || p.s("code").equals(r[1])) rules.put(j("name", r[0], "code", r[1], "score", r[2], "type", 1));
            return ok("list", rules);
        });
        H topUsers = (p, me) -> {
            List<JSONObject> l = userList(u -> true, Comparator.comparingInt(this::likesReceived).reversed(), me);
            return put(page(l, p, u -> u), "likeList", arr(l.subList(0, Math.min(l.size(), Math.max(20, p.i("len", 20))))));
        };
        on("Index/getTopLike", topUsers);
        on("Index/bestpersonlist", topUsers);
        on("Index/getuserlist", (p, me) -> page(userList(u -> typeMatches(u, p.i("type", 0)), byFans(), me), p, u -> u));
        auth("Index/getRecomFollowList", (p, me) -> ok("list", arr(userList(u -> !u.optString("userId").equals(me)
                && !set(follows, me).contains(u.optString("userId")), byFans(), me))));
        on("Music/getSearchHotUser", (p, me) -> page(userList(u -> true, byFans(), me), p, u -> u));

        // -- feeds --
        // getnews type 1: one user's own works; type 2: theirs and those of the users they follow
        on("Index/getnews", (p, me) -> {
            String uid = p.s("askForUserId", me);
            return uid == null ? fail(1200, "请先登录") : news(uid, p.i("type", 1) == 2, p, me);
        });
        auth("Index/getFollowNews", (p, me) -> news(me, true, p, me));

        // -- messages: informs, system, letters, photos, feedback --
        auth("Message/inform", (p, me) -> {
            Map<String, Integer> c = new LinkedHashMap<>();
            for (JSONObject i : informs) if (i.optString("_to").equals(me) && i.optInt("isRead") == 0) c.merge(i.optString("type"), 1, Integer::sum);
            int sys = (int) systemInforms.keySet().stream().filter(k -> !set(readSystem, me).contains(k)).count();
            c.merge("1", sys, Integer::sum);
            JSONArray detail = new JSONArray();
            for (Map.Entry<String, Integer> e : c.entrySet()) detail.put(j("type", Integer.parseInt(e.getKey()), "count", e.getValue()));
            return ok("detail", detail);
        });
        auth("Message/getinform", (p, me) -> {
            int t = p.i("msgType", 12);
            Set<String> types = t == 12 ? Set.of("4", "8") : Set.of(String.valueOf(t));
            List<JSONObject> l = sorted(informs, i -> i.optString("_to").equals(me) && types.contains(i.optString("type")), newestBy("informId"));
            JSONObject out = page(l, p, Actions::pub);
            for (JSONObject i : l) put(i, "isRead", 1);
            return out;
        });
        auth("Message/getsysteminform", (p, me) -> {
            List<JSONObject> l = new ArrayList<>();
            for (JSONObject s : systemInforms.values()) {
                l.add(put(pub(s), "informId", s.optString("informId"), "type", s.optString("type", "1"), "content", s.optString("content"),
                        "sendTime", s.optString("sendTime", "0"), "subType", s.optInt("subType"), "subId", s.optString("subId", ""),
                        "isRead", set(readSystem, me).contains(s.optString("informId")) ? 1 : 0));
            }
            for (JSONObject i : informs) {
                if (i.optString("_to").equals(me) && i.optString("type").equals("1")) l.add(put(pub(i), "subType", i.optInt("subType")));
            }
            l.sort(newestBy("sendTime"));
            JSONObject out = page(l, p, x -> x);
            set(readSystem, me).addAll(systemInforms.keySet());
            for (JSONObject i : informs) if (i.optString("_to").equals(me) && i.optString("type").equals("1")) put(i, "isRead", 1);
            return out;
        });
        auth("Message/sendmsg", (p, me) -> {
            String to = p.s("sendTo", "");
            if (!users.containsKey(to)) return gone();
            if (set(blocks, to).contains(me)) return fail(1300, "对方已将你加入黑名单，无法发送私信");
            long t = now();
            letters.add(j("from", me, "to", to, "content", p.s("content", ""), "sendTime", t, "read", 0));
            return ok("sendTime", t);
        });
        auth("Message/readmsg", (p, me) -> {
            long since = p.i("timeStamp", 0);
            Map<String, List<JSONObject>> byUser = new LinkedHashMap<>();
            for (JSONObject l : letters) {
                if (l.optString("to").equals(me) && l.optInt("read") == 0 && l.optLong("sendTime") >= since) {
                    byUser.computeIfAbsent(l.optString("from"), x -> new ArrayList<>()).add(0, l);
                    put(l, "read", 1);
                }
            }
            JSONArray list = new JSONArray();
            for (Map.Entry<String, List<JSONObject>> e : byUser.entrySet()) {
                JSONObject u = userOrEmpty(e.getKey(), me);
                JSONArray msgs = new JSONArray();
                for (JSONObject l : e.getValue()) msgs.put(j("content", l.optString("content"), "sendTime", l.optLong("sendTime")));
                list.put(j("chatUserId", e.getKey(), "chatUserName", u.optString("nickName"), "chatUserAvatarUrl", u.optString("avatarUrl"),
                        "chatLen", msgs.length(), "chatLastTime", String.valueOf(e.getValue().get(0).optLong("sendTime")),
                        "isOfficial", u.optInt("isOfficial"), "isMusician", u.optInt("isMusician"), "chatMessage", msgs));
            }
            return ok("list", list);
        });
        on("Message/getPhoto", (p, me) -> {
            String uid = p.s("askForUserId", me);
            if (uid == null) return fail(1200, "请先登录");
            List<JSONObject> l = new ArrayList<>(photos.getOrDefault(uid, List.of()));
            Collections.reverse(l);
            return ok("list", arr(l), "len", l.size());
        });
        auth("Message/uploadPhoto", (p, me) -> {
            JSONArray out = new JSONArray();
            for (JSONObject ph : objects(p.arr("photos"))) {
                JSONObject saved = j("photoId", id(), "photoUrl", srv.fileUrl(ph.optString("photoUrl", ph.optString("key"))),
                        "photoName", ph.optString("photoName"), "photoDesc", ph.optString("photoDesc"));
                photos.computeIfAbsent(me, x -> new ArrayList<>()).add(saved);
                out.put(saved);
            }
            return out.length() == 0 ? fail(1101, "没有照片") : ok("photos", out);
        });
        auth("Message/delPhoto", (p, me) -> {
            Set<String> ids = new java.util.HashSet<>();
            for (JSONObject ph : objects(p.arr("photos"))) ids.add(ph.optString("photoId"));
            photos.getOrDefault(me, new ArrayList<>()).removeIf(ph -> ids.contains(ph.optString("photoId")));
            return ok();
        });
        on("Feedback/submit", (p, me) -> {
            if (p.s("content") == null && p.arr("photos") == null) return fail(1101, "请填写反馈内容");
            log("feedback", p, me);
            return ok();
        });

        // -- works --
        auth("Opus/share", (p, me) -> {
            if (p.s("musicKey") == null) return fail(1101, "缺少作品文件");
            JSONObject w = newWork(p, me, null);
            return put(ok("sid", w.optString("sid"), "opusId", w.optString("sid")), "opus", work(w, me));
        });
        H byId = (p, me) -> {
            JSONObject w = works.get(p.s("opusId", p.s("id", "")));
            if (w == null || w.optInt("isPublic") != 1 && !w.optString("authorId").equals(me)) return gone();
            JSONObject o = ok();
            JSONObject d = work(w, me);
            for (String k : d.keySet()) put(o, k, d.opt(k));
            return o;
        };
        on("Music/getopusbyid", byId);
        on("Music/getopus", (p, me) -> {
            int type = p.i("type", 11), group = type / 10, span = type % 10;
            long t = now();
            Predicate<JSONObject> keep = w -> true;
            Comparator<JSONObject> order = byHot();
            if (type == 11) order = newestBy("publishTime");
            else if (type == 31) keep = w -> w.optInt("musicType") <= 1;
            else if (type == 32) keep = w -> w.optInt("musicType") == 2;
            else if (group == 2 || group == 5 || group == 7) {
                // charts: 2x DEMO, 5x FreeStyle, 7x musicians' singles; x1 the last day, x2 the last week, x3 all time
                Predicate<JSONObject> kind = group == 2 ? w -> w.optInt("musicType") <= 1 : group == 5 ? w -> w.optInt("musicType") == 2
                        : w -> users.containsKey(w.optString("authorId")) && users.get(w.optString("authorId")).optInt("isMusician") == 1;
                long window = span == 1 ? DAY : span == 2 ? 7 * DAY : Long.MAX_VALUE / 2;
                keep = kind.and(w -> t - w.optLong("publishTime") <= window);
            }
            List<JSONObject> l = publicWorks(keep, order);
            if (type == 6) Collections.shuffle(l, random);
            return workPage(l, p, me);
        });
        on("Music/getpersonalopus", (p, me) -> {
            String uid = p.s("askForUserId", me);
            if (uid == null) return fail(1200, "请先登录");
            int type = p.i("type", 0);
            if (type == 1 && !uid.equals(me)) return fail(1201, "登录已失效，请重新登录");
            List<JSONObject> l = sorted(works.values(), w -> uid.equals(w.optString("authorId")) && w.optString("_battle").isEmpty()
                    && w.optInt("isPublic") == (type == 1 ? 0 : 1), type == 3 ? byHot() : newestBy("publishTime"));
            return workPage(l, p, me);
        });
        auth("Music/setPublic", (p, me) -> {
            JSONObject w = works.get(p.s("opusId", ""));
            if (w == null) return gone();
            if (!w.optString("authorId").equals(me)) return fail(1300, "只能修改自己的作品");
            put(w, "isPublic", p.i("action", 1) == 0 ? 0 : 1);
            return ok();
        });
        auth("Opus/deleteOpus", (p, me) -> {
            JSONObject w = works.get(p.s("id", ""));
            if (w == null) return gone();
            if (!w.optString("authorId").equals(me)) return fail(1300, "只能删除自己的作品");
            works.remove(w.optString("sid"));
            comments.values().removeIf(c -> c.optString("sid").equals(w.optString("sid")) && c.optInt("_ctype") == 1);
            return ok();
        });
        auth("Opus/updateLyric", (p, me) -> {
            JSONObject w = works.get(p.s("opusId", ""));
            if (w == null) return gone();
            if (!w.optString("authorId").equals(me)) return fail(1300, "只能修改自己的作品");
            put(w, "lyricLink", srv.fileUrl(p.s("lyricKey")));
            return ok("lyricLink", w.optString("lyricLink"));
        });
        auth("Opus/praise", (p, me) -> {
            int kind = p.i("type", 0);
            String id = p.s("id", "");
            JSONObject t = target(kind, id);
            if (t == null) return gone();
            if (p.i("action", 1) == 1) {
                if (!likesOf(id).containsKey(me)) inform(owner(kind, t), 2, kind, id, me, "赞了你", null);
                likesOf(id).put(me, now());
                likeKinds.put(id, kind);
            } else {
                likesOf(id).remove(me);
            }
            return ok("likeCount", likesOf(id).size());
        });
        on("Opus/getOpusPraiseUsers", (p, me) -> {
            List<String> ids = new ArrayList<>(likesOf(p.s("id", "")).keySet());
            Collections.reverse(ids);
            return page(ids, p, id -> userOrEmpty(id, me));
        });
        auth("Opus/getPraiseList", (p, me) -> {
            List<JSONObject> l = new ArrayList<>();
            if (p.i("type", 1) == 2) {
                for (JSONObject i : informs) if (i.optString("_to").equals(me) && i.optString("type").equals("2")) l.add(0, i);
            } else {
                String uid = p.s("askForUserId", me);
                for (Map.Entry<String, LinkedHashMap<String, Long>> e : likes.entrySet()) {
                    Long at = e.getValue().get(uid);
                    int kind = likeKinds.getOrDefault(e.getKey(), 0);
                    JSONObject t = target(kind, e.getKey());
                    if (at == null || t == null) continue;
                    JSONObject au = userOrEmpty(owner(kind, t) == null ? "" : owner(kind, t), me);
                    l.add(j("informId", e.getKey(), "userId", au.optString("userId"), "nickName", au.optString("nickName"),
                            "avatarUrl", au.optString("avatarUrl"), "isMusician", au.optInt("isMusician"), "isOfficial", au.optInt("isOfficial"),
                            "opusId", e.getKey(), "opusName", title(kind, t), "opusCover", t.optString("imageLink"), "isRead", 1,
                            "sendTime", String.valueOf(at), "type", String.valueOf(kind), "duration", t.optDouble("duration", 0),
                            "bgMusicId", t.optString("bgMusicId"), "albumId", kind == 1 ? e.getKey() : t.optString("albumId")));
                }
                l.sort(newestBy("sendTime"));
            }
            List<JSONObject> items = new ArrayList<>();
            for (JSONObject i : l) {
                JSONObject w = works.get(i.optString("opusId"));
                JSONObject beat = w == null ? null : beats.get(w.optString("bgMusicId"));
                items.add(put(pub(i), "sid", intId(i.optString("informId")), "type", i.has("_to") ? i.optInt("subType") : i.optInt("type"),
                        "bgMusicId", w == null ? "" : w.optString("bgMusicId"), "bgMusicNmae", beat == null ? "" : beat.optString("name"),
                        "bgMusicAuthorNickName", beat == null ? "" : beat.optString("authorName"), "albumId", i.optString("albumId"),
                        "duration", w == null ? 0 : w.optDouble("duration", 0)));
            }
            JSONObject out = page(items, p, x -> x);
            for (JSONObject i : l) if (i.has("_to")) put(i, "isRead", 1);
            return out;
        });
        auth("Opus/favorite", (p, me) -> {
            String id = p.s("id", "");
            if (!beats.containsKey(id) && !works.containsKey(id)) return gone();
            if ("cancel".equals(p.s("action")) || "0".equals(p.s("action"))) set(favs, me).remove(id);
            else set(favs, me).add(id);
            return ok();
        });
        auth("Opus/getfavlist", (p, me) -> {
            List<String> ids = new ArrayList<>(set(favs, p.s("askForUserId", me)));
            Collections.reverse(ids);
            List<JSONObject> l = new ArrayList<>();
            for (String id : ids) {
                if (beats.containsKey(id)) l.add(beat(beats.get(id), me));
                else if (works.containsKey(id)) l.add(work(works.get(id), me));
            }
            return page(l, p, x -> x);
        });
        on("Opus/queryUsufruct", (p, me) -> {
            JSONObject b = beats.get(p.s("id", ""));
            return b == null ? gone() : ok("isPaid", b.optDouble("price", 0) > 0 ? 0 : 1);
        });
        auth("Opus/report", (p, me) -> {
            log("report", p, me);
            return ok("retDesc", "举报成功");
        });
        auth("Battle/report", table.get("Opus/report"));
        on("Music/shareopus", (p, me) -> {
            String id = p.s("id", "");
            JSONObject t = works.containsKey(id) ? works.get(id) : battles.containsKey(id) ? battles.get(id)
                    : albums.containsKey(id) ? albums.get(id) : songLists.containsKey(id) ? songLists.get(id) : radios.get(id);
            if (t == null) return gone();
            put(t, "shareCount", t.optInt("shareCount") + 1);
            return ok("shareCount", t.optInt("shareCount"));
        });
        on("Music/record", (p, me) -> {
            JSONObject b = beats.get(p.s("id", ""));
            if (b == null) return gone();
            put(b, "_records", b.optInt("_records") + 1);
            return ok();
        });

        // -- comments --
        H listComments = (p, me) -> {
            int ctype = p.i("type", 1);
            String id = p.s("id", "");
            if (target(ctype - 1, id) == null) return fail(1116, ctype == 1 ? "该作品已删除" : "内容不存在或已被删除");
            List<JSONObject> l = sorted(comments.values(), c -> c.optString("sid").equals(id) && c.optInt("_ctype") == ctype,
                    newestBy("commentId"));
            JSONObject out = page(l, p, c -> comment(c, me));
            if (p.i("offset", 0) == 0) {
                List<JSONObject> hot = l.stream().map(c -> comment(c, me)).filter(c -> c.optInt("countSupport") >= 3)
                        .sorted(Comparator.comparingInt((JSONObject c) -> c.optInt("countSupport")).reversed()).limit(3).collect(Collectors.toList());
                put(out, "listHot", arr(hot));
            }
            return out;
        };
        on("Opus/getcomment", listComments);
        auth("Opus/comment", (p, me) -> {
            JSONObject replied = comments.get(p.s("toCommentId", ""));
            int ctype = p.s("type") == null && replied != null ? replied.optInt("_ctype") : p.i("type", 1);
            if (target(ctype - 1, p.s("id", "")) == null) return gone();
            if (p.s("content") == null) return fail(1101, "评论内容不能为空");
            JSONObject c = addComment(me, ctype, p.s("id"), p.s("toCommentId", ""), p.s("content"), p.list("sendUsers"), null);
            return ok("commentId", c.optString("commentId"), "comment", comment(c, me));
        });
        auth("Opus/delComment", (p, me) -> {
            JSONObject c = comments.get(p.s("commentId", ""));
            if (c == null) return gone();
            JSONObject t = target(c.optInt("_ctype") - 1, c.optString("sid"));
            if (!c.optString("authorId").equals(me) && (t == null || !me.equals(owner(c.optInt("_ctype") - 1, t)))) {
                return fail(1300, "只能删除自己的评论");
            }
            comments.remove(c.optString("commentId"));
            return ok();
        });
        for (String a : new String[]{"commentSupport", "commentAgainst"}) {
            int value = a.equals("commentSupport") ? 1 : 0;
            auth("Opus/" + a, (p, me) -> {
                String id = p.s("id", "");
                if (!comments.containsKey(id)) return gone();
                Map<String, Integer> s = support.computeIfAbsent(id, x -> new HashMap<>());
                if (p.i("cancel", 0) == 1) s.remove(me);
                else s.put(me, value);
                JSONObject c = comment(comments.get(id), me);
                return ok("countSupport", c.optInt("countSupport"), "countAgainst", c.optInt("countAgainst"));
            });
        }

        // -- search, tags --
        on("Music/search", (p, me) -> {
            String kw = p.s("keyWord", "").trim();
            if (!kw.isEmpty()) searchWords.merge(kw, 1, Integer::sum);
            if (p.i("type", 1) == 1) {
                return page(userList(u -> u.optString("nickName").contains(kw), byFans(), me), p, u -> u);
            }
            return workPage(publicWorks(w -> w.optString("name").contains(kw) || tags(w).stream().anyMatch(t -> t.contains(kw)), byHot()), p, me);
        });
        H tagList = (p, me) -> {
            String kw = p.s("keyword", "");
            List<Map.Entry<String, Integer>> l = tagCounts().entrySet().stream().filter(e -> e.getKey().contains(kw))
                    .sorted(Map.Entry.<String, Integer>comparingByValue().reversed()).collect(Collectors.toList());
            return page(l, p, e -> j("tagId", e.getKey(), "tagName", e.getKey(), "tagOpus", e.getValue()));
        };
        on("Music/searchTag", tagList);
        on("Music/getHotTag", tagList);
        on("Music/getTagOpus", (p, me) -> workPage(publicWorks(w -> tags(w).contains(p.s("tag", "")), newestBy("publishTime")), p, me));
        on("Music/getSearchHotOpus", (p, me) -> workPage(publicWorks(w -> true, byHot()), p, me));
        on("Opus/getSearchKeywords", (p, me) -> {
            Map<String, Integer> all = new HashMap<>(searchWords);
            tagCounts().forEach((k, v) -> all.merge(k, v, Integer::sum));
            return page(all.entrySet().stream().sorted(Map.Entry.<String, Integer>comparingByValue().reversed()).collect(Collectors.toList()),
                    p, e -> j("words", e.getKey(), "count", e.getValue()));
        });
        on("Music/checkWords", (p, me) -> {
            String w = p.s("words", "");
            JSONArray banned = data.optJSONArray("bannedWords");
            for (int n = 0; banned != null && n < banned.length(); n++) {
                if (!banned.optString(n).isEmpty() && w.contains(banned.optString(n))) return fail(1300, "包含敏感词: " + banned.optString(n));
            }
            return ok();
        });
        on("Opus/getAttrs", (p, me) -> {
            JSONObject attrs = data.optJSONObject("attrs");
            JSONArray l = attrs == null ? null : attrs.optJSONArray(String.valueOf(p.i("type", 1)));
            return ok("list", l == null ? new JSONArray() : l);
        });

        // -- charts --
        on("Music/getTopInfo_v14", (p, me) -> {
            JSONArray works3 = new JSONArray(), users2 = new JSONArray();
            String[] titles = {"DEMO榜", "FreeStyle榜", "单曲榜"};
            int[] types = {21, 51, 71};
            for (int n = 0; n < 3; n++) {
                Map<String, String> q = new HashMap<>(Map.of("type", String.valueOf(types[n] + 2), "offset", "0", "len", "3"));
                JSONObject r = (JSONObject) table.get("Music/getopus").run(new P(q), me);
                JSONArray l = r.optJSONArray("list");
                works3.put(j("title", titles[n], "moreType", types[n], "list", l, "logo", l.length() > 0 ? l.optJSONObject(0).optString("imageLink") : ""));
            }
            List<JSONObject> hot = userList(u -> true, byFans(), me), liked = userList(u -> true, Comparator.comparingInt(this::likesReceived).reversed(), me);
            users2.put(j("title", "人气榜", "moreType", 1, "list", arr(hot.subList(0, Math.min(3, hot.size()))),
                    "logo", hot.isEmpty() ? "" : hot.get(0).optString("avatarUrl")));
            users2.put(j("title", "点赞榜", "moreType", 2, "list", arr(liked.subList(0, Math.min(3, liked.size()))),
                    "logo", liked.isEmpty() ? "" : liked.get(0).optString("avatarUrl")));
            return ok("groupList", new JSONArray().put(j("groupItemList", works3)).put(j("groupItemList", users2)));
        });
        on("Music/getTopInfo", (p, me) -> ok(
                "recommendDemoList", arr(publicWorks(w -> w.optInt("musicType") <= 1, byHot()).stream().limit(6).map(w -> work(w, me)).collect(Collectors.toList())),
                "recommendFreeStyleList", arr(publicWorks(w -> w.optInt("musicType") == 2, byHot()).stream().limit(6).map(w -> work(w, me)).collect(Collectors.toList())),
                "randomList", arr(random6(me))));
        H topRank = (p, me) -> workPage(publicWorks(w -> true, byHot()), p, me);
        on("Music/getTopRank", topRank);
        on("Music/getTopRank_v14", topRank);

        // -- storage tokens and downloads --
        on("Seven/get_token", (p, me) -> ok("uptoken", srv.newUploadToken(), "uploadUrl", srv.uploadUrl(), "expires", now() + 3600));
        H download = (p, me) -> {
            String url = downloadUrl(p.s("key", p.s("id", "")));
            return url == null || url.isEmpty() ? gone() : ok("downtoken", url);
        };
        on("Seven/get_download_token", download);
        on("Music/offlineData", (p, me) -> download.run(new P(Map.of("key", p.s("id", ""))), me));

        // -- musicians, albums, song lists, radios (from the data file) --
        List<String> musicians = new ArrayList<>();
        for (JSONObject m : dataList("musicians")) musicians.add(m.optString("userId", m.optString("uid")));
        Function<String, List<JSONObject>> songsBy = uid -> publicWorks(w -> uid == null ? musicians.contains(w.optString("authorId"))
                : uid.equals(w.optString("authorId")), byHot());
        on("Musician/index_v144", (p, me) -> {
            JSONObject r = radios.values().stream().findFirst().map(x -> radio(x, me)).orElse(new JSONObject());
            return ok("musicianradios", r, "musicianrecoms", data.optJSONArray("recommends") == null ? new JSONArray() : data.optJSONArray("recommends"),
                    "musicianHotList", arr(userList(u -> u.optInt("isMusician") == 1, byFans(), me)),
                    "albumNewList", arr(sorted(albums.values(), a -> true, newestBy("publish")).stream().map(a -> album(a, me, false)).collect(Collectors.toList())),
                    "singleHotList", arr(songsBy.apply(null).stream().limit(10).map(w -> work(w, me)).collect(Collectors.toList())),
                    "musicianlistsList", arr(songLists.values().stream().map(s -> songList(s, me)).collect(Collectors.toList())));
        });
        on("Musician/getMusicians", (p, me) -> page(userList(u -> u.optInt("isMusician") == 1, byFans(), me), p, u -> u));
        on("Musician/getMusicianList", (p, me) -> page(userList(u -> u.optInt("isMusician") == 1 && typeMatches(u, p.i("type", 0))
                && (p.s("musicianId") == null || u.optString("userId").equals(p.s("musicianId"))), byFans(), me), p, u -> u));
        on("Musician/getMusicianInfo", (p, me) -> {
            String uid = p.s("musicianId", "");
            JSONObject u = user(uid, me);
            if (u == null) return gone();
            JSONObject o = ok();
            for (String k : u.keySet()) put(o, k, u.opt(k));
            return put(o, "albumNewList", arr(sorted(albums.values(), a -> uid.equals(a.optString("authorId")), newestBy("publish"))
                    .stream().map(a -> album(a, me, false)).collect(Collectors.toList())),
                    "singleHotList", arr(songsBy.apply(uid).stream().map(w -> work(w, me)).collect(Collectors.toList())));
        });
        on("Musician/getSingleList", (p, me) -> workPage(songsBy.apply(p.s("musicianId")), p, me));
        on("Musician/getAlbumList", (p, me) -> page(sorted(albums.values(), a -> typeMatches(a, p.i("type", 0))
                && (p.s("musicianId") == null || a.optString("authorId").equals(p.s("musicianId"))), newestBy("publish")), p, a -> album(a, me, false)));
        on("Musician/getAlbumInfo", (p, me) -> {
            JSONObject a = albums.get(p.s("albumId", ""));
            if (a == null) return gone();
            // the album page sends its viewer as userId alone (no token): scoreMy and isFollowed are that user's
            JSONObject o = ok(), d = album(a, me != null ? me : p.s("userId"), true);
            for (String k : d.keySet()) put(o, k, d.opt(k));
            return o;
        });
        auth("Musician/score", (p, me) -> {
            String id = p.s("albumId", "");
            if (!albums.containsKey(id)) return gone();
            // score 1-5 rates the album once; 0 sends only the comment
            Map<String, Integer> s = albumScores.computeIfAbsent(id, x -> new HashMap<>());
            int score = Math.min(5, p.i("score", 0));
            if (score > 0 && s.containsKey(me)) return fail(1217, "你已经评过分了");
            if (score <= 0 && p.s("content") == null) return fail(1101, "请评分或填写评论");
            if (score > 0) s.put(me, score);
            if (p.s("content") != null) addComment(me, 2, id, "", p.s("content"), List.of(), score > 0 ? score : null);
            return ok();
        });
        // song lists: type 2 is the ones the user praised, other types filter by the item type
        on("Musician/getMusicianlistsList", (p, me) -> {
            int type = p.i("type", 0);
            Predicate<JSONObject> keep = type == 2 ? s -> me != null && likesOf(s.optString("id")).containsKey(me) : s -> typeMatches(s, type);
            return page(sorted(songLists.values(), keep, newestBy("publish")), p, s -> songList(s, me));
        });
        on("Musician/getMusicianlistsItem", (p, me) -> {
            JSONObject s = songLists.get(p.s("id", ""));
            if (s == null) return gone();
            JSONObject o = ok(), d = songList(s, me);
            for (String k : d.keySet()) put(o, k, d.opt(k));
            return o;
        });
        on("Musician/getMusicianradiosList", (p, me) -> page(sorted(radios.values(), r -> true, newestBy("publish")), p, r -> radio(r, me)));
        on("Musician/getMusicianradiosItem", (p, me) -> {
            JSONObject r = radios.get(p.s("id", ""));
            if (r == null) return gone();
            JSONObject o = ok(), d = radio(r, me);
            for (String k : d.keySet()) put(o, k, d.opt(k));
            return o;
        });

        // -- beats --
        on("Beat/getStyles", (p, me) -> ok("list", data.optJSONArray("styles") == null ? new JSONArray() : data.optJSONArray("styles")));
        on("Music/getmusic", (p, me) -> {
            int type = p.i("type", 0);
            Predicate<JSONObject> keep = type == 100 || p.i("musicType", 0) == 100 ? b -> b.optInt("isBattle") == 1
                    : type == 103 ? b -> b.optDouble("price", 0) > 0 : b -> true;
            Comparator<JSONObject> order = type % 100 == 3 ? Comparator.comparingInt((JSONObject b) -> b.optInt("_records")).reversed() : newestBy("publishTime");
            return page(sorted(beats.values(), keep, order), p, b -> beat(b, me));
        });
        on("Beat/getList", (p, me) -> {
            String kw = p.s("keyword");
            Predicate<JSONObject> keep = p.i("type", 1) == 2 ? b -> b.optString("authorId").equals(kw)
                    : b -> (kw == null || kw.equals(b.optString("styleId"))) && (p.i("subType", 0) != 1 || b.optDouble("price", 0) > 0);
            return page(sorted(beats.values(), keep, newestBy("publishTime")), p, b -> beat(b, me));
        });
        on("Beat/getAuthors", (p, me) -> {
            Map<String, Integer> n = new LinkedHashMap<>();
            for (JSONObject b : beats.values()) n.merge(b.optString("authorId"), 1, Integer::sum);
            List<JSONObject> l = new ArrayList<>();
            for (Map.Entry<String, Integer> e : n.entrySet()) {
                JSONObject u = user(e.getKey(), me);
                if (u != null) l.add(put(u, "beatCount", e.getValue()));
            }
            return page(l, p, x -> x);
        });

        // -- banners, activities --
        H sliders = (p, me) -> ok("list", arr(dataList("banners").stream().filter(b -> typeMatches(b, p.i("type", 0))).collect(Collectors.toList())));
        on("Opus/getslider", sliders);
        on("Opus/getslider2", sliders);
        on("Activity/getActivity", (p, me) -> page(sorted(activities.values(), a -> true, newestBy("beginTime")), p, this::activity));
        on("Activity/getDetail", (p, me) -> {
            JSONObject a = activities.get(p.s("activityId", ""));
            return a == null ? gone() : ok("activity", activity(a));
        });

        // -- battles --
        auth("Battle/checkRight", (p, me) -> {
            long waiting = battles.values().stream().filter(b -> me.equals(b.optString("sponsorId")) && refresh(b).optInt("status") == 1).count();
            if (p.i("opType", 1) == 1 && waiting >= 3) return fail(2001, "你已有3个等待回应的对战，请等对方回应后再发起");
            return ok();
        });
        auth("Battle/create", (p, me) -> {
            if (p.s("musicKey") == null) return fail(1101, "缺少作品文件");
            String invitee = p.i("isInvite", 0) == 1 ? p.s("inviteeId") : null;
            if (invitee != null && !users.containsKey(invitee)) return fail(2002, "被邀请的用户不存在");
            String id = id();
            JSONObject w = newWork(p, me, id);
            JSONObject b = j("id", id, "subject", p.s("subject", ""), "sponsorId", me, "inviteeId", invitee == null ? "" : invitee,
                    "challengerId", "", "isInvite", invitee == null ? 0 : 1, "status", 1, "publish", now(), "beatId", p.s("musicId", ""),
                    "limitTime", BATTLE_REPLY_LIMIT, "shareCount", 0, "_opus", new JSONArray().put(w.optString("sid")));
            battles.put(id, b);
            if (invitee != null) inform(invitee, 3, 4, id, me, "邀请你对战", null);
            return ok("battleId", id);
        });
        auth("Battle/update", (p, me) -> {
            JSONObject b = battles.get(p.s("battleId", ""));
            if (b == null || refresh(b).optInt("status") == 0) return gone();
            int to = p.i("status", 0), cur = b.optInt("status");
            String sponsor = b.optString("sponsorId");
            if (to == 3) {
                if (cur != 1) return fail(2002, "该对战已经开始或结束");
                if (me.equals(sponsor)) return fail(2003, "不能加入自己发起的对战");
                if (b.optInt("isInvite") == 1 && !me.equals(b.optString("inviteeId"))) return fail(2003, "这是邀请对战，你不能加入");
                put(b, "status", 3, "challengerId", me, "_joinTime", now());
            } else if (to == 2) {
                if (cur != 1 || !me.equals(b.optString("inviteeId"))) return fail(2002, "只能拒绝发给你的对战邀请");
                put(b, "status", 2, "remark", p.s("remark", ""));
            } else if (to == 4) {
                if (cur != 1 && cur != 3 || !inBattle(b, me)) return fail(2002, "该对战不能放弃");
                put(b, "status", 4);
            } else {
                return fail(2002, "不能这样修改对战");
            }
            inform(me.equals(sponsor) ? b.optString("challengerId") : sponsor, 3, 4, b.optString("id"), me,
                    to == 3 ? "加入了你的对战" : to == 2 ? "拒绝了你的对战" : "放弃了对战", null);
            return ok("status", to);
        });
        auth("Battle/reply", (p, me) -> {
            JSONObject b = battles.get(p.s("battleId", ""));
            if (b == null) return gone();
            if (refresh(b).optInt("status") != 3 || !me.equals(b.optString("challengerId")) || opusIds(b).size() >= 2) {
                return fail(2002, "该对战不能回应");
            }
            if (p.s("musicKey") == null) return fail(1101, "缺少作品文件");
            JSONObject w = put(newWork(p, me, b.optString("id")), "name", b.optString("subject"));
            b.optJSONArray("_opus").put(w.optString("sid"));
            put(b, "_replyTime", now());
            inform(b.optString("sponsorId"), 3, 4, b.optString("id"), me, "回应了你的对战", null);
            return ok("battleId", b.optString("id"));
        });
        auth("Battle/delete", (p, me) -> {
            JSONObject b = battles.get(p.s("battleId", ""));
            if (b == null) return gone();
            if (!me.equals(b.optString("sponsorId"))) return fail(2002, "只能删除自己发起的对战");
            put(b, "status", 0);
            return ok();
        });
        on("Battle/getList", (p, me) -> {
            int type = p.i("type", 2);
            String uid = p.s("askForUserId");
            List<JSONObject> all = new ArrayList<>();
            for (JSONObject b : battles.values()) all.add(refresh(b));
            Predicate<JSONObject> keep;
            Comparator<JSONObject> order = newestBy("publish");
            if (type == 5) {
                // unfinished: battles this user joined and has not answered yet
                keep = b -> b.optInt("status") == 3 && uid != null && uid.equals(b.optString("challengerId")) && opusIds(b).size() < 2;
            } else if (uid != null) {
                // one user's battles, none deleted; type 3 (my battles' 等待加入 tab) only those still waiting
                keep = b -> inBattle(b, uid) && b.optInt("status") != 0 && (type != 3 || b.optInt("status") == 1);
            } else {
                keep = type == 3 ? b -> b.optInt("status") == 1 && b.optInt("isInvite") == 0 : type == 4 ? b -> b.optInt("status") == 3
                        : b -> b.optInt("status") != 0;
                if (type == 1) order = Comparator.comparingInt((JSONObject b) -> votes.getOrDefault(b.optString("id"), Map.of()).size()
                        + commentCount(b.optString("id"), 5)).reversed().thenComparing(newestBy("publish"));
            }
            return page(sorted(all, keep, order), p, b -> battle(b, me));
        });
        H battleItem = (p, me) -> {
            JSONObject b = battles.get(p.s("id", p.s("battleId", "")));
            if (b == null || b.optInt("status") == 0) return gone();
            JSONObject o = ok(), d = battle(b, me);
            for (String k : d.keySet()) put(o, k, d.opt(k));
            return o;
        };
        on("Battle/getItem", battleItem);
        on("Battle/getRemainTime", (p, me) -> {
            JSONObject b = battles.get(p.s("id", ""));
            return b == null ? gone() : ok("remainTime", remainTime(b), "status", b.optInt("status"));
        });
        auth("Battle/praise", (p, me) -> {
            JSONObject b = battles.get(p.s("battleId", ""));
            if (b == null || b.optInt("status") == 0) return gone();
            // the vote callbacks handle only 200; a refusal reaches the user as LorResponseHandler's retDesc toast
            if (refresh(b).optInt("status") != 3 || opusIds(b).size() < 2) return fail(1300, "对战还不能投票");
            if (!opusIds(b).contains(p.s("opusId", ""))) return fail(1300, "该作品不在这场对战中");
            Map<String, String> v = votes.computeIfAbsent(b.optString("id"), x -> new LinkedHashMap<>());
            if (v.containsKey(me)) return fail(1300, "你已经投过票了");
            v.put(me, p.s("opusId"));
            return ok("likeCount", v.size());
        });

        // -- goods and orders (nothing marks an order paid) --
        on("Goods/getList", (p, me) -> ok("list", arr(dataList("goods"))));
        auth("Goods/order", (p, me) -> {
            JSONObject g = dataList("goods").stream().filter(x -> x.optInt("goodsid") == p.i("goodsid", -1)).findFirst().orElse(null);
            if (g == null) return gone();
            String trade = "LOR" + id();
            int payType = p.i("paytype", 1);
            orders.put(trade, j("out_trade_no", trade, "userId", me, "goodsid", g.optInt("goodsid"), "price", g.optDouble("price", 0),
                    "paytype", payType, "status", 0, "time", now()));
            JSONObject o = ok("out_trade_no", trade, "status", 0);
            if (payType == 2) return put(o, "url", "out_trade_no=" + trade + "&subject=" + g.optString("title") + "&total_fee=" + g.optDouble("price", 0));
            // appid, partnerid and sign are empty strings in this stub, unlike a WeChat Pay prepay
            // answer, which carries the app id, the partner id and a signature, so this reply
            // cannot start a real payment.
            return put(o, "appid", "", "partnerid", "", "prepayid", trade, "noncestr", srv.randomHex(8), "timestamp", String.valueOf(now()),
                    "package", "Sign=WXPay", "sign", "");
        });
        auth("Goods/orderStatus", (p, me) -> {
            JSONObject o = orders.get(p.s("out_trade_no", p.s("orderId", p.s("id", ""))));
            return o == null || !me.equals(o.optString("userId")) ? gone() : ok("status", o.optInt("status"), "isPaid", 0);
        });

        // -- web pages the app opens in its WebView --
        on("Index/about", (p, me) -> page("关于", "<p>说明页面 " + esc(p.s("id", "")) + "</p>"));
        on("Music/share", (p, me) -> {
            JSONObject w = works.get(p.s("workId", ""));
            return w == null || w.optInt("isPublic") != 1 ? page("作品", "<p>作品不存在</p>") : page(w.optString("name"),
                    "<h3>" + esc(w.optString("name")) + "</h3><audio controls src=\"" + esc(srv.fileUrl(w.optString("musicKey"))) + "\"></audio>");
        });
        on("Music/shareAlbum", (p, me) -> {
            JSONObject a = albums.get(p.s("workId", ""));
            return a == null ? page("专辑", "<p>专辑不存在</p>") : page(a.optString("albumName"), "<h3>" + esc(a.optString("albumName")) + "</h3>");
        });
        on("Battle/share", (p, me) -> {
            JSONObject b = battles.get(p.s("workId", ""));
            return b == null || b.optInt("status") == 0 ? page("对战", "<p>对战不存在</p>") : page(b.optString("subject"),
                    "<h3>" + esc(b.optString("subject")) + "</h3><p>" + votes.getOrDefault(b.optString("id"), Map.of()).size() + " 票</p>");
        });
        on("Report/index", (p, me) -> {
            if (me == null) return page("举报", "<p>请先登录</p>");
            log("report", p, me);
            return page("举报", "<p>举报已提交，我们会尽快处理。</p>");
        });
    }

    private JSONObject news(String uid, boolean followed, P p, String me) {
        Set<String> authors = new LinkedHashSet<>();
        authors.add(uid);
        if (followed) authors.addAll(set(follows, uid));
        return workPage(publicWorks(w -> authors.contains(w.optString("authorId")), newestBy("publishTime")), p, me);
    }

    private static int intId(String id) {
        try {
            return Integer.parseInt(id);
        } catch (NumberFormatException e) {
            return Math.abs(id.hashCode());
        }
    }

    private List<JSONObject> random6(String me) {
        List<JSONObject> l = publicWorks(w -> true, newestBy("publishTime"));
        Collections.shuffle(l, random);
        return l.stream().limit(6).map(w -> work(w, me)).collect(Collectors.toList());
    }

    private static String page(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(title) + "</title></head><body>" + body + "</body></html>";
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
