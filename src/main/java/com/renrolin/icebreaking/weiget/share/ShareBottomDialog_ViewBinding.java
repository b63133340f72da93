/*
 * Assigns ShareBottomDialog's five view fields from views looked up by id in an inflated layout,
 * and clears them again in unbind. The constructor looks up each view and casts it to the field's
 * type. unbind sets those fields to null and can succeed only once for each instance.
 */
package com.renrolin.icebreaking.weiget.share;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrolin.icebreaking.R;

public class ShareBottomDialog_ViewBinding implements Unbinder {
  private ShareBottomDialog target;

  @UiThread
  public ShareBottomDialog_ViewBinding(ShareBottomDialog target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is absent or the view has a different type,
    // so the layout must contain all five ids.
    target.ll_Facebook = Utils.findRequiredViewAsType(source, R.id.ll_Facebook, "field 'll_Facebook'", LinearLayout.class);
    target.mll_Line = Utils.findRequiredViewAsType(source, R.id.ll_Line, "field 'mll_Line'", LinearLayout.class);
    target.mLlShareMessage = Utils.findRequiredViewAsType(source, R.id.ll_share_message, "field 'mLlShareMessage'", LinearLayout.class);
    target.mLl_share_more = Utils.findRequiredViewAsType(source, R.id.btn_share_more, "field 'mLl_share_more'", LinearLayout.class);
    target.copy = Utils.findRequiredViewAsType(source, R.id.copy, "field 'copy'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareBottomDialog target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_Facebook = null;
    target.mll_Line = null;
    target.mLlShareMessage = null;
    target.mLl_share_more = null;
    target.copy = null;
  }
}
