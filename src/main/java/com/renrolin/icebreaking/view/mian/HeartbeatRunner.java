package com.renrolin.icebreaking.view.mian;

/**
 * Runnable that calls refreshData on the MainActivity.HeartbeatTask owner it was created with.
 */
final class HeartbeatRunner implements Runnable {
  private final MainActivity.HeartbeatTask owner;

  private HeartbeatRunner(MainActivity.HeartbeatTask owner) {
    this.owner = owner;
  }

  public static Runnable create(MainActivity.HeartbeatTask owner) {
    return new HeartbeatRunner(owner);
  }

  @Override
  public void run() {
    owner.refreshData();
  }
}
