package com.renrolin.icebreaking.view.mian;

import android.view.View;

/**
 * Routes each click to MainActivity.onSignInClick; keeps a strong reference to the activity
 * while registered.
 */
final class SignInClickForwarder implements View.OnClickListener {
  private final MainActivity activity;

  private SignInClickForwarder(MainActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(MainActivity activity) {
    return new SignInClickForwarder(activity);
  }

  @Override
  public void onClick(View view) {
    activity.onSignInClick(view);
  }
}
