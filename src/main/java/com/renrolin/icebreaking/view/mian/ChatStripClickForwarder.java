package com.renrolin.icebreaking.view.mian;

import android.view.View;

/**
 * Routes each click to MainActivity.onChatStripClick; keeps a strong reference to the activity while
 * registered.
 */
final class ChatStripClickForwarder implements View.OnClickListener {
  private final MainActivity activity;

  private ChatStripClickForwarder(MainActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(MainActivity activity) {
    return new ChatStripClickForwarder(activity);
  }

  @Override
  public void onClick(View view) {
    activity.onChatStripClick(view);
  }
}
