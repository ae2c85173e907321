/*
 * Dagger members injector that fills five dependency fields of an ImageUploadJob. The constructor
 * keeps one Provider per dependency. injectMembers asks each provider for an instance with get()
 * and hands it to the matching static setter, in the order cache manager, job repository, content
 * service, profile API, submit service. The static setters can also be called on their own to set
 * one field without the providers. The injector holds no other state, so one instance can serve
 * many jobs.
 */
package app.job.useraction;

import com.weldatra.advodroid.cache.CacheManager;

import app.client.core.data.upload.UploadContentRepository;
import app.network.request.ContentApi;
import app.network.request.ProfileApi;
import app.network.request.SubmitService;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class ImageUploadHelperMembersInjector implements MembersInjector<ImageUploadJob> {
  /**
   * Providers are kept instead of resolved values, so get() is called again on every injection;
   * whether that yields a new object depends on how each binding is scoped.
   */
  private final Provider<CacheManager> mCacheManagerProvider;

  private final Provider<UploadContentRepository> mJobRepositoryProvider;

  private final Provider<ContentApi> mContentServiceProvider;

  private final Provider<ProfileApi> mUserActionServiceProvider;

  private final Provider<SubmitService> mSubmitContentServiceProvider;

  public ImageUploadHelperMembersInjector(Provider<CacheManager> mCacheManagerProvider,
      Provider<UploadContentRepository> mJobRepositoryProvider,
      Provider<ContentApi> mContentServiceProvider,
      Provider<ProfileApi> mUserActionServiceProvider,
      Provider<SubmitService> mSubmitContentServiceProvider) {
    this.mCacheManagerProvider = mCacheManagerProvider;
    this.mJobRepositoryProvider = mJobRepositoryProvider;
    this.mContentServiceProvider = mContentServiceProvider;
    this.mUserActionServiceProvider = mUserActionServiceProvider;
    this.mSubmitContentServiceProvider = mSubmitContentServiceProvider;
  }

  @Override
  public void injectMembers(ImageUploadJob instance) {
    // Each setter runs only after its provider's get() returns; if one get() throws, the fields
    // after it stay unset.
    injectCacheManager(instance, mCacheManagerProvider.get());
    injectJobRepository(instance, mJobRepositoryProvider.get());
    injectContentService(instance, mContentServiceProvider.get());
    injectUserActionService(instance, mUserActionServiceProvider.get());
    injectSubmitContentService(instance, mSubmitContentServiceProvider.get());
  }

  @InjectedFieldSignature("com.weldatra.advodroid.job.useractions.ImageUploadHelper.mCacheManager")
  public static void injectCacheManager(ImageUploadJob instance, CacheManager mCacheManager) {
    instance.mCacheManager = mCacheManager;
  }

  @InjectedFieldSignature("com.weldatra.advodroid.job.useractions.ImageUploadHelper.mJobRepository")
  public static void injectJobRepository(ImageUploadJob instance,
      UploadContentRepository mJobRepository) {
    instance.mJobRepository = mJobRepository;
  }

  @InjectedFieldSignature("com.weldatra.advodroid.job.useractions.ImageUploadHelper.mContentService")
  public static void injectContentService(ImageUploadJob instance, ContentApi mContentService) {
    instance.mContentService = mContentService;
  }

  @InjectedFieldSignature("com.weldatra.advodroid.job.useractions.ImageUploadHelper.mUserActionService")
  public static void injectUserActionService(ImageUploadJob instance,
      ProfileApi mUserActionService) {
    // The ProfileApi value is stored in the job's contentRepository field.
    instance.contentRepository = mUserActionService;
  }

  @InjectedFieldSignature("com.weldatra.advodroid.job.useractions.ImageUploadHelper.mSubmitContentService")
  public static void injectSubmitContentService(ImageUploadJob instance,
      SubmitService mSubmitContentService) {
    instance.mSubmitContentService = mSubmitContentService;
  }
}
