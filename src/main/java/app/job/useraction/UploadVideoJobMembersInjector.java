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

/**
 * Field injector for UploadVideoJob; each letter method sets the single field named in its
 * signature, a through f.
 */
@DaggerGenerated
public final class UploadVideoJobMembersInjector implements MembersInjector<UploadVideoJob> {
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
