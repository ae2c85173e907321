/*
 * Tells the list differ when two explore rows are the same channel and when a row needs rebinding.
 * StringUtils.equals treats two null ids as equal.
 */
package d.u.a.g1;

import androidx.recyclerview.widget.DiffUtil;

import d.u.a.g1.r.b.ExploreChannelViewModel;

import java.util.Objects;

import org.apache.commons.lang3.StringUtils;

public class ChannelDiffCallback extends DiffUtil.ItemCallback<ExploreChannelViewModel> {
    // same item: compares the channel ids
    @Override
    public boolean areItemsTheSame(ExploreChannelViewModel oldItem, ExploreChannelViewModel newItem) {
        return StringUtils.equals(oldItem.getChannelId(), newItem.getChannelId());
    }

    // same contents: compares the displayed channel state
    @Override
    public boolean areContentsTheSame(ExploreChannelViewModel oldItem, ExploreChannelViewModel newItem) {
        // Only these four values are compared. A change to the name alone counts as unchanged
        // content, so the row is not rebound. Booleans and ints are boxed for Objects.equals.
        return Objects.equals(oldItem.getChannel().getLastPublishedAt(), newItem.getChannel().getLastPublishedAt()) &&
                Objects.equals(oldItem.isFollowing(), newItem.isFollowing()) &&
                Objects.equals(oldItem.getFollowerCount(), newItem.getFollowerCount()) &&
                Objects.equals(oldItem.isNewContent(), newItem.isNewContent());
    }
}
