/*
 * Lists country rows, each with a name and number, in a RecyclerView and groups them under letter
 * headers through SectionIndexer. A section is the character code of a row's first sort letter,
 * and a row shows its header only when it is the first row found for that section, so the list
 * must already be ordered by sort letter for each letter to get one header. Clicks report the row
 * position to the listener.
 */
package com.renrolin.icebreaking.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.renrolin.icebreaking.R;
import com.renrolin.icebreaking.model.bean.CountrySortModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class CountrySortAdapter extends RecyclerView.Adapter implements SectionIndexer {
    private List<CountrySortModel> models;
    private Context context;
    private OnItemClickListener listener;

    public void setOnItemClickListener(OnItemClickListener listener){
        this.listener = listener;
    }

    /**
     * A null list becomes an empty one; otherwise the caller's list object itself is kept, as in
     * setData.
     */
    public CountrySortAdapter(Context context, List<CountrySortModel> models) {
        this.context = context;
        if (models == null) {
            this.models = new ArrayList<>();
        } else {
            this.models = models;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        bindItemViewHolder((CountryViewHolder) holder, position);
    }

    public class CountryViewHolder extends RecyclerView.ViewHolder {
        private TextView catalogView, nameView, numberView;

        CountryViewHolder(View itemView) {
            super(itemView);
        }

        public void bind(final int position) {
            CountrySortModel model = models.get(position);
            catalogView = itemView.findViewById(R.id.country_catalog);
            nameView = itemView.findViewById(R.id.country_name);
            numberView = itemView.findViewById(R.id.country_number);

            // Example: sort letters A, A, B give sections 65, 65, 66; position 1 maps back to
            // position 0, so its header is hidden, while position 2 is the first B and shows 'B'.
            int section = getSectionForPosition(position);
            if (position == getPositionForSection(section)) {
                catalogView.setVisibility(View.VISIBLE);
                catalogView.setText(model.sortLetters);
            } else {
                catalogView.setVisibility(View.GONE);
            }
            nameView.setText(models.get(position).countryName);
            numberView.setText(models.get(position).countryNumber);

            // The click calls the listener without a null check, so setOnItemClickListener must be
            // called before rows can be clicked.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(position);
                }
            });
        }
    }

    public CountryViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new CountryViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.coogame_country_item, parent, false));
    }

    public void bindItemViewHolder(CountryViewHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    public long getItemId(int position) {
        // Item ids are positions, so they change whenever the list is replaced.
        return position;
    }

    @Override
    public int getItemCount() {
        return models.size();
    }


    @Override
    public Object[] getSections() {
        return null;
    }

    @Override
    public int getSectionForPosition(int position) {
        return models.get(position).sortLetters.charAt(0);
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        // Stays -1 when no row's upper-cased first letter equals the section.
        int position = -1;
        //'*' 对应列表首位
        if (sectionIndex == 42) {
            position = 0;
        } else {
            for (int i = 0; i < getItemCount(); i++) {
                String sortStr = models.get(i).sortLetters;
                char firstChar = sortStr.toUpperCase(Locale.CHINESE).charAt(0);
                if (firstChar == sectionIndex) {
                    position = i;
                    break;
                }
            }
        }
        return position;
    }

    public void setData(List<CountrySortModel> countrys) {
        if (countrys == null) {
            models = new ArrayList<>();
        } else {
            models = countrys;
        }
        notifyDataSetChanged();
    }
}
