/*
 * Dagger members injector that fills three fields of ExploreActivity from providers. injectMembers
 * asks each provider for an instance at call time, in the order channel repository, job manager
 * provider, error handler, and assigns it through a public static helper. The helpers write the
 * target fields directly, so those fields must be reachable from this package.
 */
package d.u.a.g1;

import com.weldatra.advodroid.explore.ExploreActivity;

import app.channel.ChannelRepository;
import app.network.error.ErrorHandler;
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
public final class ExploreActivity_MembersInjector implements MembersInjector<ExploreActivity> {
  // Providers are kept rather than instances, so each injectMembers call fetches again. A scoped
  // binding returns its shared object, and an unscoped one returns a new one.
  private final Provider<ChannelRepository> mChannelRepositoryProvider;

  private final Provider<AssistantJobManagerProvider> mApiJobManagerHandlerProvider;

  private final Provider<ErrorHandler> mErrorHandlerProvider;

  public ExploreActivity_MembersInjector(
      Provider<ChannelRepository> mChannelRepositoryProvider,
      Provider<AssistantJobManagerProvider> mApiJobManagerHandlerProvider,
      Provider<ErrorHandler> mErrorHandlerProvider) {
    this.mChannelRepositoryProvider = mChannelRepositoryProvider;
    this.mApiJobManagerHandlerProvider = mApiJobManagerHandlerProvider;
    this.mErrorHandlerProvider = mErrorHandlerProvider;
  }

  @Override
  public void injectMembers(ExploreActivity instance) {
    // Assignment order matches the field order above; each get() may construct its dependency
    // here.
    injectMChannelRepository(instance, mChannelRepositoryProvider.get());
    injectMApiJobManagerHandler(instance, mApiJobManagerHandlerProvider.get());
    injectMErrorHandler(instance, mErrorHandlerProvider.get());
  }

  @InjectedFieldSignature("com.weldatra.advodroid.explore.ExploreActivity.channelRepository")
  public static void injectMChannelRepository(ExploreActivity instance,
      ChannelRepository mChannelRepository) {
    instance.channelRepository = mChannelRepository;
  }

  @InjectedFieldSignature("com.weldatra.advodroid.explore.ExploreActivity.analyticsBus")
  public static void injectMApiJobManagerHandler(ExploreActivity instance,
      AssistantJobManagerProvider mApiJobManagerHandler) {
    // The AssistantJobManagerProvider instance goes into the field named analyticsBus, as the
    // signature annotation states.
    instance.analyticsBus = mApiJobManagerHandler;
  }

  @InjectedFieldSignature("com.weldatra.advodroid.explore.ExploreActivity.errorHandler")
  public static void injectMErrorHandler(ExploreActivity instance, ErrorHandler mErrorHandler) {
    instance.errorHandler = mErrorHandler;
  }
}
