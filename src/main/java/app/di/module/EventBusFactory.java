package app.di.module;

import app.programs.ActionThrottle;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Factory for the event throttle; the module hands out the process-wide ActionThrottle.
 */
@DaggerGenerated
public final class EventBusFactory implements Factory<ActionThrottle> {
  private final DatabaseModule module;

  public EventBusFactory(DatabaseModule module) {
    this.module = module;
  }

  @Override
  public ActionThrottle get() {
    return proxyProvideEventBus(module);
  }

  public static ActionThrottle proxyProvideEventBus(DatabaseModule instance) {
    // Null from provideEventBus throws here instead of returning null.
    return Preconditions.checkNotNullFromProvides(instance.provideEventBus());
  }
}
