/*
 * Adapter for a carousel of assistant result entries. Each position's entry picks a layout
 * resource, which also serves as the view type. After the base class binds a row, the callback
 * given to the constructor gets the holder and the entry, so per-row wiring such as clicks stays
 * with the caller.
 */
package app.assistant.binding;

import com.weldatra.hhe.android.googleplay.R;

import d.u.a.h0.a.ListAdapter;
import app.ui.databinding.BindingViewHolder;
import assistant.model.AssistantResultEntry;

import java.util.List;

public class CarouselAdapter extends ListAdapter<AssistantResultEntry> {
    public BindCallback<AssistantResultEntry> clickListener;

    public CarouselAdapter(BindCallback<AssistantResultEntry> clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void bindItem(BindingViewHolder holder, int position, List payloads) {
        super.bindItem(holder, position, payloads);
        // Runs after the base binding. getItemType treats a null item as the loading row, so this
        // callback can be handed a null model and must be non-null itself.
        clickListener.bind(holder, getItem(position));
    }

    @Override
    public int getItemType(int position) {
        AssistantResultEntry entry = getItem(position);

        // A null entry stands for a row not loaded yet and gets the loading layout instead of
        // throwing.
        if (entry == null) return R.layout.assistant_landing_loading;

        switch (entry.type) {
            case CONTENT:
                return R.layout.item_assistant_carousel_feed;
            case PROFILE:
                return R.layout.item_assistant_carousel_profile;
            case CHANNEL:
                return R.layout.item_assistant_carousel_channel;
            case VIEW_ALL:
                return R.layout.item_assistant_carousel_view_all;
            case SUMMARY:
                return R.layout.item_assistant_carousel_summary;
            case LINK:
                return R.layout.item_assistant_carousel_link;
            case POLL:
                return R.layout.item_assistant_carousel_poll;
            default:
                // Any entry type not matched above fails here rather than rendering with a wrong
                // layout.
                throw new IllegalArgumentException("Unknown item type: " + entry.type.toString());
        }
    }
}
