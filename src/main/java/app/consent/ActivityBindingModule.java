/*
 * Dagger module that registers ActivityScopedComponent as a child subcomponent and hands out its
 * Builder wherever an ActivityComponentBuilder is needed.
 */
package app.consent;

import dagger.Binds;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.migration.DisableInstallInCheck;

@dagger.Module(
    subcomponents = ActivityScopedComponent.class
)
@DisableInstallInCheck
public interface ActivityBindingModule {
  @Binds
  ActivityComponentBuilder bindActivityComponentBuilder(
      ActivityScopedComponent.Builder builder);
}
