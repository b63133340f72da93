package com.renrolin.icebreaking.view.mian;

import android.view.View;

/**
 * Routes each click to MainActivity.onTimeCutClick; keeps a strong reference to the activity while
 * registered.
 */
final class TimeCutClickForwarder implements View.OnClickListener {
  private final MainActivity activity;

  private TimeCutClickForwarder(MainActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(MainActivity activity) {
    return new TimeCutClickForwarder(activity);
  }

  @Override
  public void onClick(View view) {
    activity.onTimeCutClick(view);
  }
}
