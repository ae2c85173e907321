/*
 * Supplies Hilt dependency injection for AssistantExploreFragment. On the first attach it wraps
 * the host context, lazily builds a FragmentComponentManager, and casts that manager's component
 * to ExploreFragmentInjector to inject the fragment's fields once. getContext returns the wrapped
 * context, so it is null until onAttach has run. Layout inflaters and the default ViewModel
 * factory are also routed through Hilt, so views and view models can reach the fragment's
 * component. The trace setter stores a tracing handle for the New Relic agent.
 */
package app.assistant.explore.di;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.newrelic.agent.android.api.v2.TraceFieldInterface;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.tracing.Trace;
import com.weldatra.advodroid.assistantredisign.explore.AssistantExploreFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base class for {@link AssistantExploreFragment}.
 */
@Instrumented
public abstract class ExploreFragmentBase extends Fragment
    implements GeneratedComponentManagerHolder, TraceFieldInterface {

  public ContextWrapper contextWrapper;
  public boolean injected = false;
  public Trace _nr_trace;

  @Override
  public void _nr_setTrace(Trace nr_trace){
	    try {
			this._nr_trace = nr_trace;
		} catch (Exception e) {
		}
  }

  /**
   * Volatile so that the double-checked creation in componentManager hands other threads a fully
   * built manager.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object lock = new Object();

  @Override
  public final FragmentComponentManager componentManager(){
    // Double-checked locking: the unlocked read skips the lock once a manager exists, and the
    // second check under the lock stops two threads from both creating one.
    if (componentManager == null) {
      synchronized (lock){
        if (componentManager == null){
          componentManager = createComponentManager();
        }
      }
    }
    return  componentManager;
  }

  /**
   * Not final, so a subclass can supply a different manager; componentManager calls it at most
   * once per instance.
   */
  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  /**
   * The null check limits wrapping and injection to the first attach, since both onAttach
   * overloads call this.
   */
  public final void initContext() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      inject();
    }
  }

  public void inject() {
	// The flag is set before injecting, so any later call does nothing.
	if (!injected) {
	  injected = true;
      ((app.assistant.explore.di.ExploreFragmentInjector) this.generatedComponent()).inject(UnsafeCasts.<AssistantExploreFragment>unsafeCast(this));
    }
  }

  @Override
  public Context getContext() {
    return contextWrapper;
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initContext();
  }

  @Override
  public void onAttach(Activity activity) {
	  super.onAttach(activity);
	  // On a repeat attach, the new activity must be the one behind the existing wrapper, because
	  // the injected objects belong to that activity; a different activity fails this check.
	  Preconditions.checkState(
			  contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
			  "onAttach called multiple times with different Context! Hilt Fragments should"
					  + " not be retained.");
	  initContext();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle bundle) {
	  // Wraps the inflater's context with the fragment so views inflated through it can reach the
	  // fragment component.
	  return LayoutInflater.from(FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(bundle), this));
  }

  @Override
  public void onStart() {
    super.onStart();
  }

  @Override
  public void onStop() {
      super.onStop();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hands the default factory to Hilt's fragment factory, which creates Hilt view models and
    // leaves other view models to the default.
    return DefaultViewModelFactories.getFragmentFactory(this,
        super.getDefaultViewModelProviderFactory());
  }

}
