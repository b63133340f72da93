/*
 * Dialog that shows share targets and reports the tapped one to the ShareActionListener given to
 * its constructor. createView inflates the layout and binds the five annotated views. setListeners
 * then attaches a click handler to each of them, so the views must already be bound when it runs.
 * Four of the targets close the dialog after notifying the listener, while copy only notifies it.
 */
package com.renrolin.icebreaking.weiget.share;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renrolin.icebreaking.R;
import com.renrolin.icebreaking.weiget.dialog.DialogBase;

public class ShareBottomDialog extends DialogBase<ShareBottomDialog> {

    @BindView(R.id.ll_Facebook)
    LinearLayout ll_Facebook;

    @BindView(R.id.ll_Line)
    LinearLayout mll_Line;

    @BindView(R.id.ll_share_message)
    LinearLayout mLlShareMessage;

    @BindView(R.id.btn_share_more)
    LinearLayout mLl_share_more;

    @BindView(R.id.copy)
    TextView copy;

    /**
     * Every click handler calls this without a null check, so the caller must pass a non-null
     * listener.
     */
    private ShareActionListener listener;
    /**
     * Kept for View.inflate in createView.
     */
    private Context context;

    public ShareBottomDialog(Context context, ShareActionListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
    }

    @Override
    public View createView() {
        setConfig(null);
        View view = View.inflate(context, R.layout.activity_share_dialog, null);
        // Fills the @BindView fields from the inflated view; setListeners dereferences them, so
        // this must happen first.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void setListeners() {
        // Facebook
        ll_Facebook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onFacebookClick();
                // The listener runs first, while the dialog is still showing, and the dialog is
                // dismissed after it returns.
                dismiss();
            }
        });

        // Line

        mll_Line.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onLineClick();
                dismiss();
            }
        });
        // Message

        mLlShareMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onMessageClick();
                dismiss();
            }
        });
        // More

        mLl_share_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onMoreClick();
                dismiss();
            }
        });

        // copy

        copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the other four rows, copy does not call dismiss, so the dialog stays open
                // after the listener returns.
                listener.onCopyClick();
            }
        });

    }


}
