/*
 * Binds nothing itself; it passes target and view to BaseActivity_ViewBinding.
 */
package com.renrolin.icebreaking.view.base;

import android.support.annotation.UiThread;
import android.view.View;

public class BaseCustomeBarActivity_ViewBinding extends BaseActivity_ViewBinding {

  @UiThread
  public BaseCustomeBarActivity_ViewBinding(BaseCustomeBarActivity target, View source) {
    super(target, source);
  }
}
