package com.renrolin.icebreaking.model.bean;

public class MessageCount {
    /**
     * Unread notices and announcements together.
     */
    private int count;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
