/*
 * Declares ViewModelScopedComponent as a subcomponent and binds its Builder as Hilt's
 * ViewModelComponentBuilder.
 */
package app.consent;

import dagger.Binds;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.migration.DisableInstallInCheck;

@dagger.Module(subcomponents = ViewModelScopedComponent.class)
@DisableInstallInCheck
public interface ViewModelBindingModule {
    @Binds
    ViewModelComponentBuilder bindViewModelBuilder(ViewModelScopedComponent.Builder builder);
}
