/*
 * Shows ChannelSelectionModel rows of two kinds, category headers (type 0) and channel rows (type
 * 1), plus a loading row for each null item. setItems diffs a new list against the current one
 * before swapping it in. Every bound row also receives the shared ChannelItemBinder as binding
 * variable 112, after the base class has bound the item itself.
 */
package app.submit.channel;

import androidx.recyclerview.widget.DiffUtil;

import com.weldatra.hhe.android.googleplay.R;

import d.u.a.h0.a.ListAdapter;
import app.ui.databinding.BindingViewHolder;

import java.util.List;
import java.util.Objects;

import org.apache.commons.lang3.StringUtils;

public class ChannelListAdapter extends ListAdapter<ChannelSelectionModel> {

    public final ChannelItemBinder listener;

    public ChannelListAdapter(ChannelItemBinder listener) {
        this.listener = listener;
    }

    public boolean isCategory(int position) {
        return getItem(position).getType() == 0;
    }

    public List<ChannelSelectionModel> getCurrentItems() {
        return items;
    }

    public void setItems(List<ChannelSelectionModel> newItems) {
        List oldItems = getCurrentItems();
        // The diff runs synchronously here, while oldItems still refers to the previous rows. Two
        // rows count as the same channel when their channel ids match, and two null ids also
        // match; a row is unchanged when equals holds.
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new DiffUtil.Callback() {
            @Override
            public int getOldListSize() {
                return oldItems.size();
            }

            @Override
            public int getNewListSize() {
                return newItems.size();
            }

            @Override
            public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
                return Objects.equals(oldItems.get(oldItemPosition), newItems.get(newItemPosition));
            }

            @Override
            public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
                return StringUtils.equals(((ChannelSelectionModel) oldItems.get(oldItemPosition)).getChannelId(),
                        ((ChannelSelectionModel) newItems.get(newItemPosition)).getChannelId());
            }
        });
        replaceAllSilently(newItems);
        diffResult.dispatchUpdatesTo(this);
        // After the diff's inserts, moves and changes are dispatched, every row is also redrawn.
        notifyDataSetChanged();
    }

    @Override
    public void bindItem(BindingViewHolder bindingViewHolder, int position, List payloads) {
        super.bindItem(bindingViewHolder, position, payloads);
        bindingViewHolder.binding.setVariable(112, listener);
    }

    @Override
    public int getItemType(int position) {
        if (getItem(position) == null) {
            return R.layout.assistant_landing_loading;
        }
        // Any type other than 0 or 1 throws, so each non-null item must carry one of these two
        // types.
        switch (getItem(position).getType()) {
            case 0:
                return R.layout.item_channel_selection_category;
            case 1:
                return R.layout.channel_selection_item;
            default:
                throw new IllegalArgumentException("Unknown item type - " + getItem(position).getType());
        }
    }
}
