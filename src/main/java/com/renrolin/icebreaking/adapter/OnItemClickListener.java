/*
 * Callback through which list adapters report the position of a clicked row.
 */
package com.renrolin.icebreaking.adapter;

public interface OnItemClickListener {
    void onItemClick(int position);
}
