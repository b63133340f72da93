/*
 * Supplies a RecyclerView with chat messages, choosing one of two row layouts per message by
 * comparing the sender's member id with the memberId saved in PersonalInfoStore. The adapter keeps
 * its own LinkedList of the messages; appendMessages adds to it, keeps only the newest 300 and
 * redraws every row. Rows show the text, prefixed by the sender's nickname unless the sender is
 * the current user, and a long press copies the text.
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

public class ChatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    public MainActivity activity;

    public List<ChatGetMes> messages = new LinkedList<ChatGetMes>();

    /**
     * View-type codes returned by getItemViewType and read back in onCreateViewHolder to pick the
     * row layout.
     */
    private final int viewTypeOther = 1;
    private final int viewTypeSelf = 2;

    /**
     * The items are added into the adapter's own list, so later changes to the caller's list do
     * not reach the adapter; new messages go through appendMessages.
     */
    public ChatAdapter(List<ChatGetMes> items, MainActivity mainActivity)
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
        // The saved id is read on every call; if it is empty, or the message lacks a sender or
        // sender id, the row falls back to the other-member layout, so the self layout needs both
        // ids present and equal.
        String selfMemberId = PersonalInfoStore.getInstance().getString("memberId", "");

        ChatGetMes message = messages.get(position);

        if (TextUtils.isEmpty(selfMemberId)||message.getSourceMember()==null||TextUtils.isEmpty(message.getSourceMember().getMemberId()))
            return viewTypeOther;
        else
            if (message.getSourceMember().getMemberId().equals(selfMemberId))
                return viewTypeSelf;
            else
                return viewTypeOther;
    }

    public void appendMessages(List<ChatGetMes> newMessages)
    {
        messages.addAll(newMessages);
        //最多保留300条记录
        if (messages.size() > 300)
        {
            // Removes the oldest messages from the head until 300 remain; for example 290 held
            // plus 20 appended gives 310, so the first 10 are dropped.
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

        if (viewType == viewTypeOther)
        {
            View view1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat_type1, parent, false);
            viewHolder = new ChatViewHolder(view1);
        }
        else
        {
            View view2 = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat_type2, parent, false);
            viewHolder = new ChatViewHolder(view2);
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position)
    {
        ((ChatViewHolder) viewHolder).bind(messages.get(position),position);
    }

    public class ChatViewHolder extends RecyclerView.ViewHolder
    {
        TextView messageView;

        public ChatViewHolder(View itemView)
        {
            super(itemView);
            messageView = itemView.findViewById(R.id.detail);
        }

        public void bind(ChatGetMes model , final int pos)
        {
            // The text rules mirror getItemViewType: only a sender id equal to the non-empty saved
            // id is shown bare, any other message with a sender gets a nickname and ' : ' prefix,
            // and one with no sender shows its text alone.
            String selfMemberId = PersonalInfoStore.getInstance().getString("memberId", "");

            final String detail =model.getMsgDetail();
            if (model.getSourceMember()!=null){
                String senderId=model.getSourceMember().getMemberId();
                if (!TextUtils.isEmpty(senderId)&&!TextUtils.isEmpty(selfMemberId)){
                    if (senderId.equals(selfMemberId)){
                        messageView.setText(""+model.getMsgDetail());
                    }else{
                        messageView.setText(model.getSourceMember().getNickname()+" : "+model.getMsgDetail());
                    }
                }else{
                    messageView.setText(model.getSourceMember().getNickname()+" : "+model.getMsgDetail());
                }

            }else{
                messageView.setText(""+model.getMsgDetail());
            }

            // Set on every bind so a recycled holder copies its current message's text; returning
            // false reports the long click as not consumed.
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
