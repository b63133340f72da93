/*
 * Adds a sort letter and a search token to CountryModel; the constructor only forwards its three
 * values.
 */
package com.renrolin.icebreaking.model.bean;

/**
 * 代表（国家名|国家号|SortKey）信息结构的一个Model
 */
public class CountrySortModel extends CountryModel{

    /** 该Model的SortKey转换成的首字母（即由国家名汉字以拼音形式的首字母，主要用来分类）*/
    public String sortLetters;
    /**
     * Each instance gets its own token, whose strings start empty.
     */
    public CountrySortToken sortToken = new CountrySortToken();

    public CountrySortModel(String countryName,String countryNumber,String countrySortKey) {
        super(countryName,countryNumber,countrySortKey);
    }
}
