/*
 * Wraps a balance leaderboard: the caller's rank number, the total count, the caller's own row as
 * a RankBalance and the list of RankBalance rows. toString prints all four fields. RankBalance
 * overrides no toString, so the row and the list entries appear as default Object text.
 */
package com.renrolin.icebreaking.model.bean;

import java.util.List;

public class RankBanlanceResult {

    /**
     * RankBalance also carries a myRanking, and nothing here keeps this int equal to the one
     * inside myRankingInfo.
     */
    private int myRanking;
    private RankBalance myRankingInfo;
    private int rankTotal;
    /**
     * Printed by toString whether it is null, empty or filled.
     */
    private List<RankBalance> rankingList;

    @Override
    public String toString() {
        return "RankBanlanceResult{" +
                "myRanking=" + myRanking +
                ", myRankingInfo=" + myRankingInfo +
                ", rankTotal=" + rankTotal +
                ", rankingList=" + rankingList +
                '}';
    }

    public int getMyRanking() {
        return myRanking;
    }

    public void setMyRanking(int myRanking) {
        this.myRanking = myRanking;
    }

    public RankBalance getMyRankingInfo() {
        return myRankingInfo;
    }

    public void setMyRankingInfo(RankBalance myRankingInfo) {
        this.myRankingInfo = myRankingInfo;
    }

    public int getRankTotal() {
        return rankTotal;
    }

    public void setRankTotal(int rankTotal) {
        this.rankTotal = rankTotal;
    }

    public List<RankBalance> getRankingList() {
        return rankingList;
    }

    public void setRankingList(List<RankBalance> rankingList) {
        this.rankingList = rankingList;
    }

    /**
     * Holds only balanceTotal, nickname and memberId, three of RankBalance's fields, as a separate
     * static type.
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
