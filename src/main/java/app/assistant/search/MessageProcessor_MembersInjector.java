/*
 * Dagger member injector for MessageProcessor. The interface method always throws, so the
 * ProgramManager is set only through the static setter, which assigns it to
 * mProgramDataCacheManager.
 */
package app.assistant.search;

import app.assistant2.ProgramManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

@DaggerGenerated
public final class MessageProcessor_MembersInjector implements MembersInjector<MessageProcessor> {
  @Override
  public void injectMembers(MessageProcessor instance) {
    // Injection goes through the static method below.
    throw new UnsupportedOperationException();
  }

  /**
   * The annotation names, by its fully qualified path, the field the setter fills.
   */
  @InjectedFieldSignature("com.weldatra.advodroid.assistantredux.search.MessageProcessor.mProgramDataCacheManager")
  public static void injectMProgramDataCacheManager(MessageProcessor instance,
      ProgramManager programDataCacheManager) {
    instance.mProgramDataCacheManager = programDataCacheManager;
  }
}
