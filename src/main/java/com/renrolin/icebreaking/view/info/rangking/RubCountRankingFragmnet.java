/*
 * Shows the rub-count leaderboard page: a list of ranked entries plus a header row for the current
 * user's own entry. It follows the same flow as the balance page. initView creates a RankPresenter
 * with the key "Recruit", initData connects the RecyclerView to a RankingRubCountAdapter, loadData
 * asks the presenter to load, and showData receives the result.
 */
package com.renrolin.icebreaking.view.info.rangking;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.renrolin.icebreaking.R;
import com.renrolin.icebreaking.util.image.ImageLoader;
import com.renrolin.icebreaking.adapter.RankingRubCountAdapter;
import com.renrolin.icebreaking.model.bean.RankRubCount;
import com.renrolin.icebreaking.model.bean.RankRubCountResult;
import com.renrolin.icebreaking.view.base.BaseLazyFragment;
import com.renrolin.icebreaking.view.info.rangking.contract.RankDataView;
import com.renrolin.icebreaking.view.info.rangking.contract.RankView;
import com.renrolin.icebreaking.view.info.rangking.presenter.RankPresenter;

import java.util.List;

/**
 * 排行榜的rub frag
 */


public class RubCountRankingFragmnet extends BaseLazyFragment<RankView> implements RankDataView<RankRubCountResult> {


    @BindView(R.id.rv_list)
    RecyclerView rvList;
    /**
     * Created in initData rather than bound from the layout, so it is null before that.
     */
    RankingRubCountAdapter rankingAdapter;
    @BindView(R.id.tv_ranking)
    TextView mTvRanking;
    @BindView(R.id.profit)
    ImageView mProfit;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_des)
    TextView mTvDes;

    @Override
    protected int getLayoutId() {
        return R.layout.fragmnet_ranking_list;
    }

    @Override
    protected void initView() {
        // The key matches the second tab title given by RankingFragmnet.
        presenter = new RankPresenter(this, "Recruit");
    }

    @Override
    protected void initData() {
        rankingAdapter = new RankingRubCountAdapter(this);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        rvList.setHasFixedSize(true);
        rvList.setLayoutManager(manager);
        rvList.setAdapter(rankingAdapter);
    }

    @Override
    protected void loadData(boolean isFirstVisit) {
        // The results of this call arrive through showData.
        presenter.showLoading(isFirstVisit);
    }

    @Override
    public void setRefreshing(boolean isRefreshing) {
    }

    @Override
    public void showData(RankRubCountResult rankRubCountResult) {
        List<RankRubCount> data = rankRubCountResult.getRankingList();
        RankRubCount mine = rankRubCountResult.getMyRankingInfo();
        int myRanking = rankRubCountResult.getMyRanking();
        int total = rankRubCountResult.getRankTotal();
        // Only the header depends on the user's own entry; the list is passed to the adapter even
        // when that entry is absent.
        if(mine != null){
            mine.setOrderNum(myRanking);
            mine.setMyRanking(myRanking);
            mine.setRankTotal(total);
            mine.setMine(true);
            // The rub count is shown as it is, with no unit conversion, unlike the balance page,
            // which divides cents by 100.
            mTvDes.setText(mine.getRubCount() + "");
            mTvName.setText(mine.getNickname() + "");
            // A ranking of -1 is shown as the text 1000+...; appending "" keeps setText from
            // treating the int as a resource id.
            if (mine.getOrderNum() == -1)
                mTvRanking.setText("1000+...");
            else
                mTvRanking.setText(mine.getOrderNum() + "");
            ImageLoader.load(this, mine.getAvatar(), mProfit, R.drawable.default_profile);
        }
        rankingAdapter.setNewData(data);
    }

    @Override
    public void showSaved(RankRubCountResult rankRubCountResult) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The adapter is null if the fragment is destroyed before initData ran.
        if (rankingAdapter != null) {
            rankingAdapter.setNewData(null);
        }
    }
}
