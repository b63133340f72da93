package com.renrolin.icebreaking.view.mian;

import android.view.View;

/**
 * Routes each click to MainActivity.onRankingClick; keeps a strong reference to the activity
 * while registered.
 */
final class RankingClickForwarder implements View.OnClickListener {
  private final MainActivity activity;

  private RankingClickForwarder(MainActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(MainActivity activity) {
    return new RankingClickForwarder(activity);
  }

  @Override
  public void onClick(View view) {
    activity.onRankingClick(view);
  }
}
