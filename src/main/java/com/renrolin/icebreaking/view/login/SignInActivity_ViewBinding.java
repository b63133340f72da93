/*
 * Binds the Facebook and Google buttons of SignInActivity's layout to its onViewClicked handler
 * through debouncing click listeners. It keeps both views so unbind can detach them.
 */
package com.renrolin.icebreaking.view.login;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrolin.icebreaking.R;
import com.renrolin.icebreaking.view.base.BaseActivity_ViewBinding;

public class SignInActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SignInActivity target;

  private View facebookView;

  private View googleRootView;

  @UiThread
  public SignInActivity_ViewBinding(final SignInActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView fails at bind time when the layout lacks the id, so both button ids must
    // exist in the layout.
    view = Utils.findRequiredView(source, R.id.rl_fb, "method 'onViewClicked'");
    facebookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.google_root, "method 'onViewClicked'");
    googleRootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws because target was already nulled; listeners are cleared before
    // super.unbind runs.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    facebookView.setOnClickListener(null);
    facebookView = null;
    googleRootView.setOnClickListener(null);
    googleRootView = null;

    super.unbind();
  }
}
