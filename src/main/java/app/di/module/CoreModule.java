/*
 * Declares no bindings of its own; it pulls ApplicationContextModule2's bindings into the
 * singleton component, and OriginatingElement ties it to that class.
 */
package app.di.module;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@Module(
  includes = ApplicationContextModule2.class
)
@InstallIn(SingletonComponent.class)
@OriginatingElement(
  topLevelClass = ApplicationContextModule2.class
)
public final class CoreModule {
}
