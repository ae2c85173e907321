package app.submit.upload.color;

import androidx.databinding.ObservableInt;

import com.weldatra.advodroid.WeldaTraApplication;
import com.weldatra.advodroid.events.UploadingContentEvent;
import com.weldatra.advodroid.submitcontent.cards.OrderedModel;
import com.weldatra.advodroid.submitcontent.cards.RecentActivityShortListCardModel;
import com.weldatra.advodroid.submitcontent.cards.UploadContentShortListCardDataModel;
import com.weldatra.advodroid.submitcontent.cards.UploadContentShortListCardModel;
import com.weldatra.hhe.android.googleplay.R;

import app.consent.AppPreferences;
import app.consent.UiConstants;
import app.consent.UiConstants.CardType;
import app.feed.click.FeedCardClickHandler;
import app.profile.cards.ImageModel;
import app.submit.di.SubmitContentClickHandler;
import app.submit.di.UploadStatusListener;
import d.u.a.h0.a.ListAdapter;
import app.ui.databinding.BindingViewHolder;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Adapter for the status cards and the upload card of the submission screen
 */
public class SubmissionListAdapter extends ListAdapter {

    public SubmitContentClickHandler viewModel;
    public FeedCardClickHandler dataSource;
    public UploadStatusListener actionListener;
    public HashMap<UiConstants.CardType, RecentActivityShortListCardModel> statusCards;
    public String userKey;
    public UploadContentShortListCardModel uploadCard;
    public ObservableInt observableCount = new ObservableInt(0);

    public SubmissionListAdapter(FeedCardClickHandler dataSource,
            SubmitContentClickHandler viewModel, UploadStatusListener actionListener) {
        super();
        // The profile id is read once here and passed to every card this adapter creates.
        this.userKey = AppPreferences.getStoredProfileId(WeldaTraApplication.getInstance());
        this.viewModel = viewModel;
        this.dataSource = dataSource;
        this.actionListener = actionListener;
        // The status cards must exist before the PUBLISHED card is read on the next lines.
        initStatusCards();
        // Initial state should be empty state for published which is first card, hide other cards until
        // data is loaded
        RecentActivityShortListCardModel allContentModel = statusCards.get(CardType.PUBLISHED);
        allContentModel.setShowEmptyState(true);
        addItem(allContentModel);
    }

    /**
     * Removes the uploading card from the list
     */
    private void clearUploadCard() {
        // The item is removed before the field is cleared, because indexOf needs the reference.
        // This runs as the upload card's own removal callback.
        removeItemAt(items.indexOf(uploadCard));
        uploadCard = null;
    }

    /**
     * Adds the upload card if needed and passes the upload event to it
     * @param event the upload event
     */
    public void onUploadingEvent(UploadingContentEvent event) {
        // The upload card is created lazily on the first event and inserted at the top.
        if (uploadCard == null) {
            addUploadCard();
        }
        getUploadCard().addOrUpdatelistCardModels(event);
    }

    /**
     * Reports every failed upload that is not repeatable to the listener
     */
    public void retryFailedUploads() {
        // Entries that are in error and not repeatable are reported to the listener. The list
        // itself is not modified here.
        if (getUploadCard() != null) {
            Iterator<UploadContentShortListCardDataModel> iterator = getUploadCard().mShortlistCardModels.iterator();
            while (iterator.hasNext()) {
                UploadContentShortListCardDataModel dataModel = iterator.next();
                if (dataModel.isError() && !dataModel.isRepeatable()) {
                    actionListener.onUploadFailed(dataModel);
                }
            }
        }
    }

    /**
     * Creates a status card of a given type
     * @param cardType the type of the status card
     * @param orderPosition the position used to sort the card
     */
    public final RecentActivityShortListCardModel createStatusCard(CardType cardType, int orderPosition) {
        return new RecentActivityShortListCardModel(cardType,
                new FeedCardClickHandler(dataSource, "submission"), userKey,
                "submission", orderPosition);
    }

