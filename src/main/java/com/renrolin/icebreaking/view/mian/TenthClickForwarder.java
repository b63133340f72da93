package com.renrolin.icebreaking.view.mian;

import android.view.View;

/**
 * Routes each click to MainActivity.onTenthClick; keeps a strong reference to the activity while
 * registered.
 */
final class TenthClickForwarder implements View.OnClickListener {
  private final MainActivity activity;

  private TenthClickForwarder(MainActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(MainActivity activity) {
    return new TenthClickForwarder(activity);
  }

  @Override
  public void onClick(View view) {
    activity.onTenthClick(view);
  }
}
