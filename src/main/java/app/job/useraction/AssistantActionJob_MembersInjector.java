/*
 * Sets AssistantActionJob's service and data-source fields as a Dagger members injector, calling
 * get() once per provider on each injectMembers call.
 */
package app.job.useraction;

import app.network.request.AssistantApi;
import app.assistant.data.AssistantDataSource;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class AssistantActionJob_MembersInjector implements MembersInjector<AssistantActionJob> {
  /**
   * Stored providers are queried on each injection, so scoping in the binding decides whether
   * instances are shared.
   */
  private final Provider<AssistantApi> mAssistantServiceProvider;

  private final Provider<AssistantDataSource> assistantRepositoryProvider;

  public AssistantActionJob_MembersInjector(
      Provider<AssistantApi> mAssistantServiceProvider,
      Provider<AssistantDataSource> assistantRepositoryProvider) {
    this.mAssistantServiceProvider = mAssistantServiceProvider;
    this.assistantRepositoryProvider = assistantRepositoryProvider;
  }

  /**
   * The service is set before the repository; each setter writes its own field, so the order has
   * no effect on the job.
   */
  @Override
  public void injectMembers(AssistantActionJob instance) {
    injectAssistantService(instance, mAssistantServiceProvider.get());
    injectAssistantRepository(instance, assistantRepositoryProvider.get());
  }

  /**
   * Static setter for one field, callable by component code without an injector instance.
   */
  @InjectedFieldSignature("com.weldatra.advodroid.job.useractions.AssistantActionJob.mAssistantService")
  public static void injectAssistantService(
      AssistantActionJob instance, AssistantApi mAssistantService) {
    instance.assistantService = mAssistantService;
  }

  @InjectedFieldSignature("com.weldatra.advodroid.job.useractions.AssistantActionJob.mAssistantRepository")
  public static void injectAssistantRepository(
      AssistantActionJob instance, AssistantDataSource mAssistantRepository) {
    instance.assistantRepository = mAssistantRepository;
  }
}
