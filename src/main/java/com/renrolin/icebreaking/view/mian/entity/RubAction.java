package com.renrolin.icebreaking.view.mian.entity;

/**
 * One tap or rub on the ice, sent in ManualRub.recordList.
 */
public class RubAction {

    private int actionType;//0 tap, 1 rub, as RubListener reports them
    private long timestamp;

    public RubAction(int actionType, long timestamp) {
        this.actionType = actionType;
        this.timestamp = timestamp;
    }
}