    /**
     * Initialises all of the status cards
     */
    public final void initStatusCards() {
        statusCards = new HashMap<>();
        // The order positions (DRAFT 1 through ARCHIVED 5) drive sortItems. The upload card uses
        // 0, so it sorts first.
        statusCards.put(CardType.DRAFT, createStatusCard(CardType.DRAFT, 1));
        statusCards.put(CardType.PUBLISHED, createStatusCard(CardType.PUBLISHED, 2));
        statusCards.put(CardType.PENDING, createStatusCard(CardType.PENDING, 3));
        statusCards.put(CardType.SCHEDULED, createStatusCard(CardType.SCHEDULED, 4));
        statusCards.put(CardType.ARCHIVED, createStatusCard(CardType.ARCHIVED, 5));
    }

    /**
     * @return The upload card model if it has been added or null
     */
    public UploadContentShortListCardModel getUploadCard() {
        return uploadCard;
    }

    /**
     * @return current size of the shortlist card model of the uplaod card
     */
    public int getUploadCount() {
        return uploadCard == null ? 0 : uploadCard.mShortlistCardModels.size();
    }

    /**
     * Check to see if any of the status cards have items
     */
    public boolean hasStatusItems() {
        if (statusCards != null) {
            for (RecentActivityShortListCardModel cardModel : statusCards.values()) {
                if(cardModel.getFeedItemCount() > 0) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Will sort the items based on the order position from the model
     */
    public void sortItems() {
        // Every item must implement OrderedModel, or the cast throws. Subtraction is safe for
        // these small positions.
        Collections.sort(items, (model1, model2) -> ((OrderedModel) model1).getModelOrderPosition() - ((OrderedModel) model2).getModelOrderPosition());
        notifyDataSetChanged();
    }

    /**
     * Called to update a status card based on type with a new list of items
     */
    public void updateStatusCards(List<ImageModel> cardModels, CardType cardType) {
        RecentActivityShortListCardModel statusCard = statusCards.get(cardType);
        if (statusCard == null) {
            return;
        }

        statusCard.setShortListCards(cardModels);
        statusCard.setShowEmptyState(cardModels.isEmpty());
        // PUBLISHED always stays in the list and shows its empty state instead of being removed.
        if (cardType == CardType.PUBLISHED) {
            return;
        }
        if (cardModels.isEmpty()) {
            removeItem(statusCard);
            notifyDataSetChanged();
        } else if (!items.contains(statusCard)) {
            addItem(statusCard);
        }
    }

    public void refreshCount() {
        observableCount.notifyChange();
    }

    /**
     * Remove status cards from the list
     */
    public void clearStatusCards() {
        // Removing directly from items bypasses the per-item notifications, so a full refresh
        // follows. PUBLISHED stays in the list and is reset to empty.
        items.remove(statusCards.get(CardType.ARCHIVED));
        items.remove(statusCards.get(CardType.PENDING));
        items.remove(statusCards.get(CardType.SCHEDULED));
        items.remove(statusCards.get(CardType.DRAFT));
        RecentActivityShortListCardModel allContentModel = statusCards.get(CardType.PUBLISHED);
        // Set empty state
        allContentModel.setShortListCards(null);
        allContentModel.setShowEmptyState(true);
        notifyDataSetChanged();
    }

    @Override
    public void bindItem(BindingViewHolder binding, int position, List payloads) {
        super.bindItem(binding, position, payloads);
        // 133 and 29 are data-binding variable ids for the position and the click handler.
        binding.binding.setVariable(133, position);
        binding.binding.setVariable(29, viewModel);
    }

    @Override
    public int getItemType(int position) {
        Object item = getItem(position);
        if (item instanceof RecentActivityShortListCardModel) {
            return R.layout.submission_resent_activity_shortlist_card;
        } else if (item instanceof UploadContentShortListCardModel) {
            return R.layout.upload_content_shortlist_card;
        }
        // 0 is returned for any item that is not a known card model.
        return 0;
    }

    public void addUploadCard() {
        // The clearUploadCard reference lets the card remove itself from the list once it is
        // emptied.
        uploadCard = new UploadContentShortListCardModel(CardType.UPLOAD_IN_PROGRESS, userKey, actionListener, this::clearUploadCard, 0);
        insertItem(0, uploadCard);
        refreshCount();
    }
}
