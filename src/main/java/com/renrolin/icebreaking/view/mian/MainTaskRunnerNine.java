package com.renrolin.icebreaking.view.mian;

/**
 * Runnable that calls refreshData on the MainActivity$9 owner it was created with.
 */
final class MainTaskRunnerNine implements Runnable {
  private final MainActivity$9 owner;

  private MainTaskRunnerNine(MainActivity$9 owner) {
    this.owner = owner;
  }

  public static Runnable create(MainActivity$9 owner) {
    return new MainTaskRunnerNine(owner);
  }

  @Override
  public void run() {
    owner.refreshData();
  }
}
