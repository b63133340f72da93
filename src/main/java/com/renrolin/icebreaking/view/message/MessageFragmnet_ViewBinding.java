/*
 * Butter Knife binding for MessageFragmnet. After the base binding, the constructor assigns the
 * list RecyclerView and the clear-all TextView from the inflated layout to the fragment. unbind
 * nulls the target reference and both fields, then calls the base unbind.
 */
package com.renrolin.icebreaking.view.message;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.renrolin.icebreaking.R;
import com.renrolin.icebreaking.view.base.BaseLazyFragment_ViewBinding;

public class MessageFragmnet_ViewBinding extends BaseLazyFragment_ViewBinding {
  private MessageFragmnet target;

  @UiThread
  public MessageFragmnet_ViewBinding(MessageFragmnet target, View source) {
    super(target, source);

    this.target = target;

    // Throws if either id is missing from the layout or the view has another type.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list_message, "field 'rvList'", RecyclerView.class);
    target.clear_all = Utils.findRequiredViewAsType(source, R.id.clear_all, "field 'clear_all'", TextView.class);
  }

  @Override
  public void unbind() {
    MessageFragmnet target = this.target;
    // A second unbind throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.clear_all = null;

    super.unbind();
  }
}
