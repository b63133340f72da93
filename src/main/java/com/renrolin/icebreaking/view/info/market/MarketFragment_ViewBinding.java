/*
 * Connects MarketFragment's annotated fields and its onViewClicked method to the inflated layout.
 * The constructor looks up each required view by id and casts it into the matching field. It
 * installs a DebouncingOnClickListener that forwards to onViewClicked for root_view,
 * invite_code_input, confirm and view_close. It keeps its own references to those four clickable
 * views, so unbind can remove their listeners after clearing the fragment's fields.
 */
package com.renrolin.icebreaking.view.info.market;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrolin.icebreaking.R;
import com.renrolin.icebreaking.view.base.BaseLazyFragment_ViewBinding;

public class MarketFragment_ViewBinding extends BaseLazyFragment_ViewBinding {
  /**
   * Set in the constructor and nulled by unbind; a null value marks the bindings as cleared.
   */
  private MarketFragment target;

  /**
   * Kept only so unbind can remove the click listeners.
   */
  private View rootViewRef;
  private View inviteInputRef;
  private View confirmRef;
  private View closeRef;

  @UiThread
  public MarketFragment_ViewBinding(final MarketFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.root_view, "field 'root_view' and method 'onViewClicked'");
    target.root_view = Utils.castView(view, R.id.root_view, "field 'root_view'", FrameLayout.class);
    rootViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.invite_code_input, "field 'inviteCodeInput' and method 'onViewClicked'");
    target.inviteCodeInput = Utils.castView(view, R.id.invite_code_input, "field 'inviteCodeInput'", EditText.class);
    inviteInputRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm, "field 'confirmView' and method 'onViewClicked'");
    target.confirmView = Utils.castView(view, R.id.confirm, "field 'confirmView'", TextView.class);
    confirmRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rv_list gets a field but no click handler, so no reference is kept for it.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    // view_close is bound to the click method only, so closeRef is the one reference to it here
    // and no fragment field receives it.
    view = Utils.findRequiredView(source, R.id.view_close, "method 'onViewClicked'");
    closeRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MarketFragment target = this.target;
    // A second unbind fails here because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root_view = null;
    target.inviteCodeInput = null;
    target.confirmView = null;
    target.rvList = null;

    // Listeners are removed so the views no longer call back into the fragment.
    rootViewRef.setOnClickListener(null);
    rootViewRef = null;
    inviteInputRef.setOnClickListener(null);
    inviteInputRef = null;
    confirmRef.setOnClickListener(null);
    confirmRef = null;
    closeRef.setOnClickListener(null);
    closeRef = null;

    // The base binding is unbound last, after this class's own fields and listeners.
    super.unbind();
  }
}
