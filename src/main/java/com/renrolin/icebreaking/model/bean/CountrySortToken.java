/*
 * Holds three public name spellings, each set to an empty string rather than null at creation.
 */
package com.renrolin.icebreaking.model.bean;

/**
 * 包含3个属性：simpleSpell(简拼), wholeSpell, chName
 */
public class CountrySortToken {

    public String simpleSpell = "";
    public String wholeSpell = "";
    public String chName = "";
}
