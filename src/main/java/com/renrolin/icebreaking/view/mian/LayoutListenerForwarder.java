/*
 * Bridges ViewTreeObserver global-layout callbacks to MainActivity.onLayoutChanged, handing over
 * the view and KeyboardListener captured by create, so the activity can re-check its layout on
 * each pass.
 */
package com.renrolin.icebreaking.view.mian;

import android.view.View;
import android.view.ViewTreeObserver;

final class LayoutListenerForwarder implements ViewTreeObserver.OnGlobalLayoutListener {
  private final MainActivity activity;

  private final View view;

  private final MainActivity.KeyboardListener listener;

  private LayoutListenerForwarder(MainActivity activity, View view, MainActivity.KeyboardListener listener) {
    this.activity = activity;
    this.view = view;
    this.listener = listener;
  }

  public static ViewTreeObserver.OnGlobalLayoutListener create(MainActivity activity, View view,
      MainActivity.KeyboardListener listener) {
    return new LayoutListenerForwarder(activity, view, listener);
  }

  @Override
  public void onGlobalLayout() {
    // Global layout fires on every layout pass, so this call can run many times, always with the
    // same view and listener.
    activity.onLayoutChanged(view, listener);
  }
}
