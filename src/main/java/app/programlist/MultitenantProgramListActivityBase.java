/*
 * Base activity that adds dependency injection and app-state reporting to the multitenant program
 * list screen. The constructor registers a context-available listener, so inject runs when the
 * activity first gets a context, which happens inside super.onCreate. Injected fields are
 * therefore ready to use after that call. inject gets the generated component through the lazily
 * built component manager and passes this activity to the entry point's injectActivity. onStart
 * and onStop report visibility changes to the monitoring agent after the framework handles them.
 */
package app.programlist;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.newrelic.agent.android.api.v2.TraceFieldInterface;
import com.newrelic.agent.android.background.ApplicationStateMonitor;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.tracing.Trace;
import com.weldatra.advodroid.login.programlist.MultitenantProgamListActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

@Instrumented
public abstract class MultitenantProgramListActivityBase extends AppCompatActivity implements GeneratedComponentManagerHolder, TraceFieldInterface {

  /**
   * Built at most once, by componentManager; it is volatile so the unlocked null check sees a
   * fully published manager.
   */
  public volatile ActivityComponentManager activityComponentManager;

  public final Object lock = new Object();

  /**
   * Set before the injection call, so any later context-available callback returns without
   * injecting again.
   */
  public boolean injected = false;
  
  /**
   * Holds the trace the monitoring agent passes through _nr_setTrace.
   */
  public Trace trace;

  public MultitenantProgramListActivityBase() {
    registerInjectionCallback();
  }

  public final void registerInjectionCallback() {
    // Members are injected once the activity has a context
    this.addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  public final ActivityComponentManager componentManager() {
    // Double-checked locking: the outer check skips the lock once the manager exists, and the
    // inner check stops two threads that both saw null from building two managers.
    if (activityComponentManager == null) {
      synchronized (lock) {
        if (activityComponentManager == null) {
          activityComponentManager = createComponentManager();
        }
      }
    }
    return activityComponentManager;
  }

  /**
   * Overridable factory for the manager; componentManager calls it at most once per activity.
   */
  public ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Lets Hilt build the view models it manages, and falls back to the framework's default
    // factory for the others.
    return DefaultViewModelFactories.getActivityFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  public void inject() {
    // unsafeCast hands this over as the concrete activity type without a check, so this class only
    // works as the superclass of MultitenantProgamListActivity.
    if (!injected) {
      injected = true;
      ((MultitenantProgramListEntryPoint) generatedComponent()).injectActivity(UnsafeCasts.<MultitenantProgamListActivity>unsafeCast(this));
    }
  }

  @Override
  public void _nr_setTrace(Trace trace) {
    try {
      this.trace = trace;
    } catch (Exception e) {
    }
  }

  @Override
  public void onStart() {
    super.onStart();
    // Paired with activityStopped in onStop, so the agent can count how many activities are
    // visible.
    ApplicationStateMonitor.getInstance().activityStarted();
  }

  @Override
  public void onStop() {
    super.onStop();
    ApplicationStateMonitor.getInstance().activityStopped();
  }
}
