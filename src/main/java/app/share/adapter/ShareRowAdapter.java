/*
 * Adapter that draws every share target in a fixed list with the share_row layout, giving each row
 * its ShareTargetViewModel and the one click callback.
 */
package app.share.adapter;

import com.weldatra.hhe.android.googleplay.R;

import app.databinding.IconTextBinding2;
import app.share.target.ShareTargetViewModel;
import d.u.a.h0.a.SingleLayoutAdapter;
import app.ui.databinding.BindingCallback;
import app.ui.databinding.BindingViewHolder;

import java.util.List;

public class ShareRowAdapter extends SingleLayoutAdapter<IconTextBinding2> {
    public List<ShareTargetViewModel> items;
    public BindingCallback listener;

    public ShareRowAdapter(List<ShareTargetViewModel> items, BindingCallback listener) {

        super(R.layout.share_row);
        this.items = items;
        this.listener = listener;

    }

    @Override
    public int getItemCount() {
        // Counts the list passed to the constructor, so that list must not be null.
        return items.size();
    }


    @Override
    public void bindItem(BindingViewHolder<IconTextBinding2> holder, int position, List<Object> payloads) {
        holder.binding.setHeaderModel(items.get(position));
        // Every row gets the same listener object.
        holder.binding.setCardModel(listener);
    }

}
