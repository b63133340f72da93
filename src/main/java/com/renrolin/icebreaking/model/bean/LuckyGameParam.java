/*
 * Describes lucky-wheel settings: a can-play flag with a long playAfter value, and a list of wheel
 * entries that each pair a point count with an order number. The two static nested classes hold
 * those parts. Each of the three classes overrides toString, so printing a whole parameter object
 * shows every nested value on one line.
 */
package com.renrolin.icebreaking.model.bean;

import java.util.List;

public class LuckyGameParam {

    private LuckyWheelCanPlayBean luckyWheelCanPlay;
    private List<LuckyWheelParamListBean> luckyWheelParamList;

    /**
     * Builds its text from the nested bean's and the list's own toString, so a null field prints
     * as "null" and each list element prints in its LuckyWheelParamListBean form.
     */
    @Override
    public String toString() {
        return "LuckyGameParam{" +
                "luckyWheelCanPlay=" + luckyWheelCanPlay +
                ", luckyWheelParamList=" + luckyWheelParamList +
                '}';
    }

    public LuckyWheelCanPlayBean getLuckyWheelCanPlay() {
        return luckyWheelCanPlay;
    }

    public void setLuckyWheelCanPlay(LuckyWheelCanPlayBean luckyWheelCanPlay) {
        this.luckyWheelCanPlay = luckyWheelCanPlay;
    }

    public List<LuckyWheelParamListBean> getLuckyWheelParamList() {
        return luckyWheelParamList;
    }

    public void setLuckyWheelParamList(List<LuckyWheelParamListBean> luckyWheelParamList) {
        this.luckyWheelParamList = luckyWheelParamList;
    }

    public static class LuckyWheelCanPlayBean {

        private boolean canPlay;
        /**
         * Kept as a long, and nothing in this class ties it to canPlay.
         */
        private long playAfter;

        @Override
        public String toString() {
            return "LuckyWheelCanPlayBean{" +
                    "canPlay=" + canPlay +
                    ", playAfter=" + playAfter +
                    '}';
        }

        public long getPlayAfter() {
            return playAfter;
        }

        public void setPlayAfter(long playAfter) {
            this.playAfter = playAfter;
        }

        public boolean isCanPlay() {
            return canPlay;
        }

        public void setCanPlay(boolean canPlay) {
            this.canPlay = canPlay;
        }
    }

    /**
     * One wheel entry; LuckyGameResult declares the same two int fields, but the two classes are
     * separate types and cannot be assigned to each other.
     */
    public static class LuckyWheelParamListBean {

        private int wheelPointCount;
        private int orderNum;

        @Override
        public String toString() {
            return "LuckyWheelParamListBean{" +
                    "wheelPointCount=" + wheelPointCount +
                    ", orderNum=" + orderNum +
                    '}';
        }

        public int getWheelPointCount() {
            return wheelPointCount;
        }

        public void setWheelPointCount(int wheelPointCount) {
            this.wheelPointCount = wheelPointCount;
        }

        public int getOrderNum() {
            return orderNum;
        }

        public void setOrderNum(int orderNum) {
            this.orderNum = orderNum;
        }
    }
}
