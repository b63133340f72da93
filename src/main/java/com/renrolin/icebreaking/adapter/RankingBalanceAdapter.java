/*
 * Fills item_ranking rows from RankBalance entries: rank, nickname, balance as dollars and the
 * avatar, which is loaded through ImageLoader with the given fragment.
 */
package com.renrolin.icebreaking.adapter;

import android.support.v4.app.Fragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renrolin.icebreaking.R;
import com.renrolin.icebreaking.model.bean.RankBalance;
import com.renrolin.icebreaking.util.NumberFormatter;
import com.renrolin.icebreaking.util.image.ImageLoader;

/**
 * Balance ranking rows, laid out like the player's own entry above the list.
 */
public class RankingBalanceAdapter extends BaseQuickAdapter<RankBalance, BaseViewHolder> {
    private Fragment fragment;

    public RankingBalanceAdapter(Fragment fragment) {
        super(R.layout.item_ranking);
        this.fragment = fragment;
    }

    @Override
    protected void convert(BaseViewHolder helper, RankBalance item) {
        // Appending "" makes a string, so setText shows the int rank as text rather than taking it
        // as a string resource id.
        helper.setText(R.id.tv_ranking, item.getOrderNum() + "")
                .setText(R.id.tv_name, item.getNickname() + "")
                .setText(R.id.tv_des, "$" + NumberFormatter.formatDecimal(item.getBalanceTotal() / 100d));
        ImageLoader.load(fragment, item.getAvatar(), helper.getView(R.id.profit), R.drawable.default_profile);
    }
}
