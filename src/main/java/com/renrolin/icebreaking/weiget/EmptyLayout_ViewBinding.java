/*
 * Binds the views of an EmptyLayout found under a source view into its fields and sends clicks on
 * three views (net error, login error, comment) to the layout's onViewClicked. The constructor
 * does all lookups and listener setup. unbind() reverses it by nulling the fields and detaching
 * the three listeners. The View fields exist only so unbind can reach those clickable views again.
 * A second unbind throws IllegalStateException.
 */
package com.renrolin.icebreaking.weiget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrolin.icebreaking.R;

public class EmptyLayout_ViewBinding implements Unbinder {
    /**
     * Doubles as the bound/unbound flag: unbind sets it to null, and a null value makes any later
     * unbind fail.
     */
    private EmptyLayout target;
    /**
     * Held only so unbind can remove the click listener the constructor attached.
     */
    private View netErrorView;
    private View loginErrorView;
    private View commentView;

    @UiThread
    public EmptyLayout_ViewBinding(final EmptyLayout target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent under source, and the description
        // string names the field in that failure message.
        target.tvNodataTips = Utils.findRequiredViewAsType(source, R.id.tv_nodata, "field 'tvNodataTips'", TextView.class);
        // One lookup serves both the field and the click binding, so the same view object gets the
        // listener.
        View netErrView = Utils.findRequiredView(source, R.id.tv_net_error, "field 'mTvNetErrorTips' and method 'onViewClicked'");
        target.mTvNetErrorTips = Utils.castView(netErrView, R.id.tv_net_error, "field 'mTvNetErrorTips'", TextView.class);
        this.netErrorView = netErrView;
        // DebouncingOnClickListener suppresses rapid repeat clicks, so a double tap on the retry
        // text reaches onViewClicked once.
        netErrView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        View loginErrView = Utils.findRequiredView(source, R.id.sb_login_error, "field 'mSbLoginErrorTips' and method 'onViewClicked'");
        target.mSbLoginErrorTips = Utils.castView(loginErrView, R.id.sb_login_error, "field 'mSbLoginErrorTips'", SimpleButton.class);
        this.loginErrorView = loginErrView;
        loginErrView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // The ids are looked up in source's hierarchy, so each one must be present under the view
        // passed in.
        target.mEmptyNoComments = Utils.findRequiredViewAsType(source, R.id.empty_no_comment, "field 'mEmptyNoComments'", RelativeLayout.class);
        // Bound with no cast, so the field keeps the plain View type.
        target.mRlEmptyContainer = Utils.findRequiredView(source, R.id.rl_empty_container, "field 'mRlEmptyContainer'");
        target.mEmptyLoading = Utils.findRequiredViewAsType(source, R.id.empty_loading, "field 'mEmptyLoading'", ImageView.class);
        target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'mEmptyLayout'", FrameLayout.class);
        // sb_comment is bound only for its click; no target field receives this view.
        View view = Utils.findRequiredView(source, R.id.sb_comment, "method 'onViewClicked'");
        this.commentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        EmptyLayout target = this.target;
        // Guards against a double unbind, which would otherwise hit a NullPointerException on the
        // nulled view fields below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first so that any later call fails at the guard above.
        this.target = null;


        target.tvNodataTips = null;
        target.mTvNetErrorTips = null;
        target.mSbLoginErrorTips = null;
        target.mEmptyNoComments = null;
        target.mRlEmptyContainer = null;
        target.mEmptyLoading = null;
        target.mEmptyLayout = null;

        // Removing each listener drops the anonymous listener's reference to target, so the view
        // no longer holds the layout.
        this.netErrorView.setOnClickListener(null);
        this.netErrorView = null;
        this.loginErrorView.setOnClickListener(null);
        this.loginErrorView = null;
        this.commentView.setOnClickListener(null);
        this.commentView = null;
    }
}
