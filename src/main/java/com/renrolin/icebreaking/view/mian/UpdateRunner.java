/*
 * Runnable that calls updateWoods on the MainActivity given to create each time it is run.
 */
package com.renrolin.icebreaking.view.mian;

final class UpdateRunner implements Runnable {
  private final MainActivity activity;

  private UpdateRunner(MainActivity activity) {
    this.activity = activity;
  }

  public static Runnable create(MainActivity activity) {
    return new UpdateRunner(activity);
  }

  @Override
  public void run() {
    activity.updateWoods();
  }
}
