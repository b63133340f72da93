package com.renrolin.icebreaking.view.mian;

import android.view.View;

/**
 * Routes each click to MainActivity.onSixthClick; keeps a strong reference to the activity while
 * registered.
 */
final class SixthClickForwarder implements View.OnClickListener {
  private final MainActivity activity;

  private SixthClickForwarder(MainActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(MainActivity activity) {
    return new SixthClickForwarder(activity);
  }

  @Override
  public void onClick(View view) {
    activity.onSixthClick(view);
  }
}
