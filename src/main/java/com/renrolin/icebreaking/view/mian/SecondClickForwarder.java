package com.renrolin.icebreaking.view.mian;

import android.view.View;

/**
 * Routes each click to MainActivity.onSecondClick; keeps a strong reference to the activity while
 * registered.
 */
final class SecondClickForwarder implements View.OnClickListener {
  private final MainActivity activity;

  private SecondClickForwarder(MainActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(MainActivity activity) {
    return new SecondClickForwarder(activity);
  }

  @Override
  public void onClick(View view) {
    activity.onSecondClick(view);
  }
}
