// Stand-in for the game's server: a plain in-memory server on 127.0.0.1 that answers every
// endpoint of IceApi and LoginApi with {code, msg, data} (code 0 = success).
package gameserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.Executors;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class GameServer {

    // The rules' numbers
    public static final int ICE_HP = 100;
    /** The values of a new member's ices in cents; the last one is locked. */
    public static final int[] ICE_VALUES = {50, 100, 200};
    public static final int CLICK_VALUE = 1;
    public static final int RUB_VALUE = 2;
    public static final int MATCHSTICK_HURT = 20;
    public static final int MATCHSTICK_SECONDS = 60;
    public static final int HOT_WATER_HURT = 30;
    public static final int SALT_MAGNIFICATION = 2;
    public static final int SALT_SECONDS = 60;
    public static final int VIDEO_CHANCES = 5;
    public static final int VIDEO_WAIT_SECONDS = 60;
    public static final long LUCKY_WAIT_MILLIS = 60 * 60 * 1000L;
    /** Prize of wheel sectors orderNum 1..6 in cents; -1 is no prize. */
    public static final int[] WHEEL = {5, 10, -1, 20, 50, 100};
    /** Cash-out options with ids "1".."4", in cents. */
    public static final int[] CASH = {500, 1000, 2000, 5000};
    public static final int CHAT_MAX_LENGTH = 100;
    public static final int CHAT_FIRST_COUNT = 20;
    public static final int MAX_APPRENTICES = 10;
    public static final int MAX_TEACHERS = 3;
    public static final int SIGN_ERROR = -103;

    private static final Set<String> SIGNED = new HashSet<>(Arrays.asList("login", "game/useSalt",
            "mission/watchVideoLog", "game/useMatchstick", "mission/luckyWheelWatchVideoLog",
            "user/bindingTel", "chat/getMessage", "game/manualRub", "conversion/encash", "chat/sendMessage"));

    private static GameServer instance;
    private static int lastId;

    private final HttpServer http;
    private final Gson gson = new Gson();
    final Map<String, Member> members = new LinkedHashMap<>();
    private final Map<String, Member> accounts = new HashMap<>();
    private final List<Relation> relations = new ArrayList<>();
    private final List<Member.Notice> announcements = new ArrayList<>();
    private final List<Map<String, Object>> chat = new ArrayList<>();

    private GameServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "game-server");
            t.setDaemon(true);
            return t;
        }));
        http.createContext("/", this::handle);
        http.start();
        announce("Welcome", "Rub the ice until it breaks!");
    }

    /** Starts the server once and points the app's clients at it. */
    public static synchronized GameServer get() {
        if (instance == null) {
            try {
                instance = new GameServer();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        System.setProperty("icebreaking.server", instance.url());
        return instance;
    }

    public static void main(String[] args) {
        System.out.println(get().url());
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** Creates a member as a first login would: its ices, one matchstick, one salt, one hot water. */
    public synchronized Member signUp(String name) {
        Member m = new Member();
        m.memberId = nextId("");
        m.token = UUID.randomUUID().toString().replace("-", "");
        m.inviteCode = "IC" + m.memberId;
        m.nickname = name;
        for (int value : ICE_VALUES) {
            m.ices.add(Member.newIce(value));
        }
        m.ices.get(ICE_VALUES.length - 1).isLocked = 1;
        m.addMatchstick();
        m.addSalt();
        m.addHotWater();
        members.put(m.memberId, m);
        return m;
    }

    /** Posts an announcement to every member. */
    public synchronized void announce(String title, String detail) {
        Member.Notice a = new Member.Notice();
        a.id = nextId("an");
        a.noticeTitle = title;
        a.noticeDetail = detail;
        a.receiveTime = System.currentTimeMillis();
        announcements.add(a);
    }

    static synchronized String nextId(String prefix) {
        return prefix + (++lastId);
    }

    static Member.Tool newTool(String prefix) {
        Member.Tool t = new Member.Tool();
        t.id = nextId(prefix);
        return t;
    }

    private static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private static class Relation {
        String id;
        Member teacher;
        Member apprentice;
        /** The master's last matchstick application, and whether it is still open. */
        String applicationId;
        boolean requestOpen;
    }

    private void handle(HttpExchange ex) throws IOException {
        Map<String, Object> reply = new LinkedHashMap<>();
        try {
            String path = ex.getRequestURI().getPath().replaceFirst("^/+", "").trim();
            Map<String, String> query = parseQuery(ex.getRequestURI().getRawQuery());
            JsonObject body = null;
            if ("POST".equals(ex.getRequestMethod())) {
                String text = read(ex.getRequestBody());
                body = text.trim().isEmpty() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
            }
            Object data;
            synchronized (this) {
                data = answer(path, query, body);
            }
            reply.put("code", 0);
            reply.put("msg", "success");
            reply.put("data", data);
        } catch (Fail f) {
            reply.put("code", f.code);
            reply.put("msg", f.getMessage());
        } catch (RuntimeException e) {
            reply.put("code", 500);
            reply.put("msg", String.valueOf(e));
        }
        byte[] bytes = gson.toJson(reply).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private Object answer(String path, Map<String, String> q, JsonObject body) {
        if (SIGNED.contains(path)) {
            checkSign(body, q);
        }
        if (path.equals("login")) {
            return login(body);
        }
        Member me = members.get(q.get("memberId"));
        if (me == null || me.token == null || !me.token.equals(q.get("token"))) {
            throw new Fail(-102, "token error");
        }
        switch (path) {
            case "appStartCheck":
                return new HashMap<>();
            case "loginOut":
                me.token = null;
                return new HashMap<>();
            case "property/getPropertyInfo":
                return property(me, iceOf(me, q.get("iceId")));
            case "property/getUserIceInfo":
                iceOf(me, null);
                return map("balance", me.balance, "iceList", me.ices);
            case "sysParam/normalRubReducePoint":
                return map("clickValue", CLICK_VALUE, "rubValue", RUB_VALUE);
            case "game/manualRub":
                return manualRub(me, body);
            case "game/useMatchstick":
                return useMatchstick(me, q.get("iceId"), q.get("matchstickId"));
            case "game/useSalt":
                return useSalt(me, q.get("saltId"));
            case "game/pourHotWater":
                return pourHotWater(me, q.get("iceId"), q.get("hotWaterId"));
            case "game/ackBreak":
                return ackBreak(me, q.get("iceId"));
            case "mission/watchVideoChance":
                return map("restCount", me.videoChances, "duration", VIDEO_WAIT_SECONDS, "isExceedDuration",
                        System.currentTimeMillis() - me.lastVideoTime >= VIDEO_WAIT_SECONDS * 1000L);
            case "mission/watchVideoLog":
                useTimestamp(me, q);
                if (me.videoChances <= 0) {
                    throw new Fail(-411, "no chance left");
                }
                me.videoChances--;
                me.lastVideoTime = System.currentTimeMillis();
                me.addHotWater();
                return new HashMap<>();
            case "mission/luckyWheelWatchVideoLog":
                useTimestamp(me, q);
                me.luckyPlays++;
                return new HashMap<>();
            case "game/luckyWheel/listLuckyWheelParam":
                return luckyWheelParams(me);
            case "game/luckyWheel/play":
                return playLuckyWheel(me);
            case "relationship/inputInviteCode":
                return inputInviteCode(me, q.get("inviteCode"));
            case "relationship/listApprentice":
                return listApprentices(me);
            case "relationship/listTeacher":
                return listTeachers(me);
            case "relationship/dismiss":
                relations.remove(relation(q.get("relationshipId"), me, null));
                return new HashMap<>();
            case "relationship/dismissMaster":
                relations.remove(relation(q.get("relationshipId"), null, me));
                return new HashMap<>();
            case "application/matchstick":
                return requestMatchstick(me, q.get("apprenticeId"));
            case "application/ackMatchstick":
                return ackMatchstick(me, q.get("applicationId"));
            case "ranking/balance":
                return ranking(me, true);
            case "ranking/rubCount":
                return ranking(me, false);
            case "message/getNewMessageCount":
                return map("count", unreadCount(me));
            case "message/listNoticeRecord":
                return listNotices(me, q);
            case "message/listAnnouncementRecord":
                return listAnnouncements(me, q);
            case "message/clearAllNoticeRecord":
                me.notices.clear();
                return new HashMap<>();
            case "message/clearAllAnnouncementRecord":
                me.announcementsClearedUpTo = announcements.size();
                return new HashMap<>();
            case "chat/sendMessage":
                return sendChat(me, string(body, "msgDetail"));
            case "chat/getMessage":
                return getChat(me, "1".equals(q.get("isFirstIn")));
            case "user/bindingTel":
                return bindTelephone(me, q.get("telephone"));
            case "conversion/listCash":
                List<Object> options = new ArrayList<>();
                for (int i = 0; i < CASH.length; i++) {
                    options.add(map("id", String.valueOf(i + 1), "cashNum", CASH[i]));
                }
                return options;
            case "conversion/encash":
                return encash(me, body);
            default:
                throw new Fail(404, "no such endpoint: " + path);
        }
    }

    // ---- sign and login

    /** The sign over every param (query, or the body's plain values) but sign, memberId, token. */
    private void checkSign(JsonObject body, Map<String, String> q) {
        TreeMap<String, String> params = new TreeMap<>();
        String sign;
        if (body != null) {
            for (Map.Entry<String, JsonElement> e : body.entrySet()) {
                if (e.getValue().isJsonPrimitive()) {
                    params.put(e.getKey(), e.getValue().getAsString());
                }
            }
        } else {
            params.putAll(q);
            params.remove("memberId");
            params.remove("token");
        }
        sign = params.remove("sign");
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            text.append(text.length() == 0 ? "" : "&").append(e.getKey()).append('=').append(e.getValue());
        }
        if (sign == null || !sign.equals(hmac(text.toString()))) {
            throw new Fail(SIGN_ERROR, "sign error");
        }
    }

    private static String hmac(String text) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            String key = System.getProperty("icebreaking.signKey", "icebreaking-sign-key");
            mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            StringBuilder hex = new StringBuilder();
            for (byte b : mac.doFinal(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Signs in the member of (sourceType, identifier), creating it on its first login. */
    private Object login(JsonObject body) {
        String identifier = string(body, "identifier");
        if (identifier == null || identifier.isEmpty()) {
            throw new Fail(402, "identifier missing");
        }
        String key = string(body, "sourceType") + ":" + identifier;
        Member m = accounts.get(key);
        if (m == null) {
            String name = string(body, "name");
            m = signUp(name != null ? name : "Player");
            m.avatar = string(body, "avatar");
            accounts.put(key, m);
        } else {
            m.token = UUID.randomUUID().toString().replace("-", "");
        }
        return map("token", m.token, "user",
                map("memberId", m.memberId, "inviteCode", m.inviteCode, "telephone", m.telephone, "nickname", m.nickname));
    }

    // ---- ice and tools

    /** The ice of that id, else the member's first unconfirmed ice (a new one if none). */
    private Member.Ice iceOf(Member me, String iceId) {
        for (Member.Ice ice : me.ices) {
            if (ice.id.equals(iceId)) {
                return ice;
            }
        }
        for (Member.Ice ice : me.ices) {
            if (ice.isConfirmed == 0) {
                return ice;
            }
        }
        Member.Ice ice = Member.newIce(ICE_VALUES[0]);
        me.ices.add(ice);
        return ice;
    }

    private static void hurt(Member.Ice ice, double points) {
        if (ice.isBreaked == 1) {
            return;
        }
        ice.iceRestPointDisplay = Math.max(0, ice.iceRestPointDisplay - points);
        if (ice.iceRestPointDisplay == 0) {
            ice.isBreaked = 1;
        }
    }

    /** Drops tools in use whose time is over, and sets the others' rest time in seconds. */
    private static void expire(List<Member.Tool> using) {
        long now = System.currentTimeMillis();
        for (Iterator<Member.Tool> it = using.iterator(); it.hasNext(); ) {
            Member.Tool t = it.next();
            t.restDuration = (int) (t.lifeDuration - (now - t.useTimeStamp) / 1000);
            if (t.restDuration <= 0) {
                it.remove();
            }
        }
    }

    private static Member.Tool take(List<Member.Tool> tools, String id, int code) {
        for (Member.Tool t : tools) {
            if (t.id.equals(id)) {
                tools.remove(t);
                t.useTimeStamp = System.currentTimeMillis();
                return t;
            }
        }
        throw new Fail(code, "invalid tool id");
    }

    private Object property(Member me, Member.Ice ice) {
        expire(me.usingMatchsticks);
        expire(me.usingSalts);
        return map("memberId", me.memberId, "balance", me.balance, "showRestCount", me.videoChances,
                "matchstick", me.matchsticks.size(), "salt", me.salts.size(), "hotWater", me.hotWaters.size(),
                "matchstickList", me.matchsticks, "saltList", me.salts, "usingMatchstickList", me.usingMatchsticks,
                "usingSaltList", me.usingSalts, "hotWaterList", me.hotWaters, "ice", ice);
    }

    private Object manualRub(Member me, JsonObject body) {
        Member.Ice ice = iceOf(me, string(body, "iceId"));
        expire(me.usingSalts);
        int times = me.usingSalts.isEmpty() ? 1 : me.usingSalts.get(0).magnification;
        JsonElement records = body.get("recordList");
        if (records != null && records.isJsonArray()) {
            for (JsonElement r : records.getAsJsonArray()) {
                JsonElement type = r.getAsJsonObject().get("actionType");
                hurt(ice, (type != null && type.getAsInt() == 1 ? RUB_VALUE : CLICK_VALUE) * times);
                me.rubCount++;
            }
        }
        return property(me, ice);
    }

    private Object useMatchstick(Member me, String iceId, String matchstickId) {
        Member.Tool t = take(me.matchsticks, matchstickId, -340);
        Member.Ice ice = iceOf(me, iceId);
        hurt(ice, t.reducePoint);
        t.iceId = ice.id;
        t.useTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(t.useTimeStamp));
        t.restDuration = t.lifeDuration;
        me.usingMatchsticks.add(t);
        return property(me, ice);
    }

    private Object useSalt(Member me, String saltId) {
        expire(me.usingSalts);
        if (!me.usingSalts.isEmpty()) {
            throw new Fail(-304, "a salt is in use");
        }
        Member.Tool t = take(me.salts, saltId, -335);
        t.restDuration = t.lifeDuration;
        me.usingSalts.add(t);
        return map("untappedSaltList", me.salts, "usingSaltList", me.usingSalts);
    }

    private Object pourHotWater(Member me, String iceId, String hotWaterId) {
        Member.Tool t = take(me.hotWaters, hotWaterId, -350);
        Member.Ice ice = iceOf(me, iceId);
        hurt(ice, t.reducePoint);
        return property(me, ice);
    }

    /** A broken ice is confirmed once: its value goes to the balance and a new ice takes its place. */
    private Object ackBreak(Member me, String iceId) {
        Member.Ice ice = iceOf(me, iceId);
        if (ice.isBreaked != 1 || ice.isConfirmed != 0) {
            return map("breakState", 0, "property", property(me, ice));
        }
        ice.isConfirmed = 1;
        me.balance += ice.iceValue;
        Member.Ice fresh = Member.newIce(ice.iceValue);
        me.ices.set(me.ices.indexOf(ice), fresh);
        return map("breakState", 1, "property", property(me, fresh));
    }

    // ---- videos and the lucky wheel

    private static void useTimestamp(Member me, Map<String, String> q) {
        if (!me.videoTimestamps.add(Long.valueOf(q.get("timestamp")))) {
            throw new Fail(-421, "timestamp already used");
        }
    }

    private static void luckyDue(Member me) {
        if (me.luckyPlays <= 0 && System.currentTimeMillis() - me.lastLuckyPlay >= LUCKY_WAIT_MILLIS) {
            me.luckyPlays = 1;
        }
    }

    private Object luckyWheelParams(Member me) {
        luckyDue(me);
        List<Object> sectors = new ArrayList<>();
        for (int i = 0; i < WHEEL.length; i++) {
            sectors.add(map("wheelPointCount", WHEEL[i], "orderNum", i + 1));
        }
        long playAfter = me.luckyPlays > 0 ? 0 : me.lastLuckyPlay + LUCKY_WAIT_MILLIS - System.currentTimeMillis();
        return map("luckyWheelCanPlay", map("canPlay", me.luckyPlays > 0, "playAfter", playAfter),
                "luckyWheelParamList", sectors);
    }

    private Object playLuckyWheel(Member me) {
        luckyDue(me);
        if (me.luckyPlays <= 0) {
            throw new Fail(-701, "no play due");
        }
        me.luckyPlays--;
        me.lastLuckyPlay = System.currentTimeMillis();
        int sector = Math.floorMod(me.nextSector - 1, WHEEL.length) + 1;
        me.nextSector = sector % WHEEL.length + 1;
        int points = WHEEL[sector - 1];
        if (points > 0) {
            me.balance += points;
        }
        return map("wheelPointCount", points, "orderNum", sector);
    }

    // ---- masters and apprentices

    private Object inputInviteCode(Member me, String code) {
        Member owner = null;
        for (Member m : members.values()) {
            if (m.inviteCode.equals(code == null ? null : code.trim())) {
                owner = m;
            }
        }
        if (owner == null) {
            throw new Fail(-201, "no such invite code");
        }
        if (owner == me) {
            throw new Fail(-205, "own invite code");
        }
        int apprentices = 0;
        int teachers = 0;
        for (Relation r : relations) {
            if (r.teacher == me && r.apprentice == owner) {
                throw new Fail(-205, "relationship can not be exchanged");
            }
            if (r.teacher == owner && r.apprentice == me) {
                throw new Fail(-202, "already your master");
            }
            apprentices += r.teacher == owner ? 1 : 0;
            teachers += r.apprentice == me ? 1 : 0;
        }
        if (apprentices >= MAX_APPRENTICES) {
            throw new Fail(-207, "too many apprentices");
        }
        if (teachers >= MAX_TEACHERS) {
            throw new Fail(-206, "too many masters");
        }
        Relation r = new Relation();
        r.id = nextId("r");
        r.teacher = owner;
        r.apprentice = me;
        relations.add(r);
        owner.notice("New apprentice", me.nickname + " became your apprentice");
        return new HashMap<>();
    }

    /** The relationship of that id where the caller is the given teacher or apprentice. */
    private Relation relation(String id, Member teacher, Member apprentice) {
        for (Relation r : relations) {
            if (r.id.equals(id) && (r.teacher == teacher || r.apprentice == apprentice)) {
                return r;
            }
        }
        throw new Fail(-204, "no such relationship");
    }

    private Object listApprentices(Member me) {
        List<Object> list = new ArrayList<>();
        for (Relation r : relations) {
            if (r.teacher == me) {
                list.add(map("id", r.id, "canApplyMatchstick", r.requestOpen ? 0 : 1,
                        "apprentice", map("memberId", r.apprentice.memberId, "nickname", r.apprentice.nickname)));
            }
        }
        return list;
    }

    private Object listTeachers(Member me) {
        List<Object> list = new ArrayList<>();
        for (Relation r : relations) {
            if (r.apprentice == me) {
                list.add(map("id", r.id, "canAckApplication", r.requestOpen ? 1 : 0,
                        "teacher", map("memberId", r.teacher.memberId, "nickname", r.teacher.nickname,
                                "application", r.applicationId == null ? null : map("id", r.applicationId))));
            }
        }
        return list;
    }

    /** A master asks an apprentice for a matchstick; one request may be open at a time. */
    private Object requestMatchstick(Member me, String apprenticeId) {
        for (Relation r : relations) {
            if (r.teacher == me && r.apprentice.memberId.equals(apprenticeId)) {
                if (r.requestOpen) {
                    throw new Fail(-321, "request already open");
                }
                r.applicationId = nextId("a");
                r.requestOpen = true;
                r.apprentice.notice("Matchstick request", me.nickname + " asks you for a matchstick");
                return new HashMap<>();
            }
        }
        throw new Fail(-204, "no such relationship");
    }

    /** The apprentice grants the request: the master gets a new matchstick, the apprentice a salt. */
    private Object ackMatchstick(Member me, String applicationId) {
        if (applicationId == null || applicationId.trim().isEmpty()) {
            throw new Fail(402, "incorrect param");
        }
        for (Relation r : relations) {
            if (r.apprentice == me && r.requestOpen && applicationId.equals(r.applicationId)) {
                r.requestOpen = false;
                r.teacher.addMatchstick();
                me.addSalt();
                r.teacher.notice("Matchstick received", me.nickname + " gave you a matchstick");
                return new HashMap<>();
            }
        }
        throw new Fail(-303, "invalid application");
    }

    // ---- rankings

    private Object ranking(Member me, boolean byBalance) {
        List<Member> all = new ArrayList<>(members.values());
        all.sort((a, b) -> Long.compare(byBalance ? b.balance : b.rubCount, byBalance ? a.balance : a.rubCount));
        List<Object> list = new ArrayList<>();
        for (int i = 0; i < all.size() && i < 100; i++) {
            list.add(rankEntry(all.get(i), i + 1, byBalance, me));
        }
        int mine = all.indexOf(me) + 1;
        int myRanking = mine > 1000 ? -1 : mine;
        return map("myRanking", myRanking, "myRankingInfo", rankEntry(me, myRanking, byBalance, me),
                "rankTotal", all.size(), "rankingList", list);
    }

    private static Object rankEntry(Member m, int orderNum, boolean byBalance, Member me) {
        return map("memberId", m.memberId, "nickname", m.nickname, "avatar", m.avatar, "orderNum", orderNum,
                byBalance ? "balanceTotal" : "rubCount", byBalance ? m.balance : m.rubCount, "isMine", m == me);
    }

    // ---- notices and announcements (newest first; listing marks them read)

    private int unreadCount(Member me) {
        int count = 0;
        for (Member.Notice n : me.notices) {
            count += n.isRead == 0 ? 1 : 0;
        }
        for (Member.Notice a : announcements.subList(me.announcementsClearedUpTo, announcements.size())) {
            count += me.readAnnouncements.contains(a.id) ? 0 : 1;
        }
        return count;
    }

    private static <T> List<T> page(List<T> all, Map<String, String> q) {
        List<T> newestFirst = new ArrayList<>(all);
        Collections.reverse(newestFirst);
        int pageNo = Math.max(1, intParam(q, "pageNo", 1));
        int pageSize = Math.max(1, intParam(q, "pageSize", 10));
        int from = Math.min(newestFirst.size(), (pageNo - 1) * pageSize);
        return newestFirst.subList(from, Math.min(newestFirst.size(), from + pageSize));
    }

    private Object listNotices(Member me, Map<String, String> q) {
        List<Object> list = new ArrayList<>();
        for (Member.Notice n : page(me.notices, q)) {
            list.add(map("id", n.id, "noticeTitle", n.noticeTitle, "noticeDetail", n.noticeDetail,
                    "receiveTime", n.receiveTime, "isRead", n.isRead));
            n.isRead = 1;
        }
        return list;
    }

    private Object listAnnouncements(Member me, Map<String, String> q) {
        List<Object> list = new ArrayList<>();
        for (Member.Notice a : page(announcements.subList(me.announcementsClearedUpTo, announcements.size()), q)) {
            list.add(map("id", a.id, "announcementTitle", a.noticeTitle, "announcementDetail", a.noticeDetail,
                    "receiveTime", a.receiveTime, "isRead", me.readAnnouncements.contains(a.id) ? 1 : 0));
            me.readAnnouncements.add(a.id);
        }
        return list;
    }

    // ---- chat

    private Object sendChat(Member me, String text) {
        if (text == null || text.trim().isEmpty() || text.length() > CHAT_MAX_LENGTH) {
            throw new Fail(402, "message empty or too long");
        }
        Map<String, Object> message = map("msgDetail", text, "sendTime", System.currentTimeMillis(),
                "sourceMember", map("memberId", me.memberId, "nickname", me.nickname));
        chat.add(message);
        return message;
    }

    /** The last messages on a first read, else those sent since the member's last read. */
    private Object getChat(Member me, boolean first) {
        int from = first ? Math.max(0, chat.size() - CHAT_FIRST_COUNT) : Math.min(me.chatCursor, chat.size());
        me.chatCursor = chat.size();
        return new ArrayList<>(chat.subList(from, chat.size()));
    }

    // ---- phone and cash-out

    private Object bindTelephone(Member me, String telephone) {
        if (telephone == null || telephone.trim().isEmpty()) {
            throw new Fail(402, "telephone missing");
        }
        for (Member m : members.values()) {
            if (m != me && telephone.equals(m.telephone)) {
                throw new Fail(-601, "telephone bound to another member");
            }
        }
        if (!me.telephone.isEmpty() && !me.telephone.equals(telephone)) {
            throw new Fail(-602, "member bound to another telephone");
        }
        me.telephone = telephone;
        return new HashMap<>();
    }

    private Object encash(Member me, JsonObject body) {
        int option = 0;
        for (int i = 1; i <= CASH.length; i++) {
            option = String.valueOf(i).equals(string(body, "cashId")) ? i : option;
        }
        if (option == 0) {
            throw new Fail(-504, "no such cash option");
        }
        int cents = CASH[option - 1];
        String account = string(body, "paypalAccount");
        if (me.telephone.isEmpty()) {
            throw new Fail(-502, "no telephone bound");
        }
        if (account == null || !account.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            throw new Fail(402, "account must be an email");
        }
        if (me.balance < cents) {
            throw new Fail(-503, "balance too low");
        }
        me.balance -= cents;
        me.notice("Cash out", String.format("$%.2f to PayPal %s", cents / 100d, account));
        return new HashMap<>();
    }

    // ---- plumbing

    private static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            m.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return m;
    }

    private static String string(JsonObject body, String key) {
        JsonElement e = body == null ? null : body.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static int intParam(Map<String, String> q, String key, int fallback) {
        try {
            return Integer.parseInt(q.get(key));
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                try {
                    q.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                            eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                } catch (IOException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return q;
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}
