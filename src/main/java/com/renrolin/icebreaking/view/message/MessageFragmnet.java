/*
 * Lazily loaded fragment that lists messages, loads further pages and offers a clear-all button.
 * initView creates the presenter and initData creates and attaches the adapter. loadData fetches
 * the first page while load-more is off. The presenter answers through the MessageListView
 * methods: it sets the first page, appends later pages, ends or fails the load-more footer, and
 * empties the list after clear-all.
 */
package com.renrolin.icebreaking.view.message;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.renrolin.icebreaking.R;
import com.renrolin.icebreaking.adapter.MessageAdapter;
import com.renrolin.icebreaking.model.bean.Message;
import com.renrolin.icebreaking.view.base.BaseLazyFragment;
import com.renrolin.icebreaking.view.message.contract.MessageListView;
import com.renrolin.icebreaking.view.message.presenter.MessagePresenter;
import com.renrolin.icebreaking.weiget.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class MessageFragmnet extends BaseLazyFragment<MessagePresenter> implements MessageListView<List<Message>> {


    @BindView(R.id.rv_list_message)
    RecyclerView rvList;
    @BindView(R.id.clear_all)
    TextView clear_all;


    /**
     * Built in initData and used by every callback below, so initData must run before any of them.
     */
    MessageAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_message;
    }

    @Override
    protected void initView() {
        presenter = new MessagePresenter(this);
    }

    @Override
    protected void initData() {
        adapter = new MessageAdapter();
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext());
        // The RecyclerView's own size is independent of its content, so item changes do not
        // re-measure it.
        rvList.setHasFixedSize(true);
        rvList.setLayoutManager(layoutManager);
        rvList.setAdapter(adapter);
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The adapter asks for more only while load-more is enabled, and then the
                // presenter fetches the next page.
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
                presenter.clearAll();
            }
        });
    }

    @Override
    protected void loadData(boolean isFirstVisit) {
        // Paging stays off until showData delivers the first page, so no second-page request can
        // overlap the first load.
        adapter.setEnableLoadMore(false);
        presenter.loadData();
    }

    @Override
    public void showData(List<Message> data) {
        adapter.setEnableLoadMore(true);
        // Replaces the whole list, which also drops any pages appended earlier.
        adapter.setNewData(data);
    }

    @Override
    public void appendData(List<Message> data) {
        // Ends the footer's loading state before the new page is added below the existing items.
        adapter.loadMoreComplete();
        adapter.addData(data);
    }

    @Override
    public void onLoadMoreFinished(boolean hasError) {
        adapter.setEnableLoadMore(true);
        // hasError shows the retry footer. Otherwise loadMoreEnd shows that the list is complete.
        if (hasError) {
            adapter.loadMoreFail();
        } else {
            adapter.loadMoreEnd();
        }
    }

    @Override
    public void onRecordsCleared() {
        // Replaces the data with an empty list, and then the toast confirms the clearing.
        adapter.setNewData(new ArrayList<>());
        adapter.notifyDataSetChanged();
        ToastUtils.show(getString(R.string.message_clear_all));
    }
}
