/*
 * Holds a click value and a rub value; the click value's accessors are named getClickHurt and
 * setClickHurt, not after its field.
 */
package com.renrolin.icebreaking.model.bean;

public class HurtInfo {
    private int clickValue;
    private int rubValue;

    public int getClickHurt() {
        return clickValue;
    }

    public void setClickHurt(int clickValue) {
        this.clickValue = clickValue;
    }

    public int getRubValue() {
        return rubValue;
    }

    public void setRubValue(int rubValue) {
        this.rubValue = rubValue;
    }
}
