/*
 * Application base class that builds the singleton AppComponent on demand. In onCreate it injects
 * the application subclass before running the platform's own startup.
 */
package app.consent;

import androidx.multidex.MultiDexApplication;

import com.weldatra.advodroid.WeldaTraApplication;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class GeneratedApplication extends MultiDexApplication implements GeneratedComponentManagerHolder {
  /**
   * The supplier runs only when the manager first needs the component, so AppComponent is first
   * built by the generatedComponent() call in onCreate.
   */
  public final ApplicationComponentManager componentManager = new ApplicationComponentManager(
      new ComponentSupplier() {
        @Override
        public Object get() {
          // Passes this application to ApplicationContextModule, which provides the application
          // context to the singleton bindings.
          return DaggerAppComponent.builder()
              .applicationContextModule(new ApplicationContextModule(GeneratedApplication.this))
              .build();
        }
      });

  @Override
  public final ApplicationComponentManager componentManager() {
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

   @Override
   public void onCreate() {
     ApplicationEntryPoint applicationEntryPoint = (ApplicationEntryPoint) generatedComponent();
     // The cast assumes this instance is a WeldaTraApplication.
     WeldaTraApplication _weldaTraApplication = UnsafeCasts.unsafeCast(this);
     // Injection happens before super.onCreate(). So by the time a subclass's own onCreate returns
     // from its super call, its injected fields are set.
     applicationEntryPoint.injectApplication(_weldaTraApplication);
     super.onCreate();
   }
}
