package com.renrolin.icebreaking.view.mian;

import android.view.View;

/**
 * Routes each click to MainActivity.onFourteenthClick; keeps a strong reference to the activity
 * while registered.
 */
final class FourteenthClickForwarder implements View.OnClickListener {
  private final MainActivity activity;

  private FourteenthClickForwarder(MainActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(MainActivity activity) {
    return new FourteenthClickForwarder(activity);
  }

  @Override
  public void onClick(View view) {
    activity.onFourteenthClick(view);
  }
}
