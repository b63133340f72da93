/*
 * Binds InfoActivity's four tab views and its root view, and sends clicks on all five to the
 * single onViewClicked(View) handler, passing the clicked view so the handler can switch on its
 * id. Each view is kept in its own field so unbind can remove its listener. unbind also nulls the
 * target's fields and throws IllegalStateException if the bindings were already cleared. Views are
 * looked up with findRequiredView, so a layout lacking any of these ids fails at bind time.
 */
package com.renrolin.icebreaking.view.info;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrolin.icebreaking.R;
import com.renrolin.icebreaking.view.base.BaseActivity_ViewBinding;

public class InfoActivity_ViewBinding extends BaseActivity_ViewBinding {
  private InfoActivity target;

  private View rb1View;

  private View rb2View;

  private View rb3View;

  private View rb4View;

  private View infoRootView;

  @UiThread
  public InfoActivity_ViewBinding(final InfoActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rb_1, "field 'mRb1' and method 'onViewClicked'");
    // castView checks that the found view is a TextView and names the field in the error if it is
    // not.
    target.mRb1 = Utils.castView(view, R.id.rb_1, "field 'mRb1'", TextView.class);
    rb1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_2, "field 'mRb2' and method 'onViewClicked'");
    target.mRb2 = Utils.castView(view, R.id.rb_2, "field 'mRb2'", TextView.class);
    rb2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_3, "field 'mRb3' and method 'onViewClicked'");
    target.mRb3 = Utils.castView(view, R.id.rb_3, "field 'mRb3'", TextView.class);
    rb3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_4, "field 'mRb4' and method 'onViewClicked'");
    target.mRb4 = Utils.castView(view, R.id.rb_4, "field 'mRb4'", TextView.class);
    rb4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.info_rootview, "field 'info_rootview' and method 'onViewClicked'");
    // The root view is stored as a plain View, so no cast is needed.
    target.info_rootview = view;
    infoRootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    InfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else makes a second unbind call hit the exception above.
    this.target = null;

    target.mRb1 = null;
    target.mRb2 = null;
    target.mRb3 = null;
    target.mRb4 = null;
    target.info_rootview = null;

    // Detaching each listener stops the views from holding the activity, which every anonymous
    // listener captures through target.
    rb1View.setOnClickListener(null);
    rb1View = null;
    rb2View.setOnClickListener(null);
    rb2View = null;
    rb3View.setOnClickListener(null);
    rb3View = null;
    rb4View.setOnClickListener(null);
    rb4View = null;
    infoRootView.setOnClickListener(null);
    infoRootView = null;

    // The parent's bindings are released last, after this class's own.
    super.unbind();
  }
}
