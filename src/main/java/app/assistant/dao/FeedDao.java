package app.assistant.dao;

import androidx.lifecycle.LiveData;

import com.weldatra.advodroid.api.model.feed.Feed;

import app.consent.AppPreferences;

import org.apache.commons.lang3.StringUtils;

import java.util.List;
import androidx.paging.DataSource;

public abstract class FeedDao implements BaseDao2<Feed> {

  /**
   * Prunes stale feeds, then inserts the new ones. Each prune step is skipped when its argument
   * fails StringUtils.isNotBlank, and insertAll always runs, even for an empty list.
   */
  public void replaceFeeds(final List<Feed> feeds, String channelId, String oldestPostDate) {
    if (StringUtils.isNotBlank(oldestPostDate)) {
      // Pruning runs before the insert so that it cannot remove the feeds that were just written.
      clearFeedsBefore(oldestPostDate, AppPreferences.getCurrentAccountKey());
    }
    if (StringUtils.isNotBlank(channelId)) {
      deleteFeedsExcept(channelId, AppPreferences.getCurrentAccountKey());

    }
    insertAll(feeds);
  }

  public abstract void deleteFeedsByType(String contentType);

  public abstract void clearFeedsBefore(String oldestPostDate, String currentAccountKey);

  public abstract void deleteChannelFeeds(String channelId);

  public abstract void deleteAllFeeds();


  public abstract void deleteFeedsExcept(String channelId, String currentAccountKey);

  public abstract void deleteFeedsByIds(List<String> uidFeedToDelete);

  public abstract List<Feed> getFeedsByChannel(String channelId);

  public abstract LiveData<Feed> getFeedLive(String feedId);

  public abstract DataSource.Factory<Integer, Feed> queryPagedFeeds(String sortIndex, String accountManagerAccountDisplayName);


  /**
   * A feed type that passes StringUtils.isNotBlank selects a query by type. Otherwise the USERNAME value is passed
   * in its place, and both branches use the current account key.
   */
  public DataSource.Factory<Integer, Feed> getPagedFeeds(String feedType, String USERNAME) {

    if (StringUtils.isNotBlank(feedType)) {
      return queryPagedFeeds(
          feedType, AppPreferences.getCurrentAccountKey());
    } else {
      return queryPagedFeeds(USERNAME, AppPreferences.getCurrentAccountKey());
    }


  }

  public abstract void updateFeedStatus(String feedId, String feedStatus);


  public abstract void deleteFeed(String feedId);

  /**
   * Unlike getPagedFeeds, the fallback here is a user query, and both branches are scoped by the
   * program slug instead of the account key.
   */
  public DataSource.Factory<Integer, Feed> getPagedFeedsWithUser(String feedType,
      String userName) {
    if (StringUtils.isNotBlank(feedType)) {
      return queryPagedFeeds(
          feedType, AppPreferences.getCurrentAccountKey());
    } else {
      return queryPagedUserFeeds(userName,
          AppPreferences.getCurrentAccountKey());
    }
  }

  public abstract DataSource.Factory<Integer, Feed> queryPagedUserFeeds(String userName, String accountName);
}
