/*
 * Binds CashOutActivity's list and root layout views and routes clicks on the back button to
 * onViewClicked, using the ButterKnife helpers. unbind reverses this by clearing the target's
 * fields and the click listener, and it throws IllegalStateException if called a second time.
 */
package com.renrolin.icebreaking.view.info;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrolin.icebreaking.R;
import com.renrolin.icebreaking.view.base.BaseActivity_ViewBinding;

public class CashOutActivity_ViewBinding extends BaseActivity_ViewBinding {
  private CashOutActivity target;

  private View rlBackView;

  @UiThread
  public CashOutActivity_ViewBinding(final CashOutActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Both views are required, so a layout missing either id fails here at bind time.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.root_view = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'root_view'", LinearLayout.class);
    // The back view is kept in rlBackView so that unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'onViewClicked'");
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    CashOutActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.root_view = null;

    // Detaching the listener stops the view from holding the activity, which the anonymous
    // listener captures through target.
    rlBackView.setOnClickListener(null);
    rlBackView = null;

    // The parent's bindings are released last, after this class's own.
    super.unbind();
  }
}
