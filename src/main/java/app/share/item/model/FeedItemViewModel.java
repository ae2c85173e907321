/*
 * Holds one feed item's state for data binding and supplies static helpers that fill its views.
 * Each setter stores its value and then notifies a binding property id, so bound views refresh.
 * Assigning the public fields directly skips that notification. The helpers set publisher or
 * source names on text views and build one clickable chip per content channel, except in guest or
 * registering mode. They also inflate one stats row per StatItem.
 */
package app.share.item.model;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.weldatra.advodroid.api.model.feed.ContentChannelInfo;
import com.weldatra.advodroid.api.model.feed.Feed;
import com.weldatra.advodroid.cache.CacheManager;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.weldatra.advodroid.ui.common.overflowmenu.fragments.BottomSheetOverFlowMenu;
import com.weldatra.hhe.android.googleplay.R;

import app.feed.cards.FeedCard;
import app.security.DeviceSecurity;
import app.databinding.ImageTextBinding;
import d.u.a.g0.i.b.StatItem;

import java.util.List;

import org.apache.commons.lang3.StringUtils;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

public class FeedItemViewModel extends FeedCard {

    public String feedId;
    public Feed feed;
    public boolean liked;
    public boolean bookmarked;
    public String formattedDate;
    /**
     * Only setChannelStats fills this; FeedItemFactory leaves it null.
     */
    public List<StatItem> channelStats;

    public FeedItemViewModel() {
        super();
    }

    public String getFeedId() {
        return feedId;
    }

    public String getFormattedDate() {
        return formattedDate;
    }

    public List<StatItem> getChannelStats() {
        return channelStats;
    }

    public boolean isEditable() {
        // Returns false when attributes are missing, but feed itself must not be null, so a model
        // built from a null feed throws here.
        return (feed.getAttributes() != null && feed.getAttributes().isEditable());
    }

    public void setFeedId(String feedId) {
        this.feedId = feedId;
        notifyPropertyChanged(34);
    }

    public void setBookmarked(boolean bookmarked) {
        this.bookmarked = bookmarked;
        notifyPropertyChanged(102);
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
        notifyPropertyChanged(106);
    }

    public void setFormattedDate(String formattedDate) {
        this.formattedDate = formattedDate;
        notifyPropertyChanged(146);
    }

    public void setChannelStats(List<StatItem> channelStats) {
        this.channelStats = channelStats;
        notifyPropertyChanged(167);
    }

    @Override
    public Feed getFeed() {
        return feed;
    }

    public static boolean hasItems(List<StatItem> list) {
        // Null and empty lists are treated alike, so bindStats hides the stats section in both
        // cases.
        return list != null && !list.isEmpty();
    }

    public static void bindPublisherName(TextView textView, Feed item) {
        int max_letters = textView.getContext().getResources().getInteger(R.integer.max_publisher_size_overflow);
        String contentHost = item.getContentHost();
        boolean fitText = StringUtils.isNotBlank(contentHost);
        // A longer name is cut to the limit minus three characters, then "..." is appended, giving
        // exactly the limit; with a limit of 20, a 30-character host becomes 17 characters plus
        // "...". A blank or null host is set unchanged.
        if (fitText && contentHost.length() > max_letters) {
            String contentHostRef = StringUtils.substring(contentHost, 0, max_letters - 3);
            contentHost = new StringBuilder().append(contentHostRef).append("...").toString();
        }
        textView.setText(contentHost);
    }

    public static void bindSourceName(TextView textView, Feed item) {
        String contentSourceName = item.getSourceName();
        // A blank source name falls back to the program name held in the shared cache.
        if (StringUtils.isNotBlank(contentSourceName)) {
            textView.setText(item.getSourceName());
            return;
        }
        String channelName = CacheManager.Companion.getInstance().getProgramDataCache().getProgramName();
        textView.setText(channelName);
    }

