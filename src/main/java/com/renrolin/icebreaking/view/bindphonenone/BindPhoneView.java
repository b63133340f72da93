/*
 * Declares a loading-capable view callback that receives a phone number and a login type.
 */
package com.renrolin.icebreaking.view.bindphonenone;

import com.renrolin.icebreaking.view.base.LoadingView;

public interface BindPhoneView extends LoadingView{

    void  bindPhone(String phone,String loginType);
}
