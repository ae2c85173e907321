/*
 * Supplies the UserProfileViewModel key string: get() calls the module's provider through the
 * static proxy and throws if it returns null.
 */
package app.userprofile.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class  UserProfileKeyFactory implements Factory<String> {
  @Override
  public String get() {
    return proxyProvideUserProfileKey();
  }

  public static String proxyProvideUserProfileKey() {
    return Preconditions.checkNotNullFromProvides(UserProfileKeyModule.provideUserProfileKey());
  }
}
