/*
 * Data-binding model for a profile short-list card, plus the static binding adapters its layout
 * uses. setShortListCards replaces the rows in mShortlistCardModels and updates feedItemCount,
 * which notifies bindings of the new count. setEntries attaches an EntryChangeListener to the
 * bound list, so later list changes rebuild or extend the inflated short_list_row views inside the
 * state view. The other adapters set the title, icon, empty state and see-all caption. Each
 * section keeps at most one listener, and setEntries detaches the old one before attaching a new
 * one.
 */
package app.profile.cards;

import android.app.Service;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;

import com.weldatra.advodroid.customviews.SCMultiStateView;
import com.weldatra.hhe.android.googleplay.R;

import java.util.List;

import app.consent.UiConstants;
import app.feed.click.FeedCardClickHandler;
import app.userprofile.card.ProfileListCard;

/**
 * A short list on a profile or the submissions screen (recent activity, bookmarks, posts by
 * status): a titled card showing the first posts of the list as rows, with "see all" when the list
 * has posts. The rows live in mShortlistCardModels; the card's views follow its changes.
 */
public class AttributionSection extends ProfileListCard {

    /** Binding variable ids of the short_list_row layout. */
    private static final int BR_ITEM = 50;
    private static final int BR_VIEW_MODEL = 26;
    private static final int BR_POSITION = 133;
    /** Property ids the card bindings listen to. */
    private static final int BR_FEED_ITEM_COUNT = 74;

    /**
     * The card's rows. The EntryChangeListener that setEntries registers turns each change of this
     * list into view updates.
     */
    public final ObservableList<ImageModel> mShortlistCardModels = new ObservableArrayList<>();
    public final FeedCardClickHandler mContentCardClickHandler;
    public final String mUserDisplayName;
    /**
     * Row count shown by the see-all caption, set from the list size on every replacement.
     */
    private int feedItemCount;

    public AttributionSection(UiConstants.CardType cardType, FeedCardClickHandler contentCardClickHandler,
                              String userProfileId, String userDisplayName) {
        // mShortLisType and mProfileId are inherited fields. The card type decides the title, the
        // icon and getCardType.
        this.mShortLisType = cardType;
        this.mContentCardClickHandler = contentCardClickHandler;
        this.mProfileId = userProfileId;
        this.mUserDisplayName = userDisplayName;
    }

    @Override
    public String getCardType() {
        // A null card type gives a null name instead of a NullPointerException.
        return mShortLisType == null ? null : mShortLisType.name();
    }

    public int getFeedItemCount() {
        return feedItemCount;
    }

    public void setFeedItemCount(int feedItemCount) {
        this.feedItemCount = feedItemCount;
        // Bindings that listen to this property id re-read the count, for example to refresh the
        // see-all caption.
        notifyPropertyChanged(BR_FEED_ITEM_COUNT);
    }

    /**
     * Replaces the rows with the given posts (null clears them) and counts them.
     */
    public void setShortListCards(List<ImageModel> cards) {
        // Clearing and then adding fires two list events. An attached listener first removes every
        // row view and then appends the new rows at the end, so going from 3 posts to 2 drops 3
        // views and adds 2.
        mShortlistCardModels.clear();
        if (cards != null) {
            mShortlistCardModels.addAll(cards);
        }
        // Counted after the copy, so a null argument gives a count of 0.
        setFeedItemCount(mShortlistCardModels.size());
    }

    /**
     * State 0 shows the rows, state 2 the empty view of the multi-state view.
     */
    public static void shortListEmptyState(SCMultiStateView stateView, boolean showEmptyState, AttributionSection section) {
        // Without a view or a section the adapter leaves the current state alone.
        if (stateView == null || section == null) {
            return;
        }
        stateView.setViewState(showEmptyState ? SCMultiStateView.VIEW_STATE_EMPTY : SCMultiStateView.VIEW_STATE_CONTENT);
    }

