/*
 * Implements MainActivity.KeyboardListener by passing each keyboard change, with its shown flag,
 * keyboard height and screen height unchanged, to handleKeyboardChanged on the activity given to
 * create.
 */
package com.renrolin.icebreaking.view.mian;

final class SizeChangeForwarder implements MainActivity.KeyboardListener {
  private final MainActivity activity;

  private SizeChangeForwarder(MainActivity activity) {
    this.activity = activity;
  }

  public static MainActivity.KeyboardListener create(MainActivity activity) {
    return new SizeChangeForwarder(activity);
  }

  @Override
  public void onKeyboardChanged(boolean shown, int keyboardHeight, int screenHeight) {
    activity.handleKeyboardChanged(shown, keyboardHeight, screenHeight);
  }
}
