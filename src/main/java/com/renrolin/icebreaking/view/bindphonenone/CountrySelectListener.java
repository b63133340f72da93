/*
 * Callback that receives the dialling code chosen in the country picker.
 */
package com.renrolin.icebreaking.view.bindphonenone;

public interface CountrySelectListener {

    void onCountrySelected(String code);
}
