package app.assistant.data2;

import app.assistant.data.AssistantDataSource;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

/**
 * Sets the injected assistantRepository on a ServicesDataSource.
 */
@DaggerGenerated
public final class ServicesDataSourceInjector implements MembersInjector<ServicesDataSource> {
  /**
   * The signature string names the field this injector fills.
   */
  @InjectedFieldSignature("com.weldatra.advodroid.assistantredux.data.AssistantServicesPageKeyedDataSource.mAssistantRepository")
  public static void injectAssistantRepository(ServicesDataSource instance,
      AssistantDataSource assistantRepository) {
    // Plain field assignment; the field must stay public for this injector.
    instance.assistantRepository = assistantRepository;
  }
}
