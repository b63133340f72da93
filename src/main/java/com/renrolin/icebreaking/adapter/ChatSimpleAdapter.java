/*
 * Supplies a RecyclerView with chat messages in a single row layout, where every line is prefixed
 * with who sent it. It keeps its own LinkedList of the given messages, and appendMessages adds new
 * ones, keeps only the newest 300 and redraws all rows. A long press on a row copies the message
 * text to the clipboard.
 */
package com.renrolin.icebreaking.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renrolin.icebreaking.R;
import com.renrolin.icebreaking.model.bean.ChatGetMes;
import com.renrolin.icebreaking.util.PersonalInfoStore;
import com.renrolin.icebreaking.util.collection.ListUtils;
import com.renrolin.icebreaking.util.keyboard.KeyboardUtils;
import com.renrolin.icebreaking.view.mian.MainActivity;
import com.renrolin.icebreaking.weiget.ToastUtils;

import java.util.LinkedList;
import java.util.List;

public class ChatSimpleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    public MainActivity activity;

    public List<ChatGetMes> messages = new LinkedList<ChatGetMes>();

    private final int viewTypeOther = 1;

    /**
     * The activity is used while binding to look up the localized label for the current user, so
     * it must not be null when such a message is shown.
     */
    public ChatSimpleAdapter(List<ChatGetMes> items,MainActivity mainActivity)
    {
        messages.addAll(items);
        this.activity = mainActivity;
    }

    @Override
    public int getItemCount()
    {
        return !ListUtils.isEmpty(messages) ? messages.size() : 0;
    }

    @Override
    public int getItemViewType(int position)
    {
        // Every row shares one view type, so any recycled holder can show any message.
        return viewTypeOther;
    }

    public void appendMessages(List<ChatGetMes> newMessages)
    {
        messages.addAll(newMessages);
        //最多保留300条记录
        if (messages.size() > 300)
        {
            // Oldest entries are removed from the front; with 300 held and 5 appended, excess is 5
            // and the first five messages go.
            int excess = messages.size() - 300;
            for (int i = 0; i < excess; i ++)
            {
                messages.remove(0);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        RecyclerView.ViewHolder viewHolder = null;
        View view1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat_type11, parent, false);
        viewHolder = new ChatTextViewHolder(view1);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position)
    {
        ((ChatTextViewHolder) viewHolder).bind(messages.get(position),position);
    }

    public class ChatTextViewHolder extends RecyclerView.ViewHolder
    {
        TextView messageView;

        public ChatTextViewHolder(View itemView)
        {
            super(itemView);
            messageView = itemView.findViewById(R.id.detail);
        }

        public void bind(ChatGetMes model , final int pos)
        {
            final String detail =model.getMsgDetail();
            if (model.getSourceMember()!=null){
                // A sender id equal to the non-empty saved memberId is labelled with the localized
                // 'me' string; any other sender, or a missing id on either side, gets the sender's
                // nickname; a message with no sender shows its text alone.
                String selfMemberId = PersonalInfoStore.getInstance().getString("memberId", "");
                String senderId=model.getSourceMember().getMemberId();
                if (!TextUtils.isEmpty(senderId)&&!TextUtils.isEmpty(selfMemberId)){
                    if (senderId.equals(selfMemberId)){
                        messageView.setText(activity.getString(R.string.me)+" : "+model.getMsgDetail());
                    }else{
                        messageView.setText(model.getSourceMember().getNickname()+" : "+model.getMsgDetail());
                    }
                }else{
                    messageView.setText(model.getSourceMember().getNickname()+" : "+model.getMsgDetail());
                }
            }else{
                messageView.setText(""+model.getMsgDetail());
            }

            // Set again on each bind so the copy uses the current message's text; empty text
            // copies nothing, and returning false leaves the long click unconsumed.
            messageView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    if(!TextUtils.isEmpty(detail)){
                        KeyboardUtils.copyToClipboard(detail);
                        ToastUtils.show(R.string.copied);
                    }
                    return false;
                }
            });

        }

    }
}
