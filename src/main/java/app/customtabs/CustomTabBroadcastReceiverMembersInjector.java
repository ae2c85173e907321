/*
 * Sets five fields of a CustomTabBroadcastReceiver from Dagger providers. The constructor keeps
 * one Provider per dependency. injectMembers takes a value from each provider and passes it to a
 * static setter, which writes one field on the receiver. The static setters can also be called on
 * their own. Several of them write a field whose name differs from the method name, as the
 * InjectedFieldSignature on each records.
 */
package app.customtabs;

import com.weldatra.advodroid.cache.CacheManager;
import com.weldatra.advodroid.customtabs.CustomTabBroadcastReceiver;

import app.feed.FeedRepository;
import assistant.jobs.AssistantJobManagerProvider;
import app.programs.ActionThrottle;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;
import io.reactivex.disposables.CompositeDisposable;

@DaggerGenerated
public final class CustomTabBroadcastReceiverMembersInjector implements MembersInjector<CustomTabBroadcastReceiver> {
  /**
   * Supplies the value stored in the receiver's dispatcher field, not in a field named after the
   * job manager.
   */
  private final Provider<AssistantJobManagerProvider> mApiJobManagerHandlerProvider;

  private final Provider<CacheManager> mCacheManagerProvider;

  private final Provider<ActionThrottle> mEventQueueProvider;

  private final Provider<FeedRepository> mFeedRepositoryProvider;

  private final Provider<CompositeDisposable> mGlobalCompositeDisposableProvider;

  public CustomTabBroadcastReceiverMembersInjector(
      Provider<AssistantJobManagerProvider> mApiJobManagerHandlerProvider,
      Provider<CacheManager> mCacheManagerProvider, Provider<ActionThrottle> mEventQueueProvider,
      Provider<FeedRepository> mFeedRepositoryProvider,
      Provider<CompositeDisposable> mGlobalCompositeDisposableProvider) {
    this.mApiJobManagerHandlerProvider = mApiJobManagerHandlerProvider;
    this.mCacheManagerProvider = mCacheManagerProvider;
    this.mEventQueueProvider = mEventQueueProvider;
    this.mFeedRepositoryProvider = mFeedRepositoryProvider;
    this.mGlobalCompositeDisposableProvider = mGlobalCompositeDisposableProvider;
  }

  /**
   * Calls get() on every provider once per call, in the order the setters run, so a provider that
   * builds new objects gives each receiver its own instance. The receiver's fields stay unset
   * until this runs.
   */
  @Override
  public void injectMembers(CustomTabBroadcastReceiver instance) {
    injectApiJobManagerHandler(instance, mApiJobManagerHandlerProvider.get());
    injectCacheManager(instance, mCacheManagerProvider.get());
    injectEventQueue(instance, mEventQueueProvider.get());
    injectFeedRepository(instance, mFeedRepositoryProvider.get());
    injectGlobalCompositeDisposable(instance, mGlobalCompositeDisposableProvider.get());
  }

  @InjectedFieldSignature("com.weldatra.advodroid.customtabs.CustomTabBroadcastReceiver.dispatcher")
  public static void injectApiJobManagerHandler(CustomTabBroadcastReceiver instance,
      AssistantJobManagerProvider mApiJobManagerHandler) {
    instance.dispatcher = mApiJobManagerHandler;
  }

  @InjectedFieldSignature("com.weldatra.advodroid.customtabs.CustomTabBroadcastReceiver.cacheManager")
  public static void injectCacheManager(CustomTabBroadcastReceiver instance,
      CacheManager mCacheManager) {
    instance.cacheManager = mCacheManager;
  }

  /**
   * Writes the featureGate field; the ActionThrottle value goes there even though the method is
   * named for an event queue.
   */
  @InjectedFieldSignature("com.weldatra.advodroid.customtabs.CustomTabBroadcastReceiver.featureGate")
  public static void injectEventQueue(CustomTabBroadcastReceiver instance,
      ActionThrottle mEventQueue) {
    instance.featureGate = mEventQueue;
  }

  /**
   * Writes the feedAnalytics field with the FeedRepository value.
   */
  @InjectedFieldSignature("com.weldatra.advodroid.customtabs.CustomTabBroadcastReceiver.feedAnalytics")
  public static void injectFeedRepository(CustomTabBroadcastReceiver instance,
      FeedRepository mFeedRepository) {
    instance.feedAnalytics = mFeedRepository;
  }

  /**
   * Writes the disposables field with the CompositeDisposable from the provider.
   */
  @InjectedFieldSignature("com.weldatra.advodroid.customtabs.CustomTabBroadcastReceiver.disposables")
  public static void injectGlobalCompositeDisposable(CustomTabBroadcastReceiver instance,
      CompositeDisposable mGlobalCompositeDisposable) {
    instance.disposables = mGlobalCompositeDisposable;
  }
}
