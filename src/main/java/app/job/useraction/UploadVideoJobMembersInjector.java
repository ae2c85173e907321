/*
 * Dagger members injector for UploadVideoJob. injectMembers resolves six providers and writes the
 * results into the job's public transient fields through the static setters a to f, one setter per
 * field. The job reads these fields throughout its upload and submit steps, so all six have to be
 * set before any of that work starts.
 */
package app.job.useraction;

import app.content.access.ContentAccessPolicy;
import app.network.request.ContentApi;
import app.network.request.SubmitService;
import app.assistant2.ChannelCache;
import app.client.core.data.upload.UploadContentRepository;
import com.weldatra.advodroid.cache.CacheManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class UploadVideoJobMembersInjector implements MembersInjector<UploadVideoJob> {
    private final Provider<ChannelCache> channelManagerProvider;

    private final Provider<ContentAccessPolicy> configurationReaderProvider;

    private final Provider<CacheManager> mCacheManagerProvider;

    private final Provider<ContentApi> mContentServiceProvider;

    private final Provider<UploadContentRepository> mJobRepositoryProvider;

    private final Provider<SubmitService> mSubmitContentServiceProvider;

    /**
     * The parameters follow the alphabetical order of the field names (channelManager,
     * configurationReader, mCacheManager, and so on), not the order in which UploadVideoJob
     * declares the fields, so positional callers must match this order.
     */
    public UploadVideoJobMembersInjector(Provider<ChannelCache> channelManagerProvider,
            Provider<ContentAccessPolicy> configurationReaderProvider,
            Provider<CacheManager> mCacheManagerProvider,
            Provider<ContentApi> mContentServiceProvider,
            Provider<UploadContentRepository> mJobRepositoryProvider,
            Provider<SubmitService> mSubmitContentServiceProvider) {
        this.channelManagerProvider = channelManagerProvider;
        this.configurationReaderProvider = configurationReaderProvider;
        this.mCacheManagerProvider = mCacheManagerProvider;
        this.mContentServiceProvider = mContentServiceProvider;
        this.mJobRepositoryProvider = mJobRepositoryProvider;
        this.mSubmitContentServiceProvider = mSubmitContentServiceProvider;
    }

    @Override
    public void injectMembers(UploadVideoJob instance) {
        // Each provider is asked once per call, and the setters run in the same order as the
        // constructor parameters. A provider that returns null leaves its field null without any
        // check.
        a(instance, channelManagerProvider.get());
        b(instance, configurationReaderProvider.get());
        c(instance, mCacheManagerProvider.get());
        d(instance, mContentServiceProvider.get());
        e(instance, mJobRepositoryProvider.get());
        f(instance, mSubmitContentServiceProvider.get());
    }

    @InjectedFieldSignature("com.weldatra.advodroid.job.useractions.UploadVideoJob.channelManager")
    public static void a(UploadVideoJob instance, ChannelCache channelManager) {
        instance.channelManager = channelManager;
    }

    @InjectedFieldSignature("com.weldatra.advodroid.job.useractions.UploadVideoJob.configurationReader")
    public static void b(UploadVideoJob instance, ContentAccessPolicy configurationReader) {
        instance.configurationReader = configurationReader;
    }

    @InjectedFieldSignature("com.weldatra.advodroid.job.useractions.UploadVideoJob.mCacheManager")
    public static void c(UploadVideoJob instance, CacheManager cacheManager) {
        instance.mCacheManager = cacheManager;
    }

    @InjectedFieldSignature("com.weldatra.advodroid.job.useractions.UploadVideoJob.mContentService")
    public static void d(UploadVideoJob instance, ContentApi contentService) {
        instance.mContentService = contentService;
    }

    @InjectedFieldSignature("com.weldatra.advodroid.job.useractions.UploadVideoJob.mJobRepository")
    public static void e(UploadVideoJob instance, UploadContentRepository jobRepository) {
        instance.mJobRepository = jobRepository;
    }

    @InjectedFieldSignature("com.weldatra.advodroid.job.useractions.UploadVideoJob.mSubmitContentService")
    public static void f(UploadVideoJob instance, SubmitService submitContentService) {
        instance.mSubmitContentService = submitContentService;
    }
}
