/*
 * Wraps a rub-count leaderboard with the same shape as RankBanlanceResult: the caller's rank, the
 * total count, the caller's own entry and the entry list, all typed with RankRubCount. Unlike that
 * class it has no toString override, so printing it gives only the default Object text.
 */
package com.renrolin.icebreaking.model.bean;

import java.util.List;

public class RankRubCountResult {


    private int myRanking;
    private RankRubCount myRankingInfo;
    private int rankTotal;
    private List<RankRubCount> rankingList;

    public int getMyRanking() {
        return myRanking;
    }

    public void setMyRanking(int myRanking) {
        this.myRanking = myRanking;
    }

    public RankRubCount getMyRankingInfo() {
        return myRankingInfo;
    }

    public void setMyRankingInfo(RankRubCount myRankingInfo) {
        this.myRankingInfo = myRankingInfo;
    }

    public int getRankTotal() {
        return rankTotal;
    }

    public void setRankTotal(int rankTotal) {
        this.rankTotal = rankTotal;
    }

    public List<RankRubCount> getRankingList() {
        return rankingList;
    }

    public void setRankingList(List<RankRubCount> rankingList) {
        this.rankingList = rankingList;
    }

    /**
     * Declares the same three fields as the nested class of the same name in RankBanlanceResult,
     * yet the two are distinct types and cannot be assigned to each other.
     */
    public static class MyRankingInfoBean {

        private int balanceTotal;
        private String nickname;
        private String memberId;

        public int getBalanceTotal() {
            return balanceTotal;
        }

        public void setBalanceTotal(int balanceTotal) {
            this.balanceTotal = balanceTotal;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getMemberId() {
            return memberId;
        }

        public void setMemberId(String memberId) {
            this.memberId = memberId;
        }
    }


}
