/*
 * Holds two Salt lists, one of untapped salt and one of salt in use. Both share the Salt type, so
 * the list an item belongs to is all that separates the two states here.
 */
package com.renrolin.icebreaking.model.bean;

import com.renrolin.icebreaking.view.mian.entity.Salt;

import java.util.List;

public class UseSaltResult {
    private List<Salt> untappedSaltList;
    private List<Salt> usingSaltList;

    public List<Salt> getUntappedSaltList() {
        return untappedSaltList;
    }

    public void setUntappedSaltList(List<Salt> untappedSaltList) {
        this.untappedSaltList = untappedSaltList;
    }

    public List<Salt> getUsingSaltList() {
        return usingSaltList;
    }

    public void setUsingSaltList(List<Salt> usingSaltList) {
        this.usingSaltList = usingSaltList;
    }
}
