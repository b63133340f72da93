package com.renrolin.icebreaking.view.mian;

import android.view.View;

/**
 * Routes each click to MainActivity.onThirteenthClick; keeps a strong reference to the activity
 * while registered.
 */
final class ThirteenthClickForwarder implements View.OnClickListener {
  private final MainActivity activity;

  private ThirteenthClickForwarder(MainActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(MainActivity activity) {
    return new ThirteenthClickForwarder(activity);
  }

  @Override
  public void onClick(View view) {
    activity.onThirteenthClick(view);
  }
}
