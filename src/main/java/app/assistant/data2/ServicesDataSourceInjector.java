/*
 * Member injector that sets ServicesDataSource's assistant repository from a provider.
 * injectMembers takes a value from the provider on each call and passes it to the static setter,
 * which callers can also use directly with a ready instance.
 */
package app.assistant.data2;

import app.assistant.data.AssistantDataSource;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import javax.inject.Provider;

@DaggerGenerated
public final class ServicesDataSourceInjector implements MembersInjector<ServicesDataSource> {
  private final Provider<AssistantDataSource> assistantRepositoryProvider;

  public ServicesDataSourceInjector(Provider<AssistantDataSource> assistantRepositoryProvider) {
    this.assistantRepositoryProvider = assistantRepositoryProvider;
  }

  public static MembersInjector<ServicesDataSource> create(Provider<AssistantDataSource> assistantRepositoryProvider) {
    return new ServicesDataSourceInjector(assistantRepositoryProvider);
  }

  @Override
  public void injectMembers(ServicesDataSource instance) {
    // The provider is asked once per injection, so sharing depends on how it is bound.
    injectAssistantRepository(instance, assistantRepositoryProvider.get());
  }

  @InjectedFieldSignature("com.weldatra.advodroid.assistantredux.data.AssistantServicesPageKeyedDataSource.mAssistantRepository")
  public static void injectAssistantRepository(ServicesDataSource instance,
      AssistantDataSource assistantRepository) {
    instance.assistantRepository = assistantRepository;
  }
}
