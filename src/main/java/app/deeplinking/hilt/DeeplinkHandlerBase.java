/*
 * Provides the Hilt wiring for DeeplinkHandler on a plain ComponentActivity, with the same lazy
 * component and one-time injection as DeepLinkActivityBase, plus hooks for a tracing agent. The
 * constructor registers a context-available listener that calls inject. inject casts the component
 * to DeeplinkHandlerInjector and passes this object as a DeeplinkHandler. The agent fills the
 * trace field through _nr_setTrace, and onStart and onStop report the activity's start and stop to
 * ApplicationStateMonitor after the framework's own handling.
 */
package app.deeplinking.hilt;

import android.content.Context;

import androidx.activity.ComponentActivity;
import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.newrelic.agent.android.api.v2.TraceFieldInterface;
import com.newrelic.agent.android.background.ApplicationStateMonitor;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.tracing.Trace;
import com.weldatra.advodroid.deeplinking.DeeplinkHandler;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

@Instrumented
public abstract class DeeplinkHandlerBase extends ComponentActivity implements GeneratedComponentManagerHolder, TraceFieldInterface {
  public volatile ActivityComponentManager componentManager;

  public final Object lock = new Object();

  public boolean injected = false;

  public Trace trace;

  public DeeplinkHandlerBase() {
    super();
    registerInjectionCallback();
  }

  /** Registers the injection callback to inject the generated {@code Activity}. */
  public final void registerInjectionCallback() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
          @Override
          public void onContextAvailable(Context context) {
            inject();
          }
        });
  }

  @Override
  public final ActivityComponentManager componentManager() {
    // Checked both outside and inside the lock, so concurrent first calls still create only one
    // ActivityComponentManager, and later calls avoid locking.
    if (componentManager == null) {
      synchronized (lock) {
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
    // Hilt's factory wraps the superclass factory, which it keeps as the fallback for view models
    // that Hilt does not provide.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * Creates the component manager.
   */
  public ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  public void inject() {
    // The flag stops repeated context callbacks from injecting twice. It is set before the cast,
    // so if the cast or the injection throws, nothing retries it.
    if (!injected) {
      injected = true;
      DeeplinkHandlerInjector injector = (DeeplinkHandlerInjector) generatedComponent();
      DeeplinkHandler activity = UnsafeCasts.<DeeplinkHandler>unsafeCast(this);
      injector.inject(activity);
    }
  }

	@Override
	public void _nr_setTrace(Trace trace) {
		try {
			Trace _nr_trace = trace;
			this.trace = _nr_trace;
		} catch (Exception e) {
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		// Runs after super.onStart, so the monitor hears of the start only once the framework has
		// handled it; onStop follows the same order.
		ApplicationStateMonitor.getInstance().activityStarted();
	}


	@Override
	public void onStop() {
		super.onStop();
		ApplicationStateMonitor.getInstance().activityStopped();
	}
}
