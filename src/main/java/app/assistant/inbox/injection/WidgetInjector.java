/*
 * Sets the single ProgramManager field of an AssistantInboxWidget. injectMembers takes a value
 * from the provider held since construction and passes it to a static setter that assigns the
 * field directly.
 */
package app.assistant.inbox.injection;

import com.weldatra.advodroid.assistantWidget.inbox.AssistantInboxWidget;

import app.assistant2.ProgramManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import javax.inject.Provider;

@DaggerGenerated
public final class WidgetInjector implements MembersInjector<AssistantInboxWidget> {
  private final Provider<ProgramManager> programManagerProvider;

  public WidgetInjector(Provider<ProgramManager> programManagerProvider) {
    this.programManagerProvider = programManagerProvider;
  }

  /**
   * Static counterpart of the constructor, typed as MembersInjector.
   */
  public static MembersInjector<AssistantInboxWidget> create(Provider<ProgramManager> programManagerProvider) {
    return new WidgetInjector(programManagerProvider);
  }

  @Override
  public void injectMembers(AssistantInboxWidget instance) {
    injectProgramDataCacheManager(instance, programManagerProvider.get());
  }

  @InjectedFieldSignature("com.weldatra.advodroid.assistantWidget.inbox.AssistantInboxWidget.mProgramDataCacheManager")
  public static void injectProgramDataCacheManager(AssistantInboxWidget instance,
      ProgramManager programManager) {
    // AssistantInboxWidget is imported from another package, so this direct write needs the field
    // to be public.
    instance.mProgramDataCacheManager = programManager;
  }
}
