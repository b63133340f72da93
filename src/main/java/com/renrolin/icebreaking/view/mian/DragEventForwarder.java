/*
 * Turns a click on an MDragView into a call to onDragClick on the MainActivity passed to create;
 * it keeps no state beyond that activity.
 */
package com.renrolin.icebreaking.view.mian;

import com.renrolin.icebreaking.weiget.MDragView;

final class DragEventForwarder implements MDragView.OnDragViewClickListener {
  private final MainActivity activity;

  private DragEventForwarder(MainActivity activity) {
    this.activity = activity;
  }

  public static MDragView.OnDragViewClickListener create(MainActivity activity) {
    return new DragEventForwarder(activity);
  }

  @Override
  public void onDragViewClick() {
    activity.onDragClick();
  }
}
