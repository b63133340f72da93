package com.renrolin.icebreaking.view.mian;

import android.view.View;

/**
 * Routes each click to MainActivity.onSeventhClick; keeps a strong reference to the activity while
 * registered.
 */
final class SeventhClickForwarder implements View.OnClickListener {
  private final MainActivity activity;

  private SeventhClickForwarder(MainActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(MainActivity activity) {
    return new SeventhClickForwarder(activity);
  }

  @Override
  public void onClick(View view) {
    activity.onSeventhClick(view);
  }
}
