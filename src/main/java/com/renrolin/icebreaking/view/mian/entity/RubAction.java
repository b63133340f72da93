package com.renrolin.icebreaking.view.mian.entity;

/**
 * One tap or rub on the ice, sent in ManualRub.recordList.
 */
public class RubAction {

    private int actionType;//0 点击，1 摩擦 (RubListener)
    private long timestamp;

    public RubAction(int actionType, long timestamp) {
        this.actionType = actionType;
        this.timestamp = timestamp;
    }
}
