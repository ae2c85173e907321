/*
 * Fills two fields of an AssistantInboxWidgetFactory from the providers given at construction.
 * injectMembers asks each provider for a value, the drawable factory first and then the data
 * source, and hands each value to a static setter that writes it straight into the instance. The
 * static setters take the instance as a parameter, so they can also set one field without a
 * provider or an injector.
 */
package app.assistant.inbox.injection;

import app.assistant.data.AssistantDataSource;

import app.ui.widget.DrawableFactory;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import javax.inject.Provider;

@DaggerGenerated
public final class DataProviderInjector implements MembersInjector<AssistantInboxWidgetFactory> {
  /**
   * Both providers are kept for the injector's lifetime, and get is called on each once per
   * injectMembers call.
   */
  private final Provider<DrawableFactory> drawableFactoryProvider;
  private final Provider<AssistantDataSource> assistantDataSourceProvider;

  public DataProviderInjector(Provider<DrawableFactory> drawableFactoryProvider, Provider<AssistantDataSource> assistantDataSourceProvider) {
    this.drawableFactoryProvider = drawableFactoryProvider;
    this.assistantDataSourceProvider = assistantDataSourceProvider;
  }

  /**
   * Static counterpart of the constructor that returns the injector typed as its MembersInjector
   * interface.
   */
  public static MembersInjector<AssistantInboxWidgetFactory> create(Provider<DrawableFactory> drawableFactoryProvider, Provider<AssistantDataSource> assistantDataSourceProvider) {
    return new DataProviderInjector(drawableFactoryProvider, assistantDataSourceProvider);
  }

  @Override
  public void injectMembers(AssistantInboxWidgetFactory instance) {
    injectDrawableFactory(instance, drawableFactoryProvider.get());
    injectAssistantRepository(instance, assistantDataSourceProvider.get());
  }

  @InjectedFieldSignature("com.weldatra.advodroid.assistantWidget.inbox.AssistantInboxDataProvider.inboxRepository")
  public static void injectDrawableFactory(AssistantInboxWidgetFactory instance, DrawableFactory drawableFactory) {
    // The drawable factory value is stored in the instance's inboxRepository field.
    instance.inboxRepository = drawableFactory;
  }

  @InjectedFieldSignature("com.weldatra.advodroid.assistantWidget.inbox.AssistantInboxDataProvider.mAssistantRepository")
  public static void injectAssistantRepository(AssistantInboxWidgetFactory instance,
      AssistantDataSource assistantDataSource) {
    instance.mAssistantRepository = assistantDataSource;
  }
}
