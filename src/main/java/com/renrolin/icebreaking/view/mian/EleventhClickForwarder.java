package com.renrolin.icebreaking.view.mian;

import android.view.View;

/**
 * Routes each click to MainActivity.onEleventhClick; keeps a strong reference to the activity
 * while registered.
 */
final class EleventhClickForwarder implements View.OnClickListener {
  private final MainActivity activity;

  private EleventhClickForwarder(MainActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(MainActivity activity) {
    return new EleventhClickForwarder(activity);
  }

  @Override
  public void onClick(View view) {
    activity.onEleventhClick(view);
  }
}
