/*
 * Supplies DrawableFactory by calling ConfigModule.provideTracker through a static helper; no
 * other dependency is needed.
 */
package app.di.module;

import app.ui.widget.DrawableFactory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class TrackerFactory implements Factory<DrawableFactory> {
  private final ConfigModule module;

  public TrackerFactory(ConfigModule module) {
    this.module = module;
  }

  @Override
  public DrawableFactory get() {
    // The module method is unscoped and builds a new DrawableFactory, so each call returns a
    // distinct instance.
    return proxyProvideTracker(module);
  }

  public static DrawableFactory proxyProvideTracker(ConfigModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideTracker());
  }
}
