/*
 * A Tool carrying an integer damage multiplier, exposed as getHurtMultiply/setHurtMultiply,
 * alongside a side-effect duration and a use timestamp.
 */
package com.renrolin.icebreaking.view.mian.entity;

public class Salt extends Tool {

    private int magnification;//伤害倍数
    private int restDuration;//副作用持续时间
    private long useTimeStamp;//使用时间戳

    public int getHurtMultiply() {
        return magnification;
    }

    public void setHurtMultiply(int magnification) {
        this.magnification = magnification;
    }
}
