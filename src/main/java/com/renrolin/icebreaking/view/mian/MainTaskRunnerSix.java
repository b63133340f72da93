package com.renrolin.icebreaking.view.mian;

/**
 * Runnable that calls refreshData on the MainActivity$6 owner it was created with.
 */
final class MainTaskRunnerSix implements Runnable {
  private final MainActivity$6 owner;

  private MainTaskRunnerSix(MainActivity$6 owner) {
    this.owner = owner;
  }

  public static Runnable create(MainActivity$6 owner) {
    return new MainTaskRunnerSix(owner);
  }

  @Override
  public void run() {
    owner.refreshData();
  }
}
