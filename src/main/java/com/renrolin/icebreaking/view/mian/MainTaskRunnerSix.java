package com.renrolin.icebreaking.view.mian;

/**
 * Runnable that calls refreshData on the MainActivity.HeartbeatTask owner it was created with.
 */
final class MainTaskRunnerSix implements Runnable {
  private final MainActivity.HeartbeatTask owner;

  private MainTaskRunnerSix(MainActivity.HeartbeatTask owner) {
    this.owner = owner;
  }

  public static Runnable create(MainActivity.HeartbeatTask owner) {
    return new MainTaskRunnerSix(owner);
  }

  @Override
  public void run() {
    owner.refreshData();
  }
}
