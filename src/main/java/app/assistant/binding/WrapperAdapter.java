/*
 * Adapts another RecyclerView adapter so that a list of header views comes first. Each call from
 * RecyclerView is split on the header count: header positions are served from headerViews, all
 * others are shifted down and passed to the wrapped adapter, and an observer on the wrapped
 * adapter shifts its change notices up. Header view types encode the header index, so
 * onCreateViewHolder can turn a type back into a header view.
 */
package app.assistant.binding;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Puts header views in front of the rows of another adapter. Adapter positions count the headers
 * first; changes reported by the wrapped adapter are passed on shifted by the header count.
 */
public class WrapperAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Header view types count up from here, far below the layout ids the wrapped adapters use.
     */
    private static final int HEADER_TYPE_BASE = Integer.MIN_VALUE;

    @SuppressWarnings("rawtypes")
    public final RecyclerView.Adapter wrapped;
    /**
     * A header's index here is both its adapter position and its view type offset; every position
     * calculation reads this list live.
     */
    public final List<View> headerViews = new ArrayList<>();

    @SuppressWarnings("rawtypes")
    public static WrapperAdapter wrap(RecyclerView.Adapter adapter) {
        return new WrapperAdapter(adapter);
    }

    @SuppressWarnings("rawtypes")
    public WrapperAdapter(RecyclerView.Adapter adapter) {
        this.wrapped = adapter;
        // Registered once, in the constructor; it adds the current header count, so with 2 headers
        // a wrapped insert at 0 becomes an insert at 2.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyItemRangeChanged(positionStart + getHeaderCount(), itemCount);
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                notifyItemRangeChanged(positionStart + getHeaderCount(), itemCount, payload);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart + getHeaderCount(), itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart + getHeaderCount(), itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                // RecyclerView reports single moves; several rows are refreshed as a whole.
                if (itemCount == 1) {
                    // A single-row move is shifted on both ends, e.g. a move from 0 to 3 with one
                    // header becomes a move from 1 to 4.
                    notifyItemMoved(fromPosition + getHeaderCount(), toPosition + getHeaderCount());
                } else {
                    notifyDataSetChanged();
                }
            }
        });
    }

    public void addHeaderView(View view) {
        headerViews.add(view);
        // The new header's position is its index, which is directly before the first wrapped row.
        notifyItemInserted(headerViews.size() - 1);
    }

    public int getHeaderCount() {
        return headerViews.size();
    }

    public boolean isHeader(int position) {
        return position < headerViews.size();
    }

    @Override
    public int getItemCount() {
        return headerViews.size() + wrapped.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeader(position)) {
            // Header 0 gets Integer.MIN_VALUE, and header 2 gets Integer.MIN_VALUE + 2.
            return HEADER_TYPE_BASE + position;
        }
        return wrapped.getItemViewType(position - headerViews.size());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inverts the header type; any other type falls outside 0 to size - 1. For wrapped type
        // 100 the subtraction overflows to -2147483548, and for -1 it gives Integer.MAX_VALUE, so
        // both go to the wrapped adapter.
        int headerIndex = viewType - HEADER_TYPE_BASE;
        if (headerIndex >= 0 && headerIndex < headerViews.size()) {
            return new HeaderViewHolder(headerViews.get(headerIndex));
        }
        return wrapped.onCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Header views are shown as given and never bound.
        if (!isHeader(position)) {
            wrapped.onBindViewHolder(holder, position - headerViews.size());
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        if (!isHeader(position)) {
            wrapped.onBindViewHolder(holder, position - headerViews.size(), payloads);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        // Header holders were not made by the wrapped adapter, so it is not told when they are
        // recycled.
        if (!(holder instanceof HeaderViewHolder)) {
            wrapped.onViewRecycled(holder);
        }
    }

    public static class HeaderViewHolder extends RecyclerView.ViewHolder {
        public HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }
}
