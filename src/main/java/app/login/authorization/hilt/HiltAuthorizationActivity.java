/*
 * Base activity that fills AuthorizationActivity's dependencies through Hilt and reports start and
 * stop to New Relic's application state monitor. The constructor registers a context-available
 * listener, which ComponentActivity dispatches during onCreate, so injection happens before the
 * subclass body of onCreate runs. generatedComponent lazily creates a single
 * ActivityComponentManager. inject casts that component to AuthorizationActivityEntryPoint. The
 * default ViewModel factory is wrapped so Hilt-aware view models can be created for this activity.
 */
package app.login.authorization.hilt;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.newrelic.agent.android.api.v2.TraceFieldInterface;
import com.newrelic.agent.android.background.ApplicationStateMonitor;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.tracing.Trace;
import com.weldatra.advodroid.login.authorization.AuthorizationActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

@Instrumented
public abstract class HiltAuthorizationActivity extends AppCompatActivity implements GeneratedComponentManagerHolder, TraceFieldInterface {
  public volatile ActivityComponentManager componentManagerInstance;

  public final Object lock = new Object();

  public boolean injected = false;

  public Trace trace;


  public HiltAuthorizationActivity() {
    registerInjectCallback();
  }

  public final void registerInjectCallback() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(@NonNull Context context) {
        inject();
      }
    });
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  public ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final ActivityComponentManager componentManager() {
    // The volatile field plus the lock ensure at most one manager is created across threads. The
    // unlocked first check skips synchronization once it exists.
    if (componentManagerInstance == null) {
      synchronized (lock) {
        if (componentManagerInstance == null) {
          componentManagerInstance = createComponentManager();
        }
      }
    }
    return componentManagerInstance;
  }

  @NonNull
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  public void inject() {
    // The flag turns later calls into no-ops, so fields from the first injection are never
    // replaced.
    if (!injected) {
      injected = true;
      ((AuthorizationActivityEntryPoint) generatedComponent()).inject(UnsafeCasts.<AuthorizationActivity>unsafeCast(this));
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
    // Paired with activityStopped in onStop so the monitor can tell whether this activity is
    // visible.
    ApplicationStateMonitor.getInstance().activityStarted();
  }

  @Override
  public void onStop() {
    super.onStop();
    ApplicationStateMonitor.getInstance().activityStopped();
  }
}
