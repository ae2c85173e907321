/*
 * Base paged adapter that binds rows through data-binding view holders, with the subclass's layout
 * id serving as the view type. When a holder's binding is about to rebind itself while attached,
 * its rebind callback cancels that and posts notifyItemChanged with UNCHANGED_PAYLOAD, so the
 * rebind runs inside RecyclerView's bind pass; onBindViewHolder skips bindItem for such
 * marker-only payloads and just executes pending bindings.
 */
package app.activityfeed.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.OnRebindCallback;
import androidx.databinding.ViewDataBinding;
import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.databinding.BindingViewHolder;

import java.util.List;

public abstract class BindingListAdapter<V, T extends ViewDataBinding> extends PagedListAdapter<V, BindingViewHolder<T>> {
    public static final Object UNCHANGED_PAYLOAD = new Object();
    public final OnRebindCallback reboundCallback = new OnRebindCallback() {

        @Override
        public boolean onPreBind(ViewDataBinding binding) {

            // Inside a layout pass, including the bind that the notify below triggers, the rebind
            // runs directly, because notifying while RecyclerView computes layout makes it throw
            // IllegalStateException.
            if ((recyclerView == null) || recyclerView.isComputingLayout()) {
                return true;
            } else {
                int position = recyclerView.getChildAdapterPosition(binding.getRoot());
                if (position == RecyclerView.NO_POSITION) {
                    return true;
                } else {
                    notifyItemChanged(position, UNCHANGED_PAYLOAD);
                    return false;
                }
            }
        }
    };
    /**
     * Set on attach and cleared on any detach.
     */
    public RecyclerView recyclerView;

    public BindingListAdapter(@NonNull DiffUtil.ItemCallback<V> diffCallback) {
        super(diffCallback);
    }

    @Override
    public final int getItemViewType(int position) {
        return getLayoutResource(position);
    }

    public abstract int getLayoutResource(int position);

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = null;
    }

    public final boolean hasChangedPayload(@NonNull List<Object> payloads) {
        // An empty list gives false; [UNCHANGED_PAYLOAD] gives false and [UNCHANGED_PAYLOAD,
        // other] gives true.
        for (Object object : payloads)
            if (object != UNCHANGED_PAYLOAD) {
                return true;
            }
        return false;
    }

    @Override
    public final void onBindViewHolder(BindingViewHolder<T> holder, int position) {
        // RecyclerView calls the overridden payload overload below, so this one runs only when
        // called directly.
        throw new IllegalArgumentException("just overridden to make final.");
    }

    @Override
    public final void onBindViewHolder(BindingViewHolder<T> holder, int position, List<Object> payloads) {
        if (payloads.isEmpty() || hasChangedPayload(payloads)) {
            bindItem(holder, position, payloads);
        }
        // Runs even when bindItem was skipped, and that is what applies the cancelled rebind.
        holder.binding.executePendingBindings();
    }

    @NonNull
    @Override
    public BindingViewHolder<T> onCreateViewHolder(ViewGroup parent, int viewType) {
        BindingViewHolder bindingViewHolder = BindingViewHolder.create(parent, viewType);
        bindingViewHolder.binding.addOnRebindCallback(reboundCallback);
        return bindingViewHolder;
    }

    public abstract void bindItem(BindingViewHolder<T> holder, int position, List<Object> payloads);

}
