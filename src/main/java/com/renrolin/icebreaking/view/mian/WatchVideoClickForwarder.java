package com.renrolin.icebreaking.view.mian;

import android.view.View;

/**
 * Routes each click to MainActivity.onWatchVideoClick; keeps a strong reference to the activity while
 * registered.
 */
final class WatchVideoClickForwarder implements View.OnClickListener {
  private final MainActivity activity;

  private WatchVideoClickForwarder(MainActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(MainActivity activity) {
    return new WatchVideoClickForwarder(activity);
  }

  @Override
  public void onClick(View view) {
    activity.onWatchVideoClick(view);
  }
}
