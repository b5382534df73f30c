/*
 * Rows are laid out in this order: row 0 is the refresh header, rows 1 to h are the h header
 * views, then come the inner items, then the footers. Inner position p therefore sits at row p + h
 * + 1; with two header views, inner item 0 is row 3. View types carry the row: header views get
 * 10002 + index and footers get 10001 + 1000 × index. onCreateViewHolder decodes these back to the
 * stored View and detaches it from any previous parent, and every other type goes to the inner
 * adapter, so inner types must avoid these values. Header and footer rows use the nested
 * ViewHolder and are kept out of the inner adapter's attach, detach and recycle callbacks.
 */
package com.github.jdsjlzx.recyclerview;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.jdsjlzx.interfaces.IRefreshHeader;
import com.github.jdsjlzx.interfaces.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for LRecyclerView's LRecyclerViewAdapter: wraps an inner adapter and puts the refresh
 * header row first, then any header views, the inner items, then the footer rows (the load-more
 * footer last). Changes of the inner adapter are passed on at the shifted positions.
 */
public class LRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_REFRESH_HEADER = 10000;
    private static final int TYPE_NORMAL = 0;
    private static final int TYPE_FOOTER_VIEW = 10001;
    private static final int HEADER_INIT_INDEX = 10002;

    @SuppressWarnings("rawtypes")
    private final RecyclerView.Adapter mInnerAdapter;
    private IRefreshHeader mRefreshHeader;
    private final List<View> mHeaderViews = new ArrayList<>();
    private final List<View> mFooterViews = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;

    @SuppressWarnings("rawtypes")
    public LRecyclerViewAdapter(RecyclerView.Adapter innerAdapter) {
        mInnerAdapter = innerAdapter;
        mInnerAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyItemRangeChanged(positionStart + getHeaderViewsCount() + 1, itemCount);
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                notifyItemRangeChanged(positionStart + getHeaderViewsCount() + 1, itemCount, payload);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart + getHeaderViewsCount() + 1, itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart + getHeaderViewsCount() + 1, itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                int offset = getHeaderViewsCount() + 1;
                notifyItemMoved(fromPosition + offset, toPosition + offset);
            }
        });
    }

    @SuppressWarnings("rawtypes")
    /** Nothing left to prepare: the constructor already listens to the inner adapter. */
    public void init() {
    }

    public RecyclerView.Adapter getInnerAdapter() {
        return mInnerAdapter;
    }

    void setRefreshHeader(IRefreshHeader refreshHeader) {
        mRefreshHeader = refreshHeader;
    }

    /** Sets the load-more footer, which always stays the last row. */
    void setLoadMoreFooter(View footer) {
        mFooterViews.remove(footer);
        mFooterViews.add(footer);
    }

    public void addHeaderView(View view) {
        mHeaderViews.add(view);
        notifyDataSetChanged();
    }

    public void removeHeaderView(View view) {
        mHeaderViews.remove(view);
        notifyDataSetChanged();
    }

    public int getHeaderViewsCount() {
        return mHeaderViews.size();
    }

    public int getFooterViewsCount() {
        return mFooterViews.size();
    }

    /** Removes the footer (the load-more row), so the list ends with its last item. */
    public void removeFooterView() {
        mFooterViews.clear();
        notifyDataSetChanged();
    }

    public boolean isRefreshHeader(int position) {
        return position == 0;
    }

    public boolean isHeader(int position) {
        return position >= 1 && position < mHeaderViews.size() + 1;
    }

    public boolean isFooter(int position) {
        return position >= getItemCount() - mFooterViews.size();
    }

    /**
     * Converts between wrapped and inner positions: with isCallback the wrapped position becomes
     * the inner one, else the inner position becomes the wrapped one.
     */
    public int getAdapterPosition(boolean isCallback, int position) {
        int offset = getHeaderViewsCount() + 1;
        return isCallback ? position - offset : position + offset;
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        mOnItemClickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        return 1 + mHeaderViews.size() + mInnerAdapter.getItemCount() + mFooterViews.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (isRefreshHeader(position)) {
            return TYPE_REFRESH_HEADER;
        }
        if (isHeader(position)) {
            return HEADER_INIT_INDEX + position - 1;
        }
        int adjPosition = position - (mHeaderViews.size() + 1);
        if (adjPosition < mInnerAdapter.getItemCount()) {
            return mInnerAdapter.getItemViewType(adjPosition);
        }
        return TYPE_FOOTER_VIEW + 1000 * (adjPosition - mInnerAdapter.getItemCount());
    }

    @Override
    public long getItemId(int position) {
        int adjPosition = position - (mHeaderViews.size() + 1);
        if (position > mHeaderViews.size() && adjPosition < mInnerAdapter.getItemCount()) {
            return mInnerAdapter.getItemId(adjPosition);
        }
        return -1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_REFRESH_HEADER) {
            return new ViewHolder(detach(mRefreshHeader.getHeaderView()));
        }
        if (viewType >= HEADER_INIT_INDEX && viewType < HEADER_INIT_INDEX + mHeaderViews.size()) {
            return new ViewHolder(detach(mHeaderViews.get(viewType - HEADER_INIT_INDEX)));
        }
        if (viewType >= TYPE_FOOTER_VIEW && (viewType - TYPE_FOOTER_VIEW) % 1000 == 0
                && (viewType - TYPE_FOOTER_VIEW) / 1000 < mFooterViews.size()) {
            return new ViewHolder(detach(mFooterViews.get((viewType - TYPE_FOOTER_VIEW) / 1000)));
        }
        return mInnerAdapter.onCreateViewHolder(parent, viewType);
    }

    private static View detach(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        return view;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int adjPosition = position - (mHeaderViews.size() + 1);
        if (position <= mHeaderViews.size() || adjPosition >= mInnerAdapter.getItemCount()) {
            return;
        }
        mInnerAdapter.onBindViewHolder(holder, adjPosition);
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(v -> {
                int current = holder.getAdapterPosition();
                if (current != RecyclerView.NO_POSITION) {
                    mOnItemClickListener.onItemClick(holder.itemView, current - (mHeaderViews.size() + 1));
                }
            });
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
            return;
        }
        int adjPosition = position - (mHeaderViews.size() + 1);
        if (position <= mHeaderViews.size() || adjPosition >= mInnerAdapter.getItemCount()) {
            return;
        }
        mInnerAdapter.onBindViewHolder(holder, adjPosition, payloads);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // As the library does: in a grid the refresh header, header and footer rows each take a
        // whole row, so the first item starts the first row instead of the second cell.
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            GridLayoutManager grid = (GridLayoutManager) manager;
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return isRefreshHeader(position) || isHeader(position) || isFooter(position) ? grid.getSpanCount() : 1;
                }
            });
        }
        mInnerAdapter.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        mInnerAdapter.onDetachedFromRecyclerView(recyclerView);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        if (!(holder instanceof ViewHolder)) {
            mInnerAdapter.onViewAttachedToWindow(holder);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        if (!(holder instanceof ViewHolder)) {
            mInnerAdapter.onViewDetachedFromWindow(holder);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        if (!(holder instanceof ViewHolder)) {
            mInnerAdapter.onViewRecycled(holder);
        }
    }

    /** Holder of a header or footer row. */
    static class ViewHolder extends RecyclerView.ViewHolder {

        ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
