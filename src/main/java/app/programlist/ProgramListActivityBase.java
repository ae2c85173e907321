/*
 * Base activity that gives the program list screen Hilt injection and reporting to the monitoring
 * agent. An OnContextAvailableListener registered in the constructor calls inject when a context
 * is first attached, during super.onCreate. inject asks the component manager, which is created on
 * first use, for the generated component. It casts the component to ProgramListEntryPoint and
 * injects this activity. Start and stop events are passed to ApplicationStateMonitor after the
 * superclass calls.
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
import com.weldatra.advodroid.login.programlist.ProgramListActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

@Instrumented
public abstract class ProgramListActivityBase extends AppCompatActivity implements GeneratedComponentManagerHolder, TraceFieldInterface {

  /**
   * Read without the lock on the fast path; volatile keeps that read from seeing a half-built
   * manager.
   */
  public volatile ActivityComponentManager activityComponentManager;

  /**
   * Lock object used only while creating activityComponentManager.
   */
  public final Object lock = new Object();

  /**
   * Flipped to true before injecting, so the listener can fire again without injecting twice.
   */
  public boolean injected = false;
  
  public Trace trace;

  public ProgramListActivityBase() {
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
    // The second null check inside the lock stops a thread that waited on the lock from replacing
    // a manager another thread just created.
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
   * Separate from componentManager so a subclass can supply its own manager; the result is cached.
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
    // Wraps the default factory so Hilt-managed view models get their dependencies, while other
    // view models still use the framework default.
    return DefaultViewModelFactories.getActivityFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  public void inject() {
    // The unchecked cast means only ProgramListActivity may extend this class; the entry point
    // cast relies on the component for this activity implementing ProgramListEntryPoint.
    if (!injected) {
      injected = true;
      ((ProgramListEntryPoint) generatedComponent()).injectActivity(UnsafeCasts.<ProgramListActivity>unsafeCast(this));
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
    // The matching activityStopped call in onStop keeps the agent's count of started activities
    // balanced.
    ApplicationStateMonitor.getInstance().activityStarted();
  }

  @Override
  public void onStop() {
    super.onStop();
    ApplicationStateMonitor.getInstance().activityStopped();
  }
}
