/*
 * Shows ice-break entries in a RecyclerView, giving the first three positions their own layouts
 * and every later position a fourth, shared layout. Each row dims its icon when the entry is not
 * selected, shows its value divided by 100 as a dollar amount, and, for unlocked entries, reports
 * clicks by position to an optional listener. The adapter holds the caller's list itself rather
 * than a copy.
 */
package com.renrolin.icebreaking.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renrolin.icebreaking.R;
import com.renrolin.icebreaking.util.NumberFormatter;
import com.renrolin.icebreaking.util.collection.ListUtils;
import com.renrolin.icebreaking.view.mian.entity.IceBreak;

import java.util.List;

public class IceBreakAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    public List<IceBreak> items ;

    private final int viewType1 = 1;
    private final int viewType2 = 2;
    private final int viewType3 = 3;
    private final int viewType4 = 4;

    private OnItemClickListener listener;

    public int selectedIndex;

    public IceBreakAdapter(List<IceBreak> items,int selectIndex)
    {
        this.items = items;
        this.selectedIndex = selectIndex;
    }

    public void setOnItemClickListener(OnItemClickListener listener)
    {
        this.listener = listener;
    }

    @Override
    public int getItemCount()
    {
        // Returns zero whenever ListUtils.isEmpty reports the list empty, so items.size() is only
        // read otherwise.
        return !ListUtils.isEmpty(items) ? items.size() : 0;
    }

    @Override
    public int getItemViewType(int position)
    {
        // Type follows position, not data: positions 0, 1 and 2 get types 1, 2 and 3, and any
        // position from 3 up stays at type 4, e.g. position 7 gives type 4.
        int result = viewType4;
        switch (position)
        {
            case 0:
                result = viewType1;
                break;
            case 1:
                result = viewType2;
                break;
            case 2:
                result = viewType3;
                break;
        }
        return result;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        RecyclerView.ViewHolder viewHolder = null;

        // Each type code maps to the layout with the same number; the single holder class then
        // looks up icon_ice and ice_value in whichever layout was inflated.
        switch (viewType)
        {
            case viewType1:
                View view1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ice_type1, parent, false);
                viewHolder = new IceBreakViewHolder(view1);
                break;
            case viewType2:
                View view2 = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ice_type2, parent, false);
                viewHolder = new IceBreakViewHolder(view2);
                break;
            case viewType3:
                View view3 = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ice_type3, parent, false);
                viewHolder = new IceBreakViewHolder(view3);
                break;
            case viewType4:
                View view4 = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ice_type4, parent, false);
                viewHolder = new IceBreakViewHolder(view4);
                break;
            default:
                View view0 = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ice_type4, parent, false);
                viewHolder = new IceBreakViewHolder(view0);
                break;
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position)
    {
        ((IceBreakViewHolder) viewHolder).bind(items.get(position),position);
    }



    public class IceBreakViewHolder extends RecyclerView.ViewHolder
    {
        ImageView iconView;

        TextView valueView;

        public IceBreakViewHolder(View itemView)
        {
            super(itemView);
            iconView = itemView.findViewById(R.id.icon_ice);
            valueView = itemView.findViewById(R.id.ice_value);

        }

        public void bind(IceBreak iceBreak , final int position)
        {
            // Alpha is set in both branches so a recycled holder never keeps the previous entry's
            // dimming.
            if (iceBreak.isSelected())
                iconView.setAlpha(1f);
            else
                iconView.setAlpha(0.5f);

            double value = iceBreak.getIceValue();

            // The stored value is divided by 100 before display, so 1250 becomes 12.5, which
            // NumberFormatter formats after the '$' sign.
            value = value/100;

            valueView.setText("$"+ NumberFormatter.formatDecimal(value));

            // Only 0 counts as unlocked; locked items get the dashed icon and no click listener.
            // Both are set on every bind, since a recycled holder may have shown the other kind.
            if (iceBreak.getIsLocked()==0){
                iconView.setImageResource(R.drawable.daily_ice);
                // The click reports the position this holder was bound with, and does nothing when
                // no listener is set.
                iconView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener!=null){
                            listener.onItemClick(position);
                        }
                    }
                });
            }else{
                iconView.setOnClickListener(null);
                iconView.setImageResource(R.drawable.daily_ice_dashed);
            }


        }
    }
}
