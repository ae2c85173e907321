/*
 * Fills the data-source and ProgramManager fields of an AssistantInboxWidgetSmall. injectMembers
 * fetches one value from each stored provider, the data source first, and passes each value to its
 * own static setter. Because the setters are static and take the instance, a single field can also
 * be set outside injectMembers.
 */
package app.assistant.inbox.injection;

import com.weldatra.advodroid.assistantWidget.inbox.AssistantInboxWidgetSmall;

import app.assistant.data.AssistantDataSource;
import app.assistant2.ProgramManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import javax.inject.Provider;

@DaggerGenerated
public final class WidgetSmallInjector implements MembersInjector<AssistantInboxWidgetSmall> {
  /**
   * The providers are held for the injector's lifetime, and each get call happens inside
   * injectMembers rather than at construction.
   */
  private final Provider<AssistantDataSource> assistantDataSourceProvider;
  private final Provider<ProgramManager> programManagerProvider;

  public WidgetSmallInjector(Provider<AssistantDataSource> assistantDataSourceProvider, Provider<ProgramManager> programManagerProvider) {
    this.assistantDataSourceProvider = assistantDataSourceProvider;
    this.programManagerProvider = programManagerProvider;
  }

  public static MembersInjector<AssistantInboxWidgetSmall> create(Provider<AssistantDataSource> assistantDataSourceProvider, Provider<ProgramManager> programManagerProvider) {
    return new WidgetSmallInjector(assistantDataSourceProvider, programManagerProvider);
  }

  @Override
  public void injectMembers(AssistantInboxWidgetSmall instance) {
    // Neither setter reads the other field, so the data-source-first order does not change the
    // result.
    injectAssistantRepository(instance, assistantDataSourceProvider.get());
    injectProgramDataCacheManager(instance, programManagerProvider.get());
  }

  @InjectedFieldSignature("com.weldatra.advodroid.assistantWidget.inbox.AssistantInboxWidgetSmall.mAssistantRepository")
  public static void injectAssistantRepository(AssistantInboxWidgetSmall instance,
      AssistantDataSource assistantDataSource) {
    // The widget class lives in another package, so this assignment needs a public field.
    instance.mAssistantRepository = assistantDataSource;
  }

  @InjectedFieldSignature("com.weldatra.advodroid.assistantWidget.inbox.AssistantInboxWidgetSmall.mProgramDataCacheManager")
  public static void injectProgramDataCacheManager(AssistantInboxWidgetSmall instance,
      ProgramManager programManager) {
    // Plain field write that replaces any earlier value on each injectMembers call.
    instance.mProgramDataCacheManager = programManager;
  }
}
