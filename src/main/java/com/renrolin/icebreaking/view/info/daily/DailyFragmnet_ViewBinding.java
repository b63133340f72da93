/*
 * Binds DailyFragmnet's progress bar, cash label and ice list to their layout views, and sends
 * clicks on the close, cash-out and settings views to onViewClicked. Each click goes through a
 * DebouncingOnClickListener, which drops taps that follow too closely. unbind undoes all of this
 * and may be called only once.
 */
package com.renrolin.icebreaking.view.info.daily;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrolin.icebreaking.R;
import com.renrolin.icebreaking.view.base.BaseLazyFragment_ViewBinding;

public class DailyFragmnet_ViewBinding extends BaseLazyFragment_ViewBinding {
  /**
   * Nulled in unbind; a null target means the bindings are already cleared.
   */
  private DailyFragmnet target;

  private View viewClose;

  private View viewCashOut;

  private View viewSettingPage;

  @UiThread
  public DailyFragmnet_ViewBinding(final DailyFragmnet target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, naming the
    // field in the message.
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
    target.mCash = Utils.findRequiredViewAsType(source, R.id.cash, "field 'mCash'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_ices_list, "field 'mRecyclerView'", RecyclerView.class);
    // The shared view variable is reused for each click target, and each view is also kept in its
    // own field so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.view_close, "method 'onViewClicked'");
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.cash_out, "method 'onViewClicked'");
    viewCashOut = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_page, "method 'onViewClicked'");
    viewSettingPage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    DailyFragmnet target = this.target;
    // A second unbind throws instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgressBar = null;
    target.mCash = null;
    target.mRecyclerView = null;

    // Removing the listeners keeps the views from holding the fragment.
    viewClose.setOnClickListener(null);
    viewClose = null;
    viewCashOut.setOnClickListener(null);
    viewCashOut = null;
    viewSettingPage.setOnClickListener(null);
    viewSettingPage = null;

    // The base unbind runs after this class's own cleanup.
    super.unbind();
  }
}
