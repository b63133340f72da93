package com.renrolin.icebreaking.model.bean;

/**
 * One master relationship; id is the relationship id used to dismiss it.
 */
public class Master {
    private String id;
    /**
     * 1 while the teacher's matchstick application can be acknowledged, 0 after.
     */
    private int canAckApplication;
    private Teacher teacher;

    public String getId() {
        return id;
    }

    public int getCanAckApplication() {
        return canAckApplication;
    }

    public void setCanAckApplication(int canAckApplication) {
        this.canAckApplication = canAckApplication;
    }

    public Teacher getTeacher() {
        return teacher;
    }

    public static class Teacher {
        private String memberId;
        private String nickname;
        private Application application;

        public String getMemberId() {
            return memberId;
        }

        public String getNickname() {
            return nickname;
        }

        public Application getApplication() {
            return application;
        }
    }

    /**
     * The teacher's pending matchstick application; its id is acknowledged with ackMatchstick.
     */
    public static class Application {
        private String id;

        public String getId() {
            return id;
        }
    }
}
