/*
 * Keeps a country's name, dialing number and sort key in public fields, plus a search form of the
 * number.
 */
package com.renrolin.icebreaking.model.bean;

public class CountryModel {

    public String countryName;
    public String countryNumber;
    public String countrySortKey;  // 国家名汉字的拼音  A-Z
    public String simpleCountryNumber;


    public  CountryModel(String countryName,String countryNumber,String countrySortKey){
        this.countryName = countryName;
        this.countryNumber = countryNumber;
        this.countrySortKey = countrySortKey;
        // A null number leaves simpleCountryNumber null; otherwise "+12 - 3" becomes "+123".
        if(countryNumber != null){
            //国家号前面戴“-”和空格的都删除，便于搜索
            simpleCountryNumber = countryNumber.replaceAll("\\-|\\s", "");
        }
    }
}