    /**
     * Title and icon of the card, from the kind of list it shows.
     */
    public static void shortlistTitleInit(TextView headerView, TextView caption, ImageView icon, AttributionSection section) {
        // Without a card type, the title and icon keep whatever the layout already set.
        if (section == null || section.mShortLisType == null) {
            return;
        }
        int title;
        // Any card type not listed gets the content_list_recent title.
        switch (section.mShortLisType) {
            case BOOKMARK:
                title = R.string.content_list_bookmarks;
                break;
            case PUBLISHED:
                title = R.string.short_list_published;
                break;
            case PENDING:
                title = R.string.short_list_pending;
                break;
            case ARCHIVED:
                title = R.string.short_list_archived;
                break;
            case SCHEDULED:
                title = R.string.short_list_scheduled;
                break;
            case DRAFT:
                title = R.string.drafts;
                break;
            default:
                title = R.string.content_list_recent;
                break;
        }
        if (headerView != null) {
            headerView.setText(title);
        }
        if (icon != null) {
            // Only bookmark lists show the icon; GONE also frees its space for other lists.
            icon.setVisibility(section.mShortLisType == UiConstants.CardType.BOOKMARK ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Fills the rows container (R.id.dataList inside the state view) from the list and follows the
     * list's later changes; the listener on a previous list is removed.
     */
    public static void setEntries(SCMultiStateView stateView, ObservableList<ImageModel> oldList, AttributionSection oldSection,
                                  ObservableList<ImageModel> newList, AttributionSection newSection) {
        if (stateView == null) {
            return;
        }
        // Rows go into this container inside the state view; if the container is missing, nothing
        // is bound.
        ViewGroup layout = stateView.findViewById(R.id.dataList);
        if (layout == null) {
            return;
        }
        // Detaching first stops the previous list from driving views that are about to be cleared.
        // Without it, two lists could add rows to the same container.
        if (oldList != null && oldSection != null && oldSection.entryChangeListener != null) {
            oldList.removeOnListChangedCallback(oldSection.entryChangeListener);
        }
        // Cleared even when the new list is null, so an unbound card shows no stale rows.
        layout.removeAllViews();
        if (newList == null || newSection == null) {
            return;
        }
        // Created as an inner instance of newSection, so bindRow uses that section's click
        // handler.
        newSection.entryChangeListener = newSection.new EntryChangeListener(layout);
        newList.addOnListChangedCallback(newSection.entryChangeListener);
        // Initial fill from the current list contents; later changes arrive through the listener
        // registered just before.
        newSection.resetViews(layout, newList);
    }

    /**
     * "See all" shows the count and is only offered when the list has posts.
     */
    public static void initSeeAllState(TextView caption, AttributionSection section, int feedItemCount) {
        if (caption == null) {
            return;
        }
        // With 5 posts the caption shows the see-all text formatted with 5; with 0 posts or no
        // section it is hidden.
        if (section == null || feedItemCount <= 0) {
            caption.setVisibility(View.GONE);
            return;
        }
        caption.setVisibility(View.VISIBLE);
        caption.setText(caption.getResources().getString(R.string.content_list_see_all, feedItemCount));
    }

    /**
     * The listener that setEntries currently has registered on a list, kept so the next setEntries
     * can remove it.
     */
    private EntryChangeListener entryChangeListener;

    /**
     * Full rebuild: every row is inflated again and bound with its index, so each row's position
     * matches its place in the list.
     */
    private void resetViews(ViewGroup layout, List<ImageModel> list) {
        layout.removeAllViews();
        LayoutInflater inflater = (LayoutInflater) layout.getContext().getSystemService(Service.LAYOUT_INFLATER_SERVICE);
        for (int i = 0; i < list.size(); i++) {
            layout.addView(bindRow(inflater, layout, list.get(i), i).getRoot());
        }
    }

    private ViewDataBinding bindRow(LayoutInflater inflater, ViewGroup root, ImageModel entry, int position) {
        // attachToRoot is false because the caller adds the root view itself.
        ViewDataBinding binding = DataBindingUtil.inflate(inflater, R.layout.short_list_row, root, false);
        binding.setVariable(BR_ITEM, entry);
        binding.setVariable(BR_VIEW_MODEL, mContentCardClickHandler);
        binding.setVariable(BR_POSITION, position);
        // Binds immediately instead of on the next frame, so the row is complete when it is added.
        binding.executePendingBindings();
        return binding;
    }

    /**
     * Keeps the row views in step with the list: inserted and removed rows are added and removed
     * in place, any other change rebuilds all rows.
     */
    private class EntryChangeListener extends ObservableList.OnListChangedCallback<ObservableList<ImageModel>> {
        private final ViewGroup target;

        EntryChangeListener(ViewGroup target) {
            this.target = target;
        }

        @Override
        public void onChanged(ObservableList<ImageModel> sender) {
            resetViews(target, sender);
        }

        @Override
        public void onItemRangeChanged(ObservableList<ImageModel> sender, int positionStart, int itemCount) {
            resetViews(target, sender);
        }

        @Override
        public void onItemRangeInserted(ObservableList<ImageModel> sender, int positionStart, int itemCount) {
            // Only an append at the end takes the fast path. With 3 rows, an insert at 3 inflates
            // just the new rows. An insert at 1 would shift the later positions, so everything is
            // rebuilt.
            if (positionStart != target.getChildCount()) {
                resetViews(target, sender);
                return;
            }
            LayoutInflater inflater = (LayoutInflater) target.getContext().getSystemService(Service.LAYOUT_INFLATER_SERVICE);
            for (int i = positionStart; i < positionStart + itemCount; i++) {
                target.addView(bindRow(inflater, target, sender.get(i), i).getRoot());
            }
        }

        @Override
        public void onItemRangeMoved(ObservableList<ImageModel> sender, int fromPosition, int toPosition, int itemCount) {
            resetViews(target, sender);
        }

        @Override
        public void onItemRangeRemoved(ObservableList<ImageModel> sender, int positionStart, int itemCount) {
            // A removal that reaches past the existing views means the views are out of step with
            // the list, so all rows are rebuilt.
            if (positionStart + itemCount > target.getChildCount()) {
                resetViews(target, sender);
                return;
            }
            // With 4 rows, removing 1 at index 3 only drops the last view. Removing at index 1
            // drops that view and then rebuilds the 3 that remain.
            target.removeViews(positionStart, itemCount);
            // Rows after the removed ones moved up; rebind them with their new positions.
            if (positionStart < sender.size()) {
                resetViews(target, sender);
            }
        }
    }
}
