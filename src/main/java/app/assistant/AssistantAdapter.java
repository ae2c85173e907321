/*
 * Feeds assistant cards to a RecyclerView through ItemListAdapter, with ModelItemCallback deciding
 * which cards changed between submitted lists. Each card supplies its own layout, and an optional
 * ItemBinder gets a hook on every bind.
 */
package app.assistant;

import androidx.databinding.ViewDataBinding;

import androidx.recyclerview.widget.DiffUtil;

import com.weldatra.hhe.android.googleplay.R;

import app.activityfeed.adapter.ItemListAdapter;
import d.u.a.assistant.ItemBinder;
import app.assistant.binding.ModelItemCallback;
import app.assistant.cards.AssistantCard;
import app.ui.databinding.BindingViewHolder;

import java.util.List;

public class AssistantAdapter extends ItemListAdapter<AssistantCard, ViewDataBinding> {

    public static final DiffUtil.ItemCallback<AssistantCard> DIFF_CALLBACK = new ModelItemCallback<>();
    public ItemBinder listener;

    public AssistantAdapter() {
        super(DIFF_CALLBACK);
    }

    @Override
    public void bindItem(BindingViewHolder holder, int position, List update) {
        // Order matters: the base class binds first, then the listener may adjust the binding, and
        // only then is binding variable 133 set to the position, replacing any value the listener
        // put there.
        super.bindItem(holder, position, update);
        if (listener != null) {
            listener.onBindItem(holder.binding, position, getItem(position));
        }

        holder.binding.setVariable(133, position);
    }


    @Override
    public int getLayoutResource(final int position) {
        // A null item gets the loading layout, so a row can show before its card exists.
        if (getItem(position) != null) {
            return ((AssistantCard) getItem(position)).layoutRes;
        }
        return R.layout.assistant_landing_loading;
    }

    public boolean hasItems() {
        return getCurrentList() != null && !getCurrentList().isEmpty();
    }

    public void setListener(ItemBinder listener) {
        this.listener = listener;
    }
}
