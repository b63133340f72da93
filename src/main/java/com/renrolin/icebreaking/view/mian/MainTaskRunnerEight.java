package com.renrolin.icebreaking.view.mian;

/**
 * Runnable that calls refreshData on the MainActivity$8 owner it was created with.
 */
final class MainTaskRunnerEight implements Runnable {
  private final MainActivity$8 owner;

  private MainTaskRunnerEight(MainActivity$8 owner) {
    this.owner = owner;
  }

  public static Runnable create(MainActivity$8 owner) {
    return new MainTaskRunnerEight(owner);
  }

  @Override
  public void run() {
    owner.refreshData();
  }
}
