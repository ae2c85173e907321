/*
 * Provides Hilt wiring for ContentDeepLinkDialogFragment. On attach it wraps the fragment's
 * context in a Hilt context wrapper, then injects the fragment once through
 * ContentDeepLinkDialogFragmentInjector. getContext returns that wrapper instead of the framework
 * context, so it is null before attach, and layout inflaters are also rebuilt over a wrapper. The
 * component manager is created lazily under a lock, and the tracing agent sets the trace field
 * through _nr_setTrace.
 */
package app.deeplinking.hilt;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import com.newrelic.agent.android.api.v2.TraceFieldInterface;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.tracing.Trace;
import com.weldatra.advodroid.deeplinking.ContentDeepLinkDialogFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

@Instrumented
public abstract class HiltDialogFragmentBase extends DialogFragment implements GeneratedComponentManagerHolder, TraceFieldInterface {
  public ContextWrapper contextWrapper;

  public volatile FragmentComponentManager componentManager;

  public final Object lock = new Object();

  public boolean injected = false;

  public Trace trace;

  @Override
  public final FragmentComponentManager componentManager() {
    // Same double-checked creation as in the activity bases: the volatile read skips the lock once
    // the manager exists, and the inner check stops a second manager from being created.
    if (componentManager == null) {
      synchronized (lock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  // Wraps the attached context once and then injects the fragment.
  public final void ensureContextWrapper() {
    if (contextWrapper == null) {
      // super.getContext is used because this class's own getContext returns the wrapper, which is
      // still null at this point.
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      injectIfNeeded();
    }
  }

  public void injectIfNeeded() {
    if (!injected) {
      // Set before the cast and the inject call, so a failed injection is not attempted again on a
      // later attach.
      injected = true;
      ContentDeepLinkDialogFragmentInjector injector = (ContentDeepLinkDialogFragmentInjector) generatedComponent();
      ContentDeepLinkDialogFragment uncheckedFragment = UnsafeCasts.<ContentDeepLinkDialogFragment>unsafeCast(this);
      injector.inject(uncheckedFragment);
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The framework inflater is wrapped so that views it inflates get a context tied to this
    // fragment's component.
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // An existing wrapper must belong to this same activity. A fragment attached again to a
    // different activity fails here with the given message instead of keeping bindings from the
    // old one. Both onAttach overloads then call ensureContextWrapper, which does nothing after
    // the first call.
    Preconditions.checkState(wrapper == null
        || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
    );
    ensureContextWrapper();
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
	}

	@Override
	public void onStop() {
		super.onStop();
	}
}
