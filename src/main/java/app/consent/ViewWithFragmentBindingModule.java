/*
 * Declares ViewWithFragmentSubcomponent as a subcomponent and binds its Builder as Hilt's
 * ViewWithFragmentComponentBuilder, without needing InstallIn.
 */
package app.consent;

import dagger.Binds;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.migration.DisableInstallInCheck;

@dagger.Module(subcomponents = ViewWithFragmentSubcomponent.class)
@DisableInstallInCheck
public interface ViewWithFragmentBindingModule {
    @Binds
    ViewWithFragmentComponentBuilder bindViewWithFragmentBuilder(ViewWithFragmentSubcomponent.Builder builder);
}
