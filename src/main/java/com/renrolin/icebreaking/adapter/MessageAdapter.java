/*
 * Binds each Message notice into an item_message row, the same layout AnouAdapter uses.
 */
package com.renrolin.icebreaking.adapter;

import android.text.format.DateFormat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renrolin.icebreaking.R;
import com.renrolin.icebreaking.model.bean.Message;

/**
 * Notice rows: title, text and the time received.
 */
public class MessageAdapter extends BaseQuickAdapter<Message, BaseViewHolder> {

    public MessageAdapter() {
        super(R.layout.item_message);
    }

    @Override
    protected void convert(BaseViewHolder helper, Message item) {
        // tv_time uses a 24-hour clock to the minute in the device's default time zone; tv_title
        // and tv_content come straight from the notice.
        helper.setText(R.id.tv_title, item.getNoticeTitle())
                .setText(R.id.tv_content, item.getNoticeDetail())
                .setText(R.id.tv_time, DateFormat.format("yyyy-MM-dd HH:mm", item.getReceiveTime()));
    }
}
