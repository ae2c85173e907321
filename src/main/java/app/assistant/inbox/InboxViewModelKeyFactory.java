/*
 * Supplies the inbox view-model key by delegating to InboxViewModelKeyModule.provideKey and
 * checking that the result is not null; get() and the static method return the same string.
 */
package app.assistant.inbox;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class InboxViewModelKeyFactory implements Factory<String> {
  @Override
  public String get() {
    return provideKey();
  }

  public static String provideKey() {
    return Preconditions.checkNotNullFromProvides(InboxViewModelKeyModule.provideKey());
  }
}
