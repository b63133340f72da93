package com.renrolin.icebreaking.model.bean;

/**
 * One apprentice relationship; id is the relationship id used to dismiss it.
 */
public class Apprentice {
    private String id;
    /**
     * 1 while a matchstick can be asked of this apprentice, 0 after asking.
     */
    private int canApplyMatchstick;
    private Member apprentice;

    public String getId() {
        return id;
    }

    public int getCanApplyMatchstick() {
        return canApplyMatchstick;
    }

    public void setCanApplyMatchstick(int canApplyMatchstick) {
        this.canApplyMatchstick = canApplyMatchstick;
    }

    public Member getApprentice() {
        return apprentice;
    }

    public static class Member {
        private String memberId;
        private String nickname;

        public String getMemberId() {
            return memberId;
        }

        public String getNickname() {
            return nickname;
        }
    }
}
