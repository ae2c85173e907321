package app.feed;

import android.content.Context;
import android.os.AsyncTask;

import androidx.paging.DataSource;

import com.weldatra.advodroid.api.model.assistant.AssistantDataPagedResponse;

import app.consent.UiConstants;
import app.feed2.FeedModelConverter;
import app.feed.cards.question.BaseCardModel;

import io.reactivex.Completable;
import io.reactivex.Single;

/**
 * Feed operations beyond the per-item actions in FeedActions, mainly list loading, filtering and
 * paging.
 */
public interface FeedRepository
                   extends FeedActions {

   /**
    * Load feed items by the first identifier when it is not empty, otherwise by the second.
    * @param groupId group identifier id.
    * @param channelId identifier used when the group identifier is empty.
    * @return completable to manage task.
    */
  Completable loadFeedsFor(String groupId, String channelId);

   /**
    * Removes the cached feeds of the given list section on a background scheduler.
    */
   Completable clearCachedFeedsAsync(String section);

   /**
    * Creates a paging factory from the feed paging factory, while getFeedPager uses the channel
    * page source.
    */
   DataSource.Factory<Integer, BaseCardModel> getFeedPagerForType(String viewMode,
                                                     String assistedCoachId,
                                                     FeedModelConverter subcategory);

   Completable performAction(String cardType, String jsonPayload, UiConstants.ContentAction action);

   /**
    * Hides the item locally; the call returns at once and no completion or error is reported.
    */
   void dismissFeed(String feedItemId);

   Completable getLocalFeeds(String type, String feedItemId);

   Completable getFeedsByFilters(UiConstants.ListSection section, String... values);

   Completable deleteFeed(String feedId);

   DataSource.Factory<Integer,BaseCardModel> getFeedPager(String category,
                                             String query,
                                             FeedModelConverter converter);

   Completable updateFeed(String cardType, String content, String interactiveContent);

   /**
    * Load a page of feed items and map it to a paged assistant response.
    * @param startPosition page to load.
    * @return maybe emitting the paged response.
    */
   Single<AssistantDataPagedResponse> getAssistantData(int startPosition);

   /**
    * A task that drops the feed images cached on disk when executed.
    * @param context any context, or null for the application's.
    * @return the task, not yet started.
    */
   AsyncTask<Void, Void, Void> clearCache(Context context);

}
