/*
 * Lists Master relationships in item_relationship rows: the teacher's nickname (empty without a
 * teacher) and a btn_apply labelled and enabled by whether the application can be acknowledged;
 * taps on tv_dismiss and btn_apply go to the adapter's child-click listener.
 */
package com.renrolin.icebreaking.adapter;

import android.support.v4.app.Fragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renrolin.icebreaking.R;
import com.renrolin.icebreaking.model.bean.Master;

/**
 * The player's masters; btn_apply gives a master the matchstick it asked for.
 */
public class MarketAdapter extends BaseQuickAdapter<Master, BaseViewHolder> {

    public MarketAdapter(Fragment fragment) {
        super(R.layout.item_relationship);
    }

    @Override
    protected void convert(BaseViewHolder helper, Master item) {
        Master.Teacher teacher = item.getTeacher();
        // Flag 1 alone is not enough: a missing teacher or application still disables the button
        // with market_no_ack.
        boolean canAck = item.getCanAckApplication() == 1 && teacher != null && teacher.getApplication() != null;
        helper.setText(R.id.tv_name, teacher == null ? "" : teacher.getNickname())
                .setText(R.id.btn_apply, helper.itemView.getContext().getString(canAck ? R.string.market_ack : R.string.market_no_ack))
                .addOnClickListener(R.id.tv_dismiss)
                .addOnClickListener(R.id.btn_apply);
        helper.getView(R.id.btn_apply).setEnabled(canAck);
    }
}
