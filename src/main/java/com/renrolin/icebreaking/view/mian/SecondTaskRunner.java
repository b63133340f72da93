package com.renrolin.icebreaking.view.mian;

/**
 * Runnable that calls MainActivity.runSecondTask; while queued it keeps the activity reachable.
 */
final class SecondTaskRunner implements Runnable {
  private final MainActivity activity;

  private SecondTaskRunner(MainActivity activity) {
    this.activity = activity;
  }

  public static Runnable create(MainActivity activity) {
    return new SecondTaskRunner(activity);
  }

  @Override
  public void run() {
    activity.runSecondTask();
  }
}
