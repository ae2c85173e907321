/*
 * Member injector that fills AssistantDataSourceFactory's repository field from a provider.
 * injectMembers takes a value from the provider on each call and passes it to the static setter.
 * Callers that already hold a repository can also call that setter directly.
 */
package app.assistant.data2;

import app.assistant.data.AssistantDataSource;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import javax.inject.Provider;

@DaggerGenerated
public final class AssistantDataSourceFactoryInjector implements MembersInjector<AssistantDataSourceFactory> {
  private final Provider<AssistantDataSource> assistantRepositoryProvider;

  public AssistantDataSourceFactoryInjector(Provider<AssistantDataSource> assistantRepositoryProvider) {
    this.assistantRepositoryProvider = assistantRepositoryProvider;
  }

  public static MembersInjector<AssistantDataSourceFactory> create(Provider<AssistantDataSource> assistantRepositoryProvider) {
    return new AssistantDataSourceFactoryInjector(assistantRepositoryProvider);
  }

  @Override
  public void injectMembers(AssistantDataSourceFactory instance) {
    // The provider is queried once per injection, so whether instances are shared depends on its
    // binding.
    injectAssistantRepository(instance, assistantRepositoryProvider.get());
  }

  @InjectedFieldSignature("com.weldatra.advodroid.assistantredux.data.AssistantDataSourceFactory.mAssistantRepository")
  public static void injectAssistantRepository(AssistantDataSourceFactory instance,
      AssistantDataSource assistantRepository) {
    instance.assistantRepository = assistantRepository;
  }
}
