/*
 * Plugs the notice endpoints into PagedListPresenter; these two methods only pick the IceApiClient
 * calls, while the base class keeps the page counter and view updates.
 */
package com.renrolin.icebreaking.view.message.presenter;

import com.renrolin.icebreaking.model.api2.IceApiClient;
import com.renrolin.icebreaking.model.bean.Message;
import com.renrolin.icebreaking.model.bean.BaseEntity;
import com.renrolin.icebreaking.view.message.contract.MessageListView;

import java.util.List;

import io.reactivex.Observable;

/**
 * Loads the notices page by page in the stored language type, and clears them.
 */
public class MessagePresenter extends PagedListPresenter<Message> {

    public MessagePresenter(MessageListView<List<Message>> view) {
        super(view);
    }

    @Override
    Observable<BaseEntity<List<Message>>> listPage(int pageNo, int pageSize, int languageType) {
        return IceApiClient.listNotices(pageNo, pageSize, languageType);
    }

    @Override
    Observable<BaseEntity<Object>> clearRecords() {
        // Uses the notice clear call, not the announcement one; success leads to onRecordsCleared
        // on the view.
        return IceApiClient.clearNoticeRecords();
    }
}
