/*
 * Dagger factory whose get and static provideKey both return ChannelSelectionModule's view-model
 * key string, and which throws if that provider method returns null.
 */
package app.submit.channel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class ChannelSelectionModule_ProvideKeyFactory implements Factory<String> {
  @Override
  public String get() {
    return provideKey();
  }

  public static String provideKey() {
    return Preconditions.checkNotNullFromProvides(ChannelSelectionModule.provideViewModelKey());
  }
}
