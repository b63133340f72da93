package com.renrolin.icebreaking.weiget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Holds the views EmptyLayout_ViewBinding binds: the no-data, net-error, login-error, no-comment
 * and loading states.
 */
public class EmptyLayout extends FrameLayout {
    TextView tvNodataTips;
    TextView mTvNetErrorTips;
    SimpleButton mSbLoginErrorTips;
    RelativeLayout mEmptyNoComments;
    View mRlEmptyContainer;
    ImageView mEmptyLoading;
    FrameLayout mEmptyLayout;

    public EmptyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Taps on the tips and buttons; no screen reacts to them.
     */
    public void onViewClicked(View view) {
    }
}
