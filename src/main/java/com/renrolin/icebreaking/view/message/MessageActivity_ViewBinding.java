/*
 * Butter Knife binding for MessageActivity. It assigns the two tab TextViews to their fields and
 * sends clicks on both tabs and on the close view to onViewClicked. Each clickable view is kept in
 * a field so that unbind can remove its listener. unbind also nulls the activity's fields before
 * the base binding is undone.
 */
package com.renrolin.icebreaking.view.message;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrolin.icebreaking.R;
import com.renrolin.icebreaking.view.base.BaseActivity_ViewBinding;

public class MessageActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MessageActivity target;

  private View rb1View;
  private View rb2View;
  private View closeView;

  @UiThread
  public MessageActivity_ViewBinding(final MessageActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // One lookup serves both the field and the click listener. castView throws if the view is not
    // a TextView.
    view = Utils.findRequiredView(source, R.id.rb_1, "field 'mRb1' and method 'onViewClicked'");
    target.mRb1 = Utils.castView(view, R.id.rb_1, "field 'mRb1'", TextView.class);
    rb1View = view;
    // The debouncing listener drops clicks that follow too closely after one it has just passed
    // on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_2, "field 'mRb2' and method 'onViewClicked'");
    target.mRb2 = Utils.castView(view, R.id.rb_2, "field 'mRb2'", TextView.class);
    rb2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The close view has no field, so only the reference needed for unbinding is kept.
    view = Utils.findRequiredView(source, R.id.view_close, "method 'onViewClicked'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    MessageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRb1 = null;
    target.mRb2 = null;

    // Removing the listeners stops the views from holding the activity through the anonymous
    // listeners, each of which captures target.
    rb1View.setOnClickListener(null);
    rb1View = null;
    rb2View.setOnClickListener(null);
    rb2View = null;
    closeView.setOnClickListener(null);
    closeView = null;

    super.unbind();
  }
}
