/*
 * Detects the soft keyboard showing or hiding by comparing the height of the window's root view
 * with this view's height on every global layout pass. Only changes of state are reported, either
 * to the set listener or, when there is none, on the default EventBus. The constructor registers
 * with the lifecycle. startObserving must be called to attach the layout listener. On ON_DESTROY
 * the observer detaches the layout listener and unregisters from the lifecycle.
 */
package com.weldatra.advodroid.util.text;

import android.view.View;
import android.view.ViewTreeObserver;

import app.programs.Preconditions2;
import app.ui.colors.UiUtils;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.weldatra.advodroid.events.KeyboardVisibilityEvent;

import org.greenrobot.eventbus.EventBus;

public class KeyboardObserver implements LifecycleObserver {

    /**
     * When null, visibility events are posted on the default EventBus instead.
     */
    public KeyboardVisibilityListener mListener;
    /**
     * Created once and then reused, so stopObserving removes the same instance that startObserving
     * added.
     */
    public ViewTreeObserver.OnGlobalLayoutListener mLayoutListener;

    public interface KeyboardVisibilityListener {
        void onVisibilityChanged(KeyboardVisibilityEvent event);
    }

    public View mRootView;
    /**
     * Last reported state, false at first; a first layout with the keyboard already down reports
     * nothing.
     */
    public boolean mIsKeyboardVisible;
    public ViewTreeObserver mViewTreeObserver;
    public LifecycleOwner mLifecycleProvider;

    public KeyboardObserver(View rootView, ViewTreeObserver viewTreeObserver, LifecycleOwner lifecycleProvider) {
        Preconditions2.requireNonNull(rootView);
        Preconditions2.requireNonNull(viewTreeObserver);
        Preconditions2.requireNonNull(lifecycleProvider);

        mRootView = rootView;
        mViewTreeObserver = viewTreeObserver;
        mLifecycleProvider = lifecycleProvider;
        // Lets ON_DESTROY reach onActivityDestroy through the lifecycle adapter.
        lifecycleProvider.getLifecycle().addObserver(this);
    }

    private void notifyVisibilityChanged() {
        // A height difference above 120dp is treated as the soft keyboard being shown
        float keyboardHeightThreshold = UiUtils.dpToPx(120.0F, mRootView.getContext());
        int mRootViewScreenHeight = mRootView.getRootView().getHeight();
        int mRootViewHeight = mRootView.getHeight();
        // Example: window root 1920px, view 1100px gives a diff of 820; at density 2.0 the
        // threshold is 240px, so this counts as visible.
        int heightDiff = mRootViewScreenHeight - mRootViewHeight;
        if (heightDiff > keyboardHeightThreshold) {
            // Repeated layouts in the same state do nothing, so listeners see each transition
            // once.
            if (!mIsKeyboardVisible) {
                mIsKeyboardVisible = true;
                // The listener and the EventBus are alternatives; an event goes to one of them,
                // never both.
                if(mListener != null) {
                    mListener.onVisibilityChanged(KeyboardVisibilityEvent.createVisible());
                } else {
                    EventBus.getDefault().post(KeyboardVisibilityEvent.createVisible());
                }
            }
        } else {
            if (mIsKeyboardVisible) {
                mIsKeyboardVisible = false;
                if (mListener != null) {
                    mListener.onVisibilityChanged(KeyboardVisibilityEvent.createHidden());
                } else {
                    EventBus.getDefault().post(KeyboardVisibilityEvent.createHidden());
                }
            }
        }
    }

    public final ViewTreeObserver.OnGlobalLayoutListener createLayoutListener() {
        return this::notifyVisibilityChanged;
    }

    public void startObserving() {
        if (mLayoutListener == null) {
            mLayoutListener = createLayoutListener();
        }
        mViewTreeObserver.addOnGlobalLayoutListener(mLayoutListener);
    }

    public void setListener(KeyboardVisibilityListener listener) {
        mListener = listener;
    }

    public void stopObserving() {
        // A ViewTreeObserver that is no longer alive throws on removal, so the removal is skipped
        // in that case.
        if (mLayoutListener != null && mViewTreeObserver != null && mViewTreeObserver.isAlive()) {
            mViewTreeObserver.removeOnGlobalLayoutListener(mLayoutListener);
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onActivityDestroy() {
        stopObserving();
        // Unregisters itself so the lifecycle keeps no reference to this observer.
        mLifecycleProvider.getLifecycle().removeObserver(this);
    }

}
