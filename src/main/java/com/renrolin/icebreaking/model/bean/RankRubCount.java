/*
 * Holds one row of a rub-count ranking: the member's id, nickname, avatar and rub count, plus
 * fields for the viewer's own ranking and the ranking total. Only myRanking, rankTotal, isMine and
 * orderNum have setters; the other fields can only be read here.
 */
package com.renrolin.icebreaking.model.bean;

public class RankRubCount {

    private String avatar;
    private int myRanking;
    private int rankTotal;
    private boolean isMine;
    private int rubCount;
    private String nickname;
    private int orderNum;
    private String memberId;

    public String getAvatar() {
        return avatar;
    }

    public int getMyRanking() {
        return myRanking;
    }

    public void setMyRanking(int myRanking) {
        this.myRanking = myRanking;
    }

    public int getRankTotal() {
        return rankTotal;
    }

    public void setRankTotal(int rankTotal) {
        this.rankTotal = rankTotal;
    }

    public boolean isMine() {
        return isMine;
    }

    /**
     * The accessors are named isMine and setMine, the bean naming for a boolean property called
     * mine rather than isMine.
     */
    public void setMine(boolean mine) {
        isMine = mine;
    }

    public int getRubCount() {
        return rubCount;
    }

    public String getNickname() {
        return nickname;
    }

    public int getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(int orderNum) {
        this.orderNum = orderNum;
    }

    public String getMemberId() {
        return memberId;
    }
}
