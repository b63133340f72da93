package com.renrolin.icebreaking.view.mian;

import android.view.View;

/**
 * Routes each click to MainActivity.onOpenChatClick; keeps a strong reference to the activity while
 * registered.
 */
final class OpenChatClickForwarder implements View.OnClickListener {
  private final MainActivity activity;

  private OpenChatClickForwarder(MainActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(MainActivity activity) {
    return new OpenChatClickForwarder(activity);
  }

  @Override
  public void onClick(View view) {
    activity.onOpenChatClick(view);
  }
}
