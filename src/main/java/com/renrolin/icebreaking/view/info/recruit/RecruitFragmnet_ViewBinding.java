/*
 * Connects RecruitFragmnet's list and invite-code fields, and its share and close clicks, to views
 * in the inflated layout, then undoes all of it in unbind. The two view fields hold the clicked
 * views so that their listeners can be removed later. unbind can run only once per binding.
 */
package com.renrolin.icebreaking.view.info.recruit;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrolin.icebreaking.R;
import com.renrolin.icebreaking.view.base.BaseLazyFragment_ViewBinding;

public class RecruitFragmnet_ViewBinding extends BaseLazyFragment_ViewBinding {
    private RecruitFragmnet target;

    /**
     * The share view, kept so unbind can clear its listener.
     */
    private View view2131820840;
    /**
     * The close view, kept for the same reason.
     */
    private View view2131820975;

    @UiThread
    public RecruitFragmnet_ViewBinding(final RecruitFragmnet target, View source) {
        super(target, source);

        this.target = target;

        View view;
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
        target.invate_code = Utils.findRequiredViewAsType(source, R.id.invate_code, "field 'invate_code'", TextView.class);
        view = Utils.findRequiredView(source, R.id.share, "method 'onViewClicked'");
        view2131820840 = view;
        // A debouncing listener collapses rapid repeat taps before onViewClicked runs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.view_close, "method 'onViewClicked'");
        view2131820975 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        RecruitFragmnet target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvList = null;
        target.invate_code = null;

        view2131820840.setOnClickListener(null);
        view2131820840 = null;
        view2131820975.setOnClickListener(null);
        view2131820975 = null;

        // The base bindings are released last, after this class's own.
        super.unbind();
    }
}
