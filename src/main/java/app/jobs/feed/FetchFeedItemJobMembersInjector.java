/*
 * Dagger members injector for FetchFeedItemJob: injectMembers takes a FeedRepository from its
 * provider and writes it into the job's public feedRepository field through the static setter, and
 * onRun then uses that field to fetch the item.
 */
package app.jobs.feed;

import app.feed.FeedRepository;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class FetchFeedItemJobMembersInjector implements MembersInjector<FetchFeedItemJob> {
  private final Provider<FeedRepository> mFeedRepositoryProvider;

  public FetchFeedItemJobMembersInjector(Provider<FeedRepository> mFeedRepositoryProvider) {
    this.mFeedRepositoryProvider = mFeedRepositoryProvider;
  }

  @Override
  public void injectMembers(FetchFeedItemJob instance) {
    // get() runs on every injection.
    injectFeedRepository(instance, mFeedRepositoryProvider.get());
  }

  @InjectedFieldSignature("com.weldatra.advodroid.job.misc.FetchFeedItemJob.mFeedRepository")
  public static void injectFeedRepository(FetchFeedItemJob instance,
      FeedRepository mFeedRepository) {
    instance.feedRepository = mFeedRepository;
  }
}
