package com.renrolin.icebreaking.view.mian;

import android.view.View;

/**
 * Routes each click to MainActivity.onPopupOkClick; keeps a strong reference to the activity while
 * registered.
 */
final class PopupOkClickForwarder implements View.OnClickListener {
  private final MainActivity activity;

  private PopupOkClickForwarder(MainActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(MainActivity activity) {
    return new PopupOkClickForwarder(activity);
  }

  @Override
  public void onClick(View view) {
    activity.onPopupOkClick(view);
  }
}
