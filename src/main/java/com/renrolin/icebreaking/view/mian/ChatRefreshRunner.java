package com.renrolin.icebreaking.view.mian;

/**
 * Runnable that calls refreshData on the MainActivity.ChatRefreshTask owner it was created with.
 */
final class ChatRefreshRunner implements Runnable {
  private final MainActivity.ChatRefreshTask owner;

  private ChatRefreshRunner(MainActivity.ChatRefreshTask owner) {
    this.owner = owner;
  }

  public static Runnable create(MainActivity.ChatRefreshTask owner) {
    return new ChatRefreshRunner(owner);
  }

  @Override
  public void run() {
    owner.refreshData();
  }
}
