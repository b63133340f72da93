/*
 * Lazily loaded fragment that lists announcements, loads further pages and offers a clear-all
 * button. initView creates the presenter and initData builds the list adapter. loadData then asks
 * the presenter for the first page with load-more switched off. The presenter reports back through
 * the MessageListView methods. A fresh result replaces the list, a later page is appended, the
 * load-more footer is updated when paging ends or fails, and the list is emptied after clear-all.
 */
package com.renrolin.icebreaking.view.message;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.renrolin.icebreaking.R;
import com.renrolin.icebreaking.adapter.AnouAdapter;
import com.renrolin.icebreaking.model.bean.Announcement;
import com.renrolin.icebreaking.view.base.BaseLazyFragment;
import com.renrolin.icebreaking.view.message.contract.MessageListView;
import com.renrolin.icebreaking.view.message.presenter.AnnouncementPresenter;
import com.renrolin.icebreaking.weiget.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class AnnouncementFragmnet extends BaseLazyFragment<AnnouncementPresenter> implements MessageListView<List<Announcement>> {


    @BindView(R.id.rv_list_message)
    RecyclerView rvList;
    @BindView(R.id.clear_all)
    TextView clear_all;


    /**
     * Created in initData. Every view callback below uses it, so none of them may run before
     * initData.
     */
    AnouAdapter adapter;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_message;
    }

    @Override
    protected void initView() {
        presenter = new AnnouncementPresenter(this);
    }

    @Override
    protected void initData() {
        adapter = new AnouAdapter();
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext());
        // The RecyclerView's own size does not change with its content, so it skips re-measuring
        // when items change.
        rvList.setHasFixedSize(true);
        rvList.setLayoutManager(layoutManager);
        rvList.setAdapter(adapter);
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The adapter requests the next page through the presenter only while load-more is
                // enabled.
                if (presenter != null) {
                    presenter.loadMore();
                }
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });

        clear_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The clear-all click goes to the presenter; the view is emptied only when the
                // presenter calls onRecordsCleared.
                presenter.clearAll();
            }
        });
    }

    @Override
    protected void loadData(boolean isFirstVisit) {
        // Load-more is switched off while the first page loads, so the footer cannot request page
        // two early. showData switches it back on.
        adapter.setEnableLoadMore(false);
        presenter.loadData();
    }

    @Override
    public void showData(List<Announcement> data) {
        adapter.setEnableLoadMore(true);
        adapter.setNewData(data);
    }

    @Override
    public void appendData(List<Announcement> data) {
        adapter.loadMoreComplete();
        adapter.addData(data);
    }

    @Override
    public void onLoadMoreFinished(boolean hasError) {
        adapter.setEnableLoadMore(true);
        // A failed page shows the retry footer. Otherwise loadMoreEnd marks that there are no more
        // pages.
        if (hasError) {
            adapter.loadMoreFail();
        } else {
            adapter.loadMoreEnd();
        }
    }

    @Override
    public void onRecordsCleared() {
        // The adapter gets a new empty list, and then the toast confirms the clearing.
        adapter.setNewData(new ArrayList<>());
        adapter.notifyDataSetChanged();
        ToastUtils.show(getString(R.string.message_clear_all));
    }
}
