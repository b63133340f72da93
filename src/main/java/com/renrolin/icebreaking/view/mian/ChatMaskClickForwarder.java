package com.renrolin.icebreaking.view.mian;

import android.view.View;

/**
 * Routes each click to MainActivity.onChatMaskClick; keeps a strong reference to the activity
 * while registered.
 */
final class ChatMaskClickForwarder implements View.OnClickListener {
  private final MainActivity activity;

  private ChatMaskClickForwarder(MainActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(MainActivity activity) {
    return new ChatMaskClickForwarder(activity);
  }

  @Override
  public void onClick(View view) {
    activity.onChatMaskClick(view);
  }
}
