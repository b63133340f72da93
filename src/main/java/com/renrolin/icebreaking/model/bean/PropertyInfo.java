/*
 * Gathers one member's property state: a balance, a rest count, separate counts of matchsticks,
 * salt and hot water, lists of those items, separate lists of matchsticks and salt in use, and the
 * current IceBreak. Every field is read and written through a plain getter and setter pair. There
 * is no validation, and nothing links a count to the size of its list. toString prints all twelve
 * fields on one line and relies on each element class's own toString for the lists and the ice.
 */
package com.renrolin.icebreaking.model.bean;

import com.renrolin.icebreaking.view.mian.entity.HotWater;
import com.renrolin.icebreaking.view.mian.entity.IceBreak;
import com.renrolin.icebreaking.view.mian.entity.Matchstick;
import com.renrolin.icebreaking.view.mian.entity.Salt;

import java.util.List;

public class PropertyInfo {
    private String memberId;
    private int balance;
    private int showRestCount;
    private int matchstick;
    private int salt;
    private int hotWater;
    private List<Matchstick> matchstickList;
    private List<Salt> saltList;
    /**
     * Uses the same Matchstick element type as matchstickList; only the field an item sits in
     * separates an in-use item from an owned one.
     */
    private List<Matchstick> usingMatchstickList;
    /**
     * Salt follows the same rule: the same Salt type appears in both saltList and this in-use
     * list.
     */
    private List<Salt> usingSaltList;
    /**
     * Hot water has only this one list, with no in-use list beside it.
     */
    private List<HotWater> hotWaterList;
    private IceBreak ice;

    /**
     * A null list or ice prints as "null", and a list prints its elements in order.
     */
    @Override
    public String toString() {
        return "PropertyInfo{" +
                "memberId='" + memberId + '\'' +
                ", balance=" + balance +
                ", showRestCount=" + showRestCount +
                ", matchstick=" + matchstick +
                ", salt=" + salt +
                ", hotWater=" + hotWater +
                ", matchstickList=" + matchstickList +
                ", saltList=" + saltList +
                ", usingMatchstickList=" + usingMatchstickList +
                ", usingSaltList=" + usingSaltList +
                ", hotWaterList=" + hotWaterList +
                ", ice=" + ice +
                '}';
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    /**
     * Returns the stored IceBreak reference, which is null until setIce is called.
     */
    public IceBreak getIce() {
        return ice;
    }

    public void setIce(IceBreak ice) {
        this.ice = ice;
    }

    public int getBalance() {
        return balance;
    }

    public void setBalance(int balance) {
        this.balance = balance;
    }

    public int getShowRestCount() {
        return showRestCount;
    }

    public void setShowRestCount(int showRestCount) {
        this.showRestCount = showRestCount;
    }

    public int getMatchstick() {
        return matchstick;
    }

    public void setMatchstick(int matchstick) {
        this.matchstick = matchstick;
    }

    public int getSalt() {
        return salt;
    }

    public void setSalt(int salt) {
        this.salt = salt;
    }

    public int getHotWater() {
        return hotWater;
    }

    public void setHotWater(int hotWater) {
        this.hotWater = hotWater;
    }

    public List<Matchstick> getMatchstickList() {
        return matchstickList;
    }

    public void setMatchstickList(List<Matchstick> matchstickList) {
        this.matchstickList = matchstickList;
    }

    public List<Salt> getSaltList() {
        return saltList;
    }

    public void setSaltList(List<Salt> saltList) {
        this.saltList = saltList;
    }

    public List<Matchstick> getUsingMatchstickList() {
        return usingMatchstickList;
    }

    public void setUsingMatchstickList(List<Matchstick> usingMatchstickList) {
        this.usingMatchstickList = usingMatchstickList;
    }

    public List<Salt> getUsingSaltList() {
        return usingSaltList;
    }

    public void setUsingSaltList(List<Salt> usingSaltList) {
        this.usingSaltList = usingSaltList;
    }

    public List<HotWater> getHotWaterList() {
        return hotWaterList;
    }

    public void setHotWaterList(List<HotWater> hotWaterList) {
        this.hotWaterList = hotWaterList;
    }
}
