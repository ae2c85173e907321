/*
 * Supplies RestrictionsMonitor by calling DatabaseModule.providePrefs through a static helper with
 * the same name; it needs no other dependency.
 */
package app.di.module;

import app.restrictions.RestrictionsMonitor;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class PrefsFactory implements Factory<RestrictionsMonitor> {
  private final DatabaseModule module;

  public PrefsFactory(DatabaseModule module) {
    this.module = module;
  }

  @Override
  public RestrictionsMonitor get() {
    // Each call reaches the module, which builds a new monitor each time.
    return providePrefs(module);
  }

  public static RestrictionsMonitor providePrefs(DatabaseModule instance) {
    // A null monitor throws NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.providePrefs());
  }
}
