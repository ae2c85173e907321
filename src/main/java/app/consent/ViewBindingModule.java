/*
 * Dagger module that makes ViewScopedComponent a child of ActivityScopedComponent and binds its
 * Builder as the ViewComponentBuilder.
 */
package app.consent;

import dagger.Binds;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.migration.DisableInstallInCheck;

@dagger.Module(
    subcomponents = ViewScopedComponent.class
)
@DisableInstallInCheck
public interface ViewBindingModule {
  @Binds
  ViewComponentBuilder bindViewComponentBuilder(ViewScopedComponent.Builder builder);
}