    public static void bindChannelChips(ChipGroup chipGroup, FeedItemViewModel item,
                                        TextView mChannelsText, HorizontalScrollView mHorizontalScrollView,
                                        BottomSheetOverFlowMenu bottomSheet) {
        Drawable lockDrawable = ContextCompat.getDrawable(mChannelsText.getContext(), R.drawable.lock);
        int drawablePadding = (int) mChannelsText.getContext().getResources().getDimension(R.dimen.mini_half_padding);
        // Guest mode is checked before registering mode. In either mode, a placeholder text with a
        // lock icon is shown, no chips are built, and the visibility of the chip group is left
        // unchanged.
        if (DeviceSecurity.isGuestMode(mChannelsText.getContext())) {
            mChannelsText.setText(R.string.guest_mode_channels_list);
            mChannelsText.setCompoundDrawablesWithIntrinsicBounds(lockDrawable, null, null, null);
            mChannelsText.setCompoundDrawablePadding(drawablePadding);
            return;
        } else if (DeviceSecurity.isRegisteringMode(mChannelsText.getContext())) {
            mChannelsText.setText(R.string.registering_mode_channels_list);
            mChannelsText.setCompoundDrawablesWithIntrinsicBounds(lockDrawable, null, null, null);
            mChannelsText.setCompoundDrawablePadding(drawablePadding);
            return;
        }
        // Outside those modes the placeholder text is hidden. Chips appear only when the item has
        // a non-blank feed id; otherwise the group and scroll view keep their previous visibility.
        mChannelsText.setVisibility(View.GONE);
        if (StringUtils.isNotBlank(item.getFeedId())) {
            chipGroup.setVisibility(View.VISIBLE);
            mHorizontalScrollView.setVisibility(View.VISIBLE);

            LayoutInflater layoutInflater = (LayoutInflater) chipGroup.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            if (layoutInflater == null) {
                // At this point the group and scroll view have already been made visible, so they
                // stay visible with no chips.
                return;
            }
            // Reads the channel list from the feed's attributes, which must both be present; each
            // entry produces one chip.
            List<ContentChannelInfo> contentChannels = item.feed.getAttributes().getContentChannelInfo();
            int textColor = ContextCompat.getColor(chipGroup.getContext(), R.color.user_profile_see_all);
            // The group is cleared first so binding twice does not add duplicates.
            chipGroup.removeAllViews();
            for (ContentChannelInfo contentChannel : contentChannels) {
                Chip chip = (Chip) layoutInflater.inflate(R.layout.cat_chip_group_item_filter, chipGroup, false);
                chip.setText(contentChannel.getName());
                chip.setTextColor(textColor);
                chip.setTag(contentChannel.getId());
                // The listener captures this iteration's channel and hands it, together with the
                // group's context, to the bottom sheet.
                chip.setOnClickListener(v -> bottomSheet.onChannelClicked(chipGroup.getContext(), contentChannel));
                chipGroup.addView(chip);
            }
        }
    }

    public static void bindStats(LinearLayout linearLayout,
                                 List<StatItem> statsItems, Feed feed,
                                 ConstraintLayout constraintLayout) {

        boolean hasItems = hasItems(statsItems);
        // Visibility is set before the check, so a null or empty list hides the whole section
        // without removing old rows.
        constraintLayout.setVisibility(hasItems ? View.VISIBLE : View.GONE);
        if (hasItems) {
            // Old rows are removed first, so binding again replaces them instead of appending to
            // them.
            linearLayout.removeAllViews();
            for (StatItem statsItem : statsItems) {
                // Each row is inflated unattached and added explicitly, with its StatItem set as
                // the binding model.
                ImageTextBinding imageTextBinding =
                        DataBindingUtil.inflate(LayoutInflater.from(linearLayout.getContext()),
                                R.layout.stats_item, linearLayout, false);
                imageTextBinding.setModel(statsItem);
                linearLayout.addView(imageTextBinding.getRoot());
            }
        }
    }
}
