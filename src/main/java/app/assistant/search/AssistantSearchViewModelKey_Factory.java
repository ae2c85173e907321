/*
 * Dagger factory for the view model key string: get delegates to the static method, which throws
 * if the module's provider returns null.
 */
package app.assistant.search;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class AssistantSearchViewModelKey_Factory implements Factory<String> {
  @Override
  public String get() {
    return provideViewModelKey();
  }

  public static String provideViewModelKey() {
    return Preconditions.checkNotNullFromProvides(AssistantSearchViewModelKeyModule.provideViewModelKey());
  }
}
