package com.renrolin.icebreaking.view.mian;

/**
 * Runnable that calls MainActivity.runFirstTask; while queued it keeps the activity reachable.
 */
final class FirstTaskRunner implements Runnable {
  private final MainActivity activity;

  private FirstTaskRunner(MainActivity activity) {
    this.activity = activity;
  }

  public static Runnable create(MainActivity activity) {
    return new FirstTaskRunner(activity);
  }

  @Override
  public void run() {
    activity.runFirstTask();
  }
}
