/*
 * Dagger module that makes ActivityRetainedScopedComponent a child of the component installing it
 * and binds its Builder as the ActivityRetainedComponentBuilder.
 */
package app.consent;

import dagger.Binds;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.migration.DisableInstallInCheck;

@dagger.Module(
    subcomponents = ActivityRetainedScopedComponent.class
)
@DisableInstallInCheck
public interface ActivityRetainedBindingModule {
  @Binds
  ActivityRetainedComponentBuilder bindActivityRetainedComponentBuilder(
      ActivityRetainedScopedComponent.Builder builder);
}
