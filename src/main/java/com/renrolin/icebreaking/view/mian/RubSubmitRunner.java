package com.renrolin.icebreaking.view.mian;

/**
 * Runnable that calls MainActivity.submitRubActions; while queued it keeps the activity reachable.
 */
final class RubSubmitRunner implements Runnable {
  private final MainActivity activity;

  private RubSubmitRunner(MainActivity activity) {
    this.activity = activity;
  }

  public static Runnable create(MainActivity activity) {
    return new RubSubmitRunner(activity);
  }

  @Override
  public void run() {
    activity.submitRubActions();
  }
}
