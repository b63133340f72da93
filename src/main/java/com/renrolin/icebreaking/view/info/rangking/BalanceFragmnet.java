/*
 * Shows the balance leaderboard page: a scrolling list of ranked entries plus a header row for the
 * current user's own entry. initView creates a RankPresenter for this view with the key "Stash",
 * initData connects the RecyclerView to a RankingBalanceAdapter, and loadData asks the presenter
 * to load. The presenter reports back through showData, which fills the header from the user's own
 * record and passes the ranking list to the adapter.
 */
package com.renrolin.icebreaking.view.info.rangking;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.renrolin.icebreaking.R;
import com.renrolin.icebreaking.util.image.ImageLoader;
import com.renrolin.icebreaking.adapter.RankingBalanceAdapter;
import com.renrolin.icebreaking.model.bean.RankBalance;
import com.renrolin.icebreaking.model.bean.RankBanlanceResult;
import com.renrolin.icebreaking.util.NumberFormatter;
import com.renrolin.icebreaking.view.base.BaseLazyFragment;
import com.renrolin.icebreaking.view.info.rangking.contract.RankDataView;
import com.renrolin.icebreaking.view.info.rangking.contract.RankView;
import com.renrolin.icebreaking.view.info.rangking.presenter.RankPresenter;

import java.util.List;

/**
 * 排行榜余额的fagmen
 */


public class BalanceFragmnet extends BaseLazyFragment<RankView> implements RankDataView<RankBanlanceResult> {

    @BindView(R.id.rv_list)
    RecyclerView rvList;
    /**
     * Not bound from the layout; it is created in initData and is null until then.
     */
    RankingBalanceAdapter rankingAdapter;
    @BindView(R.id.tv_ranking)
    TextView mTvRanking;
    /**
     * Receives the user's avatar in showData, with default_profile as the placeholder.
     */
    @BindView(R.id.profit)
    ImageView mProfit;
    @BindView(R.id.tv_name)
    TextView mTvName;
    /**
     * Shows the user's own balance formatted as dollars.
     */
    @BindView(R.id.tv_des)
    TextView mTvDes;

    @Override
    protected int getLayoutId() {
        return R.layout.fragmnet_ranking_list;
    }

    @Override
    protected void initView() {
        // The key matches the first tab title given by RankingFragmnet.
        presenter = new RankPresenter(this, "Stash");
    }

    @Override
    protected void initData() {
        rankingAdapter = new RankingBalanceAdapter(this);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        rvList.setHasFixedSize(true);
        rvList.setLayoutManager(manager);
        rvList.setAdapter(rankingAdapter);
    }

    @Override
    protected void loadData(boolean isFirstVisit) {
        // Loading goes through the presenter, and results come back through showData.
        presenter.showLoading(isFirstVisit);
    }

    @Override
    public void setRefreshing(boolean isRefreshing) {
    }

    @Override
    public void showData(RankBanlanceResult rankBalanceResult) {
        List<RankBalance> data = rankBalanceResult.getRankingList();
        RankBalance mine = rankBalanceResult.getMyRankingInfo();
        int myRanking = rankBalanceResult.getMyRanking();
        int total = rankBalanceResult.getRankTotal();
        // The header is updated only when the result includes the user's own entry; the list below
        // is refreshed either way.
        if(mine != null){
            mine.setOrderNum(myRanking);
            mine.setMyRanking(myRanking);
            mine.setRankTotal(total);
            mine.setMine(true);

            // balance is stored in cents
            if (mine.getBalanceTotal() <= 0) {
                // Zero and negative balances both display as a formatted 0.0.
                mTvDes.setText("$" + NumberFormatter.formatDecimal(0.0));
            } else {
                // The cast makes the division floating point: 1234 cents becomes 12.34, whereas
                // integer division would give 12.
                double val = (double) mine.getBalanceTotal() / 100;
                mTvDes.setText("$" + NumberFormatter.formatDecimal(val));
            }
            // A ranking of -1 is shown as the text 1000+... instead of a number; appending ""
            // makes setText take a string rather than treat the int as a resource id.
            if (mine.getOrderNum() == -1)
                mTvRanking.setText("1000+...");
            else
                mTvRanking.setText(mine.getOrderNum() + "");
            mTvName.setText(mine.getNickname() + "");
            ImageLoader.load(this, mine.getAvatar(), mProfit, R.drawable.default_profile);
        }
        // Passing the list to the adapter replaces the rows it showed before.
        rankingAdapter.setNewData(data);
    }

    @Override
    public void showSaved(RankBanlanceResult rankBalanceResult) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers a fragment destroyed before initData created the adapter.
        if (rankingAdapter != null) {
            rankingAdapter.setNewData(null);
        }
    }

}
