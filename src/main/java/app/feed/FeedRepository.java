package app.feed;

import c.x.d_2;

import com.weldatra.advodroid.api.model.assistant.AssistantDataPagedResponse;

import app.consent.UiConstants;
import app.feed2.FeedModelConverter;
import app.feed.cards.question.BaseCardModel;

import e.b.b_2;
import e.b.p;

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
  b_2 loadFeedsFor(String groupId, String channelId);

   /**
    * Records a view for the given identifier on a background scheduler.
    */
   b_2 recordViewAsync(String uuid);

   /**
    * Creates a paging factory from the feed paging factory, while getFeedPager uses the channel
    * page source.
    */
   d_2.b_2<Integer, BaseCardModel> getFeedPagerForType(String viewMode,
                                                     String assistedCoachId,
                                                     FeedModelConverter subcategory);

   b_2 performAction(String cardType, String jsonPayload, UiConstants.ContentAction action);

   /**
    * Hides the item locally; the call returns at once and no completion or error is reported.
    */
   void dismissFeed(String feedItemId);

   b_2 getLocalFeeds(String type, String feedItemId);

   b_2 getFeedsByFilters(UiConstants.ListSection section, String... values);

   b_2 deleteFeed(String feedId);

   d_2.b_2<Integer,BaseCardModel> getFeedPager(String category,
                                             String query,
                                             FeedModelConverter converter);

   b_2 updateFeed(String cardType, String content, String interactiveContent);

   /**
    * Load a page of feed items and map it to a paged assistant response.
    * @param startPosition page to load.
    * @return maybe emitting the paged response.
    */
   p<AssistantDataPagedResponse> getAssistantData(int startPosition);

}
