/*
 * Wires Hilt injection into the activity. The constructor registers a context-available callback,
 * and that callback injects fields through the activity's component the first time it fires. The
 * component manager is created lazily under a lock and shared by generatedComponent and inject,
 * and the view-model factory is routed through Hilt.
 */
package app.assistant;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.weldatra.advodroid.activity.BaseFragmentActivity;
import com.weldatra.advodroid.assistant.AssistantContentActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base class that injects {@link AssistantContentActivity} once its context is available.
 */
public abstract class AssistantContentActivityBase extends BaseFragmentActivity implements GeneratedComponentManagerHolder {

    /**
     * Volatile so the unlocked first check in componentManager sees a fully built manager from any
     * thread.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    /**
     * Guards inject so a repeated context-available callback does not inject the fields a second
     * time.
     */
    public boolean injected = false;

    public AssistantContentActivityBase() {
        setupInjection();
    }

    @Override
    public final Object generatedComponent() {
        return this.componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Called from the constructor, so the listener is registered before the context becomes
     * available during creation.
     */
    public final void setupInjection() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    @Override
    public final ActivityComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (componentManager == null) {
                    // Only the thread that still finds the field null under the lock creates the
                    // manager, so exactly one is made.
                    componentManager = this.createComponentManager();
                }
            }
        }

        return componentManager;
    }

    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    public void inject() {
        if (!injected) {
            // The flag is set before injecting; the cast to AssistantContentActivity only holds
            // when this instance is that activity or a subclass of it.
            injected = true;
            ((AssistantContentEntryPoint) this.generatedComponent()).injectAssistantContentActivity(((AssistantContentActivity) UnsafeCasts.unsafeCast(this)));
        }
    }
}
