/*
 * Binds each Announcement into an item_message row, the same row layout MessageAdapter fills,
 * showing its title, detail and receive time.
 */
package com.renrolin.icebreaking.adapter;

import android.text.format.DateFormat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renrolin.icebreaking.R;
import com.renrolin.icebreaking.model.bean.Announcement;

/**
 * Announcement rows, in the notice row layout.
 */
public class AnouAdapter extends BaseQuickAdapter<Announcement, BaseViewHolder> {

    public AnouAdapter() {
        super(R.layout.item_message);
    }

    @Override
    protected void convert(BaseViewHolder helper, Announcement item) {
        // The time uses a 24-hour clock to the minute and is rendered in the device's default time
        // zone.
        helper.setText(R.id.tv_title, item.getAnnouncementTitle())
                .setText(R.id.tv_content, item.getAnnouncementDetail())
                .setText(R.id.tv_time, DateFormat.format("yyyy-MM-dd HH:mm", item.getReceiveTime()));
    }
}
