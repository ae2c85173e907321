package app.assistant.data2;

import app.assistant.data.AssistantDataSource;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import javax.inject.Provider;

@DaggerGenerated
public final class TodoBoundaryCallbackInjector implements MembersInjector<TodoBoundaryCallback> {
  private final Provider<AssistantDataSource> assistantRepositoryProvider;

  public TodoBoundaryCallbackInjector(Provider<AssistantDataSource> assistantRepositoryProvider) {
    this.assistantRepositoryProvider = assistantRepositoryProvider;
  }

  public static MembersInjector<TodoBoundaryCallback> create(Provider<AssistantDataSource> assistantRepositoryProvider) {
    return new TodoBoundaryCallbackInjector(assistantRepositoryProvider);
  }

  @Override
  public void injectMembers(TodoBoundaryCallback instance) {
    // The provider is asked once per injection, so sharing depends on how it is bound.
    injectAssistantRepository(instance, assistantRepositoryProvider.get());
  }

  @InjectedFieldSignature("com.weldatra.advodroid.assistantredux.data.TodoBoundaryCallback.mAssistantRepository")
  public static void injectAssistantRepository(TodoBoundaryCallback instance,
      AssistantDataSource assistantRepository) {
    instance.assistantRepository = assistantRepository;
  }
}
