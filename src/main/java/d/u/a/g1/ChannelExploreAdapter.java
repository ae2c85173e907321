/*
 * Shows explore channels as cards that all use one layout, with list updates diffed by
 * ChannelDiffCallback. Each bind runs the base binding first and then gives the card the shared
 * click listener and its adapter position.
 */
package d.u.a.g1;

import androidx.databinding.ViewDataBinding;

import androidx.recyclerview.widget.DiffUtil;

import com.weldatra.hhe.android.googleplay.R;

import app.activityfeed.adapter.ItemListAdapter;
import d.u.a.g1.r.b.ExploreChannelViewModel;
import app.ui.databinding.BindingViewHolder;

import java.util.List;

public class ChannelExploreAdapter extends ItemListAdapter<ExploreChannelViewModel, ViewDataBinding> {
    /**
     * One stateless callback instance, shared by every adapter of this type.
     */
    public static final DiffUtil.ItemCallback<ExploreChannelViewModel> DIFF_CALLBACK = new ChannelDiffCallback();
    public ChannelClickListener clickListener;

    public ChannelExploreAdapter(ChannelClickListener clickListener) {
        super(DIFF_CALLBACK);
        this.clickListener = clickListener;
    }

    @Override
    public int getLayoutResource(int viewType) {
        // viewType is ignored, since every row inflates the same card layout.
        return R.layout.channel_explore_card;
    }

    @Override
    public void bindItem(BindingViewHolder binding, int position, List payloads) {
        super.bindItem(binding, position, payloads);
        // binding variable ids of the click listener and the position
        binding.binding.setVariable(26, clickListener);
        binding.binding.setVariable(133, position);
    }
}
