package com.renrolin.icebreaking.view.mian;

import android.view.View;

/**
 * Routes each click to MainActivity.onSendChatClick; keeps a strong reference to the activity while
 * registered.
 */
final class SendChatClickForwarder implements View.OnClickListener {
  private final MainActivity activity;

  private SendChatClickForwarder(MainActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(MainActivity activity) {
    return new SendChatClickForwarder(activity);
  }

  @Override
  public void onClick(View view) {
    activity.onSendChatClick(view);
  }
}
