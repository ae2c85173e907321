/*
 * Sets the feedRepository field of a FeedWebViewActivity through one static setter. The setter
 * takes the concrete FeedRepositoryImpl type, and the field must be public because the activity
 * sits in another package.
 */
package app.di.activity;

import com.weldatra.advodroid.activity.FeedWebViewActivity;

import app.feed.FeedRepositoryImpl;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

@DaggerGenerated
public final class FeedWebViewInjector implements MembersInjector<FeedWebViewActivity> {
  @Override
  public void injectMembers(FeedWebViewActivity instance) {
    // Fields are set through the static methods below.
  }

  @InjectedFieldSignature("com.weldatra.advodroid.activity.FeedWebViewActivity.feedRepository")
  public static void injectFeedRepository(FeedWebViewActivity instance,
      FeedRepositoryImpl feedRepository) {
    instance.feedRepository = feedRepository;
  }
}
