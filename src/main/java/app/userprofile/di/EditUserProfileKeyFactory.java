/*
 * Supplies the EditUserProfileViewModel key string: get() delegates to the static proxy, which
 * calls the module's provider each time and throws if it returns null.
 */
package app.userprofile.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class  EditUserProfileKeyFactory implements Factory<String> {
  @Override
  public String get() {
    return proxyProvideEditUserProfileKey();
  }

  public static String proxyProvideEditUserProfileKey() {
    return Preconditions.checkNotNullFromProvides(EditUserProfileKeyModule.provideEditUserProfileKey());
  }
}
