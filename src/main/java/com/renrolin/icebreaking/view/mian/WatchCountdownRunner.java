package com.renrolin.icebreaking.view.mian;

/**
 * Runnable that calls refreshData on the MainActivity.WatchCountdownTask owner it was created with.
 */
final class WatchCountdownRunner implements Runnable {
  private final MainActivity.WatchCountdownTask owner;

  private WatchCountdownRunner(MainActivity.WatchCountdownTask owner) {
    this.owner = owner;
  }

  public static Runnable create(MainActivity.WatchCountdownTask owner) {
    return new WatchCountdownRunner(owner);
  }

  @Override
  public void run() {
    owner.refreshData();
  }
}
