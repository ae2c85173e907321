/*
 * Dagger members injector that fills eight fields of a BaseSubmissionHandler from providers handed
 * to its constructor. injectMembers takes one instance from each provider and passes it to the
 * matching static inject method, and each of those methods writes a single field. The static
 * methods can also be called on their own to set one field without building the injector. The
 * injector keeps only the providers and holds no reference to a handler once a call returns.
 */
package app.submitcontent.injector;

import com.weldatra.advodroid.cache.CacheManager;
import com.weldatra.advodroid.dataprovider.ApplicationDataBase;
import com.weldatra.advodroid.submitcontent.handler.BaseSubmissionHandler;

import app.assistant2.ChannelCache;
import app.content.access.ContentAccessPolicy;
import app.feed.FeedActions;
import app.network.request.SubmitService;
import app.programs.ActionThrottle;
import assistant.jobs.AssistantJobManagerProvider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
        "unchecked",
        "rawtypes",
        "KotlinInternal",
        "KotlinInternalInJava"
})
public final class BaseSubmissionHandlerMembersInjector implements MembersInjector<BaseSubmissionHandler> {
    // Each provider is final and set once in the constructor; providers are kept instead of
    // instances so that every handler injected triggers a fresh get().
    private final Provider<ApplicationDataBase> appDatabaseProvider;

    private final Provider<CacheManager> cacheManagerProvider;

    private final Provider<ChannelCache> channelManagerProvider;

    private final Provider<ContentAccessPolicy> configurationReaderProvider;

    private final Provider<FeedActions> feedsActionRepositoryProvider;

    private final Provider<AssistantJobManagerProvider> mApiJobManagerHandlerProvider;

    private final Provider<ActionThrottle> mEventQueueProvider;

    private final Provider<SubmitService> submitContentServiceProvider;

    // Only stores the providers; nothing is resolved until injectMembers runs, so building the
    // injector creates no dependency.
    public BaseSubmissionHandlerMembersInjector(Provider<ApplicationDataBase> appDatabaseProvider,
            Provider<CacheManager> cacheManagerProvider,
            Provider<ChannelCache> channelManagerProvider,
            Provider<ContentAccessPolicy> configurationReaderProvider,
            Provider<FeedActions> feedsActionRepositoryProvider,
            Provider<AssistantJobManagerProvider> mApiJobManagerHandlerProvider,
            Provider<ActionThrottle> mEventQueueProvider,
            Provider<SubmitService> submitContentServiceProvider) {
        this.appDatabaseProvider = appDatabaseProvider;
        this.cacheManagerProvider = cacheManagerProvider;
        this.channelManagerProvider = channelManagerProvider;
        this.configurationReaderProvider = configurationReaderProvider;
        this.feedsActionRepositoryProvider = feedsActionRepositoryProvider;
        this.mApiJobManagerHandlerProvider = mApiJobManagerHandlerProvider;
        this.mEventQueueProvider = mEventQueueProvider;
        this.submitContentServiceProvider = submitContentServiceProvider;
    }

    @Override
    public void injectMembers(BaseSubmissionHandler instance) {
        // Each get() runs right before its write, so a provider that throws leaves the fields
        // above it already set and the fields below it untouched.
        injectAppDatabase(instance, appDatabaseProvider.get());
        injectCacheManager(instance, cacheManagerProvider.get());
        injectChannelManager(instance, channelManagerProvider.get());
        injectConfigurationReader(instance, configurationReaderProvider.get());
        injectFeedsActionRepository(instance, feedsActionRepositoryProvider.get());
        injectApiJobManagerHandler(instance, mApiJobManagerHandlerProvider.get());
        injectEventQueue(instance, mEventQueueProvider.get());
        // No injected field is read during injection, so the order of the writes creates no
        // dependency between fields.
        injectSubmitContentService(instance, submitContentServiceProvider.get());
    }

    // The signature string names the fully qualified field this method writes, in the handler's
    // package rather than this one.
    @InjectedFieldSignature("com.weldatra.advodroid.submitcontent.handler.BaseSubmissionHandler.appDatabase")

    public static void injectAppDatabase(BaseSubmissionHandler instance,
            ApplicationDataBase appDatabase) {
        // Assigning from another package compiles only while BaseSubmissionHandler.appDatabase is
        // public; the same holds for every field written below.
        instance.appDatabase = appDatabase;
    }

    @InjectedFieldSignature("com.weldatra.advodroid.submitcontent.handler.BaseSubmissionHandler.cacheManager")

    public static void injectCacheManager(BaseSubmissionHandler instance,
            CacheManager cacheManager) {
        instance.cacheManager = cacheManager;
    }

    @InjectedFieldSignature("com.weldatra.advodroid.submitcontent.handler.BaseSubmissionHandler.channelManager")

    public static void injectChannelManager(BaseSubmissionHandler instance,
            ChannelCache channelManager) {
        instance.channelManager = channelManager;
    }

    @InjectedFieldSignature("com.weldatra.advodroid.submitcontent.handler.BaseSubmissionHandler.configurationReader")

    public static void injectConfigurationReader(BaseSubmissionHandler instance,
            ContentAccessPolicy configurationReader) {
        instance.configurationReader = configurationReader;
    }

    @InjectedFieldSignature("com.weldatra.advodroid.submitcontent.handler.BaseSubmissionHandler.feedsActionRepository")

    public static void injectFeedsActionRepository(BaseSubmissionHandler instance,
            FeedActions feedsActionRepository) {
        instance.feedsActionRepository = feedsActionRepository;
    }

    @InjectedFieldSignature("com.weldatra.advodroid.submitcontent.handler.BaseSubmissionHandler.mApiJobManagerHandler")

    public static void injectApiJobManagerHandler(BaseSubmissionHandler instance,
            AssistantJobManagerProvider apiJobManagerHandler) {
        instance.mApiJobManagerHandler = apiJobManagerHandler;
    }

    @InjectedFieldSignature("com.weldatra.advodroid.submitcontent.handler.BaseSubmissionHandler.mEventQueue")

    public static void injectEventQueue(BaseSubmissionHandler instance,
            ActionThrottle eventQueue) {
        instance.mEventQueue = eventQueue;
    }

    @InjectedFieldSignature("com.weldatra.advodroid.submitcontent.handler.BaseSubmissionHandler.submitContentService")

    public static void injectSubmitContentService(BaseSubmissionHandler instance,
            SubmitService submitContentService) {
        instance.submitContentService = submitContentService;
    }
}
