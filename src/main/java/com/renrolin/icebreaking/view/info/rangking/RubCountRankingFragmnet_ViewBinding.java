/*
 * Attaches RubCountRankingFragmnet's five bound fields to views in the inflated layout and clears
 * them on unbind. Each lookup fails if the view id is missing or the view is not the expected
 * type.
 */
package com.renrolin.icebreaking.view.info.rangking;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.renrolin.icebreaking.R;
import com.renrolin.icebreaking.view.base.BaseLazyFragment_ViewBinding;

public class RubCountRankingFragmnet_ViewBinding extends BaseLazyFragment_ViewBinding {
  private RubCountRankingFragmnet target;

  @UiThread
  public RubCountRankingFragmnet_ViewBinding(RubCountRankingFragmnet target, View source) {
    super(target, source);

    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.mTvRanking = Utils.findRequiredViewAsType(source, R.id.tv_ranking, "field 'mTvRanking'", TextView.class);
    target.mProfit = Utils.findRequiredViewAsType(source, R.id.profit, "field 'mProfit'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'mTvDes'", TextView.class);
  }

  @Override
  public void unbind() {
    RubCountRankingFragmnet target = this.target;
    // Nulling target before anything else makes a second unbind throw instead of repeating the
    // cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields releases the old views from the fragment; the base binding is unbound
    // after that.
    target.rvList = null;
    target.mTvRanking = null;
    target.mProfit = null;
    target.mTvName = null;
    target.mTvDes = null;

    super.unbind();
  }
}
