package com.renrolin.icebreaking.view.mian;

import android.view.View;

/**
 * Routes each click to MainActivity.onThirdClick; keeps a strong reference to the activity while
 * registered.
 */
final class ThirdClickForwarder implements View.OnClickListener {
  private final MainActivity activity;

  private ThirdClickForwarder(MainActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(MainActivity activity) {
    return new ThirdClickForwarder(activity);
  }

  @Override
  public void onClick(View view) {
    activity.onThirdClick(view);
  }
}
