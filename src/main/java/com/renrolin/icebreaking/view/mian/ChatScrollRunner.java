package com.renrolin.icebreaking.view.mian;

/**
 * Runnable that calls MainActivity.scrollChatToNewest; while queued it keeps the activity reachable.
 */
final class ChatScrollRunner implements Runnable {
  private final MainActivity activity;

  private ChatScrollRunner(MainActivity activity) {
    this.activity = activity;
  }

  public static Runnable create(MainActivity activity) {
    return new ChatScrollRunner(activity);
  }

  @Override
  public void run() {
    activity.scrollChatToNewest();
  }
}
