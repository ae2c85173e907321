/*
 * Dagger member injector for AllCommandsFragment. The interface method always throws. The fragment
 * is filled only by the static setter, which writes the given AssistantDataSource into the
 * fragment's commandsViewModel field.
 */
package app.assistant.search;

import com.weldatra.advodroid.assistantredux.search.AllCommandsFragment;

import app.assistant.data.AssistantDataSource;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

@DaggerGenerated
public final class AllCommandsFragment_MembersInjector implements MembersInjector<AllCommandsFragment> {
  @Override
  public void injectMembers(AllCommandsFragment instance) {
    // Injection goes through the static method below.
    throw new UnsupportedOperationException();
  }

  /**
   * The annotation records, as a fully qualified path, which field the static setter fills.
   */
  @InjectedFieldSignature("com.weldatra.advodroid.assistantredux.search.AllCommandsFragment.commandsViewModel")
  public static void injectAssistantRepository(AllCommandsFragment instance,
      AssistantDataSource assistantRepository) {
    instance.commandsViewModel = assistantRepository;
  }
}
