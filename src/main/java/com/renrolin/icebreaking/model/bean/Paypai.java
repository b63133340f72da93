package com.renrolin.icebreaking.model.bean;

/**
 * One cash-out option; cashNum is in cents.
 */
public class Paypai {
    private String id;
    private int cashNum;

    public String getId() {
        return id;
    }

    public int getCashNum() {
        return cashNum;
    }
}
