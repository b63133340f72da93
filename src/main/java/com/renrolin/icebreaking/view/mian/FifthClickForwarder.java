package com.renrolin.icebreaking.view.mian;

import android.view.View;

/**
 * Routes each click to MainActivity.onFifthClick; keeps a strong reference to the activity while
 * registered.
 */
final class FifthClickForwarder implements View.OnClickListener {
  private final MainActivity activity;

  private FifthClickForwarder(MainActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(MainActivity activity) {
    return new FifthClickForwarder(activity);
  }

  @Override
  public void onClick(View view) {
    activity.onFifthClick(view);
  }
}
