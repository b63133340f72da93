/*
 * Wraps a call to MainActivity.showText with a fixed string into a Runnable; the text is captured
 * by create, not read at the moment the Runnable runs.
 */
package com.renrolin.icebreaking.view.mian;

final class TextTaskRunner implements Runnable {
  private final MainActivity activity;

  private final String text;

  private TextTaskRunner(MainActivity activity, String text) {
    this.activity = activity;
    this.text = text;
  }

  public static Runnable create(MainActivity activity, String text) {
    return new TextTaskRunner(activity, text);
  }

  @Override
  public void run() {
    activity.showText(text);
  }
}
