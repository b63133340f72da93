package com.renrolin.icebreaking.view.mian;

import android.view.View;

/**
 * Routes each click to MainActivity.onPopupWatchClick; keeps a strong reference to the activity while
 * registered.
 */
final class PopupWatchClickForwarder implements View.OnClickListener {
  private final MainActivity activity;

  private PopupWatchClickForwarder(MainActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(MainActivity activity) {
    return new PopupWatchClickForwarder(activity);
  }

  @Override
  public void onClick(View view) {
    activity.onPopupWatchClick(view);
  }
}
