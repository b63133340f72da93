/*
 * Holds one ice block's state: its id, current and maximum hit points, integer flags for broken,
 * confirmed and locked, appearance time, value, and a selected flag. Gson maps the two hit-point
 * fields by the keys named in @SerializedName. Callers use them through getIceHp/setIceHp and
 * getMaxHp/setMaxHp instead of accessors named after the fields.
 */
package com.renrolin.icebreaking.view.mian.entity;

import com.google.gson.annotations.SerializedName;

public class IceBreak{


    private String id;//冰块唯一id
    /**
     * Read and written under the JSON key iceRestPointDisplay; getIceHp and setIceHp are the only
     * accessors for it.
     */
    @SerializedName("iceRestPointDisplay")
    private double iceRestPointDisplay;//冰块当前血量
    /**
     * JSON key icePointCount; reached through getMaxHp and setMaxHp.
     */
    @SerializedName("icePointCount")
    private double icePointCount;//冰块最大血量
    private int isBreaked;//破冰
    private int isConfirmed;//破冰确认
    private long logTime; //冰块出现时间
    private int iceValue; //冰块价值
    private int isLocked; //是否锁住
    /**
     * Public, so it can be set directly as well as through setSelected; it starts false unless the
     * two-argument constructor sets it.
     */
    public boolean isSelected = false;//是否被选中

    public IceBreak(){

    }
    /**
     * Lists every field except isSelected.
     */
    @Override
    public String toString() {
        return "IceBreak{" +
                "id='" + id + '\'' +
                ", iceRestPointDisplay=" + iceRestPointDisplay +
                ", icePointCount=" + icePointCount +
                ", isBreaked=" + isBreaked +
                ", isConfirmed=" + isConfirmed +
                ", logTime=" + logTime +
                ", iceValue=" + iceValue +
                ", isLocked=" + isLocked +
                '}';
    }

    /**
     * Sets only the lock flag and selection; id stays null and the numeric fields stay 0.
     */
    public IceBreak(int isLocked, boolean isSelected) {
        this.isLocked = isLocked;
        this.isSelected = isSelected;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public double getIceHp() {
        return iceRestPointDisplay;
    }

    public void setIceHp(double iceHp) {
        this.iceRestPointDisplay = iceHp;
    }

    public int getIsBreaked() {
        return isBreaked;
    }

    public void setIsBreaked(int isBreaked) {
        this.isBreaked = isBreaked;
    }

    public int getIsConfirmed() {
        return isConfirmed;
    }

    public void setIsConfirmed(int isConfirmed) {
        this.isConfirmed = isConfirmed;
    }

    public long getLogTime() {
        return logTime;
    }

    public void setLogTime(long logTime) {
        this.logTime = logTime;
    }

    public double getMaxHp() {
        return icePointCount;
    }

    public void setMaxHp(double maxHp) {
        this.icePointCount = maxHp;
    }

    public int getIceValue() {
        return iceValue;
    }

    public void setIceValue(int iceValue) {
        this.iceValue = iceValue;
    }

    public int getIsLocked() {
        return isLocked;
    }

    public void setIsLocked(int isLocked) {
        this.isLocked = isLocked;
    }
}
