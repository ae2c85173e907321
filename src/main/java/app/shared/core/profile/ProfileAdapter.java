package app.shared.core.profile;

import android.app.Activity;

import com.weldatra.hhe.android.googleplay.R;

import java.util.ArrayList;
import java.util.List;

import app.consent.UiConstants;
import app.feed.channel.PromotedChannelCard;
import app.feed.click.FeedCardClickHandler;
import app.profile.ActionListener;
import app.profile.cards.AttributionSection;
import app.profile.cards.GroupCardItem;
import app.profile.cards.ImageModel;
import app.profile.cards.ListItemModel;
import d.u.a.h0.a.ListAdapter;
import app.ui.databinding.BindingViewHolder;

/**
 * Cards of a profile screen: the profile's info groups (GroupCardItem) first, then its recent
 * activity (the primary items) and the channels it follows (the secondary items).
 */
public class ProfileAdapter extends ListAdapter<Object> {

    /** Binding variable ids of the profile cards. */
    private static final int BR_CONFIG = 26;
    private static final int BR_PRESENTER = 29;
    private static final int BR_PROFILE = 136;

    public final String userId;
    public final FeedCardClickHandler clickHandler;
    public final Activity activity;
    public final ActionListener actionListener;

    public ProfileAdapter(String userId, FeedCardClickHandler clickHandler, Activity activity, ActionListener actionListener) {
        this.userId = userId;
        this.clickHandler = clickHandler;
        this.activity = activity;
        this.actionListener = actionListener;
    }

    public List<Object> getAllItems() {
        return items;
    }

    @Override
    public int getItemType(int position) {
        Object item = getItem(position);
        if (item instanceof GroupCardItem) {
            return R.layout.user_profile_group_info_shortlist_card;
        }
        if (item instanceof ListItemModel) {
            return R.layout.user_profile_carousel_card;
        }
        if (item instanceof AttributionSection) {
            return R.layout.user_profile_shortlist_card;
        }
        return R.layout.assistant_landing_loading;
    }

    @Override
    public void bindItem(BindingViewHolder holder, int position, List payloads) {
        super.bindItem(holder, position, payloads);
        holder.binding.setVariable(BR_CONFIG, clickHandler);
        holder.binding.setVariable(BR_PRESENTER, actionListener);
        holder.binding.setVariable(BR_PROFILE, actionListener);
    }

    /**
     * Shows the profile's recent activity; an empty list shows the card's empty state.
     */
    public void setPrimaryItems(List<ImageModel> cards) {
        AttributionSection section = findSection();
        if (section == null) {
            section = new AttributionSection(UiConstants.CardType.RECENT, clickHandler, userId, null);
            addItem(section);
        }
        List<ImageModel> rows = new ArrayList<>();
        for (ImageModel card : cards) {
            if (card != null) {
                rows.add(card);
            }
        }
        section.setStopLoadingAnimation(true);
        section.setShortListCards(rows);
        section.setShowEmptyState(rows.isEmpty());
    }

    /**
     * Shows the channels the profile follows.
     */
    public void setSecondaryItems(List<PromotedChannelCard> cards, String profileId) {
        ListItemModel carousel = findCarousel();
        if (carousel == null) {
            carousel = new ListItemModel(UiConstants.CardType.FOLLOWING, profileId, true);
            addItem(carousel);
        }
        List<PromotedChannelCard> entries = new ArrayList<>();
        for (PromotedChannelCard card : cards) {
            if (card != null) {
                entries.add(card);
            }
        }
        carousel.setEntries(entries);
    }

    /**
     * Removes the followed channels card; it comes back with the next secondary items.
     */
    public void clearItems() {
        ListItemModel carousel = findCarousel();
        if (carousel != null) {
            removeItemAt(items.indexOf(carousel));
        }
    }

    /**
     * Removes every content card and keeps the info groups.
     */
    public void clearAll() {
        List<Object> groups = new ArrayList<>();
        for (Object item : items) {
            if (item instanceof GroupCardItem) {
                groups.add(item);
            }
        }
        replaceAll(groups);
    }

    /**
     * A private profile of another user: its content is not shown, only the private notice.
     */
    public void showPrivateState() {
        clearAll();
        AttributionSection privateSection = new AttributionSection(UiConstants.CardType.PRIVATE_PROFILE, clickHandler, userId, null);
        privateSection.setStopLoadingAnimation(true);
        privateSection.setShowEmptyState(true);
        addItem(privateSection);
    }

    private AttributionSection findSection() {
        for (Object item : items) {
            if (item instanceof AttributionSection) {
                return (AttributionSection) item;
            }
        }
        return null;
    }

    private ListItemModel findCarousel() {
        for (Object item : items) {
            if (item instanceof ListItemModel) {
                return (ListItemModel) item;
            }
        }
        return null;
    }
}
