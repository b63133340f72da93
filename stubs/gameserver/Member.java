// Stand-in for the game's server: one member's state, kept in memory. Tests arrange it through
// these public fields and methods.
package gameserver;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class Member {
    public String memberId;
    public String token;
    public String inviteCode;
    /** "" while no phone is bound. */
    public String telephone = "";
    public String nickname;
    public String avatar;
    /** In cents. */
    public long balance;
    /** Rub and tap records sent so far (the rub-count ranking). */
    public int rubCount;

    public final List<Ice> ices = new ArrayList<>();
    public final List<Tool> matchsticks = new ArrayList<>();
    public final List<Tool> salts = new ArrayList<>();
    public final List<Tool> hotWaters = new ArrayList<>();
    /** Matchsticks and salt in use, each until its lifeDuration has passed. */
    public final List<Tool> usingMatchsticks = new ArrayList<>();
    public final List<Tool> usingSalts = new ArrayList<>();

    /** Video rewards still allowed. */
    public int videoChances = GameServer.VIDEO_CHANCES;
    public long lastVideoTime;
    final Set<Long> videoTimestamps = new HashSet<>();

    /** Lucky wheel plays due; a free one comes back an hour after the last play. */
    public int luckyPlays = 1;
    public long lastLuckyPlay;
    /** The sector (orderNum 1..6) the next play stops on; it then moves on by one. */
    public int nextSector = 1;

    final List<Notice> notices = new ArrayList<>();
    final Set<String> readAnnouncements = new HashSet<>();
    int announcementsClearedUpTo;
    int chatCursor;

    public Tool addMatchstick() {
        Tool t = GameServer.newTool("m");
        t.reducePoint = GameServer.MATCHSTICK_HURT;
        t.lifeDuration = GameServer.MATCHSTICK_SECONDS;
        matchsticks.add(t);
        return t;
    }

    public Tool addSalt() {
        Tool t = GameServer.newTool("s");
        t.magnification = GameServer.SALT_MAGNIFICATION;
        t.lifeDuration = GameServer.SALT_SECONDS;
        salts.add(t);
        return t;
    }

    public Tool addHotWater() {
        Tool t = GameServer.newTool("h");
        t.reducePoint = GameServer.HOT_WATER_HURT;
        t.lifeDuration = 1;
        hotWaters.add(t);
        return t;
    }

    /** A new, whole ice of that value in cents. */
    static Ice newIce(int value) {
        Ice ice = new Ice();
        ice.id = GameServer.nextId("");
        ice.icePointCount = GameServer.ICE_HP;
        ice.iceRestPointDisplay = GameServer.ICE_HP;
        ice.iceValue = value;
        ice.logTime = System.currentTimeMillis();
        return ice;
    }

    /** Adds a notice to this member's notice list. */
    public void notice(String title, String detail) {
        Notice n = new Notice();
        n.id = GameServer.nextId("n");
        n.noticeTitle = title;
        n.noticeDetail = detail;
        n.receiveTime = System.currentTimeMillis();
        notices.add(n);
    }

    /** An ice block, under the JSON names of IceBreak. */
    public static class Ice {
        public String id;
        public double iceRestPointDisplay;
        public double icePointCount;
        public int isBreaked;
        public int isConfirmed;
        public long logTime;
        public int iceValue;
        public int isLocked;
    }

    /** A matchstick, salt or hot water, under the JSON names of Matchstick, Salt and HotWater. */
    public static class Tool {
        public String id;
        public int lifeDuration;
        public int reducePoint;
        public int magnification;
        public int restDuration;
        public String iceId;
        public String useTime;
        public long useTimeStamp;
    }

    static class Notice {
        String id;
        String noticeTitle;
        String noticeDetail;
        long receiveTime;
        int isRead;
    }
}
