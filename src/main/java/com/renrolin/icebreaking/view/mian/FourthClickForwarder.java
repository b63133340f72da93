package com.renrolin.icebreaking.view.mian;

import android.view.View;

/**
 * Routes each click to MainActivity.onFourthClick; keeps a strong reference to the activity while
 * registered.
 */
final class FourthClickForwarder implements View.OnClickListener {
  private final MainActivity activity;

  private FourthClickForwarder(MainActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(MainActivity activity) {
    return new FourthClickForwarder(activity);
  }

  @Override
  public void onClick(View view) {
    activity.onFourthClick(view);
  }
}
