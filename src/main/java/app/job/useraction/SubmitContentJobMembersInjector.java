/*
 * Dagger members injector that gives SubmitContentJob its three transient collaborators: the
 * SubmitService that performs the upload, the CacheManager used to look up channel names for the
 * success message, and the ContentAccessPolicy passed into submitContent. injectMembers calls
 * get() on each provider in that order and assigns the result through a static setter. The setters
 * are plain writes to public fields and can be used one at a time.
 */
package app.job.useraction;

import com.weldatra.advodroid.cache.CacheManager;

import app.content.access.ContentAccessPolicy;
import app.network.request.SubmitService;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class SubmitContentJobMembersInjector implements MembersInjector<SubmitContentJob> {
  private final Provider<SubmitService> mSubmitContentServiceProvider;

  private final Provider<CacheManager> mCacheManagerProvider;

  private final Provider<ContentAccessPolicy> mConfigurationReaderProvider;

  public SubmitContentJobMembersInjector(Provider<SubmitService> mSubmitContentServiceProvider,
      Provider<CacheManager> mCacheManagerProvider,
      Provider<ContentAccessPolicy> mConfigurationReaderProvider) {
    this.mSubmitContentServiceProvider = mSubmitContentServiceProvider;
    this.mCacheManagerProvider = mCacheManagerProvider;
    this.mConfigurationReaderProvider = mConfigurationReaderProvider;
  }

  @Override
  public void injectMembers(SubmitContentJob instance) {
    // get() is called on every injection, so a restored job receives whatever the providers return
    // at that time; a provider that throws leaves the later fields null.
    injectSubmitContentService(instance, mSubmitContentServiceProvider.get());
    injectCacheManager(instance, mCacheManagerProvider.get());
    injectConfigurationReader(instance, mConfigurationReaderProvider.get());
  }

  @InjectedFieldSignature("com.weldatra.advodroid.job.useractions.SubmitContentJob.mSubmitContentService")
  public static void injectSubmitContentService(SubmitContentJob instance,
      SubmitService mSubmitContentService) {
    instance.submitContentService = mSubmitContentService;
  }

  @InjectedFieldSignature("com.weldatra.advodroid.job.useractions.SubmitContentJob.mCacheManager")
  public static void injectCacheManager(SubmitContentJob instance, CacheManager mCacheManager) {
    instance.cacheManager = mCacheManager;
  }

  @InjectedFieldSignature("com.weldatra.advodroid.job.useractions.SubmitContentJob.mConfigurationReader")
  public static void injectConfigurationReader(SubmitContentJob instance,
      ContentAccessPolicy mConfigurationReader) {
    instance.configurationReader = mConfigurationReader;
  }
}
