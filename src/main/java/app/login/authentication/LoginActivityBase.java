/*
 * Base class for LoginActivity that connects it to Hilt's activity component and reports its
 * starts and stops to New Relic. A context listener added in the constructor calls injectMembers,
 * which casts the component to LoginActivityComponent and injects the concrete activity once,
 * guarded by a flag. The component manager is built lazily with double-checked locking, and the
 * default ViewModel factory is wrapped by Hilt's activity factory. onStart and onStop call super
 * first and then notify New Relic's application state monitor.
 */
package app.login.authentication;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.newrelic.agent.android.api.v2.TraceFieldInterface;
import com.newrelic.agent.android.background.ApplicationStateMonitor;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.tracing.Trace;
import com.weldatra.advodroid.login.authentication.LoginActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

@Instrumented
public abstract class LoginActivityBase extends AppCompatActivity implements GeneratedComponentManagerHolder, TraceFieldInterface {
  /**
   * volatile makes a manager assigned under the lock fully visible to threads that read it without
   * locking.
   */
  public volatile ActivityComponentManager componentManager;

  public Trace nrTrace;

  /**
   * Guards only the one-time creation of the component manager.
   */
  public final Object componentLock = new Object();

  /**
   * Set once the members of this activity have been injected.
   */
  public boolean applicationInjected = false;

  public LoginActivityBase() {
    // Injection runs as soon as a context is available.
    registerStartListener();
  }

  public final void registerStartListener() {
    // The component needs the activity's context, so injection runs in this callback instead of
    // during construction.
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
    // Double-checked locking: the first test avoids locking after creation, and the second
    // prevents two racing threads from each building a manager.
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
    // Hilt's activity factory wraps the framework default, which still serves view models Hilt
    // does not provide.
    return DefaultViewModelFactories.getActivityFactory(
            this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * Reached at most once per instance through componentManager; it can be overridden to return a
   * different manager.
   */
  public ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  public void injectMembers() {
    // Setting the flag before inject means later calls return at once, even if the first inject
    // threw.
    if (!applicationInjected) {
      applicationInjected = true;
      ((LoginActivityComponent) generatedComponent()).inject(
              (LoginActivity) UnsafeCasts.<LoginActivity>unsafeCast(this));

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
