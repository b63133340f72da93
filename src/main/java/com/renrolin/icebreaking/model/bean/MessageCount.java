package com.renrolin.icebreaking.model.bean;

public class MessageCount {
    /**
     * Unread notices and announcements together.
     */
    private int count;

    public int getCount() {
        return count;
    }
}
