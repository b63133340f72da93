package com.renrolin.icebreaking.view.mian;

import android.view.View;

/**
 * Routes each click to MainActivity.onEighthClick; keeps a strong reference to the activity while
 * registered.
 */
final class EighthClickForwarder implements View.OnClickListener {
  private final MainActivity activity;

  private EighthClickForwarder(MainActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(MainActivity activity) {
    return new EighthClickForwarder(activity);
  }

  @Override
  public void onClick(View view) {
    activity.onEighthClick(view);
  }
}
