package com.renrolin.icebreaking.view.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;

/**
 * BaseLazyFragment binds no views of its own; subclass bindings chain to it.
 */
public class BaseLazyFragment_ViewBinding implements Unbinder {
  private BaseLazyFragment target;

  @UiThread
  public BaseLazyFragment_ViewBinding(BaseLazyFragment target, View source) {
    this.target = target;
  }

  @Override
  @CallSuper
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;
  }
}
