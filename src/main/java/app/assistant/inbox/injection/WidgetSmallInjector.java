package app.assistant.inbox.injection;

import com.weldatra.advodroid.assistantWidget.inbox.AssistantInboxWidgetSmall;

import app.assistant.data.AssistantDataSource;
import app.assistant2.ProgramManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

/**
 * Static setters that assign the repository and program manager onto an AssistantInboxWidgetSmall;
 * the two setters are independent and can run in either order.
 */
@DaggerGenerated
public final class WidgetSmallInjector implements MembersInjector<AssistantInboxWidgetSmall> {
  @InjectedFieldSignature("com.weldatra.advodroid.assistantWidget.inbox.AssistantInboxWidgetSmall.mAssistantRepository")
  public static void injectAssistantRepository(AssistantInboxWidgetSmall instance,
      AssistantDataSource assistantDataSource) {
    // Overwrites any earlier value; nothing here checks for null.
    instance.mAssistantRepository = assistantDataSource;
  }

  @InjectedFieldSignature("com.weldatra.advodroid.assistantWidget.inbox.AssistantInboxWidgetSmall.mProgramDataCacheManager")
  public static void injectProgramDataCacheManager(AssistantInboxWidgetSmall instance,
      ProgramManager programManager) {
    instance.mProgramDataCacheManager = programManager;
  }
}
