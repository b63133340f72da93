/*
 * Lists Apprentice relationships in item_relationship rows with the apprentice's nickname and a
 * btn_apply labelled and enabled by canApplyMatchstick; taps on tv_dismiss and btn_apply go to the
 * adapter's child-click listener.
 */
package com.renrolin.icebreaking.adapter;

import android.support.v4.app.Fragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renrolin.icebreaking.R;
import com.renrolin.icebreaking.model.bean.Apprentice;

/**
 * The player's apprentices; btn_apply asks one for a matchstick.
 */
public class RecruitAdapter extends BaseQuickAdapter<Apprentice, BaseViewHolder> {

    public RecruitAdapter(Fragment fragment) {
        super(R.layout.item_relationship);
    }

    @Override
    protected void convert(BaseViewHolder helper, Apprentice item) {
        // Only 1 enables asking; any other value shows recruit_applied on a disabled button, which
        // delivers no clicks.
        boolean canApply = item.getCanApplyMatchstick() == 1;
        helper.setText(R.id.tv_name, item.getApprentice() == null ? "" : item.getApprentice().getNickname())
                .setText(R.id.btn_apply, helper.itemView.getContext().getString(canApply ? R.string.recruit_apply : R.string.recruit_applied))
                .addOnClickListener(R.id.tv_dismiss)
                .addOnClickListener(R.id.btn_apply);
        helper.getView(R.id.btn_apply).setEnabled(canApply);
    }
}
