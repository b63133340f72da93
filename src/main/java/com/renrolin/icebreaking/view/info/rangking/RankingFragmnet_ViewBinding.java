/*
 * Connects RankingFragmnet to its layout. It looks up the ViewPager field and installs click
 * listeners on the close view and the two ranking buttons, and each listener passes the clicked
 * view to onViewClicked. unbind reverses these steps and may run only once.
 */
package com.renrolin.icebreaking.view.info.rangking;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrolin.icebreaking.R;
import com.renrolin.icebreaking.view.base.BaseLazyFragment_ViewBinding;

public class RankingFragmnet_ViewBinding extends BaseLazyFragment_ViewBinding {
  private RankingFragmnet target;

  /**
   * The clicked views are kept only so that unbind can remove their listeners.
   */
  private View viewClose;

  private View viewRanking1;

  private View viewRanking2;

  @UiThread
  public RankingFragmnet_ViewBinding(final RankingFragmnet target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.vpRaking = Utils.findRequiredViewAsType(source, R.id.vp_raking, "field 'vpRaking'", ViewPager.class);
    // The description string names the method in the error raised when the view is missing.
    view = Utils.findRequiredView(source, R.id.view_close, "method 'onViewClicked'");
    viewClose = view;
    // A debouncing listener ignores a click that arrives right after another, so a quick double
    // tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ranking_1, "method 'onViewClicked'");
    viewRanking1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ranking_2, "method 'onViewClicked'");
    viewRanking2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    RankingFragmnet target = this.target;
    // Clearing target first makes a repeated unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpRaking = null;

    // Removing the listeners stops the views from calling back into a fragment whose bindings are
    // gone.
    viewClose.setOnClickListener(null);
    viewClose = null;
    viewRanking1.setOnClickListener(null);
    viewRanking1 = null;
    viewRanking2.setOnClickListener(null);
    viewRanking2 = null;

    super.unbind();
  }
}
