/*
 * Holds a rest count, an int duration and a flag for exceeding that duration; the flag's field
 * keeps its is prefix, while its accessors are isExceedDuration and setExceedDuration.
 */
package com.renrolin.icebreaking.model.bean;

public class WatchChange {
    private int restCount;
    private int duration;
    private boolean isExceedDuration;

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public boolean isExceedDuration() {
        return isExceedDuration;
    }

    public void setExceedDuration(boolean exceedDuration) {
        isExceedDuration = exceedDuration;
    }

    public int getRestCount() {
        return restCount;
    }

    public void setRestCount(int restCount) {
        this.restCount = restCount;
    }
}
