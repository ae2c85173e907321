package app.assistant.inbox.injection;

import app.assistant.data.AssistantDataSource;

import app.ui.widget.DrawableFactory;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

/**
 * Static setters that assign injected dependencies onto an AssistantInboxWidgetFactory; each
 * writes straight to a field, so the field must stay accessible from this package.
 */
@DaggerGenerated
public final class DataProviderInjector implements MembersInjector<AssistantInboxWidgetFactory> {
  @InjectedFieldSignature("com.weldatra.advodroid.assistantWidget.inbox.AssistantInboxDataProvider.inboxRepository")
  public static void injectDrawableFactory(AssistantInboxWidgetFactory instance, DrawableFactory drawableFactory) {
    // The drawable factory lands in inboxRepository, not in a field named for it.
    instance.inboxRepository = drawableFactory;
  }

  @InjectedFieldSignature("com.weldatra.advodroid.assistantWidget.inbox.AssistantInboxDataProvider.mAssistantRepository")
  public static void injectAssistantRepository(AssistantInboxWidgetFactory instance,
      AssistantDataSource assistantDataSource) {
    instance.mAssistantRepository = assistantDataSource;
  }
}
