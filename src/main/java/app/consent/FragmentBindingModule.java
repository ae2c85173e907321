/*
 * Dagger module that makes FragmentScopedComponent a child of ActivityScopedComponent and binds
 * its Builder as the FragmentComponentBuilder.
 */
package app.consent;

import dagger.Binds;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.migration.DisableInstallInCheck;

@dagger.Module(
    subcomponents = FragmentScopedComponent.class
)
@DisableInstallInCheck
public interface FragmentBindingModule {
  @Binds
  FragmentComponentBuilder bindFragmentComponentBuilder(FragmentScopedComponent.Builder builder);
}
