/*
 * Plugs the announcement endpoints into PagedListPresenter: listPage fetches one page through
 * IceApiClient and clearRecords clears the announcements. Paging, login checks and view callbacks
 * stay in the base class.
 */
package com.renrolin.icebreaking.view.message.presenter;

import com.renrolin.icebreaking.model.api2.IceApiClient;
import com.renrolin.icebreaking.model.bean.Announcement;
import com.renrolin.icebreaking.model.bean.BaseEntity;
import com.renrolin.icebreaking.view.message.contract.MessageListView;

import java.util.List;

import io.reactivex.Observable;

/**
 * Loads the announcements page by page in the stored language type, and clears them.
 */
public class AnnouncementPresenter extends PagedListPresenter<Announcement> {

    public AnnouncementPresenter(MessageListView<List<Announcement>> view) {
        super(view);
    }

    @Override
    Observable<BaseEntity<List<Announcement>>> listPage(int pageNo, int pageSize, int languageType) {
        // Called with the page number, page size 10 and the stored languageType (default 1) chosen
        // by the base class.
        return IceApiClient.listAnnouncements(pageNo, pageSize, languageType);
    }

    @Override
    Observable<BaseEntity<Object>> clearRecords() {
        return IceApiClient.clearAnnouncementRecords();
    }
}
