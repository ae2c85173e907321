/*
 * Sets a NoteActivity's mFeedRepository from a FeedRepository provider. injectMembers asks the
 * provider once per call and passes the result to the static setter, which stores it on the
 * activity.
 */
package app.note.injection;

import com.weldatra.advodroid.note.NoteActivity;

import app.feed.FeedRepository;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class NoteActivityMembersInjector implements MembersInjector<NoteActivity> {
  private final Provider<FeedRepository> feedRepositoryProvider;

  public NoteActivityMembersInjector(Provider<FeedRepository> feedRepositoryProvider) {
    this.feedRepositoryProvider = feedRepositoryProvider;
  }

  @Override
  public void injectMembers(NoteActivity instance) {
    injectFeedRepository(instance, feedRepositoryProvider.get());
  }

  @InjectedFieldSignature("com.weldatra.advodroid.note.NoteActivity.mFeedRepository")
  public static void injectFeedRepository(NoteActivity instance, FeedRepository feedRepository) {
    // The field is typed as FeedRepositoryImpl, so the provided repository must be that class; any
    // other FeedRepository implementation throws ClassCastException here.
    instance.mFeedRepository = (app.feed.FeedRepositoryImpl) feedRepository;
  }
}
