/*
 * Supplies the view model key string from ExploreViewModelKeyModule, and Dagger's check rejects a
 * null returned by the provides method.
 */
package app.assistant.explore.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class ExploreViewModelKeyFactory implements Factory<String> {
  @Override
  public String get() {
    return provideViewModelKey();
  }

  public static String provideViewModelKey() {
    return Preconditions.checkNotNullFromProvides(ExploreViewModelKeyModule.provideViewModelKey());
  }
}
