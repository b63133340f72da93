/*
 * Fills item_ranking rows from RankRubCount entries: rank, nickname, raw rub count and the avatar,
 * which is loaded through ImageLoader with the given fragment.
 */
package com.renrolin.icebreaking.adapter;

import android.support.v4.app.Fragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renrolin.icebreaking.R;
import com.renrolin.icebreaking.model.bean.RankRubCount;
import com.renrolin.icebreaking.util.image.ImageLoader;

/**
 * Rub-count ranking rows, laid out like the player's own entry above the list.
 */
public class RankingRubCountAdapter extends BaseQuickAdapter<RankRubCount, BaseViewHolder> {
    private Fragment fragment;

    public RankingRubCountAdapter(Fragment fragment) {
        super(R.layout.item_ranking);
        this.fragment = fragment;
    }

    @Override
    protected void convert(BaseViewHolder helper, RankRubCount item) {
        // The int values get "" appended so setText shows them as text instead of looking them up
        // as string resource ids; tv_des gets the unscaled rub count.
        helper.setText(R.id.tv_ranking, item.getOrderNum() + "")
                .setText(R.id.tv_name, item.getNickname() + "")
                .setText(R.id.tv_des, item.getRubCount() + "");
        ImageLoader.load(fragment, item.getAvatar(), helper.getView(R.id.profit), R.drawable.default_profile);
    }
}
