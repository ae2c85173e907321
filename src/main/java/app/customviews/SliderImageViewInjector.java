/*
 * Sets the feed repository field of a SliderImageView from a provider held since construction;
 * injectMembers fetches the value and hands it to the static setter, which can also be called
 * directly.
 */
package app.customviews;

import com.weldatra.advodroid.customviews.SliderImageView;

import app.feed.FeedRepositoryImpl;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class  SliderImageViewInjector implements MembersInjector<SliderImageView> {
  @Override
  public void injectMembers(SliderImageView instance) {
    // A fresh get() on each call, so each injected view receives whatever the provider's binding
    // scope yields at that moment.
    injectFeedRepository(instance, feedRepositoryProvider.get());
  }

  @InjectedFieldSignature("com.weldatra.advodroid.customviews.SliderImageView.mFeedRepository")
  public static void injectFeedRepository(SliderImageView instance,
      FeedRepositoryImpl mFeedRepository) {
    instance.mFeedRepository = mFeedRepository;
  }

  private final Provider<FeedRepositoryImpl> feedRepositoryProvider;

  private SliderImageViewInjector(Provider<FeedRepositoryImpl> feedRepositoryProvider) {
    this.feedRepositoryProvider = feedRepositoryProvider;
  }
}
