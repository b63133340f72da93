package com.renrolin.icebreaking.view.mian.entity;

/**
 * Common part of the matchstick, salt and hot water beans: the server's tool id, sent back when the
 * tool is used, and how long one lasts.
 */
public class Tool {

    private String id;
    protected int lifeDuration;

    public String getId() {
        return id;
    }
}
