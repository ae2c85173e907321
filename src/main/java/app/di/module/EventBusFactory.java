/*
 * Supplies the EventBus by calling DatabaseModule.provideEventBus through a static helper; it
 * needs no other dependency.
 */
package app.di.module;

import org.greenrobot.eventbus.EventBus;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class EventBusFactory implements Factory<EventBus> {
  private final DatabaseModule module;

  public EventBusFactory(DatabaseModule module) {
    this.module = module;
  }

  @Override
  public EventBus get() {
    // Each call asks the module again, and the module builds a new bus each time, so only the
    // component's scope keeps one bus.
    return proxyProvideEventBus(module);
  }

  public static EventBus proxyProvideEventBus(DatabaseModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideEventBus());
  }
}
