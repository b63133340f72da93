/*
 * A Tool that records the damage it deals, the id of the ice block it is used on, a use time kept
 * as text and a remaining duration. getHurt and setHurt read and write reducePoint, which Gson
 * maps under the key reducePoint.
 */
package com.renrolin.icebreaking.view.mian.entity;

import com.google.gson.annotations.SerializedName;

public class Matchstick extends Tool {

    @SerializedName("reducePoint")
    private int reducePoint;
    private String iceId;
    private String useTime;//使用时间
    private int restDuration;//剩余使用时间

    public int getRestDuration() {
        return restDuration;
    }

    public void setRestDuration(int restDuration) {
        this.restDuration = restDuration;
    }

    public String getIceId() {
        return iceId;
    }

    public void setIceId(String iceId) {
        this.iceId = iceId;
    }

    public String getUseTime() {
        return useTime;
    }

    public void setUseTime(String useTime) {
        this.useTime = useTime;
    }

    /**
     * Returns reducePoint unchanged; nothing here scales it or checks restDuration.
     */
    public int getHurt() {
        return reducePoint;
    }

    public void setHurt(int reducePoint) {
        this.reducePoint = reducePoint;
    }
}
