// Stand-in for BaseRecyclerViewAdapterHelper's BaseQuickAdapter: a list adapter with child clicks, load-more and alpha-in.
package com.chad.library.adapter.base;

import android.animation.ObjectAnimator;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renrolin.icebreaking.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Subclasses inflate layoutResId for each row and fill it in convert(). Load-more is requested
 * when the last row is bound, while it is enabled and no request is pending; loadMoreComplete or
 * loadMoreFail allow the next request, loadMoreEnd stops them until setNewData. After a failed or
 * the last page a plain footer row says so; a tap on the failed one asks for the page again.
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {
    public static final int ALPHAIN = 0x00000001;
    private static final int FOOTER_VIEW = 0x00000555;

    private final int layoutResId;
    private List<T> mData;
    private RecyclerView recyclerView;
    private OnItemChildClickListener onItemChildClickListener;
    private RequestLoadMoreListener requestLoadMoreListener;
    private boolean loadMoreEnable;
    private boolean loading;
    private boolean loadMoreEnd;
    private boolean animationEnabled;
    private int lastAnimatedPosition = -1;
    /** The footer's string: load_more_fail, load_more_end, or 0 for no footer. */
    private int footerText;

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.layoutResId = layoutResId;
        this.mData = data == null ? new ArrayList<T>() : data;
    }

    public BaseQuickAdapter(int layoutResId) {
        this(layoutResId, null);
    }

    protected abstract void convert(K helper, T item);

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public K onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == FOOTER_VIEW) {
            TextView footer = new TextView(parent.getContext());
            footer.setGravity(Gravity.CENTER);
            footer.setPadding(0, 24, 0, 24);
            return (K) new BaseViewHolder(footer);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
        K holder = (K) new BaseViewHolder(view);
        holder.setAdapter(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull K holder, int position) {
        if (position == mData.size()) {
            ((TextView) holder.itemView).setText(footerText);
            holder.itemView.setOnClickListener(footerText != R.string.load_more_fail ? null : new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    requestLoadMore();
                }
            });
            return;
        }
        convert(holder, mData.get(position));
        if (position == mData.size() - 1) {
            requestLoadMore();
        }
    }

    private void requestLoadMore() {
        if (requestLoadMoreListener == null || !loadMoreEnable || loading || loadMoreEnd || recyclerView == null) {
            return;
        }
        loading = true;
        // posted: the listener may change the data, which is not allowed while a row is bound
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                setFooter(0);
                if (requestLoadMoreListener != null) {
                    requestLoadMoreListener.onLoadMoreRequested();
                }
            }
        });
    }

    @Override
    public void onViewAttachedToWindow(@NonNull K holder) {
        super.onViewAttachedToWindow(holder);
        if (animationEnabled && holder.getLayoutPosition() > lastAnimatedPosition) {
            ObjectAnimator.ofFloat(holder.itemView, "alpha", 0f, 1f).setDuration(300).start();
            lastAnimatedPosition = holder.getLayoutPosition();
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        this.recyclerView = null;
    }

    RecyclerView getRecyclerView() {
        return recyclerView;
    }

    @Override
    public int getItemCount() {
        return mData.size() + (footerText != 0 ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        return position == mData.size() ? FOOTER_VIEW : super.getItemViewType(position);
    }

    private void setFooter(int text) {
        boolean shown = footerText != 0;
        footerText = text;
        if (shown && text == 0) {
            notifyItemRemoved(mData.size());
        } else if (!shown && text != 0) {
            notifyItemInserted(mData.size());
        }
    }

    /** Null when the position is out of range. */
    public T getItem(int position) {
        return position >= 0 && position < mData.size() ? mData.get(position) : null;
    }

    /** Replaces all rows (null clears them) and lets load-more start again. */
    public void setNewData(List<T> data) {
        mData = data == null ? new ArrayList<T>() : data;
        loading = false;
        loadMoreEnd = false;
        footerText = 0;
        lastAnimatedPosition = -1;
        notifyDataSetChanged();
    }

    public void addData(Collection<? extends T> newData) {
        int start = mData.size();
        mData.addAll(newData);
        notifyItemRangeInserted(start, newData.size());
    }

    public void remove(int position) {
        mData.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, mData.size() - position);
    }

    public void openLoadAnimation(int animationType) {
        animationEnabled = animationType == ALPHAIN;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        onItemChildClickListener = listener;
    }

    public OnItemChildClickListener getOnItemChildClickListener() {
        return onItemChildClickListener;
    }

    /** Also turns load-more on. */
    public void setOnLoadMoreListener(RequestLoadMoreListener listener) {
        requestLoadMoreListener = listener;
        loadMoreEnable = true;
    }

    public void setEnableLoadMore(boolean enable) {
        loadMoreEnable = enable;
    }

    public void loadMoreComplete() {
        loading = false;
    }

    /** The next time the last row is bound, load-more is requested again. */
    public void loadMoreFail() {
        loading = false;
        setFooter(R.string.load_more_fail);
    }

    public void loadMoreEnd() {
        loading = false;
        loadMoreEnd = true;
        setFooter(R.string.load_more_end);
    }
}
