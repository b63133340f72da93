package com.renrolin.icebreaking.view.mian;

import android.view.View;

/**
 * Routes each click to MainActivity.onCloseChatClick; keeps a strong reference to the activity while
 * registered.
 */
final class CloseChatClickForwarder implements View.OnClickListener {
  private final MainActivity activity;

  private CloseChatClickForwarder(MainActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(MainActivity activity) {
    return new CloseChatClickForwarder(activity);
  }

  @Override
  public void onClick(View view) {
    activity.onCloseChatClick(view);
  }
}
