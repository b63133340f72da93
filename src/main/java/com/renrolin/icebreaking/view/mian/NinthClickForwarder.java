package com.renrolin.icebreaking.view.mian;

import android.view.View;

/**
 * Routes each click to MainActivity.onNinthClick; keeps a strong reference to the activity while
 * registered.
 */
final class NinthClickForwarder implements View.OnClickListener {
  private final MainActivity activity;

  private NinthClickForwarder(MainActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(MainActivity activity) {
    return new NinthClickForwarder(activity);
  }

  @Override
  public void onClick(View view) {
    activity.onNinthClick(view);
  }
}
