/*
 * Binds two helpers: a single ActionThrottle taken from its own static accessor, and a
 * DrawableFactory built anew for each request.
 */
package app.di.module;

import app.ui.widget.DrawableFactory;
import app.programs.ActionThrottle;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import javax.inject.Singleton;

@Module
@InstallIn(SingletonComponent.class)
public class ConfigModule {

    @Provides
    @Singleton
    public ActionThrottle provideSessionConfig() {
        // @Singleton makes the component keep the first returned instance, so getInstance() is
        // reached once per component.
        return ActionThrottle.getInstance();
    }

    @Provides
    public DrawableFactory provideTracker() {
        return new DrawableFactory();
    }
}
