/*
 * Butter Knife binding for AnnouncementFragmnet. After the base-class binding, the constructor
 * finds the RecyclerView and the clear-all TextView in the inflated layout and assigns them to the
 * fragment's fields. unbind nulls those fields and then undoes the base bindings.
 */
package com.renrolin.icebreaking.view.message;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.renrolin.icebreaking.R;
import com.renrolin.icebreaking.view.base.BaseLazyFragment_ViewBinding;

public class AnnouncementFragmnet_ViewBinding extends BaseLazyFragment_ViewBinding {
  private AnnouncementFragmnet target;

  @UiThread
  public AnnouncementFragmnet_ViewBinding(AnnouncementFragmnet target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list_message, "field 'rvList'", RecyclerView.class);
    target.clear_all = Utils.findRequiredViewAsType(source, R.id.clear_all, "field 'clear_all'", TextView.class);
  }

  @Override
  public void unbind() {
    AnnouncementFragmnet target = this.target;
    // target is nulled on the first call, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.clear_all = null;

    super.unbind();
  }
}
