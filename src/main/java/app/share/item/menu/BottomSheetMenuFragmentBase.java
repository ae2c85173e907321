/*
 * Gives BottomSheetOverFlowMenu its Hilt wiring as a bottom sheet dialog fragment. Either onAttach
 * overload calls initContextWrapper. That method wraps the base context once and then injects
 * through the fragment component, cast to BottomSheetMenuEntryPoint. The component manager is
 * created lazily and at most once. getContext returns the wrapper rather than the base context,
 * and layout inflaters are built from a wrapped context as well.
 */
package app.share.item.menu;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.weldatra.advodroid.ui.common.overflowmenu.fragments.BottomSheetOverFlowMenu;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class BottomSheetMenuFragmentBase extends BottomSheetDialogFragment implements GeneratedComponentManagerHolder {
    public ContextWrapper contextWrapper;

  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  public BottomSheetMenuFragmentBase() {
    super();
  }

  @Override
  public final FragmentComponentManager componentManager() {
    // Same double-checked creation as in the activity base: the volatile field is read first, then
    // rechecked under the lock.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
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

  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  // Wraps the base context once and injects the fragment's members.
  public final void initContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), /* component manager root*/ this);
      injectMenu();
    }
  }

  public void injectMenu() {
    if (!injected) {
      // Set before injecting, so a second attach or a direct call does not inject the fields
      // again.
      injected = true;
      ((BottomSheetMenuEntryPoint) generatedComponent()).injectMenu(UnsafeCasts.<BottomSheetOverFlowMenu>unsafeCast(this));
    }
  }

  @Override
  public Context getContext() {
    // Returns the wrapper instead of super.getContext(), so this is null until the fragment is
    // first attached.
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(
            this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // Both onAttach overloads call this, and the null check inside makes the second call do
    // nothing.
    initContextWrapper();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
    // Each call wraps the inflater produced by the superclass, so views inflated for this fragment
    // receive the component-aware context.
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(layoutInflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Throws if the existing wrapper belongs to a different activity than the one now attaching,
    // as happens when a fragment instance is reused across activities.
    Preconditions.checkState(
        contextWrapper == null
            || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be"
        + " retained.");
    initContextWrapper();
  }
}
