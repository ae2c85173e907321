/*
 * Base RecyclerView adapter for data-binding item views that turns a binding's own rebind requests
 * into partial item updates. Each holder's binding gets an OnRebindCallback that cancels the
 * immediate rebind and calls notifyItemChanged with a marker payload. When that payload comes back
 * through onBindViewHolder, bindItem is skipped and only executePendingBindings runs. Subclasses
 * return layout ids from getItemType; these become view types that BindingViewHolder.create
 * inflates.
 */
package app.ui.databinding;

import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.OnRebindCallback;

import java.util.ArrayList;
import java.util.List;

public abstract class BindingAdapter<T extends ViewDataBinding> extends RecyclerView.Adapter<BindingViewHolder<T>> {
    // Payload of rebinds requested by the binding itself; those skip bindItem
    public static final Object PAYLOAD_MARKER = new Object();
    /**
     * Shared by every full bind; any element added to it would make later full binds look like
     * partial ones.
     */
    public static List<Object> emptyPayloads = new ArrayList<>();

    public RecyclerView recyclerView;

    public final OnRebindCallback itemChangeListener = new OnRebindCallback() {
        @Override
        public boolean onPreBind(ViewDataBinding binding) {
            // RecyclerView rejects notifyItemChanged during layout, so the rebind runs at once
            // there. It also runs at once when detached or when the view has no adapter position.
            if (recyclerView == null || recyclerView.isComputingLayout()) {
                return true;
            }

            int pos = recyclerView.getChildAdapterPosition(binding.getRoot());
            if (pos == RecyclerView.NO_POSITION) {
                return true;
            }

            // Returning false cancels the direct rebind; the change returns through
            // onBindViewHolder carrying PAYLOAD_MARKER.
            notifyItemChanged(pos, PAYLOAD_MARKER);
            return false;
        }
    };

    public abstract void bindItem(BindingViewHolder<T> holder, int position, List<Object> payloads);

    public abstract int getItemType(int position);

    @Override
    public final int getItemViewType(int position) {
        return getItemType(position);
    }

    /**
     * True when any payload is not the marker: [MARKER, "x"] gives true, [MARKER, MARKER] gives
     * false.
     */
    public final boolean hasChanges(List<Object> payloads) {
        for (Object obj : payloads) {
            if (obj != PAYLOAD_MARKER) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void onBindViewHolder(BindingViewHolder<T> holder, int position) {
        onBindViewHolder(holder, position, emptyPayloads);
    }

    @Override
    public final void onBindViewHolder(BindingViewHolder<T> holder, int position, List<Object> payloads) {
        // Empty payloads mean a full bind, and a list holding only markers skips bindItem. Either
        // way, pending bindings run now so the view is current before layout.
        if (payloads.isEmpty() || hasChanges(payloads)) {
            bindItem(holder, position, payloads);
        }

        holder.binding.executePendingBindings();
    }

    @Override
    public BindingViewHolder<T> onCreateViewHolder(ViewGroup parent, int viewType) {
        BindingViewHolder<T> holder = BindingViewHolder.create(parent, viewType);
        // Every holder reports rebinds to this adapter, so each binding created here must come
        // from this method to get partial updates.
        holder.binding.addOnRebindCallback(itemChangeListener);
        return holder;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = null;
    }
}
