package com.renrolin.icebreaking.view.mian;

import android.view.View;

/**
 * Routes each click to MainActivity.onPopupCancelClick; keeps a strong reference to the activity while
 * registered.
 */
final class PopupCancelClickForwarder implements View.OnClickListener {
  private final MainActivity activity;

  private PopupCancelClickForwarder(MainActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(MainActivity activity) {
    return new PopupCancelClickForwarder(activity);
  }

  @Override
  public void onClick(View view) {
    activity.onPopupCancelClick(view);
  }
}
