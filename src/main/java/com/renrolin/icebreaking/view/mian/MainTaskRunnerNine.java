package com.renrolin.icebreaking.view.mian;

/**
 * Runnable that calls refreshData on the MainActivity.ChatRefreshTask owner it was created with.
 */
final class MainTaskRunnerNine implements Runnable {
  private final MainActivity.ChatRefreshTask owner;

  private MainTaskRunnerNine(MainActivity.ChatRefreshTask owner) {
    this.owner = owner;
  }

  public static Runnable create(MainActivity.ChatRefreshTask owner) {
    return new MainTaskRunnerNine(owner);
  }

  @Override
  public void run() {
    owner.refreshData();
  }
}
