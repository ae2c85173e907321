package app.assistant.data2;

import app.assistant.data.AssistantDataSource;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

@DaggerGenerated
public final class TodoBoundaryCallbackInjector implements MembersInjector<TodoBoundaryCallback> {
  /**
   * The signature string names the field this injector fills for the member injection.
   */
  @InjectedFieldSignature("com.weldatra.advodroid.assistantredux.data.TodoBoundaryCallback.mAssistantRepository")
  public static void injectAssistantRepository(TodoBoundaryCallback instance,
      AssistantDataSource assistantRepository) {
    instance.assistantRepository = assistantRepository;
  }
}
