/*
 * A Tool whose constructor sets the inherited lifeDuration to 1 and which carries one integer
 * damage value, read and written as hurt.
 */
package com.renrolin.icebreaking.view.mian.entity;

public class HotWater extends Tool {

    private int reducePoint;


    public HotWater(){
        this.lifeDuration = 1;
    }
    public int getHurt() {
        return reducePoint;
    }

    public void setHurt(int reducePoint) {
        this.reducePoint = reducePoint;
    }
}
