package app.profile.cards;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.weldatra.advodroid.customviews.SCMultiStateView;
import com.weldatra.hhe.android.googleplay.R;

import java.util.ArrayList;
import java.util.List;

import app.consent.UiConstants;
import app.feed.carousel.CarouselCardListAdapter;
import app.feed.channel.PromotedChannelCard;
import app.feed.click.FeedCardClickHandler;
import app.userprofile.card.ProfileListCard;

/**
 * A horizontal carousel card on a profile, e.g. the channels the profile follows. actionHidden
 * hides the card's action ("see all") text.
 */
public class ListItemModel extends ProfileListCard {

    /** Property id the carousel binding listens to for a new entry list. */
    private static final int BR_ENTRIES = 30;

    private List<PromotedChannelCard> entries = new ArrayList<>();
    private final boolean actionHidden;

    public ListItemModel(UiConstants.CardType cardType, String profileId, boolean actionHidden) {
        this.mShortLisType = cardType;
        this.mProfileId = profileId;
        this.actionHidden = actionHidden;
    }

    @Override
    public String getCardType() {
        return mShortLisType == null ? null : mShortLisType.name();
    }

    public List<PromotedChannelCard> getEntries() {
        return entries;
    }

    /**
     * Replaces the cards (null means none) and shows the empty state when there are none.
     */
    public void setEntries(List<PromotedChannelCard> entries) {
        this.entries = entries == null ? new ArrayList<>() : entries;
        notifyPropertyChanged(BR_ENTRIES);
        setShowEmptyState(this.entries.isEmpty());
        setStopLoadingAnimation(true);
    }

    public boolean isActionHidden() {
        return actionHidden;
    }

    /**
     * Shows the cards in a horizontal carousel; the adapter is created once per list view.
     */
    public static void bindEntries(RecyclerView recyclerView, List<PromotedChannelCard> entries, UiConstants.CardType cardType,
                                   String profileId, FeedCardClickHandler clickHandler) {
        if (recyclerView == null) {
            return;
        }
        CarouselCardListAdapter adapter;
        if (recyclerView.getAdapter() instanceof CarouselCardListAdapter) {
            adapter = (CarouselCardListAdapter) recyclerView.getAdapter();
        } else {
            recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), LinearLayoutManager.HORIZONTAL, false));
            adapter = new CarouselCardListAdapter(profileId, null, false, false, cardType, null, clickHandler);
            recyclerView.setAdapter(adapter);
        }
        adapter.setCardsWithHeader(entries == null ? new ArrayList<>() : entries);
    }

    public static void bindEmptyState(SCMultiStateView multiStateView, boolean showEmptyState, ListItemModel model) {
        if (multiStateView == null || model == null) {
            return;
        }
        multiStateView.setViewState(showEmptyState ? SCMultiStateView.VIEW_STATE_EMPTY : SCMultiStateView.VIEW_STATE_CONTENT);
    }

    /**
     * Title of the card from its kind; the icon is only shown for the channels a profile follows.
     */
    public static void bindTitle(TextView titleView, ImageView iconView, ListItemModel model) {
        if (model == null) {
            return;
        }
        boolean following = model.mShortLisType == UiConstants.CardType.FOLLOWING;
        if (titleView != null) {
            titleView.setText(following ? R.string.profile_following_channels : R.string.content_list_recent);
        }
        if (iconView != null) {
            iconView.setVisibility(following ? View.VISIBLE : View.GONE);
        }
    }
}
