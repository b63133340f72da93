/*
 * Routes View clicks to MainActivity.onToolClick and passes the clicked view through, so one
 * instance can be shared by several views.
 */
package com.renrolin.icebreaking.view.mian;

import android.view.View;

final class ToolClickForwarder implements View.OnClickListener {
  private final MainActivity activity;

  private ToolClickForwarder(MainActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(MainActivity activity) {
    return new ToolClickForwarder(activity);
  }

  @Override
  public void onClick(View view) {
    activity.onToolClick(view);
  }
}
