package com.renrolin.icebreaking.view.mian;

import android.view.View;

/**
 * Routes each click to MainActivity.onMessageClick; keeps a strong reference to the activity while
 * registered.
 */
final class MessageClickForwarder implements View.OnClickListener {
  private final MainActivity activity;

  private MessageClickForwarder(MainActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(MainActivity activity) {
    return new MessageClickForwarder(activity);
  }

  @Override
  public void onClick(View view) {
    activity.onMessageClick(view);
  }
}
