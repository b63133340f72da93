package com.renrolin.icebreaking.view.bindphonenone;

import com.renrolin.icebreaking.view.base.LifecycleBoundView;

/**
 * Shows the user's nation code and selects a country by index.
 */
public interface CountrySelectView extends LifecycleBoundView {

    void showCountryCode(String userNationCode);

    void setCountryIndex(int userNationName);
}
