/*
 * Holds one wheel result as a point count and an order number, the same two int fields as
 * LuckyGameParam.LuckyWheelParamListBean, and its toString prints both.
 */
package com.renrolin.icebreaking.model.bean;

public class LuckyGameResult {

    private int wheelPointCount;
    private int orderNum;

    @Override
    public String toString() {
        return "LuckyGameResult{" +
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
