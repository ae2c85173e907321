/*
 * Root singleton component, built once per process by GeneratedApplication. It holds the app-wide
 * cache, config, core, database and repository bindings. It is the parent of the activity-retained
 * and service subcomponents, and through ApplicationEntryPoint it injects the application object
 * itself.
 */
package app.consent;

import app.di.AppEntryPoint;
import app.di.module.CacheModule;
import app.di.module.ConfigModule;
import app.di.module.CoreModule;
import app.di.module.DatabaseModule;
import app.di.module.RepositoryModule;

import dagger.Component;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Singleton;

/**
 * ApplicationContextModule takes the application in its constructor, so it must be given to the
 * builder explicitly, as GeneratedApplication does. The two binding modules attach the child
 * subcomponents.
 */
@Component(
    modules = {
        ApplicationContextModule.class,
        CacheModule.class,
        ConfigModule.class,
        CoreModule.class,
        DatabaseModule.class,
        ActivityRetainedBindingModule.class,
        ServiceBindingModule.class,
        RepositoryModule.class
    }
)
@Singleton
public abstract class AppComponent implements ApplicationEntryPoint,
    AppEntryPoint,
    HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
    ServiceComponentManager.ServiceComponentBuilderEntryPoint,
    SingletonComponent,
    GeneratedComponent {
}
