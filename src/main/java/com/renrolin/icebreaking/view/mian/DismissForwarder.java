/*
 * Turns a PopupWindow dismissal into a call to onDismiss on the MainActivity passed to create, so
 * the activity reacts whenever the popup closes.
 */
package com.renrolin.icebreaking.view.mian;

import android.widget.PopupWindow;

final class DismissForwarder implements PopupWindow.OnDismissListener {
  private final MainActivity activity;

  private DismissForwarder(MainActivity activity) {
    this.activity = activity;
  }

  public static PopupWindow.OnDismissListener create(MainActivity activity) {
    return new DismissForwarder(activity);
  }

  @Override
  public void onDismiss() {
    activity.onDismiss();
  }
}
