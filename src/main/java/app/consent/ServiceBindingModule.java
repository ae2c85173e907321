/*
 * Dagger module that makes ServiceScopedComponent a child of AppComponent and binds its Builder as
 * the ServiceComponentBuilder.
 */
package app.consent;

import dagger.Binds;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.migration.DisableInstallInCheck;

@dagger.Module(
    subcomponents = ServiceScopedComponent.class
)
@DisableInstallInCheck
public interface ServiceBindingModule {
  @Binds
  ServiceComponentBuilder bindServiceComponentBuilder(ServiceScopedComponent.Builder builder);
}
