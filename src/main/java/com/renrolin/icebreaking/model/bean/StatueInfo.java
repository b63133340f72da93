/*
 * Player state: the balance in cents and the current list of IceBreak entries, both read-only.
 */
package com.renrolin.icebreaking.model.bean;

import com.renrolin.icebreaking.view.mian.entity.IceBreak;

import java.util.List;

public class StatueInfo {
    /**
     * In cents.
     */
    private long balance;
    private List<IceBreak> iceList;

    public long getBalance() {
        return balance;
    }

    public List<IceBreak> getIceList() {
        return iceList;
    }
}
