/*
 * Adds Hilt injection to a bottom-sheet dialog fragment. On attach it wraps the fragment's context
 * in a Hilt context wrapper. Only on that first attach, it injects the fragment through
 * BottomSheetShareDialogEntryPoint, using a lazily built fragment component. getContext and the
 * layout inflater both expose wrapped contexts.
 */
package app.share.sheet;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.weldatra.advodroid.ui.common.sharedialog.fragments.BottomSheetShareDialog;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class ShareDialogFragmentBase extends BottomSheetDialogFragment implements GeneratedComponentManagerHolder {
  public final Object componentLock = new Object();

  /**
   * Volatile, with double-checked locking on componentLock, so only one manager is created.
   */
  public volatile FragmentComponentManager fragmentComponentManager;

  public boolean injected = false;

  /**
   * Null until the first attach; getContext returns it, so getContext also returns null before
   * then.
   */
  public ContextWrapper contextWrapper;

  public ShareDialogFragmentBase() {

  }

  @Override
  public final FragmentComponentManager componentManager() {
    if (fragmentComponentManager == null) {
      synchronized (componentLock) {
        if (fragmentComponentManager == null) {
          fragmentComponentManager = createComponentManager();
        }
      }
    }
    return fragmentComponentManager;
  }

  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  public final void initContextWrapper() {
    if (contextWrapper == null) {
      // Uses super.getContext because this class's getContext returns the wrapper, which is still
      // null here.
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // Runs only when the wrapper is first created, so a second attach does not inject again.
      injectOnce();
    }
  }

  public void injectOnce() {
    if (!injected) {
      injected = true;
      ((BottomSheetShareDialogEntryPoint) generatedComponent())
          .injectShareDialog((BottomSheetShareDialog) UnsafeCasts.unsafeCast(this));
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
    return DefaultViewModelFactories
        .getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }


  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initContextWrapper();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
    // Wraps the inflater's context too, so inflated views get a context tied to this fragment's
    // component manager.
    return LayoutInflater.from(
        FragmentComponentManager.createContextWrapper(result, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // A later attach must come from the same activity; otherwise this throws
    // IllegalStateException, so the fragment cannot be kept across activities.
    Preconditions.checkState(
        wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContextWrapper();
  }
}
