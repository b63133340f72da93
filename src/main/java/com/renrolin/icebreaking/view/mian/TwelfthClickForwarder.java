package com.renrolin.icebreaking.view.mian;

import android.view.View;

/**
 * Routes each click to MainActivity.onTwelfthClick; keeps a strong reference to the activity while
 * registered.
 */
final class TwelfthClickForwarder implements View.OnClickListener {
  private final MainActivity activity;

  private TwelfthClickForwarder(MainActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(MainActivity activity) {
    return new TwelfthClickForwarder(activity);
  }

  @Override
  public void onClick(View view) {
    activity.onTwelfthClick(view);
  }
}
