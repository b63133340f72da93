/*
 * Callback through which the ice views report a rub state code.
 */
package com.renrolin.icebreaking.weiget.ice.interfac;

public interface RubListener {
    // 0 没有破冰，1 开始破冰
    void onRub(int state);
}
