/*
 * Base class for LoginBootStrapActivity that connects it to Hilt's activity component and reports
 * its lifecycle to New Relic. The constructor registers a context listener, and once the activity
 * has a context, injectMembers casts the component to LoginBootStrapComponent and injects the
 * concrete activity, with a flag so this runs at most once. The component manager is created
 * lazily under double-checked locking. The default ViewModel factory is wrapped by Hilt's activity
 * factory, and onStart and onStop call super before notifying New Relic's application state
 * monitor.
 */
package app.login;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.newrelic.agent.android.api.v2.TraceFieldInterface;
import com.newrelic.agent.android.background.ApplicationStateMonitor;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.tracing.Trace;
import com.weldatra.advodroid.login.LoginBootStrapActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

@Instrumented
public abstract class BootStrapActivityBase extends AppCompatActivity implements
        GeneratedComponentManagerHolder, TraceFieldInterface {
  /**
   * Declared volatile so that a manager published inside the lock is seen fully by threads that
   * read it without taking the lock.
   */
  public volatile ActivityComponentManager componentManager;

  public Trace nrTrace;

  /**
   * Lock used only while the component manager is being created.
   */
  public final Object componentLock = new Object();

  /**
   * Set once the members of this activity have been injected.
   */
  public boolean applicationInjected = false;

  public BootStrapActivityBase() {
    // Injection runs as soon as a context is available.
    registerStartListener();
  }

  public final void registerStartListener() {
    // Injection waits for this callback rather than running in the constructor, where the activity
    // has no context yet.
    addOnContextAvailableListener(
            new OnContextAvailableListener() {
              @Override
              public void onContextAvailable(Context context) {
                injectMembers();
              }
            });
  }

  @Override
  public final ActivityComponentManager componentManager() {
    // The outer check skips the lock once the manager exists, and the inner check stops two
    // threads that both saw null from each creating a manager.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's factory wraps the framework default, so view models without Hilt bindings still come
    // from the default factory.
    return DefaultViewModelFactories.getActivityFactory(
            this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * Called at most once per instance through componentManager; subclasses may override it to
   * supply another manager.
   */
  public ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  public void injectMembers() {
    // The flag is set before the inject call, so a second context callback, or a retry after
    // inject throws, does nothing.
    if (!applicationInjected) {
      applicationInjected = true;
      ((LoginBootStrapComponent) generatedComponent()).inject(
              (LoginBootStrapActivity) UnsafeCasts.<LoginBootStrapActivity>unsafeCast(this));

    }
  }

  /**
   * Used by New Relic to attach its trace.
   */
  @Override
  public void _nr_setTrace(Trace trace) {
    try {
      nrTrace = trace;
    } catch (Exception e) {
    }
  }

  /**
   * Reports the activity start to the New Relic application state monitor.
   */
  @Override
  public void onStart() {
    super.onStart();
    ApplicationStateMonitor.getInstance().activityStarted();
  }

  /**
   * Reports the activity stop to the New Relic application state monitor.
   */
  @Override
  public void onStop() {
    super.onStop();
    ApplicationStateMonitor.getInstance().activityStopped();
  }
}
