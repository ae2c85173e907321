/*
 * Supplies ActionThrottle by calling ConfigModule.provideSessionConfig, which returns
 * ActionThrottle.getInstance(), through a static helper.
 */
package app.di.module;

import app.programs.ActionThrottle;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class SessionConfigFactory implements Factory<ActionThrottle> {
  private final ConfigModule module;

  public SessionConfigFactory(ConfigModule module) {
    this.module = module;
  }

  @Override
  public ActionThrottle get() {
    // No dependencies are fetched; each call goes straight to the module.
    return proxyProvideSessionConfig(module);
  }

  public static ActionThrottle proxyProvideSessionConfig(ConfigModule instance) {
    // A null from getInstance() throws NullPointerException here instead of being injected.
    return Preconditions.checkNotNullFromProvides(instance.provideSessionConfig());
  }
}
