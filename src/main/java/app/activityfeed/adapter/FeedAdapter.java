/*
 * Paged feed adapter that picks a layout for each card model type and puts into the row's binding
 * the card item, a FeedItemViewModel built from its Feed, the shared FeedItemActions and click
 * handler, and the position. Which of these are set again depends on the payload list from
 * FeedDiffCallback: a full bind sets all of them, while a partial bind sets only the parts its
 * markers name. Every bind also reports the card view to FeedCardTracker with the tracking id and
 * page source given to the constructor. A one-shot callback can be registered to learn when a row
 * view is next attached.
 */
package app.activityfeed.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.DiffUtil;

import com.weldatra.advodroid.WeldaTraApplication;
import com.weldatra.advodroid.api.model.feed.Feed;
import com.weldatra.advodroid.cache.CacheManager;
import com.weldatra.hhe.android.googleplay.R;

import app.analytics.event.FeedCardTracker;
import app.analytics.impressions.VisibilityTracker;
import app.rx.functions.ResponseConsumer;
import app.customviews.FeedItemActions;
import app.feed.click.FeedCardClickHandler;
import app.feed.cards.ArticleCardModel;
import app.feed.cards.BackgroundImageCard;
import app.feed.cards.BubbleCard;
import app.feed.cards.CarouselCard;
import app.feed.cards.ChannelCardModel;
import app.feed.cards.FeedCard;
import app.feed.cards.FeedCardList;
import app.feed.cards.NoteCardModel;
import app.feed.cards.ImageCard;
import app.feed.cards.OnboardingQuestionsCardModel;
import app.feed.cards.OnboardingVideoCardModel;
import app.feed.cards.PlaceholderCardModel;
import app.feed.cards.SingleChoiceCardModel;
import app.feed.cards.SpacerCardModel;
import app.feed.cards.TextInputCardModel;
import app.feed.cards.question.BaseCardModel;
import app.feedbinding.FeedItemViewModel;
import app.ui.databinding.BindingViewHolder;

import org.apache.commons.lang3.StringUtils;

import timber.log.Timber;

import java.util.List;

import javax.inject.Inject;

public class FeedAdapter extends ItemListAdapter<BaseCardModel, ViewDataBinding> {
    public static final DiffUtil.ItemCallback<BaseCardModel> DIFF_CALLBACK = new FeedDiffCallback();

    @Inject
    public CacheManager mCacheManager;
    public VisibilityTracker.ImpressionListener mImpressionListener;
    public String mAssetTrackingId;
    public String mPageSource = "";
    public FeedCardClickHandler mFeedCardClickHandler;
    public FeedItemActions mFeedItemActions;
    public ResponseConsumer<Boolean> mViewAttachedCallback;

    public FeedAdapter(VisibilityTracker.ImpressionListener impressionListener, String assetTrackingId, String pageSource,
                       FeedCardClickHandler mAssistantCardClickHandler, FeedItemActions feedItemActions) {
        super(DIFF_CALLBACK);
        // Field injection through the application entry point runs first, so mCacheManager is set
        // before the constructor arguments are stored.
        WeldaTraApplication.getAppEntryPoint().inject(this);
        mImpressionListener = impressionListener;
        mAssetTrackingId = assetTrackingId;
        mFeedCardClickHandler = mAssistantCardClickHandler;
        mPageSource = pageSource;
        mFeedItemActions = feedItemActions;
    }

    @Override
    public void bindItem(BindingViewHolder<ViewDataBinding> holder, int position, List<Object> payloads) {
        super.bindItem(holder, position, payloads);
        List<?> updatePayloads = null;
        // The diff payload list arrives as the first element of payloads; it stays null on a full
        // bind or when the first payload is something else, and null means every part below is set
        // again.
        if (!payloads.isEmpty() && payloads.get(0) instanceof List<?>) {
            updatePayloads = (List<?>) payloads.get(0);
        }
        BaseCardModel item = getItem(position);
        // The super call has already run by this point, but a null item gets nothing else bound.
        if (item == null) {
            Timber.d("Feed position with null :" + position);
            return;
        }
        item.setTrackingName(mAssetTrackingId);
        Feed feed = item.getFeed();
        // Tracking runs on every bind, including payload-only updates.
        FeedCardTracker.trackCardView(item, holder.itemView, mAssetTrackingId, mPageSource, position,
                mImpressionListener);

        if (feed != null) {
            // Example: a card whose only change is isLiked gets [PAYLOAD_CONTENT], so the view
            // model is rebuilt here while the item variable and click handler stay as they were; a
            // title-only change gives [PAYLOAD_STATUS] and skips this block.
            if (updatePayloads == null || updatePayloads.contains(FeedDiffCallback.PAYLOAD_CONTENT)) {
                FeedItemViewModel viewModel = new FeedItemViewModel();
                viewModel.setFeed(feed);
                viewModel.setOverflowColor(position);
                viewModel.setIconColor(feed.getReactionCounts() == null ? 0 : feed.getReactionCounts().getLikes());
                viewModel.setCommentColor(R.color.black);
                viewModel.setShareColor(R.color.black_10_fade);
                viewModel.setTranslated(false);
                holder.binding.setVariable(19, viewModel);
            }
            holder.binding.setVariable(18, mFeedItemActions);
        }
        if (updatePayloads == null || updatePayloads.contains(FeedDiffCallback.PAYLOAD_STATUS)) {
            holder.binding.setVariable(26, mFeedCardClickHandler);
        }
        // The position variable is set on every bind, whatever the payload.
        holder.binding.setVariable(133, position);
    }

    /**
     * The returned layout id is also the view type and reaches onCreateViewHolder as viewType. The
     * first matching instanceof wins, so a card that passes several checks gets the earliest
     * layout, and a new type extending a listed class must be checked above it.
     */
    public int getLayoutResource(int position) {
        BaseCardModel item = getItem(position);
        // A null item, as PagedList returns for an unloaded placeholder, gets the loading layout.
        if (item == null) {
            return R.layout.assistant_landing_loading;
        }
        if (item instanceof SingleChoiceCardModel) {
            return R.layout.question_drop_down_card;
        } else if (item instanceof TextInputCardModel) {
            return R.layout.question_text_input_card;
        } else if (item instanceof ImageCard) {
            return R.layout.article_card_portrait;
        } else if (item instanceof CarouselCard) {
            return R.layout.carousel_article_card;
        }else if (item instanceof BackgroundImageCard) {
            return R.layout.article_card_square;
        } else if (item instanceof ArticleCardModel) {
            return R.layout.article_video_card;
        } else if (item instanceof BubbleCard) {
            return R.layout.article_message_card;
        }
        else if (item instanceof OnboardingVideoCardModel) {
            return R.layout.onboarding_video_card;
        }
        else if (item instanceof ChannelCardModel) {
            return R.layout.cta_channel_follow;
        }
        else if (item instanceof FeedCardList) {
            return R.layout.carousel_card;
        }
        else if (item instanceof NoteCardModel) {
            return R.layout.article_note_card;
        }
        else if (item instanceof FeedCard) {
            return R.layout.article_card;
        }
        else if (item instanceof PlaceholderCardModel) {
            return R.layout.header_card;
        }
        else if (item instanceof SpacerCardModel) {
            return R.layout.loading_spinner_card;
        }
        else if (item instanceof OnboardingQuestionsCardModel) {
            return R.layout.onboarding_question_card;
        }

        // Any card model matching none of the checks above falls back to this layout.
        return R.layout.shortlist_loading_state;
    }

    /**
     * Returns the first position whose question id matches, or -1 when the id fails the StringUtils.isNotBlank
     * check or nothing matches.
     */
    public int indexOfItemId(@Nullable String questionId) {
        if (StringUtils.isNotBlank(questionId)) {
            List<BaseCardModel> items = getCurrentList();
            if (items == null) {
                return -1;
            }
            // Null entries are skipped but still counted, so the index stays aligned with adapter
            // positions.
            int i = 0;
            for (BaseCardModel item : items) {
                if (item != null && StringUtils.equals(questionId, item.getQuestionId())) {
                    return i;
                }
                i++;
            }
        }
        return -1;
    }

    @Override
    public BaseCardModel getItem(int position) {
        return super.getItem(position);
    }

    @Override
    public void onViewAttachedToWindow(@NonNull BindingViewHolder<ViewDataBinding> holder) {
        super.onViewAttachedToWindow(holder);
        // Fires once with true on the next attach after being set, then clears itself; set it
        // again to hear a later attach.
        if (mViewAttachedCallback != null) {
            mViewAttachedCallback.accept(true);
            mViewAttachedCallback = null;
        }
    }

    public void setViewAttachedCallback(ResponseConsumer<Boolean> viewAttachedCallback) {
        mViewAttachedCallback = viewAttachedCallback;
    }
}
